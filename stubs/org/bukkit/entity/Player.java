// Stand-in for a player known to the Minecraft server; keeps every message sent to him.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class Player implements OfflinePlayer {
    private final UUID uuid;
    private final String name;
    private final List<String> messages = new ArrayList<>();
    private boolean online = true;

    public Player(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * This stub only records the message in a list; the real Player delivers it to the player's
     * chat.
     */
    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
