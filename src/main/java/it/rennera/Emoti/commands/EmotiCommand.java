package it.rennera.Emoti.commands;

import it.rennera.Emoti.Emoti;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public final class EmotiCommand implements CommandExecutor, Listener {
    
    /**
     * Main CommandExecutor class of this plugin, handles the reload subcommand and the plugin info.
     * 
     * @param sender The CommandSender
     * @param command The command that the CommandSender executed
     * @param label Specifies which alias is being used (e.g. /help is /? alias)
     * @param args A list of arguments added to the command
     * @return True on success or False on failure
     */
    
    @Override
    public final boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        
        // Here we check if the first argument is reload
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            
        // And we execute it if it is...
        ConfigReloader.reload(sender);
        
        // We should stop here.
        return true;
            
        }
       
        // Every other case lands here: no arguments, other words, or reload with more words after
        // it. The info goes to any sender.
        final String prefix = Emoti.getPrefix();
        final String author = Emoti.getAuthor();
        
        // Nothing is put between the parts, so prefix and author carry their own trailing spaces,
        // giving "... §bby ExampleDev §0Beta Build".
        sender.sendMessage(prefix + author + ChatColor.BLACK +  "Beta Build"); 
        sender.sendMessage(ChatColor.GOLD + "Handcrafted for " +  ChatColor.RED + "blockworld.example");
        
        // On success, we have to return true, otherwise 
        // our CommandExecutor will spam the sender with a command error message.
        return true;
    }
}
