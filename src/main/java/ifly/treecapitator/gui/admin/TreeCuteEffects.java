/*
 * A paged menu that offers the heart and lava particles as a player's tree-cutting effect.
 * Clicking an entry stores that particle in the given PlayerConfig and tells the player which one
 * was chosen.
 */
package ifly.treecapitator.gui.admin;

import com.google.common.collect.Lists;
import com.liba.gui.Gui;
import com.liba.gui.ListedGui;
import com.liba.gui.MenuSlot;
import com.liba.gui.buttons.BackButton;
import com.liba.utils.ItemUtil;

import ifly.treecapitator.PlayerConfig;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.inventory.ItemStack;

public class TreeCuteEffects extends ListedGui {


    public PlayerConfig playerConfig;

    public TreeCuteEffects(String title, Gui backGui, PlayerConfig config) {
        super(title, 5, Lists.newArrayList(Particle.HEART,Particle.LAVA), 4,backGui);
        this.playerConfig=config;

        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {
        // The superclass layout runs first, and the particle entries are then added on top of it.
        super.setInventoryItems();
        for (int i=0;i<getDataPerPage();i++){
            // Maps a slot to an entry in the full list. If a page holds 4 entries, slot 2 on page
            // 1 gives 4*1+2 = 6.
            int id = getDataPerPage() * getPage() + i;
            // On the last page, slots past the end of the data are left alone.
            if (id<getData().size()) {
                Particle particle = (Particle) getData().get(id);
                addSlot(i, new MenuSlot(ItemUtil.create(
                        new ItemStack(Material.REDSTONE),
                        particle.name()
                ), e -> {
                    playerConfig.setTreecuteEffect(particle);
                    e.getWhoClicked().sendMessage("§bYou select particle: §a"+particle.name());
                    e.setCancelled(true);
                }));
            }
        }
        // Sits 9 slots before the end, which in a 9-wide inventory is the first slot of the last
        // row.
        addSlot(getSlots() - 9,
                new BackButton(ItemUtil.create(new ItemStack(Material.BARRIER),
                        "Titile"),getBackGui(),"Back"));

    }
}
