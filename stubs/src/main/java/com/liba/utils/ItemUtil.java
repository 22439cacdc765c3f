// Stand-in for Liba, the plug-in maker's library: item helpers.
package com.liba.utils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {
    public static ItemStack create(ItemStack item, String name, String... lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    /** OAK_LOG gives "Oak Log". */
    public static String getMaterialName(Material material) {
        return Arrays.stream(material.name().split("_"))
                .map(word -> word.charAt(0) + word.substring(1).toLowerCase()).collect(Collectors.joining(" "));
    }

    /** The damage taken, or null for an item that takes none. */
    public static Integer getDamage(ItemStack item) {
        return item.getType().getMaxDurability() == 0 ? null : (int) item.getDurability();
    }

    /** Adds damage; the caller has already rolled Unbreaking's chance when ignoreUnbreaking is true. */
    public static void damageItem(ItemStack item, int damage, boolean ignoreUnbreaking) {
        item.setDurability((short) (item.getDurability() + damage));
    }
}
