/*
 * Drives the Emoti plugin through the Server class: each test starts a fresh server in a temporary
 * folder, types player and console lines into it, and then checks the messages each player got,
 * the text printed to the captured stream, health and potion effects. start can first copy the
 * bundled config.yml into plugins/Emoti and overwrite chosen keys, so the plugin reads those
 * values when it is enabled. edit can rewrite the file later, and the tests that do so type /emoti
 * reload before relying on the new values.
 */
package it.rennera.Emoti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Emoti as the stand-in server loads it from plugin.yml, with alice (op) and bob online, three blocks apart.
class EmotiTest {

    /**
     * The four targeted emotes, puke, and the four broadcast forms; takesTarget tells them apart
     * by name to build each argument list.
     */
    private static final String[] ALL_COMMANDS = {"kiss", "hug", "slap", "poke", "puke", "kissall", "hugall", "slapall", "pokeall"};

    /**
     * JUnit gives each test method its own empty folder, so a config written by one test never
     * reaches another.
     */
    @TempDir
    File root;

    /**
     * Collects everything the server prints, console and player messages alike, through the
     * autoflushing PrintStream made in start.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    // Starts the server; each "key: value" setting stands in config.yml in place of that key's line.
    private void start(final String... settings) throws Exception {
        // With no settings nothing is written here, leaving the data folder as the plugin finds
        // it.
        if (settings.length > 0) {
            Files.createDirectories(config().getParent());
            // The bundled file is copied first because edit only replaces lines that already
            // exist; a key missing from it is not added.
            try (InputStream in = Emoti.class.getResourceAsStream("/config.yml")) {
                Files.copy(in, config());
            }
            edit(settings);
        }
        // The constructor loads plugin.yml and calls onEnable, so the config has to be in place
        // before this line.
        server = new Server(root, new PrintStream(out, true, "UTF-8"));
        type("join alice 0 64 0", "join bob 3 64 0", "op alice");
    }

    private Path config() {
        return root.toPath().resolve("plugins/Emoti/config.yml");
    }

    private void edit(final String... settings) throws Exception {
        final List<String> lines = Files.readAllLines(config(), StandardCharsets.UTF_8);
        for (final String setting : settings) {
            // Keys on the text before the first colon plus a colon, so "kiss_message: '%player%
            // blew you a kiss'" replaces the line starting "kiss_message:"; every matching line is
            // replaced.
            lines.replaceAll(line -> line.startsWith(setting.split(":")[0] + ":") ? setting : line);
        }
        Files.write(config(), lines, StandardCharsets.UTF_8);
    }

    private void type(final String... lines) {
        for (final String line : lines) {
            server.type(line);
        }
    }

    private List<String> messages(final String player) {
        return server.getPlayer(player).getMessages();
    }

    private String last(final String player) {
        final List<String> messages = messages(player);
        // An empty string instead of an exception when the player got nothing, so the assertion
        // fails cleanly.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    private static boolean takesTarget(final String command) {
        // Example: takesTarget("poke") is true, takesTarget("kissall") and takesTarget("puke") are
        // false.
        return !command.endsWith("all") && !command.equals("puke");
    }

    /**
     * Decoded as UTF-8 to match the stream's encoding, so the § and symbol characters compare
     * correctly.
     */
    private String printed() throws Exception {
        return out.toString("UTF-8");
    }

    @ParameterizedTest
    @CsvSource({"kiss, kissed", "hug, hugged", "slap, slapped", "poke, poked"})
    void emoteReachesTheTargetAndAnswersThePlayer(final String command, final String verb) throws Exception {
        start();
        // The target is typed as BOB, yet the reply must name bob, so the lookup has to ignore
        // case.
        type("alice /" + command + " BOB");
        // Exactly one message, so the emote is not delivered twice.
        assertEquals(1, messages("bob").size());
        assertTrue(last("bob").contains("alice " + verb + " you!"));
        assertTrue(last("alice").contains("You " + verb + " bob!"));
        // The server reports a thrown exception as "An internal error occurred", so no "error"
        // text means the command ran without throwing.
        assertFalse(printed().contains("error"));
    }

    @ParameterizedTest
    @CsvSource({"kissall, kissed", "hugall, hugged", "slapall, slapped", "pokeall, poked"})
    void allEmoteReachesEveryoneElse(final String command, final String verb) throws Exception {
        start();
        // Carol is 500 blocks away, so the broadcast forms must ignore distance.
        type("join carol 500 64 0", "alice /" + command);
        assertTrue(last("bob").contains("alice " + verb + " you!"));
        assertTrue(last("carol").contains("alice " + verb + " you!"));
        // Alice gets only the summary line and none of the "you" messages.
        assertEquals(1, messages("alice").size());
        assertTrue(last("alice").contains("You " + verb + " everyone!"));
    }

    @Test
    void pukeReachesOnlyPlayersInRangeAndConfusesThePuker() throws Exception {
        start();
        // Bob at x = 3 must hear the puke and carol at x = 11 must not.
        type("join carol 11 64 0", "alice /puke");
        assertTrue(last("bob").contains("alice puked!"));
        assertTrue(messages("carol").isEmpty());
        assertTrue(last("alice").contains("You puked!"));
        // One CONFUSION effect of 100 ticks at amplifier 10, printed inside the list's brackets.
        assertEquals("[CONFUSION for 100 ticks, amplifier 10]", server.getPlayer("alice").getEffects().toString());
    }

    @Test
    void pukeWithRangeZeroTellsTheWholeServer() throws Exception {
        // With range 0 the puke goes to every player, alice included, and to the console, and no
        // confusion is given.
        start("puke_range: 0");
        type("join carol 500 64 0", "alice /puke");
        assertTrue(last("bob").contains("alice puked!"));
        assertTrue(last("carol").contains("alice puked!"));
        assertTrue(last("alice").contains("alice puked!"));
        assertTrue(printed().contains("[CONSOLE] §c§l ⚠⚠⚠ §r§f§2alice puked!"));
        assertTrue(server.getPlayer("alice").getEffects().isEmpty());
    }

    @Test
    void emotiShowsThePluginInfo() throws Exception {
        start();
        type("/emoti");
        assertTrue(printed().contains("[CONSOLE] §6Emoti 1.0.1.0 §bby ExampleDev §0Beta Build"));
        assertTrue(printed().contains("Handcrafted for"));
    }

    @Test
    void emotiReloadFromTheConsoleTakesTheEditedConfig() throws Exception {
        start();
        // Changed after start, so only the reload makes the new message appear; %player% becomes
        // the sender's name.
        edit("kiss_message: '%player% blew you a kiss'");
        type("/emoti reload", "alice /kiss bob");
        assertTrue(printed().contains("Config reloaded"));
        assertTrue(last("bob").contains("alice blew you a kiss"));
    }

    @Test
    void playersWithoutPermissionAreRefused() throws Exception {
        start();
        for (final String command : ALL_COMMANDS) {
            // Bob is not op, so each command must be refused; the targeted ones get alice so that
            // a refusal cannot be a usage error.
            type("bob /" + command + (takesTarget(command) ? " alice" : ""));
            assertTrue(last("bob").endsWith("You're not allowed to do this!"), command);
        }
        type("bob /emoti reload");
        assertTrue(last("bob").endsWith("You're not allowed to do this!"));
        assertFalse(printed().contains("Reloading"));
        // No refused command may still reach its target.
        assertTrue(messages("alice").isEmpty());
    }

    @Test
    void theWrongNumberOfWordsShowsTheUsage() throws Exception {
        start();
        for (final String command : ALL_COMMANDS) {
            // Turns the argument count around: targeted commands get no name and the rest get an
            // extra "bob". Each must answer with its usage line, e.g. "Please use /kiss
            // <username>" or "Please use /puke".
            type("alice /" + command + (takesTarget(command) ? "" : " bob"));
            assertTrue(last("alice").endsWith("Please use /" + command + (takesTarget(command) ? " <username>" : "")), command);
        }
        assertTrue(messages("bob").isEmpty());
    }

    @Test
    void playersCannotTargetThemselvesNorPlayersOffline() throws Exception {
        start();
        for (final String command : new String[] {"kiss", "hug", "slap", "poke"}) {
            // Each targeted emote must refuse the sender as its own target and, below, a name that
            // never joined.
            type("alice /" + command + " alice");
            assertTrue(last("alice").contains("You can't do that to yourself!"), command);
            type("alice /" + command + " nobody");
            assertTrue(last("alice").endsWith("Player not found: nobody"), command);
        }
        assertTrue(messages("bob").isEmpty());
    }

    @Test
    void hugFromTheConsoleDoesNothing() throws Exception {
        start();
        // Unlike /poke from the console, /hug reaches nobody and must not throw.
        type("/hug bob");
        assertTrue(messages("bob").isEmpty());
        assertFalse(printed().contains("error"));
    }

    @Test
    void allEmoteWaitsForItsCooldown() throws Exception {
        // The second kissall, typed straight away, falls inside the one-second cooldown and is
        // refused, so bob keeps one message.
        start("cooldown: 1");
        type("alice /kissall", "alice /kissall");
        assertTrue(last("alice").endsWith("Please wait 1s!"));
        assertEquals(1, messages("bob").size());
        // Sleeps past the second with 100 ms to spare, so the third kissall is let through.
        Thread.sleep(1100);
        type("alice /kissall");
        assertEquals(2, messages("bob").size());
    }

    @Test
    void slapDealsTheConfiguredDamageOnlyWhenEnabled() throws Exception {
        start("slap_damage_enabled: true", "slap_damage: 7.5");
        // Two slaps of 7.5 take bob from 20 to 5; the third would give -2.5, yet health must read
        // 0.
        type("alice /slap bob", "alice /slap bob");
        assertEquals(5.0, server.getPlayer("bob").getHealth());
        type("alice /slap bob");
        assertEquals(0.0, server.getPlayer("bob").getHealth());
        edit("slap_damage_enabled: false");
        // After damage is turned off and the config reloaded, carol is slapped but keeps her 20
        // health.
        type("/emoti reload", "join carol 1 64 0", "alice /slap carol");
        assertTrue(last("carol").contains("alice slapped you!"));
        assertEquals(20.0, server.getPlayer("carol").getHealth());
    }

    @Test
    void pokeFromTheConsoleReachesTheTargetAndAnswersTheConsole() throws Exception {
        start();
        // The console can poke: bob sees CONSOLE as the sender, the console gets its own reply,
        // and "nobody" gives "Player not found".
        type("/poke bob", "/poke nobody");
        assertTrue(last("bob").contains("CONSOLE poked you!"));
        assertTrue(printed().contains("[CONSOLE] §c§l ♦♦♦ §r§f§eYou poked bob!"));
        assertTrue(printed().contains("[CONSOLE] §6Emoti 1.0.1.0 Player not found: nobody"));
        // No "* effect" line may appear for a console poke.
        assertFalse(printed().contains("effect"));
    }
}
