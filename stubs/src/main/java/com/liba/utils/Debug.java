// Stand-in for Liba, the plug-in maker's library: whether debug output is on.
package com.liba.utils;

public class Debug {
    private static boolean debug;

    public static void setDebug(Boolean on) { debug = on; }
}
