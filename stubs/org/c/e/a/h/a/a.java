// Stand-in for Geyser's custom item, built in place. The fields aF, aG and gd keep what the calls of
// the same names set.
package org.c.e.a.h.a;

public class a {
    private String name;
    private b options;
    private String displayName;
    private String icon;
    private boolean aF;
    private boolean aG;
    private int gd;

    public static a aiF() {
        return new a();
    }

    public a mJ(String name) {
        this.name = name;
        return this;
    }

    public a a(b options) {
        this.options = options;
        return this;
    }

    public a mK(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public a mL(String icon) {
        this.icon = icon;
        return this;
    }

    public a aF(boolean value) {
        this.aF = value;
        return this;
    }

    public a aG(boolean value) {
        this.aG = value;
        return this;
    }

    public a gd(int value) {
        this.gd = value;
        return this;
    }

    public a aiG() {
        return this;
    }

    public String getName() {
        return name;
    }

    public b getOptions() {
        return options;
    }
}
