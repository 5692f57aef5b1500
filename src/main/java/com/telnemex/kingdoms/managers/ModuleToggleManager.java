package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

/**
 * Module switches: a module is on unless modules.<name> is false.
 */
public class ModuleToggleManager {

    private final Main plugin;

    public ModuleToggleManager(Main plugin) {
        this.plugin = plugin;
    }

    public boolean isModuleEnabled(String name) {
        return plugin.getConfig().getBoolean("modules." + name, true);
    }
}
