// Stand-in for Geyser's event registrar: the owner whose subscriptions go together.
package org.c.e.a.f;

public final class b_2 {
    private final Object owner;

    private b_2(Object owner) {
        this.owner = owner;
    }

    public static b_2 eq(Object owner) {
        return new b_2(owner);
    }
}
