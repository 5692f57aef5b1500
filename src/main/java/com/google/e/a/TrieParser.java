/*
 * Decodes a compact string form of a trie into an immutable map from suffix strings to
 * PublicSuffixType values. parseTrieNode pushes each node's reversed label onto a stack that is
 * shared down its recursion, and joins the stack to form each key. Each top-level node starts with
 * a fresh, empty stack.
 */
package com.google.e.a;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;

import java.util.Deque;

final class TrieParser {
    private static final Joiner JOINER = Joiner.on("");

    static ImmutableMap<String, PublicSuffixType> parseTrie(CharSequence... sequences) {
        return parseFullString(JOINER.join(sequences));
    }

    @VisibleForTesting
    static ImmutableMap<String, PublicSuffixType> parseFullString(String encoded) {
        ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
        int i = encoded.length();
        for (int j = 0; j < i; ) {
            // Each call returns the number of characters it consumed, so j moves on to the start
            // of the next top-level node.
            j += parseTrieNode(Queues.newArrayDeque(), encoded, j, builder);
        }
        return builder.buildOrThrow();
    }

    // Parses one node of the encoded trie (labels stored reversed) and returns the number of characters consumed.
    private static int parseTrieNode(Deque<CharSequence> stack, CharSequence encoded, int start, ImmutableMap.Builder<String, PublicSuffixType> builder) {
        char c = '\000';
        int i = encoded.length();
        int j = start;
        while (j < i) {
            c = encoded.charAt(j);
            if ((c == '&') || (c == '?') || (c == '!') || (c == ':') || (c == ',')) {
                break;
            }
            j++;
        }
        stack.push(reverse(encoded.subSequence(start, j)));
        // A node ending in '&' adds no entry of its own. Example: "ku&.oc?," pushes "uk" with no
        // entry, then the child ".oc" pushes "co.". Joining from the stack head gives the key
        // "co.uk" with code '?', and the final ',' closes the parent.
        if ((c == '!') || (c == '?') || (c == ':') || (c == ',')) {
            String str = JOINER.join(stack);
            if (str.length() > 0) {
                builder.put(str, PublicSuffixType.fromCode(c));
            }
        }
        j++;
        // '?' and ',' close the node with no children. Any other delimiter is followed by children
        // until one of them ends on '?' or ','. Text that runs to the end without a delimiter adds
        // no entry.
        if ((c != '?') && (c != ',')) {
            while (j < i) {
                j += parseTrieNode(stack, encoded, j, builder);
                if ((encoded.charAt(j) == '?') || (encoded.charAt(j) == ',')) {
                    j++;
                    break;
                }
            }
        }
        stack.pop();
        return j - start;
    }

    private static CharSequence reverse(CharSequence sequence) {
        return new StringBuilder(sequence).reverse();
    }
}
