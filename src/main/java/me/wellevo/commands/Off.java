/*
 * Turns spying off for the player who runs /signspy off, guarded by "signspy.off". It replies in
 * blue and stores false in Config, keyed by that player. Unauthorized senders are denied and the
 * method returns false.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Off extends CommandBase {
    Config config;

    public Off(SignSpy pl) {
        super(pl, "off", "off");
        this.config = new Config(pl);
    }

    @Override
    public boolean onCommand(CommandSender s, String[] args) {
        Player player = (Player) s;
        if (isAuthorized(s)) {
            if (args.length >= 0) {
                s.sendMessage(ChatColor.BLUE + "SignSpy Off");
                // The key is "state." plus the player's UUID, so each player's setting is stored
                // separately.
                this.config.setConfig("state." + player.getUniqueId(),
                        false);
                return true;
            }
            s.sendMessage(getUsageMessage());
        } else {
            denyAccess(s);
        }
        return false;
    }
}
