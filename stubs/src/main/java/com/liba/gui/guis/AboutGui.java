// Stand-in for Liba, the plug-in maker's library: a menu that names the plug-in and its version.
package com.liba.gui.guis;

import com.liba.Liba;
import com.liba.gui.Gui;
import com.liba.gui.MenuSlot;
import com.liba.gui.buttons.BackButton;
import com.liba.utils.ItemUtil;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class AboutGui extends Gui {
    public AboutGui(String title, int rows, Gui backGui) {
        super(title, rows, backGui);
        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {
        addSlot(getSlots() / 2, new MenuSlot(ItemUtil.create(new ItemStack(Material.BOOK), Liba.getPlugin().getName(),
                "Version " + Liba.getPlugin().getDescription().getVersion()), e -> { }));
        addSlot(getSlots() - 1, new BackButton(new ItemStack(Material.ARROW), getBackGui(), "Back"));
    }
}
