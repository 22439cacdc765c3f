// Stand-in for Liba, the plug-in maker's library: a slot that opens the menu before this one.
package com.liba.gui.buttons;

import com.liba.gui.Gui;
import com.liba.gui.MenuSlot;
import com.liba.utils.ItemUtil;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BackButton extends MenuSlot {
    public BackButton(ItemStack item, Gui back, String name) {
        super(ItemUtil.create(item, name), e -> {
            back.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        });
    }
}
