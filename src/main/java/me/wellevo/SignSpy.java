/*
 * Sets the plugin up when the server enables it. It creates the sign listener, starts the sign
 * logger and keeps its boolean result in ifDone, then hands the "signspy" command to a
 * CommandManager and registers the join listener. Next it registers nine subcommand names with
 * Commands, each tied to a CommandsEnum constant and a help text. Last, it gives Config default
 * values for the chat prefix, the log file name and the message format.
 */
package me.wellevo;

import me.wellevo.command.Commands;
import me.wellevo.command.CommandsEnum;
import me.wellevo.listeners.CSignListener;
import me.wellevo.listeners.JoinListener;
import me.wellevo.logger.SignLogger;
import me.wellevo.utl.Config;

import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class SignSpy extends JavaPlugin {

	/**
	 * Permission nodes are held as public fields so other parts of the plugin can reach them
	 * through the plugin instance.
	 */
	public Permission spy = new Permission("signspy.spy");
	public Permission rec = new Permission("signspy.recieve");
	public Permission hlp = new Permission("signspy.help");
	public Permission jin = new Permission("signspy.joinmsg");
	public boolean verInc = false;
	public boolean ifDone = false;
	public SignLogger logger;
	Config config;

	@Override
	public void onEnable() {
		new CSignListener(this);
		new Config(this);
		logger = new SignLogger(this);
		// ifDone holds whatever StartLogger reports.
		this.ifDone = logger.StartLogger();
		config = new Config(this);

		// Bukkit's getCommand returns null for a name missing from the plugin description, so
		// "signspy" must be declared there.
		this.getCommand("signspy").setExecutor(new CommandManager(this));
		this.getServer().getPluginManager()
				.registerEvents(new JoinListener(this), this);

		// Register commands
		Commands.registerCommand("on", CommandsEnum.ON, "Turn On Signspy");
		Commands.registerCommand("off", CommandsEnum.OFF, "Turn Off Signspy");
		Commands.registerCommand("gui", CommandsEnum.GUI, "Open SignSpy GUI");
		Commands.registerCommand("cupdate", CommandsEnum.CUPDATE,
				"Check if SignSpy is updated");

		Commands.registerCommand("configgui", CommandsEnum.CFIGGUI,
				"Open SignSpy ConfigGui");
		Commands.registerCommand("setprefix", CommandsEnum.SPREFIX,
				"Set SignSpy Prefix");
		Commands.registerCommand("setlog", CommandsEnum.SLFILE,
				"Set SignSpy log file");
		Commands.registerCommand("reload", CommandsEnum.RELOAD,
				"Reload SignSpy Config");
		Commands.registerCommand("setformat", CommandsEnum.SFORMAT,
				"Set SignSpy format");

		config.addDefaults("signspy.prefix", "&4[&eSignSpy&4]&2");
		config.addDefaults("signspy.logfile", "Signlog.log");
		// %player%, %world%, %blockX%, %blockY% and %blockZ% are placeholders within the format
		// text.
		config.addDefaults("signspy.format",
				"&2A sign was placed by \"%player%\" in world \"%world%\" X:%blockX% Y:%blockY% Z:%blockZ%");
	}

	/**
	 * Nothing is stopped or saved on shutdown.
	 */
	@Override
	public void onDisable() {
	}

}
