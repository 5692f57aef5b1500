/*
 * Tests the path from a Discord message through the listener into LinkHandler and the game,
 * without a Discord connection. mockDiscord replaces JDABuilder.createDefault with a static mock
 * whose builder returns itself and builds a mocked JDA, and closeDiscord releases that mock after
 * each test. enableDiscord starts the plug-in with a token, takes the listener that start
 * registered and joins Alex. Each test then feeds mocked MessageReceivedEvents to that listener
 * and checks Alex's messages, the log and what was sent to a channel.
 */
package com.telnemex.kingdoms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.List;
import java.util.function.Consumer;

import net.dv8tion.jda.api.JDA;
import net.dv8tion.jda.api.JDABuilder;
import net.dv8tion.jda.api.entities.channel.concrete.PrivateChannel;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;
import net.dv8tion.jda.api.events.message.MessageReceivedEvent;
import net.dv8tion.jda.api.hooks.ListenerAdapter;
import net.dv8tion.jda.api.requests.GatewayIntent;
import net.dv8tion.jda.api.requests.restaction.CacheRestAction;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;

/** Discord's objects are Mockito mocks: no Discord server can be reached. */
class DiscordMessageListenerTest extends PluginTest {
    /**
     * The only id the mocked JDA resolves to a channel; any other id gives null, which
     * handleDiscordCommand skips.
     */
    private static final long CHAT = 100L;
    private static final long COMMANDS = 200L;

    private MockedStatic<JDABuilder> builders;
    /**
     * RETURNS_SELF makes addEventListeners and the other chained builder calls return this
     * builder, so build() is reached on it.
     */
    private final JDABuilder builder = mock(JDABuilder.class, RETURNS_SELF);
    /**
     * Deep stubs make sendMessage return a mock, so the queue() call chained on it does not hit
     * null.
     */
    private final TextChannel chat = mock(TextChannel.class, RETURNS_DEEP_STUBS);
    private ListenerAdapter listener;
    private Player alex;

    @BeforeEach
    void mockDiscord() {
        builders = mockStatic(JDABuilder.class);
        // createDefault is called with a token and three intents: the first fills the single
        // GatewayIntent parameter and the rest fill the varargs array.
        builders.when(() -> JDABuilder.createDefault(anyString(), any(GatewayIntent.class), any(GatewayIntent[].class)))
                .thenReturn(builder);
        JDA jda = mock(JDA.class);
        when(builder.build()).thenReturn(jda);
        when(jda.getTextChannelById(CHAT)).thenReturn(chat);
    }

    @AfterEach
    void closeDiscord() {
        // A static mock stays registered on its thread until closed, and mockStatic in the next
        // test would fail while it is.
        builders.close();
    }

    /** Enables the plug-in with a token and takes the listener that it gave JDA. */
    private void enableDiscord(long commandChannel) throws Exception {
        enable("discord.token", "token", "discord.chatChannelId", CHAT, "discord.commandChannelId", commandChannel);
        ArgumentCaptor<Object> registered = ArgumentCaptor.forClass(Object.class);
        // Fails unless addEventListeners was called exactly once during start.
        verify(builder).addEventListeners(registered.capture());
        listener = (ListenerAdapter) registered.getValue();
        alex = join("Alex");
    }

    private MessageReceivedEvent message(String content, boolean guild, long channel) {
        MessageReceivedEvent event = mock(MessageReceivedEvent.class, RETURNS_DEEP_STUBS);
        when(event.getMessage().getContentRaw()).thenReturn(content);
        when(event.getChannel().getIdLong()).thenReturn(channel);
        when(event.isFromGuild()).thenReturn(guild);
        // getId "42" is what handleDirectMessage passes to redeemCode as the Discord id.
        when(event.getAuthor().getId()).thenReturn("42");
        when(event.getAuthor().getIdLong()).thenReturn(42L);
        when(event.getAuthor().getName()).thenReturn("user42");
        // Relayed lines use this member name, as the relay tests expect.
        when(event.getMember().getEffectiveName()).thenReturn("Nick");
        when(event.getJDA().getSelfUser().getIdLong()).thenReturn(7L);
        return event;
    }

    /** Sends a direct message and returns the answer to its author. */
    @SuppressWarnings("unchecked")
    private String directMessage(String content) {
        MessageReceivedEvent event = message(content, false, 1L);
        CacheRestAction<PrivateChannel> open = mock(CacheRestAction.class);
        PrivateChannel privateChannel = mock(PrivateChannel.class, RETURNS_DEEP_STUBS);
        when(event.getAuthor().openPrivateChannel()).thenReturn(open);
        // queue runs its callback at once with privateChannel, so the answer is sent before
        // onMessageReceived returns and can be captured.
        doAnswer(call -> {
            ((Consumer<PrivateChannel>) call.getArgument(0)).accept(privateChannel);
            return null;
        }).when(open).queue(any());
        listener.onMessageReceived(event);
        ArgumentCaptor<CharSequence> answer = ArgumentCaptor.forClass(CharSequence.class);
        verify(privateChannel).sendMessage(answer.capture());
        return answer.getValue().toString();
    }

    @Test
    void withoutATokenDiscordStaysOff() throws Exception {
        enable();
        // No JDABuilder call at all is made when the token is missing.
        builders.verifyNoInteractions();
        assertTrue(log.contains("Discord desativado: discord.token vazio."));
    }

    @Test
    void aDirectMessageWithTheCodeLinksTheAuthor() throws Exception {
        enableDiscord(COMMANDS);
        assertEquals("Codigo invalido ou expirado.", directMessage("ZZZZ"));
        // An unknown code leaves Alex unlinked.
        assertNull(main.getDiscordLinkManager().getDiscordId(alex.getUniqueId()));

        String code = main.getDiscordLinkManager().createLinkCode(alex);
        // handleDirectMessage appends " Jogador: " and the player name to a successful result's
        // message.
        assertEquals("Conta vinculada com sucesso. Jogador: Alex", directMessage(code));
        assertEquals("42", main.getDiscordLinkManager().getDiscordId(alex.getUniqueId()));
    }

    @Test
    void theCommandChannelIsRelayedOnlyFromPeopleWhileRelayIsOn() throws Exception {
        enableDiscord(COMMANDS);
        listener.onMessageReceived(message("hello", true, COMMANDS));
        assertEquals(List.of("[Discord] Nick: hello"), alex.getMessages());

        // Bot authors, webhook messages, another channel and relay switched off are each dropped;
        // isRelayEnabled reads the config on each message, so setting it below takes effect at
        // once.
        MessageReceivedEvent bot = message("beep", true, COMMANDS);
        when(bot.getAuthor().isBot()).thenReturn(true);
        MessageReceivedEvent webhook = message("hook", true, COMMANDS);
        when(webhook.isWebhookMessage()).thenReturn(true);
        listener.onMessageReceived(bot);
        listener.onMessageReceived(webhook);
        listener.onMessageReceived(message("elsewhere", true, 300L));
        main.getConfig().set("discord.relayEnabled", false);
        listener.onMessageReceived(message("muted", true, COMMANDS));
        assertEquals(1, alex.getMessages().size());
    }

    @Test
    void theChatChannelIsLoggedAndAnswersOnline() throws Exception {
        enableDiscord(COMMANDS);
        listener.onMessageReceived(message("bom dia", true, CHAT));
        // Matched after trimming and ignoring case; the answer counts the single joined player.
        listener.onMessageReceived(message("  !ONLINE ", true, CHAT));

        assertTrue(log.contains("[Discord] bom dia"));
        verify(chat).sendMessage("Jogadores online (1): Alex");
        // Messages in the chat channel are logged or answered here, not relayed to Alex.
        assertEquals(List.of(), alex.getMessages());
    }

    @Test
    void aChatChannelThatIsAlsoTheCommandChannelRelaysAllButCommands() throws Exception {
        // With both channel ids equal, !online is answered in the chat and not relayed, while
        // other text is relayed as in the command channel.
        enableDiscord(CHAT);
        listener.onMessageReceived(message("!online", true, CHAT));
        listener.onMessageReceived(message("oi", true, CHAT));

        verify(chat).sendMessage("Jogadores online (1): Alex");
        assertEquals(List.of("[Discord] Nick: oi"), alex.getMessages());
    }

    @Test
    void anEmptyMessageIsNotRelayed() throws Exception {
        enableDiscord(COMMANDS);
        listener.onMessageReceived(message("   ", true, COMMANDS));

        // A whitespace-only message is logged and reaches neither players nor the chat channel.
        assertTrue(log.contains("Mensagem do Discord sem texto nao foi repassada."));
        assertEquals(List.of(), alex.getMessages());
        verify(chat, never()).sendMessage(anyString());
    }
}
