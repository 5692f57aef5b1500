/*
 * Gives each test a new Server holding a world named world, installs it as Bukkit's server, and
 * sends the Kingdoms logger's messages into log. After each test it disables whatever is enabled
 * and detaches the handler, so enable can be called again inside a test after disable.
 */
package com.telnemex.kingdoms;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads and enables Main on a new stand-in server, as the server does, with its data folder in a
 * temporary folder, and keeps what the plug-in logs.
 */
abstract class PluginTest {
    @TempDir
    Path pluginsFolder;
    Server server;
    World world = new World("world");
    Main main;
    /**
     * A CopyOnWriteArrayList, so a message added while a test streams the list throws no
     * ConcurrentModificationException.
     */
    final List<String> log = new CopyOnWriteArrayList<>();
    private final Logger logger = Logger.getLogger("Kingdoms");
    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeEach
    void startServer() {
        server = new Server();
        server.addWorld(world);
        Bukkit.setServer(server);
        logger.addHandler(handler);
        // Without this the records would also reach the parent handlers and be printed.
        logger.setUseParentHandlers(false);
    }

    @AfterEach
    void stopServer() {
        // Disables first, while the handler still records; the logger is shared by name, so a
        // handler left attached would keep filling an old test's list.
        disable();
        logger.removeHandler(handler);
    }

    /** Loads the plug-in, sets the settings given as path, value pairs, and enables it. */
    Main enable(Object... settings) throws Exception {
        main = (Main) server.getPluginManager().loadPlugin(pluginsFolder.toFile());
        // Pairs are read two at a time; an odd count throws on the last key, and a key that is not
        // a String throws ClassCastException.
        for (int i = 0; i < settings.length; i += 2) {
            // Applied after loading and before enabling, so the plug-in sees these settings during
            // its enable.
            main.getConfig().set((String) settings[i], settings[i + 1]);
        }
        server.getPluginManager().enablePlugin(main);
        return main;
    }

    void disable() {
        if (main != null) {
            server.getPluginManager().disablePlugin(main);
            // Clearing main makes any further disable, such as stopServer's, do nothing.
            main = null;
        }
    }

    Player join(String name) {
        // A fresh UUID each time, so two joins with the same name make different players.
        Player player = new Player(UUID.randomUUID(), name);
        server.addPlayer(player);
        return player;
    }
}
