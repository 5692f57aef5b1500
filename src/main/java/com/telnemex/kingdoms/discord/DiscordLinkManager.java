/*
 * Links game player UUIDs to Discord user ids. A link is made either directly through linkAccount
 * or by a short one-time code that the player gets from createLinkCode and later redeems from
 * Discord with redeemCode. Pending codes live only in memory, in pendingCodes keyed by code and
 * pendingByPlayer keyed by player, so each player has at most one live code. Confirmed links are
 * kept as two inverse maps and written to discord_links.yml after each change. Public methods are
 * synchronized on this manager, so paired maps change together.
 */
package com.telnemex.kingdoms.discord;

import com.telnemex.kingdoms.Main;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DiscordLinkManager {
    private static final String[] EMPTY_STRINGS = new String[0];
    /**
     * 32 characters, leaving out I, O, 0 and 1; four of them give 32^4 = 1,048,576 possible codes.
     */
    private static final char[] CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".toCharArray();
    private static final int CODE_LENGTH = 4;
    /**
     * Five minutes. getCodeTtlSeconds returns 300, so keep the two in step.
     */
    private static final long CODE_TTL_MS = 300000L;
    private final Main plugin;
    private final File linksFile;
    private FileConfiguration linksConfig;
    private final SecureRandom random = new SecureRandom();
    /**
     * Pending codes by normalized code. Each entry is paired with one pendingByPlayer entry, and
     * both are removed together.
     */
    private final Map<String, PendingCode> pendingCodes = new ConcurrentHashMap<>();
    private final Map<UUID, String> pendingByPlayer = new ConcurrentHashMap<>();
    /**
     * uuidToDiscord and discordToUuid are kept as exact inverses: one Discord id per player and
     * one player per Discord id.
     */
    private final Map<UUID, String> uuidToDiscord = new ConcurrentHashMap<>();
    private final Map<String, UUID> discordToUuid = new ConcurrentHashMap<>();

    public DiscordLinkManager(Main plugin) {
        this.plugin = plugin;
        this.linksFile = new File(plugin.getDataFolder(), "discord_links.yml");
        this.loadLinks();
    }

    public synchronized String createLinkCode(Player player) {
        if (player == null) {
            return null;
        } else {
            // Expired codes are purged first so they don't count as collisions in
            // generateUniqueCode.
            this.purgeExpiredCodes();
            UUID uuid = player.getUniqueId();
            // Drops the player's older code, so only the newest one can be redeemed.
            String previous = this.pendingByPlayer.remove(uuid);
            if (previous != null) {
                this.pendingCodes.remove(previous);
            }

            String code = this.generateUniqueCode();
            // Expires CODE_TTL_MS after creation; purgeExpiredCodes removes the code once
            // expiresAt is at or before now.
            long expiresAt = System.currentTimeMillis() + CODE_TTL_MS;
            PendingCode pending = new PendingCode(uuid, player.getName(), expiresAt);
            this.pendingCodes.put(code, pending);
            this.pendingByPlayer.put(uuid, code);
            return code;
        }
    }

    public synchronized boolean isLinked(UUID playerId) {
        if (playerId == null) {
            return false;
        } else {
            String discordId = this.uuidToDiscord.get(playerId);
            // Blank ids count as unlinked; loadLinks, linkAccount and redeemCode never store them.
            return discordId != null && !discordId.isBlank();
        }
    }

    public synchronized long getCodeTtlSeconds() {
        return 300L;
    }

    /**
     * Returns a LinkResult instead of throwing. Failures carry a message plus a null player id and
     * name.
     */
    public synchronized LinkResult redeemCode(String code, String discordUserId) {
        if (code != null && !code.isBlank()) {
            if (discordUserId != null && !discordUserId.isBlank()) {
                this.purgeExpiredCodes();
                // Input is normalized before lookup, e.g. " ab-3k " becomes "AB3K", which matches
                // the upper-case form of generated codes.
                String normalized = normalizeCode(code);
                // A code is removed on its first redemption, so it can be redeemed only once.
                PendingCode pending = this.pendingCodes.remove(normalized);
                if (pending == null) {
                     return new LinkResult(false, "Codigo invalido ou expirado.", null, null);
                } else {
                    this.pendingByPlayer.remove(pending.playerId);
                    // Example: player P, linked to D1, redeems with D2, which is already linked to
                    // Q. These steps drop P↔D1 and Q↔D2 before P↔D2 is written, leaving Q unlinked
                    // and the maps still inverse.
                    String oldDiscord = this.uuidToDiscord.remove(pending.playerId);
                    if (oldDiscord != null) {
                        this.discordToUuid.remove(oldDiscord);
                    }

                    UUID oldUuid = this.discordToUuid.remove(discordUserId);
                    if (oldUuid != null) {
                        this.uuidToDiscord.remove(oldUuid);
                    }

                    this.uuidToDiscord.put(pending.playerId, discordUserId);
                    this.discordToUuid.put(discordUserId, pending.playerId);
                    // saveLinks logs write errors rather than throwing, so the in-memory link
                    // stands even if the file is not updated.
                    this.saveLinks();
                    String name = this.resolveName(pending.playerId, pending.playerName);
                    return new LinkResult(true, "Conta vinculada com sucesso.", pending.playerId, name);
                }
            } else {
                return new LinkResult(false, "Usuario Discord invalido.", null, null);
            }
        } else {
             return new LinkResult(false, "Codigo vazio.", null, null);
        }
    }

    /**
     * Uses the same re-linking steps as redeemCode but needs no code; any existing link on either
     * side is replaced.
     */
    public synchronized LinkResult linkAccount(UUID playerId, String playerName, String discordUserId) {
        if (playerId == null) {
            return new LinkResult(false, "Jogador invalido.", null, null);
        } else if (discordUserId != null && !discordUserId.isBlank()) {
            String oldDiscord = this.uuidToDiscord.remove(playerId);
            if (oldDiscord != null) {
                this.discordToUuid.remove(oldDiscord);
            }

            UUID oldUuid = this.discordToUuid.remove(discordUserId);
            if (oldUuid != null) {
                this.uuidToDiscord.remove(oldUuid);
            }

            this.uuidToDiscord.put(playerId, discordUserId);
            this.discordToUuid.put(discordUserId, playerId);
            this.saveLinks();
            String name = this.resolveName(playerId, playerName);
            return new LinkResult(true, "Conta vinculada com sucesso.", playerId, name);
        } else {
            return new LinkResult(false, "Usuario Discord invalido.", null, null);
        }
    }

    public synchronized String getDiscordId(UUID playerId) {
        return playerId == null ? null : this.uuidToDiscord.get(playerId);
    }

    public synchronized UUID getPlayerIdByDiscord(String discordUserId) {
        return discordUserId != null && !discordUserId.isBlank() ? this.discordToUuid.get(discordUserId) : null;
    }

    /**
     * Returns the removed Discord id, or null when the player had none. The file is rewritten only
     * when a link was removed.
     */
    public synchronized String unlink(UUID playerId) {
        if (playerId == null) {
            return null;
        } else {
            String discordId = this.uuidToDiscord.remove(playerId);
            if (discordId != null && !discordId.isBlank()) {
                this.discordToUuid.remove(discordId);
                this.saveLinks();
                return discordId;
            } else {
                return null;
            }
        }
    }

    /**
     * Writes the current links to disk; pending codes are not persisted and are lost.
     */
    public synchronized void shutdown() {
        this.saveLinks();
    }

    private synchronized void purgeExpiredCodes() {
        long now = System.currentTimeMillis();

        // Iterates over a snapshot array of the keys while removing entries from the live maps.
        for (String code : this.pendingCodes.keySet().toArray(EMPTY_STRINGS)) {
            PendingCode pending = this.pendingCodes.get(code);
            if (pending != null && pending.expiresAt <= now) {
                this.pendingCodes.remove(code);
                this.pendingByPlayer.remove(pending.playerId);
            }
        }
    }

    /**
     * Tries the online player's name first, then the offline record, then the fallback, and
     * finally the first eight characters of the UUID string.
     */
    private String resolveName(UUID playerId, String fallback) {
        Player online = Bukkit.getPlayer(playerId);
        if (online != null) {
            return online.getName();
        } else {
            OfflinePlayer offline = Bukkit.getOfflinePlayer(playerId);
            if (offline != null && offline.getName() != null && !offline.getName().isBlank()) {
                return offline.getName();
            } else {
                return fallback != null && !fallback.isBlank() ? fallback : playerId.toString().substring(0, 8);
            }
        }
    }

    /**
     * Draws up to 200 random codes and returns the first one not already pending. After that it
     * returns one more random code without checking.
     */
    private String generateUniqueCode() {
        for (int i = 0; i < 200; i++) {
            String code = this.randomCode();
            if (!this.pendingCodes.containsKey(code)) {
                return code;
            }
        }

        return this.randomCode();
    }

    private String randomCode() {
        char[] out = new char[CODE_LENGTH];

        for (int i = 0; i < CODE_LENGTH; i++) {
            out[i] = CODE_CHARS[this.random.nextInt(CODE_CHARS.length)];
        }

        return new String(out);
    }

    /**
     * Keeps only letters and digits, in upper case. A result containing I, O, 0 or 1 never
     * matches, because generated codes never contain them.
     */
    private static String normalizeCode(String raw) {
        StringBuilder sb = new StringBuilder(8);

        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                sb.append(Character.toUpperCase(c));
            }
        }

        return sb.toString();
    }

    private void loadLinks() {
        if (!this.linksFile.exists()) {
            try {
                // Failures to create the file are ignored, and loading still goes ahead.
                this.linksFile.getParentFile().mkdirs();
                this.linksFile.createNewFile();
            } catch (IOException ignored) {
            }
        }

        this.linksConfig = YamlConfiguration.loadConfiguration(this.linksFile);
        this.uuidToDiscord.clear();
        this.discordToUuid.clear();
        // With no links section, both maps stay empty.
        if (this.linksConfig.getConfigurationSection("links") == null) {
            return;
        }

        for (String key : this.linksConfig.getConfigurationSection("links").getKeys(false)) {
            try {
                // Keys that are not valid UUIDs throw here and are skipped by the catch.
                UUID playerId = UUID.fromString(key);
                String discordId = this.linksConfig.getString("links." + key + ".discordId", "");
                if (discordId != null && !discordId.isBlank()) {
                    this.uuidToDiscord.put(playerId, discordId);
                    this.discordToUuid.put(discordId, playerId);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private synchronized void saveLinks() {
        if (this.linksConfig == null) {
            this.linksConfig = YamlConfiguration.loadConfiguration(this.linksFile);
        }

        // Clearing the section first means links removed from memory also disappear from the file.
        this.linksConfig.set("links", null);

        for (Map.Entry<UUID, String> entry : this.uuidToDiscord.entrySet()) {
            String base = "links." + entry.getKey().toString();
            this.linksConfig.set(base + ".discordId", entry.getValue());
        }

        try {
            this.linksConfig.save(this.linksFile);
        } catch (IOException e) {
            this.plugin.getLogger().warning("Falha ao salvar discord_links.yml: " + e.getMessage());
        }
    }

    /**
     * Holds the player who asked for the code, the name used as the fallback in resolveName, and
     * the absolute expiry time in epoch milliseconds.
     */
    public static final class PendingCode {
        private final UUID playerId;
        private final String playerName;
        private final long expiresAt;

        private PendingCode(UUID playerId, String playerName, long expiresAt) {
            this.playerId = playerId;
            this.playerName = playerName;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * The outcome of a link attempt; on failure, playerId and playerName are null.
     */
    public static final class LinkResult {
        private final boolean ok;
        private final String message;
        private final UUID playerId;
        private final String playerName;

        private LinkResult(boolean ok, String message, UUID playerId, String playerName) {
            this.ok = ok;
            this.message = message;
            this.playerId = playerId;
            this.playerName = playerName;
        }

        public boolean isOk() {
            return this.ok;
        }

        public String getMessage() {
            return this.message;
        }

        public UUID getPlayerId() {
            return this.playerId;
        }

        public String getPlayerName() {
            return this.playerName;
        }
    }
}
