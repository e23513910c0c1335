// Stand-in for the Bukkit API, not the real one: a command that plugin.yml declares, with the executor the plugin sets.
package org.bukkit.command;

public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }
}
