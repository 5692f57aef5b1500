/*
 * Tests the plug-in's Bedrock hooks. Each test enables Geyser-Spigot in the plug-in manager,
 * enables the plug-in, fires events on the bus from b_2.aeZ().aeQ(), and then reads back what the
 * plug-in wrote into those same event objects. Skin tests first write a PNG under the data
 * folder's skins directory. The collection from aaG() is cleared before each test, so sessions
 * added in one test cannot receive pushes in another.
 */
package com.telnemex.kingdoms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telnemex.kingdoms.managers.BedrockMenuItems;
import com.telnemex.kingdoms.managers.BedrockProxyPortal;
import com.telnemex.kingdoms.managers.EmoteDebugManager;
import com.telnemex.kingdoms.managers.GeyserSkinSync;
import com.telnemex.kingdoms.managers.SkinService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.c.e.a.b_2;
import org.c.e.a.f.EventBus;
import org.c.e.a.l.Cape;
import org.c.e.a.l.Skin;
import org.c.e.a.l.SkinGeometry;
import org.c.e.a.l.c;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Geyser-Spigot is marked enabled and events are fired through the Geyser stand-in, as Geyser would. */
class GeyserTest extends PluginTest {
    /**
     * Compared byte for byte with what the hooks hand back, so these few bytes are enough and need
     * not form a whole image.
     */
    private static final byte[] ALEX_PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /**
     * Fetched once for each test instance; every fire in a test goes through this one bus.
     */
    private final EventBus bus = b_2.aeZ().aeQ();
    /**
     * Identity matters here: the tests use assertSame to check that these exact objects come back
     * when the plug-in leaves them alone.
     */
    private final Skin clientSkin = new Skin(new byte[] {9});
    private final Cape cape = new Cape("cape");
    private final SkinGeometry geometry = new SkinGeometry("geometry.humanoid");

    /**
     * JUnit runs the superclass's startServer first, so Geyser-Spigot is marked enabled on the new
     * server that startServer has just built.
     */
    @BeforeEach
    void startGeyser() {
        server.getPluginManager().setPluginEnabled("Geyser-Spigot", true);
        // Reached through a static call, so it can still hold sessions added by an earlier test
        // unless it is cleared here.
        b_2.aeZ().aaG().clear();
    }

    /**
     * Must run after enable(), because main is null until then; createDirectories also succeeds
     * when the folder already exists.
     */
    private void writeAlexSkin() throws Exception {
        Path skins = Files.createDirectories(main.getDataFolder().toPath().resolve("skins"));
        Files.write(skins.resolve("Alex.png"), ALEX_PNG);
    }

    /**
     * Reads ahS() from the same event object after the fire, so the caller sees whatever a
     * listener set on it; each call uses a fresh random UUID.
     */
    private c applySkin(String name, boolean bedrock) {
        org.c.e.a.f.a.h event = new org.c.e.a.f.a.h(UUID.randomUUID(), name, bedrock, new c(clientSkin, cape, geometry));
        bus.fire(event);
        return event.ahS();
    }

    /**
     * The second argument is the name with a leading dot; the later fixed values are not asserted
     * anywhere in these tests.
     */
    private org.c.e.a.d.a session(String name) {
        return new org.c.e.a.d.a(name, "." + name, UUID.randomUUID(), "2535", "ANDROID", "pt_BR", "TOUCH", "POCKET");
    }

    @Test
    void aJavaPlayerWithASkinFileGetsItAndOthersKeepTheirs() throws Exception {
        enable();
        writeAlexSkin();

        // Alex is a Java player with a matching Alex.png, so the file's bytes replace the client
        // skin while the same cape and geometry objects are kept.
        c applied = applySkin("Alex", false);
        assertArrayEquals(ALEX_PNG, applied.akd().data());
        assertSame(cape, applied.ake());
        assertSame(geometry, applied.akf());

        // Three cases keep the client's own skin object: Steve has no file, the Alex below is a
        // Bedrock player, and the last Alex has the skin module switched off.
        assertSame(clientSkin, applySkin("Steve", false).akd());
        assertSame(clientSkin, applySkin("Alex", true).akd());
        // Changed without a reload, so the passing assert shows that modules.skin is read when
        // each event arrives.
        main.getConfig().set("modules.skin", false);
        assertSame(clientSkin, applySkin("Alex", false).akd());
    }

    @Test
    void pushSkinSendsTheSkinToEverySessionWhileThePlayerIsOnline() throws Exception {
        enable();
        writeAlexSkin();
        Player alex = join("Alex");
        List<org.c.e.a.d.a> sessions = List.of(session("Steve"), session("Maria"));
        // The sessions are added after enable, so pushSkin has to find them at the time it is
        // called.
        b_2.aeZ().aaG().addAll(sessions);

        // Each session records the pushed skin under Alex's UUID; clearing the record afterwards
        // lets the offline push be checked as sending nothing.
        main.getGeyserSkinSync().pushSkin(alex);
        for (org.c.e.a.d.a session : sessions) {
            assertArrayEquals(ALEX_PNG, session.getSkinsSent().get(alex.getUniqueId()).akd().data());
            session.getSkinsSent().clear();
        }

        // Once Alex is offline, a second push leaves the first session's record empty.
        alex.setOnline(false);
        main.getGeyserSkinSync().pushSkin(alex);
        assertEquals(Map.of(), sessions.get(0).getSkinsSent());
    }

    @Test
    void theMenuItemsAreDefinedOnPaper() throws Exception {
        enable();
        org.c.e.a.f.e.c event = new org.c.e.a.f.e.c();
        bus.fire(event);

        // List.copyOf of the key set also fails if any base item other than minecraft:paper is
        // registered.
        assertEquals(List.of("minecraft:paper"), List.copyOf(event.getItems().keySet()));
        List<org.c.e.a.h.a.a> items = event.getItems().get("minecraft:paper");
        // Order matters: member comes before admin, and they carry custom model data 910301 and
        // 910302 in that same order.
        assertEquals(List.of("aura_menu_member", "aura_menu_admin"), items.stream().map(org.c.e.a.h.a.a::getName).toList());
        assertEquals(List.of(910301, 910302), items.stream().map(item -> item.getOptions().getCustomModelData()).toList());
    }

    @Test
    void thePortalDefinesItsBlocksAndNoteBlockOverrides() throws Exception {
        enable();
        org.c.e.a.f.e.b event = new org.c.e.a.f.e.b();
        bus.fire(event);

        // 128 blocks run from aura_proxy_portal_0 at index 0 to aura_proxy_portal_solid_63 at
        // index 127.
        assertEquals(128, event.getBlocks().size());
        assertEquals("aura_proxy_portal_0", event.getBlocks().get(0).getName());
        assertEquals("aura_proxy_portal_solid_63", event.getBlocks().get(127).getName());
        Map<String, org.c.e.a.b.a.BlockState> overrides = event.getStateOverrides();
        // 129 overrides against 128 blocks means at least two states share a block. The powered
        // flag switches banjo note 5 between portal_30 and solid_30, but unpowered bit note 24
        // still gives solid_63.
        assertEquals(129, overrides.size());
        assertEquals("aura_proxy_portal_30",
                overrides.get("minecraft:note_block[instrument=banjo,note=5,powered=false]").block().getName());
        assertEquals("aura_proxy_portal_solid_30",
                overrides.get("minecraft:note_block[instrument=banjo,note=5,powered=true]").block().getName());
        assertEquals("aura_proxy_portal_solid_63",
                overrides.get("minecraft:note_block[instrument=bit,note=24,powered=false]").block().getName());
    }

    @Test
    void emotesAreLoggedOnlyWhileTheDebugIsOn() throws Exception {
        // Made before enable; its first argument is the name that shows in the log as
        // javaPlayer=Steve.
        org.c.e.a.d.a steve = session("Steve");
        enable();
        // Fired with debug off, so it must log nothing; only two emote lines are counted at the
        // end.
        bus.fire(new org.c.e.a.f.a.a(steve, "wave"));
        // Leaves main null, so the next enable loads a new plug-in, this time with
        // bedrock.emoteDebug set to true.
        disable();

        enable("bedrock.emoteDebug", true);
        bus.fire(new org.c.e.a.f.a.a(steve, "wave"));
        // The same emote twice from the same session: the first logs new=true and the second logs
        // new=false.
        bus.fire(new org.c.e.a.f.a.a(steve, "wave"));
        // After shutdown the fourth fire must not log, which keeps the count at two.
        main.getEmoteDebugManager().shutdown();
        bus.fire(new org.c.e.a.f.a.a(steve, "wave"));

        // log holds messages from both enables, so the prefix filter is what keeps only the emote
        // lines.
        List<String> emotes = log.stream().filter(line -> line.startsWith("[AuraEssentials][BedrockEmoteDebug]")).toList();
        assertEquals(2, emotes.size());
        assertTrue(emotes.get(0).contains("javaPlayer=Steve") && emotes.get(0).endsWith("emoteId=wave new=true"));
        assertTrue(emotes.get(1).endsWith("emoteId=wave new=false"));
    }

    @Test
    void withoutGeyserNoHookStarts() throws Exception {
        // Undoes startGeyser's setting. The plug-in still enables, with emote debug on, and every
        // hook's enable then returns false.
        server.getPluginManager().setPluginEnabled("Geyser-Spigot", false);
        Main plugin = enable("bedrock.emoteDebug", true);

        // These are new manager objects rather than Main's own, so the test calls enable on them
        // directly.
        assertFalse(new GeyserSkinSync(plugin, new SkinService(plugin)).enable());
        assertFalse(new EmoteDebugManager(plugin).enable());
        assertFalse(new BedrockMenuItems(plugin).enable());
        assertFalse(new BedrockProxyPortal(plugin).enable());
    }
}
