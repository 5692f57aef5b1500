// Stand-in for Geyser's custom item options, built in place: the custom model data.
package org.c.e.a.h.a;

public class b {
    private int customModelData;

    public static b aiM() {
        return new b();
    }

    public b ge(int customModelData) {
        this.customModelData = customModelData;
        return this;
    }

    public b aiN() {
        return this;
    }

    public int getCustomModelData() {
        return customModelData;
    }
}
