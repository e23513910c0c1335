package it.rennera.Emoti.commands;

import it.rennera.Emoti.Emoti;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles /puke. It shows the puke message to other players, either server-wide or within a
 * configured range.
 */
public final class PukeCommand implements CommandExecutor{
    
    
    
    @Override
    public final boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args)  {
                // We only accept Players.
        if (!(sender instanceof Player))
        
        // Only players can execute commands
            return true;
        
        // Get the player!
        final Player player = (Player)sender;
        
        // Check if the Player has permission for the given command.
        final boolean isPermited = player.hasPermission("emoti.puke");
        
        // If the player has no permission...
        if (!isPermited) {
            
            // Stop! you can't go any further...
            sender.sendMessage(Emoti.getPrefix() + "You're not allowed to do this!");
            return true;
            
        }
        
        // No arguments expected
        if (args.length != 0) {
        
        // Tell the sender how to use the command
            sender.sendMessage(Emoti.getPrefix() + "Please use /puke");
            return true;

    }
        
                final String pukeMessage = Emoti.getPukeMessage();
                  
            final String finalMessage = pukeMessage.replaceAll("%player%", player.getDisplayName());
        
        // Check if the range is set to 0
        final int range = Emoti.getPukeRange();
        // A range of 0 means the whole server. Bukkit.broadcastMessage also reaches the sender,
        // and this branch sends no executor message, particles or effect.
        if (range == 0) {
        
        // Broadcasts
        Bukkit.broadcastMessage(finalMessage);
    } else {
            // The range is a half-size on each axis, so a range of 10 covers a 20 by 20 by 20 box
            // centred on the player.
            final List<Entity> entities = player.getNearbyEntities(range, range, range);
            final World wrld = player.getWorld();
            final String notgrossplayerexecutingMessage = Emoti.getPukeExecutorMessage();
                
                // The executor message is sent in the ranged branch even when nobody is nearby.
                player.sendMessage(notgrossplayerexecutingMessage);
                // Search for players
                for(Entity nearbyEntity : entities) {
                      // Nearby entities include mobs and items, and only players get the message.
                      if(nearbyEntity instanceof Player) {
                              final Player nearbyPlayer = (Player) nearbyEntity;
                              
                              // Show this to every nearby player except the puking one
                              if (nearbyPlayer != player){
                        nearbyPlayer.sendMessage(finalMessage);
                              }
                            }
                        
                }
                // Particles and effects
                final Location l = player.getLocation();
                l.setY(l.getY() + 2);
                        wrld.playEffect(l, org.bukkit.Effect.POTION_SWIRL, 1);
                        // 100 ticks is 5 seconds of nausea at amplifier 10. It is applied only in
                        // the ranged branch.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 10));
                
                
            
        }
        return true;
    }    
        
    }
