// Stand-in for Guava's Queues under its shaded name; hands the work to Guava's Queues.
package com.google.a.d;

import com.google.common.collect.Queues;

import java.util.ArrayDeque;

public final class cq {
    private cq() {
    }

    public static <E> ArrayDeque<E> nM() {
        return Queues.newArrayDeque();
    }
}
