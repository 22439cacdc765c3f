// Stand-in for the Bukkit API: the particles the effect picker offers.
package org.bukkit;

public enum Particle { HEART, LAVA }
