// Stand-in for Liba, the plug-in maker's library: a YAML file of params with defaults from needle(),
// written under a header with each param's comments; defaults missing from an existing file are added.
package com.liba.utils.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public abstract class FileChecker {
    private final File file;
    private final String header;
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final Map<String, List<String>> comments = new LinkedHashMap<>();
    private YamlConfiguration yaml = new YamlConfiguration();

    public FileChecker(String path, String header) {
        this.file = new File(path);
        this.header = header;
    }

    public abstract void needle();

    public void addParam(String key, Object value, String... comment) {
        defaults.put(key, value);
        comments.put(key, List.of(comment));
    }

    /** Reads the file again, adds the missing defaults and writes it back. */
    public void checkStorage() {
        needle();
        yaml = YamlConfiguration.loadConfiguration(file);
        defaults.forEach((key, value) -> {
            if (yaml.get(key) == null) yaml.set(key, value instanceof List<?> list ? new ArrayList<>(list) : value);
        });
        try {
            save();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void save() throws IOException {
        comments.forEach(yaml::setComments);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), header + "\n" + yaml.saveToString(), StandardCharsets.UTF_8);
    }

    public Object getParam(String key) { return yaml.get(key); }

    public void setParam(String key, Object value) throws IOException {
        yaml.set(key, value);
        save();
    }

    /** The text with its "&" colour codes turned into the game's. */
    public String getParamString(String key) {
        return color(getParam(key));
    }

    private static String color(Object text) { return String.valueOf(text).replaceAll("&([0-9a-fk-or])", "§$1"); }

    public List<?> getParamList(String key) { return new ArrayList<>((List<?>) getParam(key)); }

    /** A value written as one string or as a list, as lines. */
    public String[] getStringOrList(String key) {
        return getParam(key) instanceof List<?> list
                ? list.stream().map(FileChecker::color).toArray(String[]::new)
                : new String[] {getParamString(key)};
    }
}
