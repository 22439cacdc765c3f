// Stand-in for the Bukkit API: an item with its damage, enchantments, name and lore.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * In Bukkit an AIR item gives null meta; here every item has meta, whatever its type.
 */
public class ItemStack {
    private Material type;
    private short durability;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private Meta meta = new Meta();

    public ItemStack(Material type) { this.type = type; }

    public ItemStack(ItemStack stack) {
        this(stack.type);
        durability = stack.durability;
        enchantments.putAll(stack.enchantments);
        setItemMeta(stack.meta);
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    /** A copy, as on a real server: changes take effect through setItemMeta. */
    public ItemMeta getItemMeta() { return Meta.of(meta); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = Meta.of(itemMeta);
        return true;
    }

    private static class Meta implements ItemMeta {
        String name;
        List<String> lore;

        static Meta of(ItemMeta from) {
            Meta copy = new Meta();
            copy.name = from.getDisplayName();
            copy.lore = from.getLore();
            return copy;
        }

        public String getDisplayName() { return name; }
        public void setDisplayName(String name) { this.name = name; }
        public List<String> getLore() { return lore; }
        public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }
    }
}
