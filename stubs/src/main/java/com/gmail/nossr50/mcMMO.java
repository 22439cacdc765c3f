// Stand-in for the mcMMO plug-in: keeps each player's skill XP totals.
package com.gmail.nossr50;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class mcMMO extends JavaPlugin {
    public final Map<String, Integer> xp = new HashMap<>();
}
