// Stand-in for the Minecraft server's mob types: those that the capture stick knows, and one more.
package org.bukkit.entity;

public enum EntityType {
    COW, SHEEP, HORSE, DONKEY, MULE, PIG, CHICKEN, RABBIT, GOAT,
    BEE, COD, SALMON, TROPICAL_FISH, PUFFERFISH, SQUID, GLOW_SQUID,
    ZOMBIE
}
