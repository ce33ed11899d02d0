/*
 * Runs a background thread, started by the constructor, that repeatedly calls the Flusher and then
 * sleeps until woken. After a failed or throwing flush it first waits out the rest of
 * Constants.saveInterval on waitLock, and wakeWait can cut that wait short. It then blocks on lock
 * unless pending is set; wakeUp sets pending and notifies, and clearPending resets it, so a
 * wake-up that arrives while a flush is running is not lost.
 */
package com.tencent.external.hlyyb.downloader.buffer;

import android.os.SystemClock;

import com.tencent.external.hlyyb.downloader.config.Constants;

public final class SaveThread implements Runnable {
    private volatile boolean pending = false;
    private Object lock;
    private Object waitLock;
    private volatile boolean waiting;
    private Flusher source;

    public SaveThread(Flusher source) {
        waitLock = new Object();
        waiting = false;
        lock = new Object();
        this.source = source;
        // The thread starts inside the constructor and its loop never exits, so source must be
        // ready to flush before this object is created.
        new Thread(this, "HalleyDownload-SaveThread").start();
    }

    public final void wakeUp() {
        synchronized (lock) {
            if (!pending) {
                pending = true;
                lock.notify();
            }
        }
    }

    public final void clearPending() {
        synchronized (lock) {
            if (pending) {
                pending = false;
            }
        }
    }

    public final void wakeWait() {
        try {
            // Notifies only while run is inside the retry wait; at other times nothing waits on
            // waitLock.
            if (waiting) {
                synchronized (waitLock) {
                    waitLock.notify();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void run() {
        while (true) {
            boolean success = false;
            long start = SystemClock.elapsedRealtime();
            try {
                success = source.flush();
            } catch (Throwable ignored) {
            }

            long elapse = SystemClock.elapsedRealtime() - start;
            if (!success) {
                // a failed flush is retried no sooner than the save interval
                long space = Constants.saveInterval;
                // Waits only the remaining part of the interval; e.g. interval 1000 ms and a 300
                // ms flush waits 700 ms. A zero elapse waits the full interval.
                if (elapse >= 0L && elapse < space) {
                    int left = (int) (space - elapse);
                    try {
                        waiting = true;
                        synchronized (waitLock) {
                            waitLock.wait(left);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        waiting = false;
                    }
                }
            }
            // If pending is still set, the loop goes straight to the next flush without blocking.
            synchronized (lock) {
                if (!pending) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
