// Stand-in for the Bukkit API: what a player holds.
package org.bukkit.inventory;

public interface PlayerInventory {
    ItemStack getItemInMainHand();
    ItemStack getItemInHand();
}
