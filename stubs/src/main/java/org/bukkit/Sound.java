// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound { BLOCK_WOOD_BREAK }
