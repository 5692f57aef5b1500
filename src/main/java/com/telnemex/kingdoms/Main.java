/*
 * Bukkit plug-in entry point that owns one instance of each manager for the plug-in's lifetime.
 * onEnable writes the default config and builds every manager with this plug-in as its context. It
 * passes DiscordLinkManager into LinkHandler and a new SkinService into GeyserSkinSync, then
 * starts Discord and the four Geyser-related features. onDisable stops those in reverse order,
 * closes Discord and saves homes last. The getters hand the managers to other classes, and tr and
 * isBedrockEmoteDebugEnabled read the live config on each call.
 */
package com.telnemex.kingdoms;

import com.telnemex.kingdoms.discord.DiscordLinkManager;
import com.telnemex.kingdoms.discord.LinkHandler;
import com.telnemex.kingdoms.managers.BedrockMenuItems;
import com.telnemex.kingdoms.managers.BedrockProxyPortal;
import com.telnemex.kingdoms.managers.EmoteDebugManager;
import com.telnemex.kingdoms.managers.GeyserSkinSync;
import com.telnemex.kingdoms.managers.GravetoCaptureManager;
import com.telnemex.kingdoms.managers.HomeManager;
import com.telnemex.kingdoms.managers.ModuleToggleManager;
import com.telnemex.kingdoms.managers.SkinService;
import com.telnemex.kingdoms.managers.VipManager;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server enables: creates the managers, starts Discord and the Geyser hooks, and stops
 * them again on disable.
 */
public class Main extends JavaPlugin {

    private ModuleToggleManager moduleToggleManager;
    private VipManager vipManager;
    private HomeManager homeManager;
    private GravetoCaptureManager gravetoCaptureManager;
    private DiscordLinkManager discordLinkManager;
    private LinkHandler linkHandler;
    private GeyserSkinSync geyserSkinSync;
    private EmoteDebugManager emoteDebugManager;
    private BedrockMenuItems bedrockMenuItems;
    private BedrockProxyPortal bedrockProxyPortal;

    @Override
    public void onEnable() {
        // Writes config.yml to the data folder when it is missing, before any manager that reads
        // settings is built.
        saveDefaultConfig();
        moduleToggleManager = new ModuleToggleManager(this);
        vipManager = new VipManager(this);
        homeManager = new HomeManager(this);
        gravetoCaptureManager = new GravetoCaptureManager(this);
        discordLinkManager = new DiscordLinkManager(this);
        // Built after discordLinkManager, which it receives; start() returns without connecting
        // when discord.token is blank, leaving LinkHandler's client unset.
        linkHandler = new LinkHandler(this, discordLinkManager);
        linkHandler.start();
        geyserSkinSync = new GeyserSkinSync(this, new SkinService(this));
        emoteDebugManager = new EmoteDebugManager(this);
        bedrockMenuItems = new BedrockMenuItems(this);
        bedrockProxyPortal = new BedrockProxyPortal(this);
        // Each returns false by itself when Geyser-Spigot is off or its hook fails.
        geyserSkinSync.enable();
        emoteDebugManager.enable();
        bedrockMenuItems.enable();
        bedrockProxyPortal.enable();
    }

    @Override
    public void onDisable() {
        // The reverse of the enable order: the Discord handler closes before the link manager it
        // redeems codes through, and homes are saved after everything else has stopped.
        bedrockProxyPortal.shutdown();
        bedrockMenuItems.shutdown();
        emoteDebugManager.shutdown();
        geyserSkinSync.shutdown();
        linkHandler.shutdown();
        discordLinkManager.shutdown();
        homeManager.saveIfNeeded();
    }

    public boolean isBedrockEmoteDebugEnabled() {
        // Read on every call, so a changed config takes effect at once; false when the key is
        // missing.
        return getConfig().getBoolean("bedrock.emoteDebug", false);
    }

    /**
     * The text of messages.<key>, or the key itself when there is none.
     */
    public String tr(String key) {
        return getConfig().getString("messages." + key, key);
    }

    public ModuleToggleManager getModuleToggleManager() {
        return moduleToggleManager;
    }

    public VipManager getVipManager() {
        return vipManager;
    }

    public HomeManager getHomeManager() {
        return homeManager;
    }

    public GravetoCaptureManager getGravetoCaptureManager() {
        return gravetoCaptureManager;
    }

    public DiscordLinkManager getDiscordLinkManager() {
        return discordLinkManager;
    }

    public LinkHandler getLinkHandler() {
        return linkHandler;
    }

    public GeyserSkinSync getGeyserSkinSync() {
        return geyserSkinSync;
    }

    public EmoteDebugManager getEmoteDebugManager() {
        return emoteDebugManager;
    }
}
