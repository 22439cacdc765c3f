// Stand-in for the Bukkit API: the server that hosts the plug-ins.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    Logger getLogger();
    String getVersion();
    PluginCommand getPluginCommand(String name);
    Player getPlayer(UUID id);
    Inventory createInventory(InventoryHolder owner, int size, String title);
}
