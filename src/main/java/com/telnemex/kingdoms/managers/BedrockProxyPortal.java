/*
 * Registers 128 custom Bedrock portal blocks, an open and a solid one for each index 0 to 63, and
 * maps note block states onto them. enable() passes registerBlocks and a listener to the event
 * chain when Geyser-Spigot is active, and shutdown() passes the same listener to el().
 * registerBlocks builds one shared style, creates and registers every block, then hands the filled
 * arrays to registerBlockStates. That method pairs the unpowered note block state of each index
 * with its open block and the powered state with its solid block.
 */
package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import org.c.e.a.b.a.a_2;
import org.c.e.a.f.b_2;

/**
 * Registra blocos Bedrock custom para o portal de proxy.
 *
 * O Java ve um note block normal. O Bedrock ve o mesmo estado de noteblock
 * mapeado para blocos custom de portal, em variantes abertas e solidas.
 */
public final class BedrockProxyPortal {

    private final Main plugin;
    private final b_2 listener;
    private boolean enabled;

    public BedrockProxyPortal(Main plugin) {
        this.plugin = plugin;
        this.listener = b_2.eq(this);
    }

    public boolean enable() {
        if (!plugin.getServer().getPluginManager().isPluginEnabled("Geyser-Spigot")) return false;
        try {
            org.c.e.a.b_2.aeZ()
                    .aeQ()
                    .a(listener, org.c.e.a.f.e.b.class, this::registerBlocks);
            enabled = true;
            return true;
        } catch (Throwable ex) {
            enabled = false;
            plugin.getLogger().warning("Falha ao iniciar bloco Bedrock do portal proxy: "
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

    private void registerBlocks(org.c.e.a.f.e.b event) {
        // One style object, built from the strings portal and blend, is reused on the wildcard and
        // all six faces of every block.
        org.c.e.a.b.a.a.d style = org.c.e.a.b.a.a.d.agx()
                .mo("portal")
                .mp("blend")
                .au(false)
                .av(false)
                .agy();

        a_2[] openBlocks = new a_2[64];
        a_2[] solidBlocks = new a_2[64];
        // Blocks are registered inside the loop and also kept in the arrays, because
        // registerBlockStates reads them by index afterwards; calling it before the loop would
        // find null entries.
        for (int index = 0; index < 64; index++) {
            openBlocks[index] = buildPortalBlock("aura_proxy_portal_" + index, index, false, style);
            solidBlocks[index] = buildPortalBlock("aura_proxy_portal_solid_" + index, index, true, style);
            event.a(openBlocks[index]);
            event.a(solidBlocks[index]);
        }
        registerBlockStates(event, openBlocks, solidBlocks);
    }

    private a_2 buildPortalBlock(String name,
                                 int variant,
                                 boolean solid,
                                 org.c.e.a.b.a.a.d style) {
        org.c.e.a.b.a.a.b definition = org.c.e.a.b.a.a.b.ago()
                .mm("Aura Proxy Portal")
                .a(org.c.e.a.b.a.a.c.agr()
                        .mn("geometry.aura_proxy_portal_" + variant)
                        .ags())
                .a(org.c.e.a.b.a.a.a.afT())
                .b(solid ? org.c.e.a.b.a.a.a.afT() : org.c.e.a.b.a.a.a.afU())
                .d(10)
                .e(0)
                .a("*", style)
                .a("up", style)
                .a("down", style)
                .a("north", style)
                .a("south", style)
                .a("east", style)
                .a("west", style)
                .agp();

        // The name argument is what separates the blocks, e.g. aura_proxy_portal_5 for open block
        // 5 and aura_proxy_portal_solid_5 for solid block 5.
        return org.c.e.a.b.a.d.afR()
                .mi("aura")
                .mj(name)
                .ar(false)
                .b(definition)
                .afS();
    }

    private void registerBlockStates(org.c.e.a.f.e.b event,
                                     a_2[] openBlocks,
                                     a_2[] solidBlocks) {
        // This extra state uses the bit instrument, which noteBlockState never produces, and is
        // mapped to the last solid block, index 63.
        event.a("minecraft:note_block[instrument=bit,note=24,powered=false]", solidBlocks[63].afK());
        for (int index = 0; index < 64; index++) {
            // Example: index 30 maps banjo note 5 unpowered to open block 30 and banjo note 5
            // powered to solid block 30.
            event.a(noteBlockState(index, false), openBlocks[index].afK());
            event.a(noteBlockState(index, true), solidBlocks[index].afK());
        }
    }

    private String noteBlockState(int variant, boolean powered) {
        // Out-of-range variants are clamped to 0..63 first, so -4 is treated as 0 and 80 as 63.
        int safeVariant = Math.max(0, Math.min(63, variant));
        // Indices 0-24 use pling with notes 0-24, 25-49 use banjo with notes 0-24, and 50-63 use
        // bell with notes 0-13; e.g. 57 gives bell note 7.
        String instrument = safeVariant < 25 ? "pling" : safeVariant < 50 ? "banjo" : "bell";
        int note = safeVariant < 25 ? safeVariant : (safeVariant < 50 ? safeVariant - 25 : safeVariant - 50);
        return "minecraft:note_block[instrument=" + instrument + ",note=" + note + ",powered=" + powered + "]";
    }
}
