// Stand-in for the Bukkit API: a YAML document read and written through SnakeYAML, addressed by
// dotted paths, saved with the comments set for its paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<String>> comments = new HashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object data = new Yaml().load(in);
                if (data instanceof Map<?, ?> map) map.forEach((k, v) -> config.set(String.valueOf(k), v));
            } catch (IOException e) {
                // Bukkit logs a read failure and returns an empty configuration; this stub throws
                // instead.
                throw new RuntimeException(e);
            }
        }
        return config;
    }

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> map)) return null;
            node = map.get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> map = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = map.get(keys[i]);
            if (!(child instanceof Map)) map.put(keys[i], child = new LinkedHashMap<String, Object>());
            map = (Map<String, Object>) child;
        }
        if (value == null) map.remove(keys[keys.length - 1]);
        else map.put(keys[keys.length - 1], value);
    }

    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public void setComments(String path, List<String> lines) { comments.put(path, lines); }

    public String saveToString() {
        DumperOptions options = new DumperOptions();
        // Bukkit writes in block style, while this stub writes each leaf value in flow style, so a
        // list comes out as [a, b] on one line.
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.FLOW);
        options.setSplitLines(false);
        StringBuilder out = new StringBuilder();
        write(out, root, "", "", new Yaml(options));
        return out.toString();
    }

    private void write(StringBuilder out, Map<?, ?> map, String parent, String indent, Yaml yaml) {
        map.forEach((key, value) -> {
            String path = parent + key;
            comments.getOrDefault(path, List.of()).forEach(c -> out.append(indent).append("# ").append(c).append('\n'));
            out.append(indent).append(key).append(':');
            if (value instanceof Map<?, ?> child && !child.isEmpty()) {
                out.append('\n');
                write(out, child, path + ".", indent + "  ", yaml);
            } else {
                out.append(' ').append(yaml.dump(value).trim()).append('\n');
            }
        });
    }

    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }
}
