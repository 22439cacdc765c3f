/*
 * Declares config.yml in the plugin's data folder with a fixed comment header, and needle
 * registers each default key with its value and description lines. Listeners and menus read the
 * keys through getParam and cast the result, such as needsperms to boolean and mcmmo.woodcuttingxp
 * to int, so a default's type must match those casts.
 */
package ifly.treecapitator.lang;

import com.liba.utils.file.FileChecker;

import ifly.treecapitator.TreeCapitator;

import java.io.File;
import java.util.List;

public class Config extends FileChecker
{


	public Config()
	{
		super(TreeCapitator.getInstance().getDataFolder() + File.separator + "config.yml", """
				#------------------------------------------------------------------------------------------
				#                 author: ExampleAuthor
				#     our project: https://projects.example/members/exampleauthor/projects
				#------------------------------------------------------------------------------------------
				#      In discord we can help with customization of plugins, as well as if you found a bug write us
				#              Discord : http://chat.example/invite
				#------------------------------------------------------------------------------------------
				#              If you like our plugin support us with a cup of coffee
				#             Donate:   https://donate.example/membership
				#------------------------------------------------------------------------------------------""");
	}


	@Override
	public void needle()
	{
		addParam("plugin-prefix", "&e[&aTreeTimber&e] ", "The name of the plugin is displayed in the chat.");
		addParam("axe-durability", 1, "how much strength is removed by chopping wood.");
		// The break listener, the user menu and the placeholder all read this; when it is true,
		// the break listener requires timber.capitate or "*".
		addParam("needsperms", false, "if false everyone can cut down a tree",
				"If true, then you need to give the group the permission \"timber.capitate\"");
		addParam("plant-sapling", true, "Sowing a seedling after cutting down a tree");
		// The break listener lets any axe fell a tree when the resulting axe list is empty.
		addParam("worked-axes", List.of("#WOODEN_AXE", "#STONE_AXE", "#IRON_AXE", "#GOLDEN_AXE", "#DIAMOND_AXE"),
				"Available axes , If not selected, all will work",
				"To add an axe to a block list, just remove the “#” symbol.");
		// The break listener compares only the type of the block actually broken against this
		// list.
		addParam("blocked-trees", List.of("#ACACIA_LOG", "#OAK_LOG"),
				"If you add a tree type it won't cut down instantly, only one block at a time",
				"To add a tree to a block sheet, simply remove the “#” symbol.");
		// The chop listener multiplies this by the felled block count, while a single log broken
		// by a sneaking player earns it once.
		addParam("mcmmo.woodcuttingxp", 1, "amount of woodworking experience mcmmo");
		addParam("messages.reloadplugin", "&bPlugin reloaded");
		addParam("messages.noright", "&eYou need rights \"&btimber.capitate\" &eor disable needperms in config");
	}

	public String prefix(String key)
	{
		// Prepends the plugin prefix to a looked-up value; with the defaults,
		// prefix("messages.reloadplugin") gives "&e[&aTreeTimber&e] &bPlugin reloaded".
		return getParamString("plugin-prefix") + getParamString(key);

	}
}
