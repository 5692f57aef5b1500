/*
 * Logs Bedrock emote events to the console when Geyser-Spigot is active and the plugin's Bedrock
 * emote debug switch is on. enable() passes onEmoteEvent to the event chain with a listener made
 * once in the constructor, and shutdown() hands that listener to el() and forgets every emote ID
 * seen so far. onEmoteEvent writes one log line per event, built from values read off the event's
 * ahs() object. Each line also marks whether the emote ID is new since the last enable.
 */
package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.c.e.a.f.b_2;

/**
 * Diagnóstico que registra no console o identificador nativo de emote
 * enviado pelo cliente Bedrock.
 */
public final class EmoteDebugManager {

    private final Main plugin;
    private final b_2 listener;
    /**
     * add() returns true only the first time an ID is stored, and that result becomes the new=
     * flag in the log.
     */
    private final Set<String> seenEmoteIds = ConcurrentHashMap.newKeySet();
    private boolean enabled;

    public EmoteDebugManager(Main plugin) {
        this.plugin = plugin;
        this.listener = b_2.eq(this);
    }

    public boolean enable() {
        if (!plugin.getServer().getPluginManager().isPluginEnabled("Geyser-Spigot")) return false;
        // Both Geyser-Spigot and the plugin's debug switch are required; either one missing leaves
        // the listener unregistered.
        if (!plugin.isBedrockEmoteDebugEnabled()) return false;
        try {
            org.c.e.a.b_2.aeZ()
                    .aeQ()
                    .a(listener, org.c.e.a.f.a.a.class, this::onEmoteEvent);
            enabled = true;
            plugin.getLogger().info("Bedrock emote debug habilitado. IDs nativos usados pelos jogadores serao registrados no console.");
            return true;
        } catch (Throwable ex) {
            enabled = false;
            plugin.getLogger().warning("Falha ao iniciar debug de emotes do Geyser: "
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
        // Clearing here means IDs logged before shutdown show new=true again after the next
        // enable().
        seenEmoteIds.clear();
    }

    private void onEmoteEvent(org.c.e.a.f.a.a event) {
        // ahs() supplies every value after emoteId in the log line, so events without it are
        // dropped before anything is recorded.
        if (!enabled || event == null || event.ahs() == null) return;

        // A null or blank ID is logged and tracked as unknown, so all such events share one entry
        // in seenEmoteIds.
        String emoteId = orUnknown(event.HL());
        boolean newEmoteId = seenEmoteIds.add(emoteId);
        org.c.e.a.d.a bedrock = event.ahs();
        plugin.getLogger().info("[AuraEssentials][BedrockEmoteDebug] "
                + "javaPlayer=" + orUnknown(bedrock.aaN())
                + " bedrockPlayer=" + orUnknown(bedrock.aaM())
                + " uuid=" + bedrock.aaO()
                + " xuid=" + orUnknown(bedrock.aaP())
                + " platform=" + orUnknown(String.valueOf(bedrock.aaQ()))
                + " language=" + orUnknown(bedrock.aaR())
                + " input=" + orUnknown(String.valueOf(bedrock.aaT()))
                + " ui=" + orUnknown(String.valueOf(bedrock.aaS()))
                + " emoteId=" + emoteId
                + " new=" + newEmoteId);
    }

    private String orUnknown(String value) {
        return value == null || value.isBlank() ? "unknown" : value;
    }
}
