/*
 * Turns spying on for the player who runs /signspy on, guarded by "signspy.on". It replies in blue
 * and stores true in Config, keyed by that player. Unauthorized senders are denied and the method
 * returns false.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class On extends CommandBase {
    Config config;

    public On(SignSpy pl) {
        super(pl, "on", "on");
        this.config = new Config(pl);
    }

    @Override
    public boolean onCommand(CommandSender s, String[] args) {
        Player player = (Player) s;
        if (isAuthorized(s)) {
            if (args.length >= 0) {
                s.sendMessage(ChatColor.BLUE + "SignSpy On");
                // Same per-player key as the off command, "state." followed by the player's UUID.
                this.config.setConfig("state." + player.getUniqueId(),
                        true);
                return true;
            }
            s.sendMessage(getUsageMessage());
        } else {
            denyAccess(s);
        }
        return false;
    }
}
