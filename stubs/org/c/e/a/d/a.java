// Stand-in for a Bedrock player's session in Geyser: who he is, his client, and the skins sent to it.
package org.c.e.a.d;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class a {
    private final String javaName;
    private final String bedrockName;
    private final UUID uuid;
    private final String xuid;
    private final String platform;
    private final String language;
    private final String inputMode;
    private final String uiProfile;
    private final Map<UUID, org.c.e.a.l.c> skinsSent = new LinkedHashMap<>();

    public a(String javaName, String bedrockName, UUID uuid, String xuid,
             String platform, String language, String inputMode, String uiProfile) {
        this.javaName = javaName;
        this.bedrockName = bedrockName;
        this.uuid = uuid;
        this.xuid = xuid;
        this.platform = platform;
        this.language = language;
        this.inputMode = inputMode;
        this.uiProfile = uiProfile;
    }

    public String aaN() {
        return javaName;
    }

    public String aaM() {
        return bedrockName;
    }

    public UUID aaO() {
        return uuid;
    }

    public String aaP() {
        return xuid;
    }

    public String aaQ() {
        return platform;
    }

    public String aaR() {
        return language;
    }

    public String aaS() {
        return uiProfile;
    }

    public String aaT() {
        return inputMode;
    }

    /** Sends the skin of that player to this session. */
    public void a(UUID player, org.c.e.a.l.c skin) {
        // This stub only records the skin, and a later skin for the same player replaces the
        // earlier one; Geyser's session sends the skin to the Bedrock client.
        skinsSent.put(player, skin);
    }

    public Map<UUID, org.c.e.a.l.c> getSkinsSent() {
        return skinsSent;
    }
}
