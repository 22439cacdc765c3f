// Stand-in for Liba, the plug-in maker's library: a plain head item; the texture is not applied.
package com.liba.utils.headcreator;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class HeadCache {
    public static ItemStack getItem(String texture) { return new ItemStack(Material.PLAYER_HEAD); }
}
