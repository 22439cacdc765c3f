/*
 * Builds the admin main menu: two toggles for the needsperms and plant-sapling config flags, two
 * buttons that open the axe whitelist and blocked-log submenus, and an about entry near the
 * bottom. Each toggle reads its boolean flag when the items are laid out and picks the enabled or
 * disabled head and text. On a click it writes the negated flag back and reopens the menu for the
 * player. The submenus are built once with this menu as their back target, and global cancel is
 * switched on in the constructor.
 */
package ifly.treecapitator.gui.admin;

import com.liba.gui.Gui;
import com.liba.gui.MenuSlot;
import com.liba.gui.guis.AboutGui;
import com.liba.utils.ItemUtil;
import com.liba.utils.headcreator.HeadCache;

import ifly.treecapitator.TreeCapitator;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainMenu extends Gui {

    /**
     * These field initialisers run before the constructor body. WorkAxeGui and BlockTreesGui read
     * their config from TreeCapitator.getInstance() when they are built, so the plugin instance
     * must exist before a MainMenu is created.
     */
    AboutGui aboutPlugin = new AboutGui("About plugin",3,this);
    TreeCapitator treeCapitator;

    WorkAxeGui workAxeGui = new WorkAxeGui("White list of axes",1,this);
    BlockTreesGui blockTreesGui = new BlockTreesGui("Select log to disable",3,this);

    public MainMenu(String title, int size,TreeCapitator treeCapitator) {
        super(title, size);
        this.treeCapitator = treeCapitator;
        setGlobalcancel(true);
    }

    @Override
    public void setInventoryItems() {
        // The stored value must be a Boolean; the cast unboxes it to choose which of the two items
        // to show.
        addSlot(10, new MenuSlot(
                (((boolean) treeCapitator.getConfigStorage().getParam("needsperms")))?ItemUtil.create(
                        HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzNjY2I0ZGIyYzE5NjkyODM0M2U2YzFjNzlhMjdkNzM3ZTY1NWQwYzlmOTE2OWI3YTg4ZDE3NDQ1NzE0MTcifX19"),
                        "§bProperty: §3Enabling Rights",
                        "§bStatus: §aEnable",
                        "§bIn this state, in order for players to use the functions of the plugin",
                        "§bthey need to be granted rights."):ItemUtil.create(
                        new ItemStack(HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDI5MzJiNjZkZWNhZWZmNmViZGM3YzViZTZiMjQ2N2FhNmYxNGI3NDYzODhhMDZhMmUxZTFhODQ2M2U5ZTEyMiJ9fX0=")),
                        "§bProperty: §3Enabling Rights",
                        "§bStatus: §4Disable",
                        "§6In this mode, you do not need to issue rights to be able to cut down a tree.",
                        "§6Absolutely everyone can use it"
                )
                ,e->{
                    try {
                        // The flag is read again at click time rather than taken from the value
                        // shown. The click therefore flips the current setting, for example true
                        // becomes false, even if it has changed since the menu was drawn.
                        treeCapitator.getConfigStorage().setParam("needsperms",!(boolean)treeCapitator.getConfigStorage().getParam("needsperms"));
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                    // Reopening lays the items out again, so the head and the status text match
                    // the new value.
                    open((Player) e.getWhoClicked());
                    e.setCancelled(true);
                }));
        addSlot(12, new MenuSlot(
                ((boolean) treeCapitator.getConfigStorage().getParam("plant-sapling"))?ItemUtil.create(
                                HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzNjY2I0ZGIyYzE5NjkyODM0M2U2YzFjNzlhMjdkNzM3ZTY1NWQwYzlmOTE2OWI3YTg4ZDE3NDQ1NzE0MTcifX19"),
                        "§bProperty: §3Enabling sapling",
                        "§bStatus: §aEnable",
                        "§6If enabled, plant a tree sapling")
                        :ItemUtil.create(
                                HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDI5MzJiNjZkZWNhZWZmNmViZGM3YzViZTZiMjQ2N2FhNmYxNGI3NDYzODhhMDZhMmUxZTFhODQ2M2U5ZTEyMiJ9fX0="),
                                "§bProperty: §3Enabling sapling",
                                "§bStatus: §4Disable",
                                "§6If a tree seedling is turned off, do not plant"
                        )
                ,e->{
            try {
                // This is the same read-and-negate toggle as above, applied to the plant-sapling
                // flag.
                treeCapitator.getConfigStorage().setParam("plant-sapling",!(boolean)treeCapitator.getConfigStorage().getParam("plant-sapling"));
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
            open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));

        // The four setting buttons sit in slots 10, 12, 14 and 16, one empty slot apart.
        addSlot(14,new MenuSlot(
                ItemUtil.create(new ItemStack(Material.IRON_AXE),
                        "§bWhite list of axes",
                        "§aAdd an axe",
                        "§aSo that only a certain type of axe works"),e->{
            // The submenu instance is shared, and it was created with this menu as its back
            // target.
            workAxeGui.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
        addSlot(16,new MenuSlot(
                ItemUtil.create(new ItemStack(Material.OAK_LOG),
                        "§bLock tree type",
                        "§aAdd logs",
                        "§aAnd block the ability to cut down that tree completely."),e->{
            blockTreesGui.open((Player) e.getWhoClicked());
            e.setCancelled(true);
        }));
        // This slot counts back from the inventory size; with 27 slots it is slot 22, the middle
        // of the bottom row.
        addSlot(getSlots()-5,new MenuSlot(
                ItemUtil.create(
                        HeadCache.getItem("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTcxYTIyODVjOTFjNmM3Mjc0NzYwNDgxOWVlNTIyM2E5MGFhNTFlNmU3OWU0ZjlhZjY2MjhlYzhmMGRkN2RmYyJ9fX0="),
                        "§e§lAbout us"),e->{
                 aboutPlugin.open((Player) e.getWhoClicked());
                 e.setCancelled(true);
        }));
    }

}
