// Stand-in for Geyser's skin data: a skin, a cape and a geometry.
package org.c.e.a.l;

public class c {
    private final Skin skin;
    private final Cape cape;
    private final SkinGeometry geometry;

    public c(Skin skin, Cape cape, SkinGeometry geometry) {
        this.skin = skin;
        this.cape = cape;
        this.geometry = geometry;
    }

    public Skin akd() {
        return skin;
    }

    public Cape ake() {
        return cape;
    }

    public SkinGeometry akf() {
        return geometry;
    }
}
