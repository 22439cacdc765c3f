/*
 * Lists every material whose name ends in _LOG as a toggle backed by the blocked-trees config
 * list. Logs named in that list are drawn as a barrier. A click removes the name or adds it,
 * writes the list back to the config, reopens this menu for the player and asks the plugin to
 * reload its blocked trees.
 */
package ifly.treecapitator.gui.admin;

import com.liba.gui.Gui;
import com.liba.gui.MenuSlot;
import com.liba.gui.buttons.BackButton;
import com.liba.utils.ItemUtil;

import ifly.treecapitator.TreeCapitator;
import ifly.treecapitator.lang.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockTreesGui extends Gui {

    /**
     * Read from the plugin instance when the menu is constructed, so that instance must already
     * exist.
     */
    private final Config config = TreeCapitator.getInstance().getConfigStorage();


    public BlockTreesGui(String title, int size, Gui backGui) {
        super(title, size, backGui);
    }

    @Override
    public void setInventoryItems() {
        // The click handlers below edit this same list and then save it back under the same key.
        List<String> blocked = (List) config.getParam("blocked-trees");


        // A log's position in this list is its slot index, so the inventory needs at least as many
        // slots as there are log materials.
        List<Material> logs = Arrays.stream(Material.values())
                .filter(f -> f.name().endsWith("_LOG")).collect(Collectors.toList());
        List<String> strings = new ArrayList<>();
        for (Material material:logs){
            strings.add(material.name());
        }

        for (int i = 0;i<strings.size();i++) {
            String materialname = strings.get(i);
            // Each slot's handler captures the status from when the items were laid out and
            // toggles from that state.
            boolean status;
            ItemStack itemStack = new ItemStack(Material.valueOf(materialname));
            if (blocked.contains(materialname)){
                status=true;
                // The item starts as the real log and is swapped to a barrier, so a blocked log
                // keeps its own display name but shows a barrier icon.
                itemStack.setType(Material.BARRIER);
            }else {
                status = false;
            }
            addSlot(i, new MenuSlot(ItemUtil.create(
                    itemStack,
                    ItemUtil.getMaterialName(Material.valueOf(materialname)),
                    "§bClick to block or to enable",
                    (status) ? "§bStatus: §aDisable"
                            : "§bStatus: §4Enable"), e -> {
                if (status) {
                    // The removal ignores case, so entries such as "oak_log" and "OAK_LOG" both go
                    // for OAK_LOG.
                    blocked.removeIf(f -> f.equalsIgnoreCase(materialname));
                    try {
                        config.setParam("blocked-trees",blocked);
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                }else {
                    blocked.add(materialname);
                    try {
                        config.setParam("blocked-trees",blocked);
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                }
                open((Player) e.getWhoClicked());
                // The reload runs after the config write, so the plugin picks up the list that was
                // just saved.
                TreeCapitator.getInstance().loadBlockedTrees();
                e.setCancelled(true);
            }));
            // Puts the back button in the last slot.
            addSlot(getSlots()-1,new BackButton(
                    new ItemStack(Material.ARROW),
                    getBackGui(),"Back"));
        }
    }
}
