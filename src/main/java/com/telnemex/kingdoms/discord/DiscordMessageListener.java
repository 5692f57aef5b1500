/*
 * Routes received Discord messages to a LinkHandler by channel and sender. Chat-channel text is
 * recorded and may be handled as a command. Direct messages go to handleDirectMessage, and
 * command-channel text is relayed when relay is enabled.
 */
package com.telnemex.kingdoms.discord;

import net.dv8tion.jda.api.events.message.MessageReceivedEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;

public class DiscordMessageListener extends ListenerAdapter {
    private final LinkHandler linkHandler;

    public DiscordMessageListener(LinkHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    @Override
    public void onMessageReceived(MessageReceivedEvent event) {
        String content = event.getMessage().getContentRaw();
        long channelId = event.getChannel().getIdLong();
        if (event.isFromGuild() && channelId == this.linkHandler.getChatChannelId()) {
            // Excludes only webhooks and this bot's own account, so messages from other bots in
            // the chat channel are still recorded and offered as commands.
            if (!event.isWebhookMessage() && event.getAuthor().getIdLong() != event.getJDA().getSelfUser().getIdLong()) {
                if (content != null && !content.trim().isEmpty()) {
                    this.linkHandler.recordDiscordMessage(content);
                    if (this.linkHandler.handleDiscordCommand(content)) {
                        return;
                    }
                }
            }

            // A chat-channel message goes further only when the chat and command channels share
            // one id.
            if (channelId != this.linkHandler.getCommandChannelId()) {
                return;
            }
        }

        // From here on, messages from any bot or webhook are ignored.
        if (!event.getAuthor().isBot() && !event.isWebhookMessage()) {
            if (!event.isFromGuild()) {
                if (content != null && !content.trim().isEmpty()) {
                    this.linkHandler.handleDirectMessage(event.getAuthor(), content);
                }
            } else if (this.linkHandler.isRelayEnabled()) {
                if (channelId != this.linkHandler.getCommandChannelId()) {
                    return;
                }

                if (content != null && !content.trim().isEmpty()) {
                    // Prefers the member's effective name in the server and falls back to the
                    // account name when no member is attached.
                    String displayName = event.getMember() != null
                            ? event.getMember().getEffectiveName()
                            : event.getAuthor().getName();
                    this.linkHandler.relayToGame(displayName, content);
                } else {
                    // Blank command-channel messages go to handleEmptyMessage instead of being
                    // relayed.
                    this.linkHandler.handleEmptyMessage();
                }
            }
        }
    }
}
