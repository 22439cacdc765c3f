/*
 * Entry point of the plugin. onEnable stores the instance in a static field, which PlayerConfig
 * and Tree read, so it is assigned before anything else. It then builds the main config and the
 * user menu texts, the two InjectPlugin handles, and the axe and blocked-tree lists. Next come the
 * version checker and metrics, the optional placeholder expansion, the block-break and chop
 * listeners, the timber command and the admin menu. Per-player settings are cached by UUID,
 * created on first request and all saved in onDisable.
 */
package ifly.treecapitator;

import com.liba.Liba;
import com.liba.utils.Debug;
import com.liba.version.VersionChecker;

import ifly.treecapitator.commands.TreeCommands;
import ifly.treecapitator.gui.admin.MainMenu;
import ifly.treecapitator.inject.InjectPlugin;
import ifly.treecapitator.lang.Config;
import ifly.treecapitator.lang.UserMenuLang;
import ifly.treecapitator.listener.ChopedListener;
import ifly.treecapitator.listener.LogBreakEvent;
import ifly.treecapitator.listener.PlaceholderExpansion;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import liba.bstats.bukkit.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class TreeCapitator extends JavaPlugin {

    static TreeCapitator treeCapitator;
    /**
     * Keyed by UUID, while each entry's file is named after the player's name.
     */
    HashMap<UUID, PlayerConfig> playerConfig = new HashMap<>();
    MainMenu menu;

    Config config;
    List<Material> worked_axes = new ArrayList<>();
    List<Material> blocked_trees = new ArrayList<>();
    InjectPlugin mcmmo, quests;

    UserMenuLang userMenuLang;

    private VersionChecker checker;

    public static TreeCapitator getInstance() {
        return treeCapitator;
    }

    @Override
    public void onEnable() {

        treeCapitator = this;
        config = new Config();
        Liba liba = new Liba(this, config);

        userMenuLang = new UserMenuLang(getDataFolder() + File.separator + "gui" + File.separator + "usermenu.yml");
        userMenuLang.checkStorage();

        // The cast assumes the "debug" parameter is stored as a Boolean.
        Debug.setDebug((Boolean) liba.getConfig().getParam("debug"));

        mcmmo = new InjectPlugin("mcmmo", null);
        quests = new InjectPlugin("quests", "com.leonardobishop.quests.bukkit.BukkitQuestsPlugin");
        loadWorkedAxe();
        loadBlockedTrees();


        checker = liba.registerVersionChecker(3, "https://www.curseforge.com/minecraft/bukkit-plugins/treetimber");
        Metrics metrics = liba.registerMetrica(20184);
        // Prefixes the checker's message with a coloured Timber tag, which checkversion later
        // sends to the sender.
        checker.setMessage("§6[§eTimber§6] §b" + checker.getMessage());


        // The placeholder expansion is registered only when PlaceholderAPI is loaded.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            Bukkit.getLogger().log(Level.INFO,"[Timber] PlaceholderAPI connected");
            new PlaceholderExpansion(config).register();
        }


        getInstance().getServer().getPluginManager().registerEvents(new LogBreakEvent(metrics, this), this);
        // getPluginCommand returns null when "timber" is not declared in the plugin descriptor,
        // and setExecutor would then throw.
        getInstance().getServer().getPluginCommand("timber").setExecutor(new TreeCommands(this));
        getInstance().getServer().getPluginManager().registerEvents(new ChopedListener(), this);
        menu = new MainMenu("Timber menu", 3, this);



    }
    public void loadWorkedAxe() {
        // Example: ["DIAMOND_AXE", "#GOLDEN_AXE", "FOO"] leaves only DIAMOND_AXE. The cast assumes
        // every entry is a String.
        List<String> materials = (List<String>) config.getParamList("worked-axes");
        // Entries starting with "#" are dropped, and names that aren't a Material are skipped.
        // The list is rebuilt, so an entry removed from the config stops working.
        worked_axes.clear();
        materials.removeIf(f -> f.startsWith("#"));
        materials.forEach(e -> {if (Material.getMaterial(e) != null) worked_axes.add(Material.getMaterial(e));});
    }

    /**
     * Same filtering as loadWorkedAxe, applied to the "blocked-trees" list.
     */
    public void loadBlockedTrees(){
        List<String> blocked = (List<String>) config.getParamList("blocked-trees");
        blocked_trees.clear();
        blocked.removeIf(f -> f.startsWith("#"));
        blocked.forEach(e -> {if (Material.getMaterial(e) != null) blocked_trees.add(Material.getMaterial(e));});
    }
    /**
     * Matches by name suffix: OAK_LOG and STRIPPED_OAK_LOG count, and so does any name ending in
     * "_STEM". OAK_WOOD does not.
     */
    public boolean isLog(Material material) {
        String mat = material.name();
        return mat.endsWith("LOG") || mat.endsWith("_STEM");
    }

    @Override
    public void onDisable() {
        // Writes every cached player's settings to disk.
        playerConfig.values().forEach(PlayerConfig::saveData);
    }

    public Config getConfigStorage() {
        return config;
    }

    public MainMenu getMenu() {
        return menu;
    }

    public Map<UUID, PlayerConfig> getPlayerConfig() {
        return playerConfig;
    }

    /**
     * The first call for a UUID creates or reads that player's file; later calls return the cached
     * object.
     */
    public PlayerConfig getPlayerConfig(Player player) {
        if (!playerConfig.containsKey(player.getUniqueId())) {
            playerConfig.put(player.getUniqueId(), new PlayerConfig(player));
        }
        return playerConfig.get(player.getUniqueId());
    }


    public List<Material> getWorked_axes() {
        return worked_axes;
    }

    public List<Material> getBlocked_trees() {
        return blocked_trees;
    }

    public InjectPlugin getMcmmo() {
        return mcmmo;
    }

    public InjectPlugin getQuests() {
        return quests;
    }

    public UserMenuLang getUserMenuLang() {
        return userMenuLang;
    }

    public VersionChecker getChecker() {
        return checker;
    }
}
