// Stand-in for Geyser's emote event: the Bedrock session and the emote id it sent.
package org.c.e.a.f.a;

public class a {
    private final org.c.e.a.d.a session;
    private final String emoteId;

    public a(org.c.e.a.d.a session, String emoteId) {
        this.session = session;
        this.emoteId = emoteId;
    }

    public org.c.e.a.d.a ahs() {
        return session;
    }

    public String HL() {
        return emoteId;
    }
}
