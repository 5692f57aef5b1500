// Stand-in for Geyser's custom block components, built in place. The first and second box are what
// a(box) and b(box) set; d and e keep what the calls of those names set.
package org.c.e.a.b.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class b {
    private final Map<String, d> materials = new LinkedHashMap<>();
    private String displayName;
    private c geometry;
    private a firstBox;
    private a secondBox;
    private int d;
    private int e;

    public static b ago() {
        return new b();
    }

    public b mm(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public b a(c geometry) {
        this.geometry = geometry;
        return this;
    }

    public b a(a box) {
        this.firstBox = box;
        return this;
    }

    public b b(a box) {
        this.secondBox = box;
        return this;
    }

    public b d(int value) {
        this.d = value;
        return this;
    }

    public b e(int value) {
        this.e = value;
        return this;
    }

    /** The material of one face, or "*" for all. */
    public b a(String face, d material) {
        materials.put(face, material);
        return this;
    }

    public b agp() {
        return this;
    }
}
