/*
 * Tests of DiscordLinkManager on a plug-in started through PluginTest's enable. They cover link
 * codes created for a joined player and redeemed with a Discord id, the link saved and read back
 * by a second manager, and direct links that move a Discord id between players.
 */
package com.telnemex.kingdoms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telnemex.kingdoms.discord.DiscordLinkManager;
import com.telnemex.kingdoms.discord.DiscordLinkManager.LinkResult;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DiscordLinkManagerTest extends PluginTest {

    @Test
    void aCodeTypedLooselyLinksOnceAndTheLinkIsReadBackFromTheFile() throws Exception {
        DiscordLinkManager links = enable().getDiscordLinkManager();
        Player steve = join("Steve");
        String code = links.createLinkCode(steve);

        // The code, lower-cased and split by a dash after two characters, must still redeem.
        LinkResult result = links.redeemCode(code.substring(0, 2).toLowerCase() + "-" + code.substring(2).toLowerCase(), "1234");
        assertTrue(result.isOk());
        assertEquals("Steve", result.getPlayerName());
        assertEquals("1234", links.getDiscordId(steve.getUniqueId()));
        // A fresh manager on the same plug-in finds the link, so redeeming stored it where the
        // constructor loads from.
        assertEquals("1234", new DiscordLinkManager(main).getDiscordId(steve.getUniqueId()));
        // A redeemed code cannot be used a second time.
        assertFalse(links.redeemCode(code, "1234").isOk());
    }

    @Test
    void blankInputIsRefusedAndANewCodeReplacesTheOld() throws Exception {
        DiscordLinkManager links = enable().getDiscordLinkManager();
        Player steve = join("Steve");

        assertEquals("Codigo vazio.", links.redeemCode(" ", "1").getMessage());
        assertEquals("Usuario Discord invalido.", links.redeemCode("ABCD", " ").getMessage());

        String first = links.createLinkCode(steve);
        String second = links.createLinkCode(steve);
        // Only the newest code redeems; comparing with first.equals(second) keeps the test right
        // if both calls return the same code.
        assertEquals(first.equals(second), links.redeemCode(first, "1").isOk());
        assertEquals(!first.equals(second), links.redeemCode(second, "1").isOk());
    }

    @Test
    void linkAccountMovesTheDiscordIdAndUnlinkReturnsIt() throws Exception {
        DiscordLinkManager links = enable().getDiscordLinkManager();
        UUID alice = UUID.randomUUID();
        UUID bob = UUID.randomUUID();

        assertTrue(links.linkAccount(alice, "Alice", "99").isOk());
        // Linking Bob to "99" takes the id from Alice, so one Discord id belongs to at most one
        // player.
        assertTrue(links.linkAccount(bob, "Bob", "99").isOk());
        assertNull(links.getDiscordId(alice));
        assertEquals(bob, links.getPlayerIdByDiscord("99"));

        // unlink returns the id it removed, and null once nothing is linked.
        assertEquals("99", links.unlink(bob));
        assertFalse(links.isLinked(bob));
        assertNull(links.unlink(bob));
    }
}
