// Stand-in for Guava's ImmutableMap under its shaded name; hands the work to Guava's ImmutableMap.
package com.google.a.d;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class bl<K, V> extends ForwardingMap<K, V> {
    private final ImmutableMap<K, V> map;

    private bl(ImmutableMap<K, V> map) {
        this.map = map;
    }

    public static <K, V> a<K, V> jd() {
        return new a<>();
    }

    @Override
    protected Map<K, V> delegate() {
        return map;
    }

    /** The builder: put entries with A, then build with iF. */
    public static final class a<K, V> {
        private final ImmutableMap.Builder<K, V> builder = ImmutableMap.builder();

        public a<K, V> A(K key, V value) {
            builder.put(key, value);
            return this;
        }

        public bl<K, V> iF() {
            return new bl<>(builder.buildOrThrow());
        }
    }
}
