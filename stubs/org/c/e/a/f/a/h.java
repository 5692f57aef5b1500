// Stand-in for Geyser's skin-apply event: the player, and the skin, cape and geometry about to be applied.
package org.c.e.a.f.a;

import java.util.UUID;

import org.c.e.a.l.Cape;
import org.c.e.a.l.Skin;
import org.c.e.a.l.SkinGeometry;

public class h {
    private final UUID uuid;
    private final String username;
    private final boolean bedrock;
    private Skin skin;
    private Cape cape;
    private SkinGeometry geometry;

    public h(UUID uuid, String username, boolean bedrock, org.c.e.a.l.c skinData) {
        this.uuid = uuid;
        this.username = username;
        this.bedrock = bedrock;
        this.skin = skinData.akd();
        this.cape = skinData.ake();
        this.geometry = skinData.akf();
    }

    public UUID ahQ() {
        return uuid;
    }

    public String username() {
        return username;
    }

    /** Whether the player plays on Bedrock. */
    public boolean Ok() {
        return bedrock;
    }

    public org.c.e.a.l.c ahS() {
        return new org.c.e.a.l.c(skin, cape, geometry);
    }

    public void a(Skin skin) {
        this.skin = skin;
    }

    public void a(Cape cape) {
        this.cape = cape;
    }

    public void a(SkinGeometry geometry) {
        this.geometry = geometry;
    }
}
