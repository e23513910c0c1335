// Stand-in for the Bukkit API, not the real one: a command that plugin.yml declares, with the executor the plugin sets.
package org.bukkit.command;

public class Command {

    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(final CommandExecutor executor) {
        this.executor = executor;
    }
}
