// Stand-in for Liba, the plug-in maker's library: asks the WorldGuard stand-in whether a player may
// build at a location.
package com.liba.dependency;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class WorldGuardDep {
    public boolean isEnabled() {
        Plugin plugin = Bukkit.getPluginManager().getPlugin("WorldGuard");
        return plugin != null && plugin.isEnabled();
    }

    public boolean checkLocation(Location location, UUID player) {
        return ((WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard")).canBuild(location, player);
    }
}
