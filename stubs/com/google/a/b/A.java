// Stand-in for Guava's Joiner under its shaded name; hands the work to Guava's Joiner.
package com.google.a.b;

import com.google.common.base.Joiner;

public final class A {
    private final Joiner joiner;

    private A(Joiner joiner) {
        this.joiner = joiner;
    }

    public static A n(String separator) {
        return new A(Joiner.on(separator));
    }

    public String a(CharSequence... parts) {
        return joiner.join(parts);
    }

    public String b(Iterable<?> parts) {
        return joiner.join(parts);
    }
}
