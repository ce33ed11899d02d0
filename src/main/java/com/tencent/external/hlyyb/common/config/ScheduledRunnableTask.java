/*
 * Adapts a Runnable to TimerTask and catches everything it throws, because an uncaught exception
 * would end the shared Timer thread and stop all later tasks.
 */
package com.tencent.external.hlyyb.common.config;

import java.util.TimerTask;

final class ScheduledRunnableTask extends TimerTask {
    private Runnable runnable;

    ScheduledRunnableTask(TaskScheduler scheduler, Runnable runnable) {
        this.runnable = runnable;
    }

    public final void run() {
        try {
            this.runnable.run();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
