/*
 * Pairs each subcommand constant with a constructor reference that takes the plugin; Commands maps
 * the typed names to these constants.
 */
package me.wellevo.command;

import java.util.function.Function;

import me.wellevo.SignSpy;
import me.wellevo.commands.CUpdate;
import me.wellevo.commands.CfigGui;
import me.wellevo.commands.Gui;
import me.wellevo.commands.Off;
import me.wellevo.commands.On;
import me.wellevo.commands.Reload;
import me.wellevo.commands.SFormat;
import me.wellevo.commands.SLogFile;
import me.wellevo.commands.SPrefix;

/**
 * Each subcommand and the class that runs it.
 */
public enum CommandsEnum {
	ON(On::new), OFF(Off::new), GUI(Gui::new), CUPDATE(CUpdate::new), CFIGGUI(CfigGui::new),
	SPREFIX(SPrefix::new), SLFILE(SLogFile::new), RELOAD(Reload::new), SFORMAT(SFormat::new);

	private final Function<SignSpy, CommandBase> command;

	CommandsEnum(Function<SignSpy, CommandBase> command) {
		this.command = command;
	}

	/**
	 * Applies the stored constructor, so every call returns a new command object and nothing kept
	 * in one object's fields reaches the next run.
	 */
	public CommandBase getCommand(SignSpy pl) {
		return command.apply(pl);
	}
}
