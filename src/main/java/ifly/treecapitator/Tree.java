/*
 * Fells one tree for one player, taking the first block's material as the tree's type. treeFalling
 * walks the blocks in list order. For each block it may wear the axe, with Unbreaking lowering the
 * chance, and it spawns the player's chosen particles. It then breaks the block with drops and a
 * wood sound, and finally fires a TreeChopEvent with the number broken. plantSapling separately
 * schedules a sapling at the lowest block's height. Settings and per-player data come from the
 * TreeCapitator singleton.
 */
package ifly.treecapitator;

import com.liba.utils.ItemUtil;

import ifly.treecapitator.inject.InjectPlugin;
import ifly.treecapitator.lang.Config;
import ifly.treecapitator.listener.TreeChopEvent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Tree {
    /**
     * The six axis faces plus eight horizontal diagonals, fourteen directions in all.
     */
    public static BlockFace[] blockFaces = {
            BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.EAST,
            BlockFace.SOUTH, BlockFace.WEST, BlockFace.NORTH_EAST, BlockFace.NORTH_WEST, BlockFace.NORTH_NORTH_EAST,
            BlockFace.NORTH_NORTH_WEST, BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST, BlockFace.SOUTH_SOUTH_EAST,
            BlockFace.SOUTH_SOUTH_WEST
    };
    final List<Block> blockList;
    InjectPlugin mcmmo = TreeCapitator.getInstance().getMcmmo();

    InjectPlugin quests = TreeCapitator.getInstance().getQuests();
    Player player;

    Material material;

    Config config;


    public Tree(List<Block> blockList, Player player) {
        this.blockList = blockList;
        this.player = player;
        // The list must be non-empty, or get(0) throws IndexOutOfBoundsException.
        material = blockList.get(0).getType();

        config = TreeCapitator.getInstance().getConfigStorage();
    }

    /**
     * Looks up the unbreaking enchantment by reflection, trying the field UNBREAKING first and
     * DURABILITY second, so either Bukkit naming works. If neither exists it throws
     * RuntimeException. treeFalling calls it once per block.
     */
    public Enchantment getEnchant() {
        try {
            Field unbreakingField = Enchantment.class.getField("UNBREAKING");
            return (Enchantment) unbreakingField.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            try {
                Field durabilityField = Enchantment.class.getField("DURABILITY");
                return (Enchantment) durabilityField.get(null);
            } catch (NoSuchFieldException | IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
    }





    public void treeFalling(Player player) {
        Random random = new Random();
        // With chance at 1, an unenchanted axe is damaged for every block. Unbreaking III gives
        // 1.0 / (3 + 1) = 0.25, so roughly one block in four wears the axe.
        double chance = 1;
        int dur = (int) config.getParam("axe-durability");
        int count = 0;
        for (Block block : getBlockList()) {

            ItemStack itemOnHand = player.getInventory().getItemInMainHand();

            int unbreaking = itemOnHand.getEnchantmentLevel(getEnchant());
            if (unbreaking > 0)
                chance = 1.0 / (unbreaking + 1);

            double roll = random.nextDouble();
            // A creative player's axe takes no damage, but the tree falls all the same.
            if (roll <= chance && player.getGameMode() != GameMode.CREATIVE) {
                // Felling stops before any block whose damage would push the axe past its maximum
                // durability, and also when getDamage returns null. Blocks already broken stay
                // broken. Example: max 250, damage 248, dur 3 gives 251 > 250, so the loop ends
                // and the remaining blocks stay standing.
                if (ItemUtil.getDamage(itemOnHand) == null || ItemUtil.getDamage(itemOnHand) + dur > itemOnHand.getType().getMaxDurability()) {
                    break;
                }
                ItemUtil.damageItem(itemOnHand, dur, true);
            }



            if (TreeCapitator.treeCapitator.getPlayerConfig(player).treecuteEffect != null) {
                for (int i = 0; i < 5; i++) {
                    // Each offset falls in [-0.5, 1.0) from the block's corner coordinates, so the
                    // five particles scatter around the block and a little past it.
                    float x = (float) (-0.5 + random.nextFloat() * 1.5);
                    float y = (float) (-0.5 + random.nextFloat() * 1.5);
                    float z = (float) (-0.5 + random.nextFloat() * 1.5);
                    Location spawnloc = new Location(block.getWorld(), block.getLocation().getX() + x, block.getLocation().getY() + y, block.getLocation().getZ() + z);
                    block.getLocation().getWorld().spawnParticle(TreeCapitator.treeCapitator.getPlayerConfig(player).treecuteEffect, spawnloc, 1, 0, 0, 0);
                }
            }
            // The break above exits before this increment, so the count only covers blocks
            // actually felled.
            count++;
            block.breakNaturally();
            block.getLocation().getWorld().playSound(block.getLocation(), Sound.BLOCK_WOOD_BREAK, 1, 1);
        }

        // Fired even when the axe stopped the loop at the first block and count is 0.
        TreeCapitator.getInstance().getServer().getPluginManager().callEvent(new TreeChopEvent(player, count, material));
    }
    public List<Block> getBlockList() {
        return blockList;
    }

    public void plantSapling() {
        if (getBlockList().isEmpty()) return;
        // Trees of one or two blocks get no sapling.
        if (getBlockList().size() <= 2) return;

        // The sapling goes at the first block's X and Z but at the lowest Y in the whole list.
        int min = getBlockList().stream().mapToInt(Block::getY).min().getAsInt();
        Location sapl = getBlockList().get(0).getLocation().clone();
        sapl.setY(min);
        // Every "LOG" is removed and "SAPLING" appended, e.g. OAK_LOG becomes OAK_ plus SAPLING,
        // giving OAK_SAPLING.
        String type = material.name().replace("LOG", "") + "SAPLING";
        // Runs 40 ticks later, two seconds at 20 ticks per second, and plants only if the block
        // below is a grass block or dirt.
        new BukkitRunnable() {
            @Override
            public void run() {
                Block downBlock = sapl.getBlock().getRelative(BlockFace.DOWN);
                if (downBlock.getType() == Material.GRASS_BLOCK || downBlock.getType() == Material.DIRT) {
                    sapl.getBlock().setType(Material.getMaterial(type));
                }
            }
        }.runTaskLater(TreeCapitator.getInstance(), 40);
    }

}
