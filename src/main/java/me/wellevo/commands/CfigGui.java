/*
 * Handles /signspy configgui, guarded by the node "signspy.configgui". The sender is cast to
 * Player and a ConfigGui is built for the plugin. An authorized sender then has it opened and gets
 * true. Anyone else gets the access-denied message and false.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.gui.ConfigGui;
import me.wellevo.utl.Config;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CfigGui extends CommandBase {
    Config config;
    SignSpy pl;

    public CfigGui(SignSpy pl) {
        super(pl, "configgui", "configgui");
        this.pl = pl;
        this.config = new Config(pl);
    }

    @Override
    public boolean onCommand(CommandSender s, String[] args) {
        Player player = (Player) s;
        ConfigGui gui = new ConfigGui(this.pl);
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
