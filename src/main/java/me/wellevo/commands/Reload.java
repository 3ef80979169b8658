/*
 * Handles /signspy reload, guarded by "signspy.reload". For an authorized sender it calls
 * Config.reload between two status messages. Every path ends by returning false.
 */
package me.wellevo.commands;

import me.wellevo.SignSpy;
import me.wellevo.command.CommandBase;
import me.wellevo.utl.Config;

import org.bukkit.command.CommandSender;

public class Reload extends CommandBase {
    Config config;

    public Reload(SignSpy pl) {
        super(pl, "reload", "reload");
        this.config = new Config(pl);
    }

    @Override
    public boolean onCommand(CommandSender s, String[] args) {
        if (isAuthorized(s)) {
            s.sendMessage("SignSpy Reloading...");

            this.config.reload();
            s.sendMessage("SignSpy Config reloaded!");

        } else {
            denyAccess(s);
        }
        return false;
    }
}
