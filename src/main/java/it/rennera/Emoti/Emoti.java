/*
 * Loads the emote chat messages and settings from the plugin's YAML configuration into static
 * fields when the server enables the plugin, and wires the emote commands to their executors.
 * Every message goes through the same steps: it is read by key, its '&' colour codes are
 * translated, and it is wrapped in bold red symbols around white body text. The command classes
 * read the prepared values through static getters, which reach the configuration through the
 * instance stored at enable time. reloadSettings repeats the load steps from a freshly reloaded
 * file. The slap damage settings are not cached and are read from the live configuration on each
 * call.
 */
package it.rennera.Emoti;

import it.rennera.Emoti.commands.HugCommand;
import it.rennera.Emoti.commands.HugAllCommand;
import it.rennera.Emoti.commands.EmotiCommand;
import it.rennera.Emoti.commands.KissCommand;
import it.rennera.Emoti.commands.KissAllCommand;
import it.rennera.Emoti.commands.PokeCommand;
import it.rennera.Emoti.commands.PokeAllCommand;
import it.rennera.Emoti.commands.PukeCommand;
import it.rennera.Emoti.commands.SlapCommand;
import it.rennera.Emoti.commands.SlapAllCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates a single instance of this main class, and onEnable copies it into a static field
 * so that static code elsewhere can reach the configuration without holding a reference.
 */
public class Emoti extends JavaPlugin {

    /**
     * Set in onEnable and cleared in onDisable, so reloadSettings, getSlapDamage and
     * isSlapDamageEnabled throw a NullPointerException if they are called outside that window.
     */
    private static Plugin plugin;
    /**
     * ChatColor concatenation turns the enum into its section-sign code, so this is a
     * ready-to-send gold string; it and the author string are only used in the console load and
     * unload lines.
     */
    private static final String prefix = ChatColor.GOLD + "Emoti 1.0.1.0 ";
    private static final String author = ChatColor.AQUA + "by ExampleDev ";
    /**
     * Each message field holds the fully prepared text, with colours translated and symbols added,
     * so callers send it unchanged and must not wrap it again.
     */
    private static String kissMessage;
    private static String hugMessage;
    private static String slapMessage;
    private static String pukeMessage;
    private static String pokeMessage;
    private static String kissExecutorMessage;
    private static String kissallExecutorMessage;
    private static String hugExecutorMessage;
    private static String hugallExecutorMessage;
    private static String slapExecutorMessage;
    private static String slapallExecutorMessage;
    private static String pukeExecutorMessage;
    private static String pokeExecutorMessage;
    private static String pokeallExecutorMessage;
    private static String selfError;
    /**
     * Read as an int directly from the file and never colourised or scaled.
     */
    private static int pukeRange;
    private static boolean cooldownActive;
    /**
     * Holds the configured value multiplied by 20, not the raw number from the file.
     */
    private static long cooldown;

    public static void main(String[] args) {

    }

    @Override
    public void onEnable() {
        // This must be assigned before registerEvents below, which passes the static field as the
        // owning plugin.
        plugin = this;
        // Each name must be declared in the plugin's descriptor, otherwise getCommand returns null
        // and enabling fails at that line.
        getCommand("pokeall").setExecutor(new PokeAllCommand());
        getCommand("poke").setExecutor(new PokeCommand());
        getCommand("puke").setExecutor(new PukeCommand());
        getCommand("kiss").setExecutor(new KissCommand());
        getCommand("slap").setExecutor(new SlapCommand());
        getCommand("hug").setExecutor(new HugCommand());
        getCommand("kissall").setExecutor(new KissAllCommand());
        getCommand("slapall").setExecutor(new SlapAllCommand());
        getCommand("hugall").setExecutor(new HugAllCommand());
        getCommand("emoti").setExecutor(new EmotiCommand());
        // This is a second EmotiCommand instance, separate from the one registered as the /emoti
        // executor above, so instance fields are not shared between command handling and event
        // handling.
        Bukkit.getServer().getPluginManager().registerEvents(new EmotiCommand(), plugin);
        Bukkit.getConsoleSender().sendMessage(prefix + author + ChatColor.GREEN + "was loaded");
        // Writes the bundled default config.yml to the data folder only if no file exists there,
        // so the reads below find every key on first start while an existing user file is left as
        // it is.
        this.saveDefaultConfig();
        kissMessage = this.getConfig().getString("kiss_message");
        hugMessage = this.getConfig().getString("hug_message");
        slapMessage = this.getConfig().getString("slap_message");
        pukeMessage = this.getConfig().getString("puke_message");
        pukeRange = this.getConfig().getInt("puke_range");
        pokeMessage = this.getConfig().getString("poke_message");
        cooldown = this.getConfig().getLong("cooldown");
        selfError = this.getConfig().getString("self_error");
        kissExecutorMessage = this.getConfig().getString("kiss_executor_message");
        kissallExecutorMessage = this.getConfig().getString("kissall_executor_message");
        hugExecutorMessage = this.getConfig().getString("hug_executor_message");
        hugallExecutorMessage = this.getConfig().getString("hugall_executor_message");
        slapExecutorMessage = this.getConfig().getString("slap_executor_message");
        slapallExecutorMessage = this.getConfig().getString("slapall_executor_message");
        pukeExecutorMessage = this.getConfig().getString("puke_executor_message");
        pokeExecutorMessage = this.getConfig().getString("poke_executor_message");
        pokeallExecutorMessage = this.getConfig().getString("pokeall_executor_message");

        // Colour codes are translated before the decoration is added. The wrapper ends with RESET
        // and WHITE just before the text, so a configured "&aHello" becomes "§aHello" and shows
        // green over the white default.
        kissMessage = colorize(kissMessage);
        hugMessage = colorize(hugMessage);
        slapMessage = colorize(slapMessage);
        pukeMessage = colorize(pukeMessage);
        pokeMessage = colorize(pokeMessage);
        kissExecutorMessage = colorize(kissExecutorMessage);
        kissallExecutorMessage = colorize(kissallExecutorMessage);
        hugExecutorMessage = colorize(hugExecutorMessage);
        hugallExecutorMessage = colorize(hugallExecutorMessage);
        slapExecutorMessage = colorize(slapExecutorMessage);
        slapallExecutorMessage = colorize(slapallExecutorMessage);
        pukeExecutorMessage = colorize(pukeExecutorMessage);
        pokeExecutorMessage = colorize(pokeExecutorMessage);
        pokeallExecutorMessage = colorize(pokeallExecutorMessage);
        selfError = colorize(selfError);

        // Converts the configured number once per load, for example 3 becomes 60. Because both
        // loaders read the raw value again before multiplying, repeated reloads never compound it.
        cooldown = cooldown * 20;
        cooldownActive = false;

        // The ChatColor.RED + "" forces String concatenation before BOLD is appended. The result
        // is bold red symbols, then RESET and WHITE, then the text, then the bold red symbols
        // again. Kiss and hug share the heart symbols, slap uses biohazard, puke uses warning, and
        // poke uses diamonds.
        kissMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + kissMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        hugMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + hugMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        slapMessage = ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ " + ChatColor.RESET + ChatColor.WHITE + slapMessage + ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ ";
        pukeMessage = ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ " + ChatColor.RESET + ChatColor.WHITE + pukeMessage + ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ ";
        pokeMessage = ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ " + ChatColor.RESET + ChatColor.WHITE + pokeMessage + ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ ";

        // The executor variants, including the "all" ones, use the same symbol as their base
        // emote, so any change to a symbol has to be made in both loaders and in both groups.
        kissExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + kissExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        kissallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + kissallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        hugExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + hugExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        hugallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + hugallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        slapExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ " + ChatColor.RESET + ChatColor.WHITE + slapExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ ";
        slapallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ " + ChatColor.RESET + ChatColor.WHITE + slapallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ ";
        pukeExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ " + ChatColor.RESET + ChatColor.WHITE + pukeExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ ";
        pokeExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ " + ChatColor.RESET + ChatColor.WHITE + pokeExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ ";
        pokeallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ " + ChatColor.RESET + ChatColor.WHITE + pokeallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ ";

        super.onEnable();
    }

    @Override
    public void onDisable() {
        // Clearing the reference makes static access after shutdown fail immediately rather than
        // reach a disabled plugin.
        plugin = null;
        Bukkit.getConsoleSender().sendMessage(prefix + author + ChatColor.RED + "was unloaded");
        super.onDisable();
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    /**
     * Repeats the load sequence from onEnable step for step. The two copies must stay identical,
     * or values will differ depending on whether they were last set at startup or by a reload.
     */
    public static void reloadSettings() {
        // Re-reads config.yml from disk first, so edits made to the file while the server runs
        // take effect. Without this, the getters below would return the previously loaded values.
        plugin.reloadConfig();
        kissMessage = plugin.getConfig().getString("kiss_message");
        hugMessage = plugin.getConfig().getString("hug_message");
        slapMessage = plugin.getConfig().getString("slap_message");
        pukeMessage = plugin.getConfig().getString("puke_message");
        pukeRange = plugin.getConfig().getInt("puke_range");
        pokeMessage = plugin.getConfig().getString("poke_message");
        cooldown = plugin.getConfig().getLong("cooldown");
        selfError = plugin.getConfig().getString("self_error");
        kissExecutorMessage = plugin.getConfig().getString("kiss_executor_message");
        kissallExecutorMessage = plugin.getConfig().getString("kissall_executor_message");
        hugExecutorMessage = plugin.getConfig().getString("hug_executor_message");
        hugallExecutorMessage = plugin.getConfig().getString("hugall_executor_message");
        slapExecutorMessage = plugin.getConfig().getString("slap_executor_message");
        slapallExecutorMessage = plugin.getConfig().getString("slapall_executor_message");
        pukeExecutorMessage = plugin.getConfig().getString("puke_executor_message");
        pokeExecutorMessage = plugin.getConfig().getString("poke_executor_message");
        pokeallExecutorMessage = plugin.getConfig().getString("pokeall_executor_message");

        kissMessage = colorize(kissMessage);
        hugMessage = colorize(hugMessage);
        slapMessage = colorize(slapMessage);
        pukeMessage = colorize(pukeMessage);
        pokeMessage = colorize(pokeMessage);
        kissExecutorMessage = colorize(kissExecutorMessage);
        kissallExecutorMessage = colorize(kissallExecutorMessage);
        hugExecutorMessage = colorize(hugExecutorMessage);
        hugallExecutorMessage = colorize(hugallExecutorMessage);
        slapExecutorMessage = colorize(slapExecutorMessage);
        slapallExecutorMessage = colorize(slapallExecutorMessage);
        pukeExecutorMessage = colorize(pukeExecutorMessage);
        pokeExecutorMessage = colorize(pokeExecutorMessage);
        pokeallExecutorMessage = colorize(pokeallExecutorMessage);
        selfError = colorize(selfError);

        // Multiplies the freshly read raw value, so a file value of 5 gives 100 both at startup
        // and after any number of reloads.
        cooldown = cooldown * 20;
        cooldownActive = false;

        // Rebuilds the wrapped strings from the newly read text. Because every message field was
        // reassigned above, the symbols are not stacked onto text that was already decorated.
        kissMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + kissMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        hugMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + hugMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        slapMessage = ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ " + ChatColor.RESET + ChatColor.WHITE + slapMessage + ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ ";
        pukeMessage = ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ " + ChatColor.RESET + ChatColor.WHITE + pukeMessage + ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ ";
        pokeMessage = ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ " + ChatColor.RESET + ChatColor.WHITE + pokeMessage + ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ ";

        kissExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + kissExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        kissallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + kissallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        hugExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + hugExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        hugallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ " + ChatColor.RESET + ChatColor.WHITE + hugallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ❤❤❤ ";
        slapExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ " + ChatColor.RESET + ChatColor.WHITE + slapExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ ";
        slapallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ " + ChatColor.RESET + ChatColor.WHITE + slapallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ☣☣☣ ";
        pukeExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ " + ChatColor.RESET + ChatColor.WHITE + pukeExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ⚠⚠⚠ ";
        pokeExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ " + ChatColor.RESET + ChatColor.WHITE + pokeExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ ";
        pokeallExecutorMessage = ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ " + ChatColor.RESET + ChatColor.WHITE + pokeallExecutorMessage + ChatColor.RED + "" + ChatColor.BOLD + " ♦♦♦ ";
    }

    public static String getKissMessage() {
        return kissMessage;
    }

    public static String getHugMessage() {
        return hugMessage;
    }

    public static String getSlapMessage() {
        return slapMessage;
    }

    /**
     * Unlike the cached messages, this queries the live configuration on every call, so it
     * reflects the last load or reload of the file.
     */
    public static double getSlapDamage() {
        return plugin.getConfig().getDouble("slap_damage");
    }

    /**
     * Read live like getSlapDamage. Callers presumably check this before applying the damage
     * value, but the two settings are independent keys.
     */
    public static boolean isSlapDamageEnabled() {
        return plugin.getConfig().getBoolean("slap_damage_enabled");
    }


    public static String getPukeMessage() {
        return pukeMessage;
    }

    /**
     * Returns the value exactly as configured, with no scaling.
     */
    public static int getPukeRange() {
        return pukeRange;
    }

    public static String getPrefix() {
        return prefix;
    }

    public static String getAuthor() {
        return author;
    }

    /**
     * Returns a literal separate from the prefix field, so the two texts have to be changed
     * together.
     */
    public static String getVersion() {
        return "1.0.1.0 ";
    }


    public static String getPokeMessage() {
        return pokeMessage;
    }

    /**
     * Returns the value in units of twenty per configured unit, as set by the multiplication in
     * onEnable and reloadSettings.
     */
    public static long getCooldown() {
        return cooldown;
    }

    public static String getHugExecutorMessage() {
        return hugExecutorMessage;
    }

    public static String getKissExecutorMessage() {
        return kissExecutorMessage;
    }

    public static String getPokeExecutorMessage() {
        return pokeExecutorMessage;
    }

    public static String getPukeExecutorMessage() {
        return pukeExecutorMessage;
    }

    public static String getSlapExecutorMessage() {
        return slapExecutorMessage;
    }

    public static String getKissallExecutorMessage() {
        return kissallExecutorMessage;
    }

    public static String getHugallExecutorMessage() {
        return hugallExecutorMessage;
    }

    public static String getPokeallExecutorMessage() {
        return pokeallExecutorMessage;
    }

    public static String getSlapallExecutorMessage() {
        return slapallExecutorMessage;
    }

    /**
     * Replaces '&' followed by a valid colour or format character with the section sign, so "&cHi"
     * becomes "§cHi". An '&' that is not followed by such a character is left as it is.
     */
    private static String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * Colourised like the other messages but never wrapped in symbols, so it is sent without
     * decoration.
     */
    public static String getSelfError() {
        return selfError;
    }
}
