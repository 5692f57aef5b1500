// Stand-in for the Minecraft server's plug-in interface.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
