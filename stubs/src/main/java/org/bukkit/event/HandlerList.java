// Stand-in for the Bukkit API: each event class names one; the stand-in server dispatches by the
// handler methods' parameter types instead.
package org.bukkit.event;

public class HandlerList {
}
