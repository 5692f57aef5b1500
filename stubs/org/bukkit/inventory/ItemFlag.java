// Stand-in for the Minecraft server's item flags.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES
}
