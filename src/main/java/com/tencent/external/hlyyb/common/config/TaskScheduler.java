/*
 * Process-wide singleton that runs Runnables on one daemon Timer thread. It keeps at most one
 * pending TimerTask per Runnable in a map keyed by the Runnable itself, and scheduling an already
 * pending Runnable cancels its earlier timer first.
 */
package com.tencent.external.hlyyb.common.config;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskScheduler {
    private static TaskScheduler instance;
    private Map<Runnable, TimerTask> pending = new ConcurrentHashMap();
    private Timer timer;

    private TaskScheduler() {
        this.timer = new Timer("ConnectionTimer", true);
    }

    static {
        instance = new TaskScheduler();
    }

    public static TaskScheduler getInstance() {
        return instance;
    }

    private void scheduleTask(Runnable task, boolean repeat, long when) {
        // Locks on the caller's Runnable so that cancel and reschedule of the same task cannot
        // interleave.
        synchronized (task) {
            cancel(task);
            TimerTask t = new ScheduledRunnableTask(this, task);
            if (repeat) {
                // For repeating tasks the same value is both the first delay and the period, e.g.
                // 5000 runs at 5 s, 10 s, 15 s.
                this.timer.schedule(t, when, when);
            } else {
                this.timer.schedule(t, when);
            }
            this.pending.put(task, t);
        }
    }

    public final void scheduleOnce(Runnable task, long when) {
        scheduleTask(task, false, when);
    }

    public final boolean cancel(Runnable task) {
        boolean removedTask;
        synchronized (task) {
            TimerTask t = (TimerTask) this.pending.get(task);
            if (t != null) {
                this.pending.remove(task);
                removedTask = t.cancel();
            } else {
                // A task with nothing pending counts as a successful cancel.
                removedTask = true;
            }
        }
        return removedTask;
    }

    public final void scheduleRepeating(Runnable task, long period) {
        scheduleTask(task, true, period);
    }
}
