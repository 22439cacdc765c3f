// Stand-in for Liba, the plug-in maker's library: a menu of rows of nine slots, drawn by
// setInventoryItems each time it opens; Liba's listener hands it the clicks on it.
package com.liba.gui;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public abstract class Gui implements InventoryHolder {
    private final Map<Integer, MenuSlot> slots = new HashMap<>();
    private final int rows;
    private final Gui backGui;
    private String title;
    private boolean globalcancel;
    private Player owner;
    private Inventory inventory;

    public Gui(String title, int rows) { this(title, rows, null); }

    public Gui(String title, int rows, Gui backGui) {
        this.title = title;
        this.rows = rows;
        this.backGui = backGui;
    }

    public abstract void setInventoryItems();

    public void open(Player player) {
        owner = player;
        slots.clear();
        inventory = Bukkit.createInventory(this, getSlots(), title);
        setInventoryItems();
        slots.forEach((slot, menuSlot) -> inventory.setItem(slot, menuSlot.getItem()));
        player.openInventory(inventory);
    }

    public void click(InventoryClickEvent e) {
        if (globalcancel) e.setCancelled(true);
        MenuSlot slot = slots.get(e.getRawSlot());
        if (slot != null) slot.click(e);
    }

    public void addSlot(int slot, MenuSlot menuSlot) { slots.put(slot, menuSlot); }
    public int getSlots() { return rows * 9; }
    public Player getOwner() { return owner; }
    public Gui getBackGui() { return backGui; }
    public Inventory getInventory() { return inventory; }
    public void setTitle(String title) { this.title = title; }
    public void setGlobalcancel(boolean globalcancel) { this.globalcancel = globalcancel; }
}
