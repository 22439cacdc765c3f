// Stand-in for the Bukkit API: the materials the plug-in and the stand-ins use, in the real order,
// with the real max durabilities of the axes.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIRT,
    OAK_SAPLING, SPRUCE_SAPLING, BIRCH_SAPLING, JUNGLE_SAPLING, ACACIA_SAPLING, DARK_OAK_SAPLING,
    OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG, DARK_OAK_LOG, CRIMSON_STEM, WARPED_STEM,
    OAK_LEAVES, SPRUCE_LEAVES, BIRCH_LEAVES, JUNGLE_LEAVES, ACACIA_LEAVES, DARK_OAK_LEAVES,
    RED_WOOL, GREEN_WOOL, BARRIER,
    WOODEN_AXE(59), STONE_AXE(131), GOLDEN_AXE(32), IRON_AXE(250), DIAMOND_AXE(1561), NETHERITE_AXE(2031),
    ARROW, STICK, REDSTONE, BOOK, PLAYER_HEAD;

    private final short maxDurability;

    Material() { this(0); }
    Material(int maxDurability) { this.maxDurability = (short) maxDurability; }

    public short getMaxDurability() { return maxDurability; }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
