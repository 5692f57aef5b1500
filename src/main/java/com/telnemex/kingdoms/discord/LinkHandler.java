package com.telnemex.kingdoms.discord;

import com.telnemex.kingdoms.Main;

import java.util.List;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.entities.User;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;
import net.dv8tion.jda.api.requests.GatewayIntent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * The plug-in's side of Discord: logs the bot in, redeems link codes sent in direct messages, relays
 * the command channel to the game and answers !online in the chat channel.
 */
public class LinkHandler {
    private final Main plugin;
    private final DiscordLinkManager linkManager;
    private JDA jda;

    public LinkHandler(Main plugin, DiscordLinkManager linkManager) {
        this.plugin = plugin;
        this.linkManager = linkManager;
    }

    /**
     * Without discord.token Discord stays off. A failed login is logged and the plug-in goes on.
     */
    public void start() {
        String token = this.plugin.getConfig().getString("discord.token", "");
        if (token.isBlank()) {
            this.plugin.getLogger().info("Discord desativado: discord.token vazio.");
            return;
        }

        try {
            this.jda = JDABuilder.createDefault(token,
                            GatewayIntent.GUILD_MESSAGES, GatewayIntent.DIRECT_MESSAGES, GatewayIntent.MESSAGE_CONTENT)
                    .addEventListeners(new DiscordMessageListener(this))
                    .build();
        } catch (Exception e) {
            this.plugin.getLogger().warning("Falha ao conectar ao Discord: " + e.getMessage());
        }
    }

    public void shutdown() {
        if (this.jda != null) {
            this.jda.shutdown();
            this.jda = null;
        }
    }

    public long getChatChannelId() {
        return this.plugin.getConfig().getLong("discord.chatChannelId", 0L);
    }

    public long getCommandChannelId() {
        return this.plugin.getConfig().getLong("discord.commandChannelId", 0L);
    }

    public boolean isRelayEnabled() {
        return this.plugin.getConfig().getBoolean("discord.relayEnabled", true);
    }

    public void recordDiscordMessage(String content) {
        this.plugin.getLogger().info("[Discord] " + content);
    }

    /**
     * Answers !online in the chat channel and returns true; anything else returns false.
     */
    public boolean handleDiscordCommand(String content) {
        if (!content.trim().equalsIgnoreCase("!online")) {
            return false;
        }

        List<String> names = Bukkit.getOnlinePlayers().stream().map(Player::getName).toList();
        TextChannel channel = this.jda.getTextChannelById(this.getChatChannelId());
        if (channel != null) {
            channel.sendMessage("Jogadores online (" + names.size() + "): " + String.join(", ", names)).queue();
        }
        return true;
    }

    /**
     * Redeems the message as a link code for the author and answers him with the result.
     */
    public void handleDirectMessage(User author, String content) {
        DiscordLinkManager.LinkResult result = this.linkManager.redeemCode(content, author.getId());
        String answer = result.isOk()
                ? result.getMessage() + " Jogador: " + result.getPlayerName()
                : result.getMessage();
        author.openPrivateChannel().queue(channel -> channel.sendMessage(answer).queue());
    }

    public void relayToGame(String name, String content) {
        String line = "[Discord] " + name + ": " + content;
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendMessage(line);
        }
    }

    public void handleEmptyMessage() {
        this.plugin.getLogger().info("Mensagem do Discord sem texto nao foi repassada.");
    }
}
