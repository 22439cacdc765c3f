/*
 * A custom Bukkit event that carries a player, a count of chopped blocks and a block material.
 * getHandlers and the static getHandlerList return the same HandlerList, because Bukkit looks
 * listeners up through both.
 */
package ifly.treecapitator.listener;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired once per felled tree with the number of blocks broken and the tree's log type.
 */
public class TreeChopEvent extends Event
{


	/**
	 * Static, so every instance and every listener registration share one list.
	 */
	private static final HandlerList HANDLERS = new HandlerList();

	private final Player player;

	private final int chopedblocks;

	private final Material blockmaterial;

	public TreeChopEvent(Player player, int chopedblocks, Material blockmaterial)
	{
		this.player = player;
		this.chopedblocks = chopedblocks;
		this.blockmaterial = blockmaterial;
	}

	public Player getPlayer()
	{
		return player;
	}

	public int getChopedblocks()
	{
		return chopedblocks;
	}

	public Material getBlockmaterial()
	{
		return blockmaterial;
	}

	@Override
	public HandlerList getHandlers()
	{
		return HANDLERS;
	}

	public static HandlerList getHandlerList()
	{
		return HANDLERS;
	}
}
