// Stand-in for the Bukkit API: slots of items, such as a menu.
package org.bukkit.inventory;

public interface Inventory {
    void setItem(int slot, ItemStack item);
    InventoryHolder getHolder();
}
