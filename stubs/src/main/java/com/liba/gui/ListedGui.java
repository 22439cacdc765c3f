// Stand-in for Liba, the plug-in maker's library: a menu that shows its data a page at a time,
// with buttons to the pages before and after.
package com.liba.gui;

import com.liba.utils.ItemUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class ListedGui extends Gui {
    private final List<?> data;
    private final int dataPerPage;
    private int page;

    public ListedGui(String title, int rows, List<?> data, int dataPerPage, Gui backGui) {
        super(title, rows, backGui);
        this.data = data;
        this.dataPerPage = dataPerPage;
    }

    @Override
    public void setInventoryItems() {
        if (page > 0) addSlot(getSlots() - 2, pageButton("Previous page", -1));
        if ((page + 1) * dataPerPage < data.size()) addSlot(getSlots() - 1, pageButton("Next page", 1));
    }

    private MenuSlot pageButton(String name, int step) {
        return new MenuSlot(ItemUtil.create(new ItemStack(Material.ARROW), name), e -> {
            page += step;
            open((Player) e.getWhoClicked());
        });
    }

    public List<?> getData() { return data; }
    public int getDataPerPage() { return dataPerPage; }
    public int getPage() { return page; }
}
