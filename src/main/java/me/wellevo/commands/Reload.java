package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Reloads the config; its permission node is "signspy.reload".
 */
public class Reload extends CommandBase {
    Config config;

    public Reload(SignSpy pl) {
        super(pl, "reload", "reload");
        this.config = new Config(pl);
    }

    @Override
    public boolean onCommand(CommandSender s, String[] args) {
        // Casts before authorization, so a non-player sender throws here.
        Player player = (Player) s;
        if (isAuthorized(s)) {
            player.sendMessage("SignSpy Reloading...");

            this.config.reload();
            player.sendMessage("SignSpy Config reloaded!");

        } else {
            denyAccess(s);
        }
        // Returns false even after a successful reload.
        return false;
    }
}
