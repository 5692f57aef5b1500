package com.google.e.a;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import org.junit.jupiter.api.Test;

class TrieParserTest {
    // Labels are stored reversed. "com" is an inner REGISTRY node with a PRIVATE leaf, and a PRIVATE
    // inner node holding a REGISTRY leaf; each '?' after a child closes its parent. "uk" holds no entry
    // itself, the lone '?' is a node with an empty name, and "org" is a PRIVATE leaf.
    private static final String ENCODED = "moc!.elpmaxe,.oc:.ved???" + "ku&.oc??" + "?" + "gro,";
    private static final Map<String, b> EXPECTED = Map.of(
            "com", b.REGISTRY, "example.com", b.PRIVATE, "co.com", b.PRIVATE,
            "dev.co.com", b.REGISTRY, "co.uk", b.REGISTRY, "org", b.PRIVATE);

    @Test
    void theEncodedTrieGivesEveryNameWithItsType() {
        assertEquals(EXPECTED, c.cI(ENCODED));
        assertEquals(EXPECTED, c.a(ENCODED.substring(0, 9), ENCODED.substring(9, 27), ENCODED.substring(27)));
    }

    @Test
    void anUnknownCodeIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> b.H('&'));
    }
}
