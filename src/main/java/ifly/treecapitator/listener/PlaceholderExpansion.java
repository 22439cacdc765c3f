/*
 * Provides the PlaceholderAPI placeholder %timber_status%. It answers "true" when needsperms is
 * off, or when the player holds timber.capitate and has felling switched on, and "false"
 * otherwise. Both request methods share this logic, and any other parameter returns null.
 */
package ifly.treecapitator.listener;

import com.liba.utils.file.FileChecker;

import ifly.treecapitator.TreeCapitator;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlaceholderExpansion extends me.clip.placeholderapi.expansion.PlaceholderExpansion
{


	FileChecker storage;


	public PlaceholderExpansion(FileChecker config)
	{
		storage = config;
	}

	@NotNull
	public String getIdentifier()
	{
		// The identifier becomes the prefix of every placeholder, so "status" is requested as
		// %timber_status%.
		return "timber";
	}

	@NotNull
	public String getAuthor()
	{
		return "ExampleAuthor";
	}

	@NotNull
	public String getVersion()
	{
		return TreeCapitator.getInstance().getServer().getVersion();
	}

	@Override
	public @Nullable String onRequest(OfflinePlayer player, @NotNull String params)
	{
		// An offline player has no permissions to look at, so with needsperms on the status is
		// "false" for them.
		Player onlinePlayer = player instanceof Player ? (Player) player : null;

		if (params.equalsIgnoreCase("status"))
		{
			if (!(boolean) storage.getParam("needsperms"))
			{
				return "true";
			}

			if (onlinePlayer != null && onlinePlayer.hasPermission("timber.capitate") && TreeCapitator.getInstance()
					.getPlayerConfig(onlinePlayer).isCantreecapitate())
			{
				return "true";
			}
			else
			{
				return "false";
			}
		}

		// Null tells PlaceholderAPI that the parameter is not handled here.
		return null;
	}

	@Override
	public @Nullable String onPlaceholderRequest(Player player, @NotNull String params)
	{
		if (params.equalsIgnoreCase("status"))
		{
			if (!(boolean) storage.getParam("needsperms"))
			{
				return "true";
			}

			if (player.hasPermission("timber.capitate") && TreeCapitator.getInstance().getPlayerConfig(player)
					.isCantreecapitate())
			{
				return "true";
			}
			else
			{
				return "false";
			}
		}

		return null;
	}
}
