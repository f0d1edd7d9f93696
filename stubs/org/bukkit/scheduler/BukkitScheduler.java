// Stand-in for the Bukkit server API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tasks run only when tick is called, unlike Bukkit, where the server advances ticks itself.
 */
public class BukkitScheduler {
    private final List<Object[]> tasks = new ArrayList<Object[]>();
    private long currentTick;

    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Object[] {task, currentTick + delay, period});
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { scheduleSyncRepeatingTask(plugin, task, delay, -1); }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Object[] task : new ArrayList<Object[]>(tasks)) {
                if ((Long) task[1] <= currentTick) {
                    if ((Long) task[2] < 0) {
                        tasks.remove(task);
                    } else {
                        task[1] = (Long) task[1] + (Long) task[2];
                    }
                    ((Runnable) task[0]).run();
                }
            }
        }
    }
}
