/*
 * Tests the capture-stick manager by changing main's config after enable and checking what the
 * manager returns. Some settings only take effect after reload(); the asserts show that others are
 * read on each call.
 */
package com.telnemex.kingdoms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telnemex.kingdoms.managers.GravetoCaptureManager;

import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GravetoCaptureManagerTest extends PluginTest {

    @Test
    void theCaptureStickIsRecognisedAndNamedFromTheMessages() throws Exception {
        // The name is given with &6, which must come out as ChatColor.GOLD.
        GravetoCaptureManager graveto = enable("messages.graveto.item_name", "&6Graveto").getGravetoCaptureManager();

        ItemStack stick = graveto.createItem();
        assertTrue(graveto.isCaptureItem(stick));
        assertFalse(graveto.isCaptureItem(new ItemStack(Material.STICK)));
        assertEquals(ChatColor.GOLD + "Graveto", stick.getItemMeta().getDisplayName());

        // Null removes the key, so the next createItem falls back to the default name without any
        // reload.
        main.getConfig().set("messages.graveto.item_name", null);
        assertEquals(ChatColor.GOLD + "Capture Stick", graveto.createItem().getItemMeta().getDisplayName());
    }

    @Test
    void spawnEggsFollowTheListTheWhitelistAndTheSwitches() throws Exception {
        GravetoCaptureManager graveto = enable().getGravetoCaptureManager();
        assertEquals(Material.COW_SPAWN_EGG, graveto.getSpawnEggFor(EntityType.COW));
        // Default list: a cow gets an egg, and a zombie gets none.
        assertNull(graveto.getSpawnEggFor(EntityType.ZOMBIE));

        // Whitelist entries are trimmed, so " cow" still matches, and an unknown name is skipped
        // without failing. Sheep is left out, so it then gets null.
        main.getConfig().set("gravetoCapture.whitelist", List.of(" cow", "no_such_mob"));
        graveto.reload();
        assertEquals(Material.COW_SPAWN_EGG, graveto.getSpawnEggFor(EntityType.COW));
        assertNull(graveto.getSpawnEggFor(EntityType.SHEEP));

        // gravetoCapture.enabled needs reload(), while modules.graveto below takes effect at once.
        main.getConfig().set("gravetoCapture.enabled", false);
        graveto.reload();
        assertNull(graveto.getSpawnEggFor(EntityType.COW));
        assertFalse(graveto.isEnabled());

        main.getConfig().set("gravetoCapture.enabled", true);
        graveto.reload();
        assertTrue(graveto.isEnabled());
        main.getConfig().set("modules.graveto", false);
        assertFalse(graveto.isEnabled());
    }

    @Test
    void theCooldownRunsAfterStartAndIsOffAtZero() throws Exception {
        GravetoCaptureManager graveto = enable().getGravetoCaptureManager();
        UUID player = UUID.randomUUID();

        // Zero for a player who has never started a cooldown.
        assertEquals(0L, graveto.getCooldownRemaining(player));
        graveto.startCooldown(player);
        assertTrue(graveto.getCooldownRemaining(player) > 0L);

        // A restart with the setting at 0 leaves nothing remaining even though a cooldown was
        // running, so the value is read each time a cooldown starts.
        main.getConfig().set("toolRequestCooldowns.gravetoMillis", 0);
        graveto.startCooldown(player);
        assertEquals(0L, graveto.getCooldownRemaining(player));
    }
}
