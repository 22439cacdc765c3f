// Stand-in for Liba, the plug-in maker's library: a menu item and what a click on it does.
package com.liba.gui;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class MenuSlot {
    private final ItemStack item;
    private final Consumer<InventoryClickEvent> action;

    public MenuSlot(ItemStack item, Consumer<InventoryClickEvent> action) {
        this.item = item;
        this.action = action;
    }

    public ItemStack getItem() { return item; }
    public void click(InventoryClickEvent e) { action.accept(e); }
}
