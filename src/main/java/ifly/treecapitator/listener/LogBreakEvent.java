/*
 * Keeps per-player settings loaded while players are online, and turns an ordinary log break into
 * a whole-tree felling. On a break the handler checks, in order, sneaking, permissions, the
 * player's toggle and whether the block is a log. It then flood-fills connected logs in getTree
 * and tests the shape with isTree. Next it checks the held axe and the blocked types, and, if
 * WorldGuard is enabled, the location of every log, before felling the tree and optionally
 * planting a sapling.
 */
package ifly.treecapitator.listener;

import com.gmail.nossr50.api.ExperienceAPI;
import com.liba.dependency.WorldGuardDep;
import com.liba.utils.file.FileChecker;

import ifly.treecapitator.PlayerConfig;
import ifly.treecapitator.Tree;
import ifly.treecapitator.TreeCapitator;

import java.util.ArrayList;
import java.util.List;

import liba.bstats.bukkit.Metrics;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class LogBreakEvent implements Listener
{


	public WorldGuardDep dep = new WorldGuardDep();

	public FileChecker cfg;

	TreeCapitator plugin;

	public LogBreakEvent(Metrics metrics, TreeCapitator plugin)
	{
		this.plugin = plugin;
		cfg = TreeCapitator.getInstance().getConfigStorage();
	}

	@EventHandler
	public void join(PlayerJoinEvent e)
	{
		// The result is discarded, so the call is made only for what getPlayerConfig does for this
		// player.
		plugin.getPlayerConfig(e.getPlayer());
	}

	@EventHandler
	public void leave(PlayerQuitEvent e)
	{
		PlayerConfig config = plugin.getPlayerConfig(e.getPlayer());
		// Saves first, then drops the player's entry keyed by UUID.
		config.saveData();
		plugin.getPlayerConfig().remove(e.getPlayer().getUniqueId());
	}

	/**
	 * Skips breaks that another handler has already cancelled, and runs at HIGHEST so that
	 * lower-priority handlers decide first.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void logBreakEvent(BlockBreakEvent e)
	{
		Player player = e.getPlayer();
		Block block = e.getBlock();

		// Only a log broken alone by a sneaking player earns the XP here. The logs of a felled tree
		// earn it once each through the chop event.
		if (e.getPlayer().isSneaking() && TreeCapitator.getInstance().isLog(block.getType()))
			TreeCapitator.getInstance().getMcmmo().func(() ->
				ExperienceAPI.addXP(player, "WOODCUTTING", (int) cfg.getParam("mcmmo.woodcuttingxp"), "UNKNOWN")); // mcmmo hook

		// Sneaking bypasses felling, so the player breaks just the one block.
		if (e.getPlayer().isSneaking())
		{
			return;
		}

		if ((boolean) cfg.getParam("needsperms"))
		{
			if (!player.hasPermission("timber.capitate") && !player.hasPermission("*"))
			{
				return;
			}
		}

		if (!plugin.getPlayerConfig(e.getPlayer()).isCantreecapitate())
		{
			return;
		}

		if (!TreeCapitator.getInstance().isLog(block.getType()))
		{
			return;
		}

		Tree tree = getTree(block, e.getPlayer());

		// getTree always puts the broken block first, so the checks in isTree start from it.
		if (isTree(tree.getBlockList()))
		{
			ItemStack itemOnHand = player.getInventory().getItemInHand();
			if (itemOnHand.getType().name().endsWith("_AXE"))
			{
				if (TreeCapitator.getInstance().getBlocked_trees().contains(e.getBlock().getType()))
				{
					return;
				}

				if (TreeCapitator.getInstance().getWorked_axes().isEmpty() || TreeCapitator.getInstance().getWorked_axes()
						.contains(itemOnHand.getType()))
				{
					// If any log lies where the player may not build, nothing more happens and
					// only the broken block itself goes.
					if (dep.isEnabled())
					{
						for (Block logBlock : tree.getBlockList())
						{
							if (!dep.checkLocation(logBlock.getLocation(), e.getPlayer().getUniqueId()))
							{
								return;
							}
						}
					}

					tree.treeFalling(e.getPlayer());

					if ((boolean) cfg.getParam("plant-sapling"))
					{
						tree.plantSapling();
					}
				}
			}
		}
	}

	public boolean isTree(List<Block> blockList)
	{
		// The list is never empty, since getTree always adds the starting block.
		int maxy = blockList.stream().mapToInt(Block::getY).max().getAsInt();

		// A first block ending in _STEM counts as a tree at once; otherwise the check looks for
		// leaves at the top of that block's column.
		if (blockList.get(0).getType().name().endsWith("_STEM"))
		{
			return true;
		}

		if (blockList.get(0) != null)
		{
			Location location = blockList.get(0).getLocation();
			location.setY(maxy);
			// Example: with logs from y=64 to y=70 broken at (10, 64, 5), the block at (10, 70, 5)
			// is examined, and at least two of its Tree.blockFaces neighbours must be leaves.
			Block block = blockList.get(0).getWorld().getBlockAt(location);
			int count = 0;
			for (BlockFace face : Tree.blockFaces)
			{
				if (block.getRelative(face).getType().name().endsWith("_LEAVES"))
				{
					count++;
				}
			}
			if (count >= 2)
			{
				return true;
			}
		}

		return false;
	}

	public Tree getTree(Block block, Player player)
	{
		// Runs a breadth-first flood fill over Tree.blockFaces: queue holds blocks still to scan
		// and tree holds every log found, while the contains check stops a log being added twice.
		List<Block> queue = new ArrayList<>();
		List<Block> tree = new ArrayList<>();
		queue.add(block);
		tree.add(block);
		while (!queue.isEmpty())
		{
			Block current = queue.get(0);
			for (BlockFace face : Tree.blockFaces)
			{
				Block relative = current.getRelative(face);
				if (TreeCapitator.getInstance().isLog(relative.getType()) && !tree.contains(relative))
				{
					tree.add(relative);
					queue.add(relative);
				}
			}
			queue.remove(0);
		}
		return new Tree(tree, player);
	}
}
