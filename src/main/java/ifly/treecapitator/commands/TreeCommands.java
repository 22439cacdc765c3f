/*
 * Handles the /timber command and its tab completion. Senders with timber.admin or "*" get the
 * one-argument subcommands admin, reload and checkversion. Every other input drops through to the
 * no-argument case, which opens a player's own menu. Anything left returns false, so Bukkit shows
 * the command's usage.
 */
package ifly.treecapitator.commands;

import ifly.treecapitator.TreeCapitator;
import ifly.treecapitator.lang.Config;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class TreeCommands implements CommandExecutor, TabExecutor {

    TreeCapitator plugin;
    Config configStorage;

    public TreeCommands(TreeCapitator plugin) {
        this.plugin = plugin;
        this.configStorage = plugin.getConfigStorage();
    }

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("timber")) {
            // "*" is checked as a literal permission node.
            if (cs.hasPermission("timber.admin") || cs.hasPermission("*")) {
                if (args.length == 1) {
                    // The console has no menu, so "admin" from it falls through to the usage.
                    if (args[0].equalsIgnoreCase("admin") && cs instanceof Player) {
                        this.plugin.getMenu().open((Player) cs);
                        return true;

                    } else if (args[0].equalsIgnoreCase("checkversion")) {
                        // Sends the checker's message only when a newer version is reported;
                        // otherwise the sender gets no reply.
                        plugin.getChecker().checkVersion();
                        if (plugin.getChecker().isNeedupdate()) {
                            cs.sendMessage(plugin.getChecker().getMessage());
                        }
                        return true;

                    } else if (args[0].equalsIgnoreCase("reload")) {
                        // Reloads the main config, the axe and log lists and the user menu texts.
                        plugin.getConfigStorage().checkStorage();
                        plugin.loadWorkedAxe();
                        plugin.loadBlockedTrees();
                        TreeCapitator.getInstance().getUserMenuLang().checkStorage();
                        cs.sendMessage(configStorage.prefix("messages.reloadplugin"));
                        return true;

                    }


                }
            }
            // With no arguments, the player's own menu opens; the console gets the usage. The
            // capitate permission is checked only when needsperms is true.
            if (args.length == 0 && cs instanceof Player) {
                // The cast assumes "needsperms" is stored as a Boolean.
                if (!(cs.hasPermission("timber.capitate") || cs.hasPermission("*")) && (boolean) configStorage.getParam("needsperms")) {
                    cs.sendMessage(configStorage.prefix("messages.noright"));
                    return true;
                }
                plugin.getPlayerConfig((Player) cs).getMenu().open((Player) cs);
                return true;
            }
        }

        // Returning false makes Bukkit print the usage text from the plugin descriptor.
        return false;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender cs, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        List<String> lines = new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("timber")) {
            // Suggestions are offered only for the first argument and are not narrowed by what has
            // been typed. Other senders get an empty list rather than null, so Bukkit does not
            // fall back to player names.
            if (args.length == 1) {
                if (cs.hasPermission("*") || cs.hasPermission("timber.admin")) {
                    lines.add("admin");
                    lines.add("reload");
                    lines.add("checkversion");
                }
            }
        }
        return lines;
    }
}
