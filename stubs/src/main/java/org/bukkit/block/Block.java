// Stand-in for the Bukkit API: one block of a world, equal to another at the same world and position.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    World getWorld();
    int getY();
    Material getType();
    void setType(Material type);
    Block getRelative(BlockFace face);
    Location getLocation();
    boolean breakNaturally();
}
