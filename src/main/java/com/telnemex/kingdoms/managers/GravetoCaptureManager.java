/*
 * Supports a capture stick: it builds a stick tagged in its persistent data, recognises sticks by
 * that tag, and maps whitelisted entity types to spawn egg materials. reload() reads the
 * gravetoCapture config section into the enabled flag and the capturable type set, and the
 * constructor runs it once. A per-player map stores cooldown expiry times in milliseconds, written
 * by startCooldown and read by getCooldownRemaining; callers decide when to start and check it.
 */
package com.telnemex.kingdoms.managers;

import com.telnemex.kingdoms.Main;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class GravetoCaptureManager {

    private final Main plugin;
    private final NamespacedKey captureKey;
    /**
     * Cleared and refilled on each reload(), so types removed from the config stop being
     * capturable.
     */
    private final Set<EntityType> capturableTypes = new HashSet<>();
    /**
     * Holds absolute expiry timestamps; ConcurrentHashMap rejects null keys, which is why both
     * cooldown methods return early on a null UUID.
     */
    private final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();
    private boolean enabled = true;

    public GravetoCaptureManager(Main plugin) {
        this.plugin = plugin;
        this.captureKey = new NamespacedKey(plugin, "graveto_captura");
        reload();
    }

    public void reload() {
        ConfigurationSection section = plugin.getConfig().getConfigurationSection("gravetoCapture");
        // A missing section or a missing enabled key both leave the feature on.
        enabled = section == null || section.getBoolean("enabled", true);

        capturableTypes.clear();
        List<String> configuredTypes = section == null ? List.of() : section.getStringList("whitelist");
        // An empty or absent whitelist falls back to this built-in list of 16 types rather than
        // allowing nothing.
        if (configuredTypes.isEmpty()) {
            configuredTypes = List.of(
                    "COW", "SHEEP", "HORSE", "DONKEY", "MULE", "PIG", "CHICKEN", "RABBIT", "GOAT",
                    "BEE", "COD", "SALMON", "TROPICAL_FISH", "PUFFERFISH", "SQUID", "GLOW_SQUID"
            );
        }

        for (String configuredType : configuredTypes) {
            try {
                if (configuredType != null && !configuredType.isBlank()) {
                    // Entries are trimmed and upper-cased, so " glow_squid " becomes GLOW_SQUID; a
                    // name that is not an EntityType constant makes valueOf throw and is skipped
                    // without a message.
                    capturableTypes.add(EntityType.valueOf(configuredType.trim().toUpperCase(Locale.ROOT)));
                }
            } catch (Exception ignored) {
            }
        }
    }

    public boolean isEnabled() {
        // Requires both the config flag and, when a module toggle manager exists, the graveto
        // module.
        return enabled && (plugin.getModuleToggleManager() == null || plugin.getModuleToggleManager().isModuleEnabled("graveto"));
    }

    public long getCooldownRemaining(UUID playerUuid) {
        if (playerUuid == null) return 0L;
        long expiresAt = cooldowns.getOrDefault(playerUuid, 0L);
        // A missing entry defaults to 0 and a past expiry goes negative, so both return 0; an
        // expiry 1,500 ms ahead returns 1500. Expired entries stay in the map but read as 0.
        return Math.max(0L, expiresAt - System.currentTimeMillis());
    }

    public void startCooldown(UUID playerUuid) {
        if (playerUuid == null) return;
        // Negative config values are clamped to 0, and 0 removes any entry so the player has no
        // cooldown; the default is 45,000 ms.
        long cooldownMillis = Math.max(0L, plugin.getConfig().getLong("toolRequestCooldowns.gravetoMillis", 45_000L));
        if (cooldownMillis <= 0L) {
            cooldowns.remove(playerUuid);
            return;
        }
        cooldowns.put(playerUuid, System.currentTimeMillis() + cooldownMillis);
    }

    public ItemStack createItem() {
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item;

        meta.setDisplayName(text("graveto.item_name", ChatColor.GOLD + "Capture Stick"));
        meta.setLore(List.of(
                text("graveto.item_lore_1", ChatColor.GRAY + "Sneak and right click an allowed mob."),
                text("graveto.item_lore_2", ChatColor.GRAY + "The mob becomes a spawn egg.")
        ));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        // This byte under the graveto_captura key is what isCaptureItem checks; name and lore play
        // no part in recognition.
        meta.getPersistentDataContainer().set(captureKey, PersistentDataType.BYTE, (byte) 1);
        item.setItemMeta(meta);
        return item;
    }

    public boolean isCaptureItem(ItemStack item) {
        if (item == null || item.getType() != Material.STICK) return false;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;
        Byte marker = meta.getPersistentDataContainer().get(captureKey, PersistentDataType.BYTE);
        // A stick counts only with marker 1 in its data, so a plain or renamed stick never does.
        return marker != null && marker == (byte) 1;
    }

    public Material getSpawnEggFor(EntityType type) {
        // Only the config flag is checked here, not the module toggle that isEnabled also
        // requires.
        if (!enabled || type == null || !capturableTypes.contains(type)) return null;
        // The egg is found by name, e.g. COW gives COW_SPAWN_EGG; a type with no such material
        // yields null.
        Material egg = Material.matchMaterial(type.name() + "_SPAWN_EGG");
        return egg == null || egg.isAir() ? null : egg;
    }

    private String text(String key, String fallback) {
        String value = plugin.tr(key);
        // A null, blank or key-equal result from plugin.tr falls back to the given text; otherwise
        // & codes become colour codes, e.g. &6 becomes gold.
        if (value == null || value.isBlank() || value.equals(key)) {
            return fallback;
        }
        return ChatColor.translateAlternateColorCodes('&', value);
    }
}
