// Stand-in for a Minecraft server and for Bukkit's Server, not a real one: it loads the plugin that plugin.yml names
// from the classpath, calls onEnable, then types the lines it reads from standard input, one world for everyone:
//   join NAME X Y Z      a player comes online at that spot
//   op NAME              that player gets every permission
//   NAME /COMMAND WORDS  that player types the command
//   /COMMAND WORDS       the console types it
// Every message prints on one line that names who got it. At the end of input it calls onDisable.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(final String message) {
            print("[CONSOLE] " + message);
        }
    };

    // Loads and enables the plugin, whose data folder is plugins/NAME under root.
    @SuppressWarnings("unchecked")
    public Server(final File root, final PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        Bukkit.setServer(this);
        final Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        final Map<String, Command> commands = new HashMap<>();
        for (final String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new Command());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(root, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public static void main(final String[] args) throws Exception {
        final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        new Server(new File("."), out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    // Another thread reads the lines; this one types them and runs the scheduled tasks, until the end of input.
    public void run(final BufferedReader in) throws InterruptedException {
        final BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        final Thread reader = new Thread(() -> {
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(Optional.of(line));
                }
            } catch (final IOException exception) {
                exception.printStackTrace(out);
            }
            lines.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            final Optional<String> line = lines.poll(scheduler.millisToNextTask(), TimeUnit.MILLISECONDS);
            if (line == null) {
                scheduler.runDueTasks();
            } else if (line.isPresent()) {
                type(line.get());
            } else {
                break;
            }
        }
        plugin.onDisable();
    }

    // One line of input, after the tasks whose time has come.
    public void type(final String line) {
        scheduler.runDueTasks();
        final String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        if (words[0].startsWith("/")) {
            dispatch(console, words, 0);
        } else if (words.length == 5 && words[0].equals("join")) {
            final Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]));
            players.put(words[1].toLowerCase(Locale.ROOT), new Player(words[1], location));
            print("* " + words[1] + " joined at " + location);
        } else if (words.length == 2 && words[0].equals("op") && getPlayer(words[1]) != null) {
            getPlayer(words[1]).setOp(true);
            print("* " + words[1] + " is op");
        } else if (words.length > 1 && words[1].startsWith("/") && getPlayer(words[0]) != null) {
            dispatch(getPlayer(words[0]), words, 1);
        } else {
            print("? " + line + " (expected: join NAME X Y Z, op NAME, NAME /COMMAND or /COMMAND, NAME online)");
        }
    }

    // Hands words[at] (/COMMAND) and the words after it to the executor that the plugin set, as a server does.
    private void dispatch(final CommandSender sender, final String[] words, final int at) {
        final String label = words[at].substring(1);
        final Command command = plugin.getCommand(label.toLowerCase(Locale.ROOT));
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command: /" + label);
            return;
        }
        try {
            // The returned boolean is ignored; Bukkit shows the command's usage when it is false.
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
        } catch (final RuntimeException exception) {
            sender.sendMessage("An internal error occurred while running /" + label + ": " + exception);
            exception.printStackTrace(out);
        }
    }

    public void print(final String line) {
        out.println(line);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        // This is a live, modifiable view; Bukkit's is unmodifiable.
        return players.values();
    }

    public Player getPlayer(final String name) {
        // Exact names only, ignoring case; Bukkit also falls back to a player whose name starts
        // with it.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public void broadcastMessage(final String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
