/*
 * Stand-in server, not Bukkit or a Minecraft server: run in a server folder, it enables each plug-in in plugins/ by
 * its plugin.yml, then takes the console lines join, op, perm, "NAME /command ARGS..." (CONSOLE as NAME for the
 * console), sign, click and stop, and prints what each player is sent and each menu that opens or closes.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final File folder;
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final Set<String> grants = new HashSet<String>();
	private final StandInSender console = new StandInSender("CONSOLE");
	private final ExecutorService async = Executors.newCachedThreadPool(task -> {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	});

	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		HandlerList.listeners.clear();
		grants.add("CONSOLE op");
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.console(line);
		}
		server.stop();
	}

	/** Loads and enables the plug-in whose plugin.yml the loader holds. */
	public void load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugins.add(plugin);
		plugin.onEnable();
		out.println("Enabled " + description.getName() + " " + description.getVersion());
	}

	/** Waits up to 5 seconds for the running async tasks, then disables the plug-ins. */
	public void stop() throws InterruptedException {
		async.shutdown();
		async.awaitTermination(5, TimeUnit.SECONDS);
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		HandlerList.listeners.clear();
		out.println("Stopped");
	}

	/** Runs one console line; an error in it is printed and the server goes on. */
	public void console(String line) {
		String[] words = line.trim().split(" ");
		try {
			if (words[0].equals("join")) {
				join(words[1]);
			} else if (words[0].equals("op")) {
				grants.add(words[1] + " op");
			} else if (words[0].equals("perm")) {
				grants.add(words[1] + " " + words[2]);
			} else if (words[0].equals("sign")) {
				String text = words.length > 5 ? line.trim().split(" ", 6)[5] : "";
				sign(words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]),
						Arrays.copyOf((text + "|||").split("\\|", -1), 4));
			} else if (words[0].equals("click")) {
				click(words[1], Integer.parseInt(words[2]));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(words[0], words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else {
				out.println("Unknown console line: " + line);
			}
		} catch (RuntimeException e) {
			out.println("Error: " + e);
		}
	}

	public void join(String name) {
		StandInPlayer player = new StandInPlayer(name);
		players.put(name, player);
		callEvent(new PlayerJoinEvent(player));
	}

	public void command(String name, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				command.getExecutor().onCommand(name.equals("CONSOLE") ? console : online(name), command, label, args);
				return;
			}
		}
		out.println("Unknown command: /" + label);
	}

	public void sign(String name, int x, int y, int z, String[] lines) {
		Location location = new Location(x, y, z);
		callEvent(new SignChangeEvent(() -> location, online(name), lines));
	}

	public void click(String name, int slot) {
		StandInPlayer player = online(name);
		if (player.open != null) {
			callEvent(new InventoryClickEvent(player, player.open, slot));
		}
	}

	/** Hands the event to each registered @EventHandler method that takes it. */
	public void callEvent(Object event) {
		// Handlers run in the order getMethods returns them, with no EventPriority sorting and no
		// ignoreCancelled check, unlike Bukkit, which calls handlers by priority.
		for (Listener listener : new ArrayList<Listener>(HandlerList.listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (IllegalAccessException | InvocationTargetException e) {
						// A handler's exception is rethrown here and ends the console line, unlike
						// Bukkit, which logs it and goes on to the next handler.
						throw new RuntimeException(e.getCause() == null ? e : e.getCause());
					}
				}
			}
		}
	}

	private StandInPlayer online(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return players.get(name);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		// The plug-in argument is ignored and nothing is returned, unlike Bukkit, which returns a
		// BukkitTask and refuses a plug-in that is not enabled.
		async.execute(task);
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and any size is taken, unlike Bukkit, which keeps the owner as the
		// holder and requires a multiple of 9 from 9 to 54.
		return new StandInInventory(size, title);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Listeners go into one shared list without their plug-in, so unlike Bukkit nothing ties
		// them to it or removes them when it is disabled; only the constructor and stop clear the
		// list.
		HandlerList.listeners.add(listener);
	}

	static class StandInInventory implements Inventory {
		final ItemStack[] items;
		final String title;

		StandInInventory(int size, String title) {
			this.items = new ItemStack[size];
			this.title = title;
		}

		@Override
		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}
	}

	class StandInSender implements CommandSender {
		final String name;

		StandInSender(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isOp() {
			return grants.contains(name + " op");
		}

		@Override
		public boolean hasPermission(String node) {
			return isOp() || grants.contains(name + " " + node);
		}

		@Override
		public boolean hasPermission(Permission permission) {
			return hasPermission(permission.getName());
		}
	}

	class StandInPlayer extends StandInSender implements Player {
		StandInInventory open;

		StandInPlayer(String name) {
			super(name);
		}

		@Override
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public World getWorld() {
			return () -> "world";
		}

		@Override
		public void openInventory(Inventory inventory) {
			open = (StandInInventory) inventory;
			sendMessage("menu opens: " + open.title);
			for (int slot = 0; slot < open.items.length; slot++) {
				if (open.items[slot] != null) {
					sendMessage("  slot " + slot + ": " + open.items[slot].getItemMeta().getDisplayName() + " "
							+ open.items[slot].getItemMeta().getLore());
				}
			}
		}

		@Override
		public void closeInventory() {
			open = null;
			sendMessage("menu closes");
		}
	}
}
