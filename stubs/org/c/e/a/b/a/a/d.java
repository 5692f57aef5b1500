// Stand-in for a Geyser block material instance, built in place. The fields au and av keep what the
// calls of the same names set.
package org.c.e.a.b.a.a;

public class d {
    private String texture;
    private String renderMethod;
    private boolean au;
    private boolean av;

    public static d agx() {
        return new d();
    }

    public d mo(String texture) {
        this.texture = texture;
        return this;
    }

    public d mp(String renderMethod) {
        this.renderMethod = renderMethod;
        return this;
    }

    public d au(boolean value) {
        this.au = value;
        return this;
    }

    public d av(boolean value) {
        this.av = value;
        return this;
    }

    public d agy() {
        return this;
    }
}
