// Stand-in for mcMMO's API: adds XP to a player's skill total and prints the new total.
package com.gmail.nossr50.api;

import com.gmail.nossr50.mcMMO;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class ExperienceAPI {
    public static void addXP(Player player, String skillType, int XP, String xpGainReason) {
        mcMMO mcmmo = (mcMMO) Bukkit.getPluginManager().getPlugin("mcMMO");
        int total = mcmmo.xp.merge(player.getName() + " " + skillType, XP, Integer::sum);
        Bukkit.getLogger().info("[mcMMO] " + player.getName() + " +" + XP + " " + skillType + " XP, total " + total);
    }
}
