// Stand-in for the Minecraft server's plug-in manager: loads a plug-in from plugin.yml, enables and
// disables it, and answers which plug-ins are enabled.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final Server server;
    private final Set<String> enabled = new HashSet<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    /** The host marks another plug-in, such as Geyser-Spigot, as enabled or not. */
    public void setPluginEnabled(String name, boolean on) {
        if (on) {
            enabled.add(name);
        } else {
            enabled.remove(name);
        }
    }

    /** Creates the main class that plugin.yml names, with the data folder pluginsFolder/name. */
    public JavaPlugin loadPlugin(File pluginsFolder) throws IOException, ReflectiveOperationException {
        Map<?, ?> description;
        try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("plugin.yml is not on the classpath");
            }
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")))
                .getDeclaredConstructor().newInstance();
        plugin.init(server, name, String.valueOf(description.get("version")), new File(pluginsFolder, name));
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getVersion());
        plugin.onEnable();
        enabled.add(plugin.getName());
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getVersion());
        enabled.remove(plugin.getName());
        plugin.onDisable();
    }
}
