/*
 * Stores named player homes in homes.yml and keeps them in memory, keyed by player UUID and then
 * by home name. The constructor loads every player section from the file once. After that, reads
 * use the in-memory map, and each successful setHome or deleteHome rewrites that player's YAML
 * section from the map and saves the whole file. Home names pass through normalizeName on set, get
 * and delete so lookups match the stored keys. Homes per player are capped by config limits, with
 * VipManager deciding which limit applies.
 */
package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class HomeManager {

    private final Main plugin;
    private final File homesFile;
    /**
     * Kept after load() so every save edits the same YAML tree; rewriting one player's section
     * leaves other players' sections as they were.
     */
    private FileConfiguration config;

    // UUID → (Nome da home → Location)
    private final HashMap<UUID, HashMap<String, Location>> homes = new HashMap<>();

    public HomeManager(Main plugin) {
        this.plugin = plugin;
        this.homesFile = new File(plugin.getDataFolder(), "homes.yml");
        load();
    }

    /* ================= LOAD ================= */

    private void load() {
        // Creates the data folder and an empty file when none exists; errors from this are
        // ignored.
        if (!homesFile.exists()) {
            try {
                homesFile.getParentFile().mkdirs();
                homesFile.createNewFile();
            } catch (IOException ignored) {}
        }

        config = YamlConfiguration.loadConfiguration(homesFile);

        // Each top-level key is read as a UUID; a key that fails UUID.fromString, or any other
        // error inside its section, skips that whole player.
        for (String uuidStr : config.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(uuidStr);
                HashMap<String, Location> playerHomes = new HashMap<>();

                for (String homeName : config.getConfigurationSection(uuidStr).getKeys(false)) {
                    // The _meta key under a player is not a home and is skipped.
                    if (homeName.equals("_meta")) continue;

                    String path = uuidStr + "." + homeName;
                    String worldName = config.getString(path + ".world");

                    double x = config.getDouble(path + ".x");
                    double y = config.getDouble(path + ".y");
                    double z = config.getDouble(path + ".z");

                    // Bukkit.getWorld gives null for a world that is not loaded, and the Location
                    // keeps that null world; only world, x, y and z are read, so yaw and pitch are
                    // 0.
                    Location loc = new Location(Bukkit.getWorld(worldName), x, y, z);
                    playerHomes.put(homeName, loc);
                }

                homes.put(uuid, playerHomes);
            } catch (Exception ignored) {}
        }
    }

    /* ================= SET / GET ================= */

    public boolean setHome(UUID uuid, String homeName, Location loc) {
        String normalizedName = normalizeName(homeName);
        // Names that normalise to empty, e.g. "!!!", are rejected.
        if (normalizedName.isBlank()) return false;

        HashMap<String, Location> playerHomes = homes.computeIfAbsent(uuid, u -> new HashMap<>());
        int limit = getHomeLimit(uuid);
        // A limit of -1 means no cap, and replacing an existing name is always allowed. Example:
        // with limit 2 and homes a and b, setting c fails but setting a again overwrites it.
        if (limit >= 0 && !playerHomes.containsKey(normalizedName) && playerHomes.size() >= limit) {
            return false;
        }

        playerHomes.put(normalizedName, loc);
        // Every change is written to disk immediately rather than batched.
        saveHomes(uuid, playerHomes);
        return true;
    }

    public Location getHome(UUID uuid, String homeName) {
        String normalizedName = normalizeName(homeName);
        HashMap<String, Location> playerHomes = homes.get(uuid);
        if (playerHomes == null) return null;
        return playerHomes.get(normalizedName);
    }

    public boolean deleteHome(UUID uuid, String homeName) {
        String normalizedName = normalizeName(homeName);
        HashMap<String, Location> playerHomes = homes.get(uuid);
        // Deleting from a player with no homes or an unknown name changes nothing and writes
        // nothing.
        if (playerHomes == null || !playerHomes.containsKey(normalizedName)) {
            return false;
        }
        playerHomes.remove(normalizedName);
        saveHomes(uuid, playerHomes);
        return true;
    }

    public List<String> listHomes(UUID uuid) {
        HashMap<String, Location> playerHomes = homes.get(uuid);
        if (playerHomes == null || playerHomes.isEmpty()) return Collections.emptyList();
        // Returns a copy so callers cannot change the stored keys; order follows the HashMap and
        // is not sorted.
        return new ArrayList<>(playerHomes.keySet());
    }

    /* ================= SAVE ================= */

    private void saveHomes(UUID uuid, Map<String, Location> playerHomes) {
        String uuidStr = uuid.toString();

        // Limpa a seção do jogador antes de regravar as homes; a home whose world was not loaded
        // keeps the world name from the old section.
        ConfigurationSection old = config.getConfigurationSection(uuidStr);
        // Clearing the section first makes deleted homes disappear from the file, since every
        // remaining home is written again below.
        config.set(uuidStr, null);

        for (Map.Entry<String, Location> e : playerHomes.entrySet()) {
            String path = uuidStr + "." + e.getKey();
            Location loc = e.getValue();

            config.set(path + ".world", loc.getWorld() != null
                    ? loc.getWorld().getName() : old.getString(e.getKey() + ".world"));
            config.set(path + ".x", loc.getX());
            config.set(path + ".y", loc.getY());
            config.set(path + ".z", loc.getZ());
        }

        try {
            config.save(homesFile);
        } catch (IOException ex) {
            plugin.getLogger().warning("Falha ao salvar homes.yml: " + ex.getMessage());
        }
    }

    public void saveIfNeeded() {
        // Saves the YAML tree as it stands, without rebuilding it from the in-memory map; errors
        // are ignored.
        try { config.save(homesFile); } catch (IOException ignored) {}
    }

    public int getHomeLimit(UUID uuid) {
        // With no UUID the non-VIP default applies, without checking VIP status or the unlimited
        // flags.
        if (uuid == null) return getDefaultHomeLimit();

        boolean vip = plugin.getVipManager().isVip(uuid);
        // -1 stands for unlimited, which setHome treats as no cap.
        if (vip && isVipUnlimited()) return -1;
        if (!vip && isDefaultUnlimited()) return -1;
        return vip ? getVipHomeLimit() : getDefaultHomeLimit();
    }

    public int getDefaultHomeLimit() {
        // Clamped to at least 1, so a configured 0 or negative value still allows one home;
        // getVipHomeLimit clamps the same way.
        return Math.max(1, plugin.getConfig().getInt("homes.defaultLimit", 2));
    }

    public int getVipHomeLimit() {
        return Math.max(1, plugin.getConfig().getInt("homes.vipLimit", 4));
    }

    public boolean isDefaultUnlimited() {
        return plugin.getConfig().getBoolean("homes.defaultInfinite", false);
    }

    public boolean isVipUnlimited() {
        return plugin.getConfig().getBoolean("homes.vipInfinite", false);
    }

    private String normalizeName(String homeName) {
        if (homeName == null) return "";
        // Runs of whitespace become one underscore and anything outside letters, digits, _ and -
        // is removed; case is kept, e.g. "  My Base! " becomes My_Base.
        return homeName.trim().replaceAll("\\s+", "_").replaceAll("[^A-Za-z0-9_-]", "");
    }
}
