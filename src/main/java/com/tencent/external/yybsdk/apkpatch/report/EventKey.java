/*
 * Names a timed event by a main and a sub event number, both -1 when unset; TimerUtil uses it as a
 * map key, so equality and hashing both depend on the pair.
 */
package com.tencent.external.yybsdk.apkpatch.report;

public class EventKey {
    private int mainEvent = -1;
    private int subEvent = -1;

    public int getMainEvent() {
        return this.mainEvent;
    }

    public EventKey(int i, int i2) {
        this.mainEvent = i;
        this.subEvent = i2;
    }

    public EventKey() {
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EventKey)) {
            return false;
        }
        EventKey eventKey = (EventKey) obj;
        if (eventKey.mainEvent != this.mainEvent || eventKey.subEvent != this.subEvent) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = this.mainEvent;
        // Example: main 2, sub 10001 hashes to 2*31 + 10001*17 = 62 + 170017 = 170079.
        return (i * 31) + (this.subEvent * 17);
    }

    public String toString() {
        return "EventKey [mainEvent=" + this.mainEvent + ", subEvent=" + this.subEvent + "]";
    }
}
