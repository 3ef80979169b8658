/*
 * Handles /signspy gui, guarded by the node "signspy.gui". The sender is cast to Player and a new
 * CommandGui is built. An authorized sender then has its menu opened and gets true. Anyone else is
 * denied and gets false.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.gui.CommandGui;
import me.wellevo.utl.Config;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gui extends CommandBase {
    Config config;
    SignSpy pl;

    public Gui(SignSpy pl) {
        super(pl, "gui", "gui");
        this.pl = pl;
        this.config = new Config(pl);
    }

    @Override
    public boolean onCommand(CommandSender s, String[] args) {
        Player player = (Player) s;
        CommandGui gui = new CommandGui(this.pl);
        if (isAuthorized(s)) {
            if (args.length >= 0) {
                gui.openCmdGui(player);
                return true;
            }
            s.sendMessage(getUsageMessage());
        } else {
            denyAccess(s);
        }
        return false;
    }
}
