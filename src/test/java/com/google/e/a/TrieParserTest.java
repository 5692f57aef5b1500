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
    private static final Map<String, PublicSuffixType> EXPECTED = Map.of(
            "com", PublicSuffixType.REGISTRY, "example.com", PublicSuffixType.PRIVATE, "co.com", PublicSuffixType.PRIVATE,
            "dev.co.com", PublicSuffixType.REGISTRY, "co.uk", PublicSuffixType.REGISTRY, "org", PublicSuffixType.PRIVATE);

    @Test
    void theEncodedTrieGivesEveryNameWithItsType() {
        assertEquals(EXPECTED, TrieParser.parseFullString(ENCODED));
        assertEquals(EXPECTED, TrieParser.parseTrie(ENCODED.substring(0, 9), ENCODED.substring(9, 27), ENCODED.substring(27)));
    }

    @Test
    void anUnknownCodeIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> PublicSuffixType.fromCode('&'));
    }
}
