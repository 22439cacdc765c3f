// Stand-in for Liba, the plug-in maker's library: reads the newest version of the plug-in from the
// URL named by the system property liba.version.url (a file: URL will do) and compares it with the
// plug-in's own.
package com.liba.version;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class VersionChecker {
    private final JavaPlugin plugin;
    private String message;
    private boolean needupdate;

    public VersionChecker(JavaPlugin plugin, int resourceId, String downloadUrl) {
        this.plugin = plugin;
        this.message = "A new version is available: " + downloadUrl;
    }

    public void checkVersion() {
        String source = System.getProperty("liba.version.url");
        if (source == null) return;
        try (InputStream in = new URL(source).openStream()) {
            String newest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            needupdate = compare(newest, plugin.getDescription().getVersion()) > 0;
        } catch (Exception e) {
            plugin.getServer().getLogger().log(Level.WARNING, "Could not read the newest version from " + source + ": " + e);
        }
    }

    /** Compares dotted versions part by part, as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = part(x, i) - part(y, i);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public boolean isNeedupdate() { return needupdate; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
