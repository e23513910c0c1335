// Stand-in for the Bukkit API, not the real one: runs delayed tasks on the server's one thread, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Runnable> tasks = new ArrayList<>();
    private final List<Long> dueTimes = new ArrayList<>();

    /**
     * This returns no task id; Bukkit's returns one for cancelling.
     */
    public void scheduleSyncDelayedTask(final Plugin plugin, final Runnable task, final long delay) {
        tasks.add(task);
        dueTimes.add(System.currentTimeMillis() + delay * 50);
    }

    // The server calls this between typed lines: runs every task whose time has come, oldest first.
    public void runDueTasks() {
        final long now = System.currentTimeMillis();
        for (int i = 0; i < tasks.size();) {
            if (dueTimes.get(i) <= now) {
                dueTimes.remove(i);
                tasks.remove(i).run();
            } else {
                i++;
            }
        }
    }

    // How long the server may wait for input before a task is due.
    public long millisToNextTask() {
        return dueTimes.isEmpty() ? 1000 : Math.max(0, Collections.min(dueTimes) - System.currentTimeMillis());
    }
}
