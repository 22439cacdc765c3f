// Stand-in for Liba's bundled bStats metrics: plain, it sends nothing anywhere.
package liba.bstats.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) { }
}
