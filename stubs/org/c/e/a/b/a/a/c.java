// Stand-in for a Geyser block geometry, built in place: its identifier.
package org.c.e.a.b.a.a;

public class c {
    private String identifier;

    public static c agr() {
        return new c();
    }

    public c mn(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public c ags() {
        return this;
    }
}
