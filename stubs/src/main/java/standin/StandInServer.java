// Stand-in for a Bukkit-API game server (no registry here serves one): loads a plug-in jar through
// its plugin.yml, and the stand-in plug-ins named after it; one world of blocks, players, menus and a
// scheduler that runs on "tick"; a console that reads verbs and prints what a player would see or hear.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World {
    private static final Map<String, String> STAND_INS = Map.of(
            "mcMMO", "com.gmail.nossr50.mcMMO",
            "Quests", "com.leonardobishop.quests.bukkit.BukkitQuestsPlugin",
            "PlaceholderAPI", "me.clip.placeholderapi.PlaceholderAPIPlugin",
            "WorldGuard", "com.sk89q.worldguard.bukkit.WorldGuardPlugin");

    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final Map<String, Gamer> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { say("CONSOLE", message); }
        public boolean hasPermission(String name) { return true; }
    };
    private long tick;

    private record EventListener(Listener listener, Method method, EventHandler handler) { }

    private record Task(long due, Runnable task) { }

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { out.println("[" + r.getLevel() + "] " + r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        Bukkit.setServer(this);
    }

    /** java -jar server.jar plugin.jar [mcMMO] [Quests] [PlaceholderAPI] [WorldGuard] */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        server.start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) server.exec(line);
        server.stop();
    }

    /** Enables the named stand-in plug-ins first (the plug-in's soft dependencies), then the plug-in. */
    public void start(String... args) throws Exception {
        for (String name : Arrays.copyOfRange(args, 1, args.length)) {
            String main = STAND_INS.get(name);
            if (main == null) throw new IllegalArgumentException("No stand-in plug-in named " + name + "; known: " + STAND_INS.keySet());
            String yaml = "name: " + name + "\nversion: stand-in\nmain: " + main;
            enable(Class.forName(main), new PluginDescriptionFile(new java.io.ByteArrayInputStream(yaml.getBytes(StandardCharsets.UTF_8))));
        }
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, getClass().getClassLoader());
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            enable(loader.loadClass(description.getMain()), description);
        }
    }

    private void enable(Class<?> main, PluginDescriptionFile description) throws Exception {
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
        plugins.put(description.getName(), plugin);
        description.getCommands().forEach((name, c) -> commands.put(name, new PluginCommand(name, (String) c.get("usage"))));
        logger.info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.setEnabled(true);
    }

    /**
     * Disabling only calls each plug-in's onDisable, last enabled first; unlike Bukkit, it neither
     * cancels the plug-in's scheduled tasks nor unregisters its listeners.
     */
    public void stop() {
        List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
        for (int i = enabled.size() - 1; i >= 0; i--) enabled.get(i).setEnabled(false);
        out.println("Server stopped");
    }

    /** Runs one console line. */
    public void exec(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "join" -> {
                    Gamer p = new Gamer(a[1], Set.of(Arrays.copyOfRange(a, 2, a.length)));
                    players.put(a[1], p);
                    out.println(a[1] + " joined");
                    callEvent(new PlayerJoinEvent(p));
                }
                case "quit" -> {
                    callEvent(new PlayerQuitEvent(player(a[1])));
                    players.remove(a[1]);
                    out.println(a[1] + " left");
                }
                case "hold" -> {
                    ItemStack item = new ItemStack(Material.valueOf(a[2]));
                    if (a.length > 3) item.addUnsafeEnchantment(Enchantment.UNBREAKING, Integer.parseInt(a[3]));
                    if (a.length > 4) item.setDurability(Short.parseShort(a[4]));
                    player(a[1]).hand = item;
                    exec("hand " + a[1]);
                }
                case "hand" -> {
                    ItemStack item = player(a[1]).hand;
                    out.println(a[1] + " holds " + item.getType() + ", damage " + item.getDurability()
                            + ", unbreaking " + item.getEnchantmentLevel(Enchantment.UNBREAKING));
                }
                case "sneak" -> player(a[1]).sneaking = Boolean.parseBoolean(a[2]);
                case "gamemode" -> player(a[1]).mode = GameMode.valueOf(a[2]);
                case "setblock" -> getBlockAt(num(a, 1), num(a, 2), num(a, 3)).setType(Material.valueOf(a[4]));
                case "fill", "blocks" -> {
                    int count = 0;
                    for (int x = Math.min(num(a, 1), num(a, 4)); x <= Math.max(num(a, 1), num(a, 4)); x++)
                        for (int y = Math.min(num(a, 2), num(a, 5)); y <= Math.max(num(a, 2), num(a, 5)); y++)
                            for (int z = Math.min(num(a, 3), num(a, 6)); z <= Math.max(num(a, 3), num(a, 6)); z++) {
                                Block block = getBlockAt(x, y, z);
                                if (a[0].equals("fill")) block.setType(Material.valueOf(a[7]));
                                else if (block.getType() != Material.AIR) {
                                    count++;
                                    out.println(x + " " + y + " " + z + " " + block.getType());
                                }
                            }
                    if (a[0].equals("blocks") && count == 0) out.println("no blocks");
                }
                case "break" -> {
                    Block block = getBlockAt(num(a, 2), num(a, 3), num(a, 4));
                    BlockBreakEvent event = new BlockBreakEvent(block, player(a[1]));
                    callEvent(event);
                    if (event.isCancelled()) out.println("the break is cancelled");
                    else block.breakNaturally();
                }
                case "cmd" -> {
                    CommandSender sender = a[1].equals("console") ? console : player(a[1]);
                    PluginCommand command = commands.get(a[2]);
                    if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
                    else command.execute(sender, a[2], Arrays.copyOfRange(a, 3, a.length));
                }
                case "tab" -> {
                    String[] words = line.stripLeading().split(" ", -1);
                    PluginCommand command = commands.get(words[2]);
                    List<String> options = command == null ? List.of() : command.tabComplete(player(a[1]), words[2], Arrays.copyOfRange(words, 3, words.length));
                    out.println("completions: " + String.join(", ", options));
                }
                case "inv" -> {
                    Menu menu = player(a[1]).open;
                    out.println(menu == null ? a[1] + " has no menu open" : "menu \"" + plain(menu.title) + "\"");
                    for (int i = 0; menu != null && i < menu.items.length; i++) {
                        ItemStack item = menu.items[i];
                        if (item == null) continue;
                        List<String> lore = item.getItemMeta().getLore();
                        out.println(i + " " + item.getType() + " \"" + plain(item.getItemMeta().getDisplayName()) + "\""
                                + (lore == null ? "" : " " + plain(String.join(" | ", lore))));
                    }
                }
                case "click" -> {
                    Gamer p = player(a[1]);
                    callEvent(new InventoryClickEvent(p, p.open, num(a, 2), !(a.length > 3 && a[3].equals("right"))));
                }
                case "tick" -> {
                    for (int i = 0; i < num(a, 1); i++) {
                        tick++;
                        for (Task task : new ArrayList<>(tasks)) {
                            if (task.due() > tick) continue;
                            tasks.remove(task);
                            task.task().run();
                        }
                    }
                    out.println("tick " + tick);
                }
                case "papi" -> out.println(((PlaceholderAPIPlugin) plugins.get("PlaceholderAPI"))
                        .setPlaceholders(players.containsKey(a[1]) ? player(a[1]) : offline(a[1]), line.trim().split("\\s+", 3)[2]));
                case "" -> { }
                default -> out.println("Unknown verb " + a[0]);
            }
        } catch (RuntimeException e) {
            out.println("Error in \"" + line + "\": " + e);
        }
    }

    /** A player known by name who is not online, as a placeholder request may name one. */
    private static OfflinePlayer offline(String name) {
        return new OfflinePlayer() {
            public UUID getUniqueId() { return idOf(name); }
            public String getName() { return name; }
        };
    }

    /** An offline-mode server's player id: derived from the name alone. */
    private static UUID idOf(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static int num(String[] a, int i) { return Integer.parseInt(a[i]); }

    private static String plain(String text) { return text == null ? "" : text.replaceAll("§.", ""); }

    private void say(String to, String message) { out.println("[" + to + "] " + plain(message)); }

    private Gamer player(String name) {
        Gamer p = players.get(name);
        if (p == null) throw new IllegalArgumentException(name + " is not online");
        return p;
    }

    // Server

    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public Logger getLogger() { return logger; }
    /**
     * A fixed string, where a Bukkit server reports its own version.
     */
    public String getVersion() { return "stand-in"; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Any size is accepted here, whereas Bukkit rejects a size that is not a multiple of 9 from 9
     * to 54.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) { return new Menu(owner, size, title); }

    // PluginManager

    public Plugin getPlugin(String name) { return plugins.get(name); }
    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

    /**
     * The plugin argument is ignored, though Bukkit throws when the plug-in is not enabled; Bukkit
     * also registers inherited public handler methods, while this scans only the methods declared
     * on the listener's own class.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null) continue;
            method.setAccessible(true);
            listeners.add(new EventListener(listener, method, handler));
        }
        listeners.sort(Comparator.comparing(l -> l.handler().priority()));
    }

    public void callEvent(Event event) {
        for (EventListener l : listeners) {
            if (!l.method().getParameterTypes()[0].isInstance(event)) continue;
            if (l.handler().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                l.method().invoke(l.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Throwable cause = e.getCause() == null ? e : e.getCause();
                logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + l.listener().getClass().getName() + ": " + cause);
            }
        }
    }

    // BukkitScheduler

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(tick + delay, task));
        return new BukkitTask() { };
    }

    // World

    public Block getBlockAt(int x, int y, int z) { return new Spot(this, x, y, z); }

    /**
     * Volume and pitch are ignored; the sound is only printed with its block coordinates.
     */
    public void playSound(Location l, Sound sound, float volume, float pitch) {
        out.printf("sound %s at %d %d %d%n", sound, l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    /**
     * Count and offsets are ignored; one line is printed instead of the particles Bukkit would
     * spawn.
     */
    public void spawnParticle(Particle particle, Location l, int count, double offsetX, double offsetY, double offsetZ) {
        out.printf("particle %s at %.1f %.1f %.1f%n", particle, l.getX(), l.getY(), l.getZ());
    }

    private record Spot(StandInServer world, int x, int y, int z) implements Block {
        public World getWorld() { return world; }
        public int getY() { return y; }
        public Material getType() { return world.blocks.getOrDefault(List.of(x, y, z), Material.AIR); }
        public Location getLocation() { return new Location(world, x, y, z); }
        public Block getRelative(BlockFace f) { return new Spot(world, x + f.getModX(), y + f.getModY(), z + f.getModZ()); }

        public void setType(Material type) {
            if (type == Material.AIR) world.blocks.remove(List.of(x, y, z));
            else world.blocks.put(List.of(x, y, z), type);
        }

        /**
         * Unlike Bukkit, no items are dropped: the block is only reported and set to air, and a
         * block that is already air gives false.
         */
        public boolean breakNaturally() {
            if (getType() == Material.AIR) return false;
            world.out.println(getType() + " breaks at " + x + " " + y + " " + z);
            setType(Material.AIR);
            return true;
        }
    }

    private static class Menu implements Inventory {
        final InventoryHolder holder;
        final ItemStack[] items;
        final String title;

        Menu(InventoryHolder holder, int size, String title) {
            this.holder = holder;
            this.items = new ItemStack[size];
            this.title = title;
        }

        public void setItem(int slot, ItemStack item) { items[slot] = item; }
        public InventoryHolder getHolder() { return holder; }
    }

    private class Gamer implements Player, PlayerInventory {
        final String name;
        final Set<String> permissions;
        final UUID id;
        ItemStack hand = new ItemStack(Material.AIR);
        boolean sneaking;
        GameMode mode = GameMode.SURVIVAL;
        Menu open;

        Gamer(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
            this.id = idOf(name);
        }

        public String getName() { return name; }
        public UUID getUniqueId() { return id; }
        /**
         * Only the names given on join count; Bukkit also grants unset permissions by their
         * registered defaults, for example to operators.
         */
        public boolean hasPermission(String permission) { return permissions.contains(permission); }
        public void sendMessage(String message) { say(name, message); }
        public boolean isSneaking() { return sneaking; }
        public GameMode getGameMode() { return mode; }
        public PlayerInventory getInventory() { return this; }
        public ItemStack getItemInMainHand() { return hand; }
        public ItemStack getItemInHand() { return hand; }

        /**
         * Unlike Bukkit, no InventoryOpenEvent is fired; the menu is only recorded and announced.
         */
        public void openInventory(Inventory inventory) {
            open = (Menu) inventory;
            out.println(name + " opens menu \"" + plain(open.title) + "\"");
        }
    }
}
