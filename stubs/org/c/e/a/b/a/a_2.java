// Stand-in for a Geyser custom block: namespace, name, the ar flag and its components.
package org.c.e.a.b.a;

public class a_2 {
    private final String namespace;
    private final String name;
    private final boolean ar;
    private final org.c.e.a.b.a.a.b components;
    private final BlockState state = new BlockState(this);

    a_2(String namespace, String name, boolean ar, org.c.e.a.b.a.a.b components) {
        this.namespace = namespace;
        this.name = name;
        this.ar = ar;
        this.components = components;
    }

    /** The block's state. */
    public BlockState afK() {
        return state;
    }

    public String getName() {
        return name;
    }
}
