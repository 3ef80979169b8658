/* Stand-in for the Bukkit API (not Bukkit): the registered listeners, which the stand-in server fires events to. */
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

public class HandlerList {
	public static final List<Listener> listeners = new ArrayList<Listener>();

	public static void unregisterAll(Listener listener) {
		while (listeners.remove(listener)) {
		}
	}
}
