/*
 * Connects SkinService to Geyser skin handling when Geyser-Spigot is active. enable() passes
 * onSkinRequest to the event chain and shutdown() passes the same listener to el(). Incoming skin
 * events are answered through resolveBedrockSkin, while pushSkin resolves one player's skin and
 * sends it to every element of aeZ().aaG(). Both paths stop early when a module toggle manager
 * exists and reports the skin module off.
 */
package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import org.bukkit.entity.Player;
import org.c.e.a.f.b_2;

/**
 * Integração com os eventos de skin do Geyser.
 */
public final class GeyserSkinSync {

    private final Main plugin;
    private final SkinService skinService;
    private final b_2 listener;
    private boolean enabled;

    public GeyserSkinSync(Main plugin, SkinService skinService) {
        this.plugin = plugin;
        this.skinService = skinService;
        this.listener = b_2.eq(this);
    }

    public boolean enable() {
        if (!plugin.getServer().getPluginManager().isPluginEnabled("Geyser-Spigot")) return false;
        try {
            org.c.e.a.b_2.aeZ()
                    .aeQ()
                    .a(listener, org.c.e.a.f.a.h.class, this::onSkinRequest);
            enabled = true;
            return true;
        } catch (Throwable ex) {
            enabled = false;
            plugin.getLogger().warning("Falha ao iniciar sincronizacao de skins com Geyser: " + ex.getMessage());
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

    public void pushSkin(Player player) {
        // pushSkin works only after a successful enable(); null or offline players are ignored.
        if (!enabled || player == null || !player.isOnline()) return;
        if (plugin.getModuleToggleManager() != null && !plugin.getModuleToggleManager().isModuleEnabled("skin")) return;

        // resolveSkin gets only the player, with the other two arguments null; a null result means
        // nothing is sent.
        org.c.e.a.l.c skin = skinService.resolveSkin(player, null, null);
        if (skin == null) return;

        for (org.c.e.a.d.a session : org.c.e.a.b_2.aeZ().aaG()) {
            try {
                session.a(player.getUniqueId(), skin);
            } catch (Throwable ignored) {
            }
        }
    }

    private void onSkinRequest(org.c.e.a.f.a.h event) {
        // Unlike pushSkin, this does not check enabled; only the skin module toggle can stop it.
        if (plugin.getModuleToggleManager() != null && !plugin.getModuleToggleManager().isModuleEnabled("skin")) return;
        try {
            // The player is tracked before resolution, so tracking happens even when no
            // replacement skin is found.
            skinService.trackPlayer(event.ahQ(), event.Ok());

            org.c.e.a.l.c current = event.ahS();
            org.c.e.a.l.c resolved = skinService.resolveBedrockSkin(
                    event.ahQ(),
                    event.username(),
                    event.Ok(),
                    current != null ? current.ake() : null,
                    current != null ? current.akf() : null);
            // With no resolved skin the event keeps the values it arrived with.
            if (resolved == null) return;

            event.a(resolved.akd());
            event.a(resolved.ake());
            event.a(resolved.akf());
        } catch (Throwable ex) {
            plugin.getLogger().warning("Falha ao aplicar skin no Geyser para "
                    + event.username() + ": " + ex.getMessage());
        }
    }
}
