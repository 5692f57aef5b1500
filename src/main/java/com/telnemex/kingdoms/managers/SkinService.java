package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.c.e.a.l.Cape;
import org.c.e.a.l.Skin;
import org.c.e.a.l.SkinGeometry;
import org.c.e.a.l.c;

/**
 * Skins for Geyser from the PNG files skins/<player name>.png of the data folder. Bedrock players keep
 * the skin of their own client.
 */
public class SkinService {

    private final Main plugin;
    private final Map<UUID, Boolean> bedrockPlayers = new ConcurrentHashMap<>();

    public SkinService(Main plugin) {
        this.plugin = plugin;
    }

    public void trackPlayer(UUID uuid, boolean bedrock) {
        bedrockPlayers.put(uuid, bedrock);
    }

    /**
     * The player's skin file with the cape and geometry given; null for a Bedrock player or when there
     * is no file.
     */
    public c resolveBedrockSkin(UUID uuid, String name, boolean bedrock, Cape cape, SkinGeometry geometry) {
        if (bedrock) return null;
        File file = new File(new File(plugin.getDataFolder(), "skins"), name + ".png");
        if (!file.isFile()) return null;
        try {
            return new c(new Skin(Files.readAllBytes(file.toPath())), cape, geometry);
        } catch (IOException ex) {
            plugin.getLogger().warning("Falha ao ler skin de " + name + ": " + ex.getMessage());
            return null;
        }
    }

    /**
     * The same for an online player, who counts as a Java player until trackPlayer says otherwise.
     */
    public c resolveSkin(Player player, Cape cape, SkinGeometry geometry) {
        UUID uuid = player.getUniqueId();
        return resolveBedrockSkin(uuid, player.getName(), bedrockPlayers.getOrDefault(uuid, false), cape, geometry);
    }
}
