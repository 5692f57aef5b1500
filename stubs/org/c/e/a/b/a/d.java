// Stand-in for Geyser's builder of custom blocks that stand on no vanilla block.
package org.c.e.a.b.a;

public class d {
    private String namespace;
    private String name;
    private boolean ar;
    private org.c.e.a.b.a.a.b components;

    public static d afR() {
        return new d();
    }

    public d mi(String namespace) {
        this.namespace = namespace;
        return this;
    }

    public d mj(String name) {
        this.name = name;
        return this;
    }

    public d ar(boolean value) {
        this.ar = value;
        return this;
    }

    public d b(org.c.e.a.b.a.a.b components) {
        this.components = components;
        return this;
    }

    public a_2 afS() {
        return new a_2(namespace, name, ar, components);
    }
}
