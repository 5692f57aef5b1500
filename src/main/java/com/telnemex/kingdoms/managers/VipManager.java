package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import java.util.UUID;

/**
 * VIP players are the UUIDs listed under vip.players.
 */
public class VipManager {

    private final Main plugin;

    public VipManager(Main plugin) {
        this.plugin = plugin;
    }

    public boolean isVip(UUID uuid) {
        return plugin.getConfig().getStringList("vip.players").contains(uuid.toString());
    }
}
