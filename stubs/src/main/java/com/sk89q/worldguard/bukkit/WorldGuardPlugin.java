// Stand-in for the WorldGuard plug-in: regions read from plugins/WorldGuard/regions.yml, in the form
// <region>: {min: [x, y, z], max: [x, y, z], members: [Alex]}; inside a region only its members build.
package com.sk89q.worldguard.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's WorldGuard keeps regions per world, but this stub compares only x, y and z, so the
 * world of the location is ignored.
 */
public class WorldGuardPlugin extends JavaPlugin {
    private Map<String, Map<String, List<Object>>> regions = Map.of();

    @Override
    public void onEnable() {
        File file = new File(getDataFolder(), "regions.yml");
        if (!file.exists()) return;
        try (Reader in = new FileReader(file)) {
            regions = new Yaml().load(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean canBuild(Location at, UUID id) {
        Player player = Bukkit.getPlayer(id);
        double[] pos = {at.getX(), at.getY(), at.getZ()};
        for (Map<String, List<Object>> region : regions.values()) {
            boolean inside = true;
            for (int i = 0; i < 3; i++) {
                inside &= ((Number) region.get("min").get(i)).doubleValue() <= pos[i]
                        && pos[i] <= ((Number) region.get("max").get(i)).doubleValue();
            }
            if (inside && (player == null || !region.getOrDefault("members", List.of()).contains(player.getName()))) return false;
        }
        return true;
    }
}
