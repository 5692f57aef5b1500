// Stand-in for the Minecraft server's item materials: the capture stick, air and the spawn eggs it hands out.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STICK,
    COW_SPAWN_EGG, SHEEP_SPAWN_EGG, HORSE_SPAWN_EGG, DONKEY_SPAWN_EGG, MULE_SPAWN_EGG, PIG_SPAWN_EGG,
    CHICKEN_SPAWN_EGG, RABBIT_SPAWN_EGG, GOAT_SPAWN_EGG, BEE_SPAWN_EGG, COD_SPAWN_EGG, SALMON_SPAWN_EGG,
    TROPICAL_FISH_SPAWN_EGG, PUFFERFISH_SPAWN_EGG, SQUID_SPAWN_EGG, GLOW_SQUID_SPAWN_EGG;

    /** The material of that name in any case; null when there is none. */
    public static Material matchMaterial(String name) {
        String key = name.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
        for (Material material : values()) {
            if (material.name().equals(key)) {
                return material;
            }
        }
        return null;
    }

    public boolean isAir() {
        return this == AIR;
    }
}
