/*
 * Enum of the two kinds of public suffix, each carrying the pair of delimiter characters that end
 * its names in the encoded trie read by TrieParser. The inner-node code ends a name whose children
 * follow, and the leaf code ends a name with none; fromCode maps a delimiter back to its kind.
 */
package com.google.e.a;

import com.google.common.annotations.Beta;

@Beta
public enum PublicSuffixType {
    PRIVATE(':', ','),
    REGISTRY('!', '?');

    private final char innerNodeCode;
    private final char leafNodeCode;

    public static PublicSuffixType[] copyValues() {
        return values().clone();
    }

    public static PublicSuffixType fromName(String name) {
        // A name that matches no constant throws IllegalArgumentException.
        return Enum.valueOf(PublicSuffixType.class, name);
    }

    private PublicSuffixType(char startChar, char endChar) {
        this.innerNodeCode = startChar;
        this.leafNodeCode = endChar;
    }

    char getLeafNodeCode() {
        return this.leafNodeCode;
    }

    char getInnerNodeCode() {
        return this.innerNodeCode;
    }

    /**
     * Matches either delimiter of a type. The four codes are distinct, so at most one type
     * matches, and an unknown code throws.
     */
    static PublicSuffixType fromCode(char code) {
        for (PublicSuffixType type : copyValues()) {
            if ((type.getInnerNodeCode() == code) || (type.getLeafNodeCode() == code)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No enum corresponding to given code: " + code);
    }
}
