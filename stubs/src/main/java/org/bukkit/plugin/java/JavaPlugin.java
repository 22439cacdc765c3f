// Stand-in for the Bukkit API: the base of a plug-in's main class; the stand-in server gives it
// its server, description and data folder through init before enabling it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private boolean enabled;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public String getName() { return description.getName(); }
    public boolean isEnabled() { return enabled; }
    public File getDataFolder() { return dataFolder; }
    public Server getServer() { return server; }
    public PluginDescriptionFile getDescription() { return description; }
    public void onEnable() { }
    public void onDisable() { }
}
