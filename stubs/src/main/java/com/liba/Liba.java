// Stand-in for Liba, the plug-in maker's library, written from its callers: sets up a plug-in's
// config (with a "debug" param), serves its menus' clicks and registers its version checker and metrics.
package com.liba;

import com.liba.gui.Gui;
import com.liba.utils.file.FileChecker;
import com.liba.version.VersionChecker;

import liba.bstats.bukkit.Metrics;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Liba {
    private static JavaPlugin plugin;
    private final FileChecker config;

    public Liba(JavaPlugin plugin, FileChecker config) {
        Liba.plugin = plugin;
        this.config = config;
        config.addParam("debug", false, "Prints debug messages to the console.");
        config.checkStorage();
        plugin.getServer().getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void click(InventoryClickEvent e) {
                if (e.getInventory().getHolder() instanceof Gui gui) gui.click(e);
            }
        }, plugin);
    }

    public static JavaPlugin getPlugin() { return plugin; }

    public FileChecker getConfig() { return config; }

    public VersionChecker registerVersionChecker(int resourceId, String downloadUrl) {
        return new VersionChecker(plugin, resourceId, downloadUrl);
    }

    public Metrics registerMetrica(int id) { return new Metrics(plugin, id); }
}
