/*
 * Keeps one player's timber settings (whether felling is on and which particle effect plays) in a
 * YAML file named after the player, inside a "playerdata" folder under the plugin's data folder.
 * The constructor creates the folder and file when missing, writes the in-memory defaults into a
 * new file and then runs loadData, so the fields always reflect the file. Setters only change
 * memory; saveData must be called to persist them.
 */
package ifly.treecapitator;

import ifly.treecapitator.gui.user.UserMenu;

import java.io.File;
import java.io.IOException;

import org.bukkit.Particle;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerConfig {
    /**
     * True is only the starting value: loadData overwrites it, and getBoolean yields false for a
     * missing key. A new file first gets true written into it, so it reads back as true.
     */
    boolean cantreecapitate = true;
    Particle treecuteEffect;

    Player player;
    /**
     * Built during field initialisation, which runs before the constructor body assigns player or
     * loads the file.
     */
    UserMenu menu = new UserMenu(this);


    File file;
    YamlConfiguration config;

    public PlayerConfig(Player player) {
        this.player = player;

        File dir = new File(TreeCapitator.treeCapitator.getDataFolder() + File.separator + "playerdata");

        if (!dir.exists()) {
            dir.mkdirs();
        }
        file = new File(TreeCapitator.treeCapitator.getDataFolder() + File.separator + "playerdata" + File.separator + player.getName() + ".yml");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Saving right after loading puts "cantreecapitate: true" and no particle key into the
            // empty file, so loadData reads the defaults back.
            config = YamlConfiguration.loadConfiguration(file);
            saveData();
        } else {
            config = YamlConfiguration.loadConfiguration(file);
        }

        loadData();
    }

    public void loadData(){
        cantreecapitate = config.getBoolean("cantreecapitate");
        String particle = config.getString("particle");
        if (particle != null) {
            // Particle.valueOf throws IllegalArgumentException for a name that is not a Particle
            // constant, and that exception leaves the constructor.
            treecuteEffect = Particle.valueOf(config.getString("particle"));
        }
    }
    public void saveData() {
        config.set("cantreecapitate", cantreecapitate);
        // A null effect removes the key, so a cleared effect stays cleared.
        config.set("particle", getTreecuteEffect() != null ? getTreecuteEffect().name() : null);
        try {
            config.save(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }




    public boolean isCantreecapitate() {
        return cantreecapitate;
    }

    public void setCantreecapitate(boolean cantreecapitate) {
        this.cantreecapitate = cantreecapitate;
    }

    public UserMenu getMenu() {
        return menu;
    }

    public Particle getTreecuteEffect() {
        return treecuteEffect;
    }

    public void setTreecuteEffect(Particle treecuteEffect) {
        this.treecuteEffect = treecuteEffect;
    }
}
