/*
 * Tests the home store: names are normalized, a per-player limit comes from the default and VIP
 * settings, and homes persist in homes.yml. Settings are changed on main's config after enable
 * without a reload, and the results show they are read on each call. Persistence is checked across
 * a disable followed by a new enable, and against a file written before enable.
 */
package com.telnemex.kingdoms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telnemex.kingdoms.managers.HomeManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class HomeManagerTest extends PluginTest {
    private final UUID player = UUID.randomUUID();

    @Test
    void homesAreSetFoundListedAndDeletedUnderNormalizedNames() throws Exception {
        HomeManager homes = enable().getHomeManager();
        Location here = new Location(world, 1, 64, -2);

        // "  casa  nova! " becomes casa_nova: it is trimmed, the double space becomes a single
        // underscore, and the "!" is dropped. getHome returns the same Location object.
        assertTrue(homes.setHome(player, "  casa  nova! ", here));
        assertSame(here, homes.getHome(player, "casa_nova"));
        assertEquals(List.of("casa_nova"), homes.listHomes(player));
        // A name with no usable characters is refused.
        assertFalse(homes.setHome(player, "!?*", here));
        assertTrue(homes.deleteHome(player, "casa nova"));
        assertNull(homes.getHome(player, "casa_nova"));
        // Deleting twice: the second call returns false.
        assertFalse(homes.deleteHome(player, "casa_nova"));
    }

    @Test
    void theLimitFollowsVipAndInfiniteSettings() throws Exception {
        HomeManager homes = enable().getHomeManager();
        Location here = new Location(world, 0, 70, 0);

        // The default limit is two, so a and b fit and c is refused. Setting a again is allowed
        // because it adds no new home.
        assertTrue(homes.setHome(player, "a", here));
        assertTrue(homes.setHome(player, "b", here));
        assertFalse(homes.setHome(player, "c", here));
        assertTrue(homes.setHome(player, "a", new Location(world, 5, 70, 5)));

        // With VIP status and vipLimit 3, c fits as the third home and d, a fourth, is refused.
        main.getConfig().set("vip.players", List.of(player.toString()));
        main.getConfig().set("homes.vipLimit", 3);
        assertTrue(homes.setHome(player, "c", here));
        assertFalse(homes.setHome(player, "d", here));
        // vipInfinite lifts the limit for VIP players, and defaultInfinite does the same for
        // others: a non-VIP player gets three homes, past the default two.
        main.getConfig().set("homes.vipInfinite", true);
        assertTrue(homes.setHome(player, "d", here));

        UUID other = UUID.randomUUID();
        main.getConfig().set("homes.defaultInfinite", true);
        for (String name : List.of("a", "b", "c")) {
            assertTrue(homes.setHome(other, name, here));
        }
    }

    @Test
    void homesAreThereAgainAfterADisableAndANewEnable() throws Exception {
        // Coordinates 1.5 and -3 check that doubles survive the save and load; the world comes
        // back by name as the same World object.
        enable().getHomeManager().setHome(player, "base", new Location(world, 1.5, 70, -3));
        disable();

        Location back = enable().getHomeManager().getHome(player, "base");
        assertSame(world, back.getWorld());
        assertEquals(List.of(1.5, 70.0, -3.0), List.of(back.getX(), back.getY(), back.getZ()));
    }

    @Test
    void aHomeInAWorldNotLoadedKeepsItsWorldWhenThePlayerSetsAnother() throws Exception {
        // Written before enable into the Kingdoms folder under the plugins folder, where the
        // plug-in reads it on enable.
        Path file = Files.createDirectories(pluginsFolder.resolve("Kingdoms")).resolve("homes.yml");
        // far is in world nether, which this server lacks; saving base must still write far back
        // unchanged.
        Files.writeString(file, player + ":\n  far: {world: nether, x: 1.0, y: 2.0, z: 3.0}\n");

        assertTrue(enable().getHomeManager().setHome(player, "base", new Location(world, 0, 70, 0)));
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(file.toFile());
        assertEquals("nether", saved.getString(player + ".far.world"));
        assertEquals("world", saved.getString(player + ".base.world"));
    }
}
