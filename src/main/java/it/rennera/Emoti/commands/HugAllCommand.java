package it.rennera.Emoti.commands;

import it.rennera.Emoti.Emoti;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /hugall. It sends the sender's hug message to every other online player, then blocks
 * that player from repeating it until the cooldown ends.
 */
public final class HugAllCommand implements CommandExecutor {
    
    /**
     * Players currently on cooldown. Entries are added after a broadcast and removed by a delayed
     * task, both on the server thread.
     */
    private ArrayList<Player> cooldown = new ArrayList<>();

    /**
     * Every exit returns true so Bukkit never prints its own usage text. Refusals are reported by
     * the messages below instead.
     */
    @Override
    public final boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {

        // Only a player can perform commands, so we check which CommandSender we are getting.
        if (!(sender instanceof Player)) {
            // Only players can execute commands
            return true;
    }
        
        // Get the player!
        final Player player = (Player) sender;

        // Check if the Player has permission for the given command.
        final Boolean isPermited = player.hasPermission("emoti.hugall");
        
        // If the player has no permission...
        if (!isPermited) {
            
            // Stop! you can't go any further...
            sender.sendMessage(Emoti.getPrefix() + "You're not allowed to do this!");
            return true;
            
        }
        
        // No arguments expected
        if (args.length != 0) {
        
        // Tell the sender how to use the command
            sender.sendMessage(Emoti.getPrefix() + "Please use /hugall");
            return true;

    }
            
        // Check if the player is in cooldown
        if (cooldown.contains(player)) {
        
        // Ask user to wait a bit
            player.sendMessage(Emoti.getPrefix() + "Please wait " + Emoti.getCooldown() / 20 + "s!");
            // The wait above divides the tick cooldown by 20 with integer division, so 100 ticks
            // shows 5s and 30 ticks shows 1s.
            return true;
        
    }
                // Fetch the executor message.
                final String allexecutorMessage = Emoti.getHugallExecutorMessage();
                
                // Send a message to player...
                player.sendMessage(allexecutorMessage);
                
                  // Get our hug message.
                  final String hugMessage = Emoti.getHugMessage();
                
                // Replace the %player% variable with the sender's display name.
                final String finalMessage = hugMessage.replaceAll("%player%", player.getDisplayName());
                
                // Broadcast the message
                Bukkit.getOnlinePlayers().stream().forEach((onlinePlayer) -> {
                                  
                                  // The identity check skips the sender, who already got the
                                  // executor message instead of the hug text.
                                  if (onlinePlayer != player) {
                
                // Send message
                onlinePlayer.sendMessage(finalMessage);
                        }});

                // Add the player to the cooldown list
                cooldown.add(player);  
                
        // Schedule a one-time task on the server
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Emoti.getPlugin(), () -> {
		// The delay is Emoti.getCooldown() in server ticks, so the player stays listed that long.
		// For example, 100 ticks is about 5 seconds.
		cooldown.remove(player); /* Runnable will run when the cooldown finished, therefore removes the player from the cooldown queue. */
	}, Emoti.getCooldown());
        
        
        
        // On success, we have to return true, otherwise 
        // our CommandExecutor will spam the sender with a command error message.
        return true;
    
    }
}
