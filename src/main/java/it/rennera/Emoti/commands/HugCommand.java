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
 * Handles /hug <username>. It messages the target and the sender, then shows hearts above both
 * when they are close together.
 */
public final class HugCommand implements CommandExecutor {
    
    
    @Override
    public final boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        
        if (!(sender instanceof Player)) {
            // Only players can execute commands
            return true;
        } 
        
        // Get the player!
        final Player player = (Player) sender;
            
        // Check if the player has permission for the given command.
        final Boolean isPermited = player.hasPermission("emoti.hug");
        
        // If the player has no permission...
        if (!isPermited) {
            
        // Send an error message.
            sender.sendMessage(Emoti.getPrefix() + "You're not allowed to do this!");
            return true;
    
    }
        
        // Exactly one argument (the target) is expected
        if (args.length != 1) {
        
        // Tell the sender how to use the command
            sender.sendMessage(Emoti.getPrefix() + "Please use /hug <username>");
            return true;

    }
                
        // Bukkit.getPlayer returns null for a name that is not online, so target.sendMessage
        // throws and the catch below reports "Player not found". Any other exception here gets the
        // same message.
        try {
        // Fetch the target player (null if not online)
            final Player target = Bukkit.getPlayer(args[0]);

        // Players can't target themselves
            if (player == target) {
                // Reached when the name resolves to the sender. Nobody else is messaged.
                player.sendMessage(Emoti.getSelfError());
                return true;
            }           
            
                  final String hugMessage = Emoti.getHugMessage();
            final String finalMessage = hugMessage.replaceAll("%player%", player.getDisplayName());
            // In the target's message %player% is the sender. In the confirmation below it is the
            // target.
            target.sendMessage(finalMessage);
        
        // Send confirmation message
                  final String hugExecutorMessage = Emoti.getHugExecutorMessage();
            final String finalExecutorMessage = hugExecutorMessage.replaceAll("%player%", target.getDisplayName());
            player.sendMessage(finalExecutorMessage);
        
        // Particles!
        if (!(sender instanceof Player)) {
   return true;
}
// Location.distance throws for locations in different worlds, so this check must stay before it.
if (player.getWorld() != target.getWorld()) {
   return true;
}
final World wrld = player.getWorld();  
final double Range = player.getLocation().distance(target.getLocation());
            // Hearts appear only when the players are at most 16 blocks apart, each placed 2
            // blocks above the player's feet.
            if (Range <= 16) {
final Location playerl = player.getLocation();
 final Location targetl = target.getLocation();
            playerl.setY(playerl.getY() + 2);
            targetl.setY(targetl.getY() + 2);
            wrld.playEffect(playerl, org.bukkit.Effect.HEART, 1);
            wrld.playEffect(targetl, org.bukkit.Effect.HEART, 1);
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
