package it.rennera.Emoti.commands;

import it.rennera.Emoti.Emoti;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Static helper for the reload command. It keeps the current sender in static fields between
 * reload and reloadConfig.
 */
public final class ConfigReloader {
    
    /**
     * Set at the start of every reload call so reloadConfig can reply to the same sender without
     * taking it as a parameter.
     */
    private static CommandSender sender;
    private static boolean isPlayer;
    
    
    // Static reload method
    public static void reload(CommandSender commandSender) {
        
        // Getting the CommandSender
        sender = commandSender;
        
        // A false default value, set to true if the sender is a player 
        isPlayer = false;
        
        // Check if the sender is a player
        if (sender instanceof Player) {
            // Console and other non-player senders always reload. Players need the emoti.reload
            // permission and otherwise only get a refusal.
            isPlayer = true;
        }
        
        // If the sender is not a player... 
        if (!isPlayer) {
        
            // reload the config
            reloadConfig();
        
        // If not...
        } else {
        
        // Get the player...
            final Player player = (Player) sender;
            
            // Check if the player has permission to do the thing...
            // If yes...
            if (player.hasPermission("emoti.reload")) {
                
            // reload the config
            reloadConfig();
            } else {
                
                        
        // Get the prefix from our methods
        final String prefix = Emoti.getPrefix();
        
        // Send a message to the sender
        sender.sendMessage(prefix + "You're not allowed to do this!");
            }
            
        }
        
    }
    // Pretty much our custom reload method.
    private static void reloadConfig() {
        
        // Get the prefix from our methods
        final String prefix = Emoti.getPrefix();
        
        // Send a message to the sender
        sender.sendMessage(prefix + "Reloading Config...");
        
        // reload the config from our main class
        Emoti.reloadSettings();
        
        // Send the message that it reloaded
        sender.sendMessage(prefix + "Config reloaded");
        
    }
}
