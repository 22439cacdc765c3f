/*
 * Builds a three-row player menu over one PlayerConfig. Slot 10 toggles tree felling for that
 * player, and slot 12 leads to the TreeCuteEffects submenu but is added only for owners holding
 * timber.useparticle. setInventoryItems builds each item from the current config and language
 * file, so the click handlers change the config and then call open again to redraw the slots.
 */
package ifly.treecapitator.gui.user;

import com.liba.gui.Gui;
import com.liba.gui.MenuSlot;
import com.liba.utils.ItemUtil;

import ifly.treecapitator.PlayerConfig;
import ifly.treecapitator.TreeCapitator;
import ifly.treecapitator.gui.admin.TreeCuteEffects;
import ifly.treecapitator.lang.UserMenuLang;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UserMenu extends Gui
{


	PlayerConfig config;

	TreeCuteEffects effects;

	UserMenuLang lang;

	public UserMenu(PlayerConfig config)
	{
		// The literal title is only a placeholder; it is replaced a few lines below with the
		// language file's gui.title once lang is loaded.
		super("User menu", 3);

		this.config = config;
		this.effects = new TreeCuteEffects("Tree cute effects", this, config);
		this.setGlobalcancel(true);
		this.lang = TreeCapitator.getInstance().getUserMenuLang();

		setTitle(lang.getParamString("gui.title"));
	}

	@Override
	public void setInventoryItems()
	{
		// Shows green wool with the enable texts when felling is on, and red wool with the disable
		// texts when it is off.
		addSlot(10, new MenuSlot(config.isCantreecapitate() ? ItemUtil
				.create(new ItemStack(Material.GREEN_WOOL), lang.getParamString("treecuting.enable.title"),
						lang.getStringOrList("treecuting.enable.lore"))
				: ItemUtil.create(new ItemStack(Material.RED_WOOL), lang.getParamString("treecuting.disable.title"),
						lang.getStringOrList("treecuting.disable.lore")), e ->
		{
			// The toggle is refused only when needsperms is true and the clicker holds neither
			// timber.capitate nor "*"; with needsperms false, anyone may toggle.
			if (!e.getWhoClicked().hasPermission("timber.capitate") && (boolean) TreeCapitator.getInstance()
					.getConfigStorage().getParam("needsperms") && !e.getWhoClicked().hasPermission("*"))
			{
				e.getWhoClicked().sendMessage(lang.getParamString("norightmessage"));
			}
			else
			{
				config.setCantreecapitate(!config.isCantreecapitate());
				// Reopening rebuilds slot 10, so the wool swaps colour right after the flip.
				open((Player) e.getWhoClicked());
			}

			e.setCancelled(true);
		}));

		// Whether the slot appears depends on the menu owner, but the click handler checks the
		// clicker's own permission again.
		if (getOwner().hasPermission("timber.useparticle"))
		{
			addSlot(12, new MenuSlot(ItemUtil.create(new ItemStack(Material.REDSTONE),
					lang
							.getParamString("effects.title"),
					config.getTreecuteEffect() != null
							? lang.getParamString("effects.description").replace("{particle}",
							config.getTreecuteEffect().name())
							: lang.getParamString("effects.descriptionnotselected"),
					lang.getParamString("effects.descriptionselected")), e ->
			{
				if (e.isLeftClick())
				{
					if (!e.getWhoClicked().hasPermission("timber.useparticle") && !e.getWhoClicked().hasPermission("*"))
					{
						e.getWhoClicked().sendMessage(lang.getParamString("norightmessage"));
					}
					else
					{
						effects.open((Player) e.getWhoClicked());
					}
				}
				else
				{
					// Any click other than a left click clears the chosen effect, then reopens
					// this menu to redraw the lore.
					effects.playerConfig.setTreecuteEffect(null);
					open((Player) e.getWhoClicked());
				}

				e.setCancelled(true);
			}));
		}
	}
}
