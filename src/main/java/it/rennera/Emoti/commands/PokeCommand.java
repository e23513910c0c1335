package it.rennera.Emoti.commands;

import it.rennera.Emoti.Emoti;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /poke <username>. Unlike the other single-target commands, console senders may use it
 * too.
 */
public final class PokeCommand implements CommandExecutor {
    
    
    @Override
    public final boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        
        
        
            // Get the player! (null for the console)
        final Player player = sender instanceof Player ? (Player) sender : null;

        // Non-player senders count as permitted; players need the permission.
        final Boolean isPermited;
        // Console senders skip the permission check. player is null for them, so later code tests
        // the sender type before using player.
        if (!(sender instanceof Player)) {
            isPermited = true;
        } else {
            isPermited = player.hasPermission("emoti.poke");
        }
        
        // If the player has no permission...
        if (!isPermited) {
            
            // Stop! you can't go any further...
            sender.sendMessage(Emoti.getPrefix() + "You're not allowed to do this!");
            return true;
            
        }
        
        // Exactly one argument (the target) is expected
        if (args.length != 1) {
        
        // Tell the sender how to use the command
            sender.sendMessage(Emoti.getPrefix() + "Please use /poke <username>");
            return true;

    }
        // A null target from an offline name fails at target.sendMessage and lands in the catch as
        // "Player not found".
        try {
        // Fetch the target player (null if not online)
            final Player target = Bukkit.getPlayer(args[0]);

        // Players can't target themselves
            if (sender == target) {
                // sender equals target only when a player names themself, so player is non-null
                // here.
                player.sendMessage(Emoti.getSelfError());
                return true;
            }
            
            
                  final String pokeMessage = Emoti.getPokeMessage();
                  // Console senders have no display name, so their plain sender name fills
                  // %player%.
                  final String senderName = player != null ? player.getDisplayName() : sender.getName();
            final String finalMessage = pokeMessage.replaceAll("%player%", senderName);
            target.sendMessage(finalMessage);
        
        // Send confirmation message
                  final String pokeExecutorMessage = Emoti.getPokeExecutorMessage();
            final String finalExecutorMessage = pokeExecutorMessage.replaceAll("%player%", target.getDisplayName());
            // The confirmation goes to sender, so console senders receive it too.
            sender.sendMessage(finalExecutorMessage);
                        
        // Particles!
        if (!(sender instanceof Player)) {
   // Console pokes stop here after both messages, because the particle code below needs a player
   // location.
   return true;
}
// This guards Location.distance, which throws for locations in different worlds.
if (player.getWorld() != target.getWorld()) {
   return true;
}
final World wrld = player.getWorld();   
final double Range = player.getLocation().distance(target.getLocation());
            // Thunderclouds appear 2 blocks above each player, and only within 16 blocks.
            if (Range <= 16) {
final Location playerl = player.getLocation();
 final Location targetl = target.getLocation();
            playerl.setY(playerl.getY() + 2);
            targetl.setY(targetl.getY() + 2);
            wrld.playEffect(playerl, org.bukkit.Effect.VILLAGER_THUNDERCLOUD, 1);
            wrld.playEffect(targetl, org.bukkit.Effect.VILLAGER_THUNDERCLOUD, 1);
}
            
        
    } catch (final Exception exception) {
        
        // The target player was not found.
            sender.sendMessage(Emoti.getPrefix() + "Player not found: " + args[0]);
    }
        
        // On success, we have to return true, otherwise 
        // our CommandExecutor will spam the sender with a command error message.
        return true;
    }
}
