/*
 * Adds two custom Bedrock items when the Geyser-Spigot plugin is active. enable() passes a
 * listener object and registerItems to the chain that starts at org.c.e.a.b_2.aeZ(), and
 * shutdown() passes that same listener back through el(). registerItems calls event.a once per
 * item, each time with the minecraft:paper identifier and an item from buildItem. The two items
 * differ only in the strings and the model data value given to buildItem.
 */
package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import org.c.e.a.f.b_2;

/**
 * Registra itens Bedrock custom para os menus de membro e admin.
 */
public final class BedrockMenuItems {

    /**
     * The two values differ so each item carries its own model data; buildItem passes them to ge
     * unchanged.
     */
    private static final int MEMBER_CUSTOM_MODEL_DATA = 910301;
    private static final int ADMIN_CUSTOM_MODEL_DATA = 910302;

    private final Main plugin;
    /**
     * Built once in the constructor and kept, because shutdown() must hand the same object to el()
     * that enable() registered.
     */
    private final b_2 listener;
    /**
     * Set only when registration in enable() succeeds; shutdown() returns at once while it is
     * false, so el() is only called after a successful enable().
     */
    private boolean enabled;

    public BedrockMenuItems(Main plugin) {
        this.plugin = plugin;
        this.listener = b_2.eq(this);
    }

    public boolean enable() {
        // Without Geyser-Spigot enabled nothing is registered and enabled stays false.
        if (!plugin.getServer().getPluginManager().isPluginEnabled("Geyser-Spigot")) return false;
        try {
            org.c.e.a.b_2.aeZ()
                    .aeQ()
                    .a(listener, org.c.e.a.f.e.c.class, this::registerItems);
            enabled = true;
            return true;
        } catch (Throwable ex) {
            enabled = false;
            plugin.getLogger().warning("Falha ao iniciar itens Bedrock do menu: "
                    + ex.getClass().getSimpleName() + " - " + ex.getMessage());
            return false;
        }
    }

    public void shutdown() {
        if (!enabled) return;
        try {
            org.c.e.a.b_2.aeZ()
                    .aeQ()
                    .el(listener);
        } catch (Throwable ignored) {
        }
        enabled = false;
    }

    private void registerItems(org.c.e.a.f.e.c event) {
        event.a("minecraft:paper",
                buildItem("aura_menu_member", "Menu Member", "aura_menu_member", MEMBER_CUSTOM_MODEL_DATA));
        event.a("minecraft:paper",
                buildItem("aura_menu_admin", "Menu Admin", "aura_menu_admin", ADMIN_CUSTOM_MODEL_DATA));
    }

    private org.c.e.a.h.a.a buildItem(String namespace, String displayName, String icon, int customModelData) {
        org.c.e.a.h.a.b customItemData = org.c.e.a.h.a.b.aiM()
                .ge(customModelData)
                .aiN();
        return org.c.e.a.h.a.a.aiF()
                .mJ(namespace)
                .a(customItemData)
                .mK(displayName)
                .mL(icon)
                .aF(false)
                .aG(false)
                .gd(16)
                .aiG();
    }
}
