/*
 * Shows every material whose name ends in _AXE as a whitelist toggle backed by the worked-axes
 * config list. Entries starting with # are dropped before use. An empty list means every axe
 * works; otherwise listed axes are enabled and the rest are shown as barriers. A click removes the
 * axe or adds it, saves the list, reopens this menu and has the plugin reload its worked axes.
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

public class WorkAxeGui extends Gui {
    Config config = TreeCapitator.getInstance().getConfigStorage();

    public WorkAxeGui(String title, int size,Gui backGui) {
        super(title, size,backGui);
    }

    @Override
    public void setInventoryItems() {
        // The click handlers edit this list and save it. Because the #-prefixed entries were
        // removed here, the saved list no longer contains them.
        List<String> worked = (List<String>) config.getParamList("worked-axes");

        worked.removeIf(f->f.startsWith("#"));

        List<Material> axes = Arrays.stream(Material.values())
                .filter(f -> f.name().endsWith("_AXE")).collect(Collectors.toList());

        List<String> strings = new ArrayList<>();
        for (Material material:axes){
            strings.add(material.name());
        }

            for (int i = 0;i<strings.size();i++) {
                String materialname = strings.get(i);
                boolean status;
                ItemStack itemStack = new ItemStack(Material.valueOf(materialname));
                // With an empty whitelist every axe works, so a click there blocks that axe: the
                // list is filled with every axe and the clicked one removed.
                if (worked.isEmpty()) {
                     status=false;
                } else {
                    if (worked.contains(materialname)) {
                        status = true;
                    } else {
                        status = false;
                        itemStack.setType(Material.BARRIER);
                    }
                }
                // The display name is the raw enum name, for example IRON_AXE.
                addSlot(i, new MenuSlot(ItemUtil.create(
                        itemStack,
                        materialname,
                        "§bClick to block or to enable",
                        (status||worked.isEmpty()) ? "§bStatus: §aEnable"
                                : "§bStatus: §4Disable"), e -> {
                    // The status was captured when the items were laid out, while emptiness is
                    // checked again at click time.
                    if (status || worked.isEmpty()) {
                        // Example: with an empty list, clicking IRON_AXE saves every axe except
                        // IRON_AXE, so only that one stops working.
                        if (worked.isEmpty()) worked.addAll(strings);
                        worked.removeIf(f -> f.equalsIgnoreCase(materialname));
                        try {
                            config.setParam("worked-axes", worked);
                        } catch (IOException ex) {
                            throw new RuntimeException(ex);
                        }
                    } else {
                        // Adding a barrier axe back makes it whitelisted again.
                        worked.add(materialname);
                        try {
                            config.setParam("worked-axes", worked);
                        } catch (IOException ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                    open((Player) e.getWhoClicked());
                    // The reload comes after the write, so the plugin reads the list that was just
                    // saved.
                    TreeCapitator.getInstance().loadWorkedAxe();
                    e.setCancelled(true);
                }));

        }
        // Puts the back button in the last slot, after all the axe entries.
        addSlot(getSlots()-1,new BackButton(
                new ItemStack(Material.ARROW),
                getBackGui(),"Back"));
    }
}
