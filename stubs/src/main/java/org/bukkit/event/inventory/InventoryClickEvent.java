// Stand-in for the Bukkit API: a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final HumanEntity who;
    private final Inventory inventory;
    private final int slot;
    private final boolean leftClick;
    private boolean cancelled;

    /**
     * Bukkit builds this event from an inventory view, slot type, click type and action, and
     * getInventory gives the view's top inventory; here the inventory and a left-click flag are
     * passed in directly.
     */
    public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot, boolean leftClick) {
        this.who = who;
        this.inventory = inventory;
        this.slot = slot;
        this.leftClick = leftClick;
    }

    public HumanEntity getWhoClicked() { return who; }
    public Inventory getInventory() { return inventory; }
    public int getRawSlot() { return slot; }
    public boolean isLeftClick() { return leftClick; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public HandlerList getHandlers() { return HANDLERS; }
    public static HandlerList getHandlerList() { return HANDLERS; }
}
