// Stand-in for the Bukkit API: the one enchantment the plug-in reads.
package org.bukkit.enchantments;

public interface Enchantment {
    Enchantment UNBREAKING = new Enchantment() { };
}
