// Stand-in for the Minecraft server that hosts this plug-in: its worlds, players and plug-in manager.
// Its main is the host's part of the start: it loads the plug-in from plugin.yml as a server would.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager(this);

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void addWorld(World world) {
        worlds.put(world.getName(), world);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    /** A player the server knows; he is online while his isOnline() says so. */
    public void addPlayer(Player player) {
        players.put(player.getUniqueId(), player);
    }

    public Player getPlayer(UUID uuid) {
        Player player = players.get(uuid);
        return player != null && player.isOnline() ? player : null;
    }

    /** A known player, or one with no name for a UUID never seen. */
    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        Player player = players.get(uuid);
        if (player != null) {
            return player;
        }
        Player unknown = new Player(uuid, null);
        unknown.setOnline(false);
        return unknown;
    }

    public Collection<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (Player player : players.values()) {
            if (player.isOnline()) {
                online.add(player);
            }
        }
        return online;
    }

    /**
     * Enables the plug-in with Geyser-Spigot present, fires Geyser's start-up events, then waits for
     * "stop" or the end of the input and disables it.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        Server server = new Server();
        Bukkit.setServer(server);
        server.pluginManager.setPluginEnabled("Geyser-Spigot", true);
        JavaPlugin plugin = server.pluginManager.loadPlugin(new File("run", "plugins"));
        server.pluginManager.enablePlugin(plugin);

        org.c.e.a.f.e.c items = new org.c.e.a.f.e.c();
        org.c.e.a.f.e.b blocks = new org.c.e.a.f.e.b();
        org.c.e.a.b_2.aeZ().aeQ().fire(items);
        org.c.e.a.b_2.aeZ().aeQ().fire(blocks);
        int itemCount = items.getItems().values().stream().mapToInt(List::size).sum();
        System.out.println("Geyser: " + itemCount + " custom items, " + blocks.getBlocks().size()
                + " custom blocks and " + blocks.getStateOverrides().size() + " block-state overrides registered");

        System.out.println("Type stop to stop the server.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop")) {
            System.out.println("Unknown command. Type stop to stop the server.");
        }
        server.pluginManager.disablePlugin(plugin);
    }
}
