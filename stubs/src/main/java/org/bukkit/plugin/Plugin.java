// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

/**
 * Has far fewer methods than Bukkit's Plugin interface.
 */
public interface Plugin {
    String getName();
    boolean isEnabled();
    File getDataFolder();
    Server getServer();
    PluginDescriptionFile getDescription();
    void onEnable();
    void onDisable();
}
