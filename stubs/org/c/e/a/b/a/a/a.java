// Stand-in for a Geyser block box: afT() the whole block, afU() none, as the portal picks them for
// its solid and open variants.
package org.c.e.a.b.a.a;

public final class a {
    private static final a WHOLE = new a(true);
    private static final a NONE = new a(false);

    private final boolean whole;

    private a(boolean whole) {
        this.whole = whole;
    }

    public static a afT() {
        return WHOLE;
    }

    public static a afU() {
        return NONE;
    }
}
