/*
 * Times numbered events keyed by a main and sub event. start opens or restarts a TimerEvent and
 * stop adds the elapsed interval to its cost. getEvent returns the event, closing it first if it
 * is still running, or sums all sub events when asked for a main event with no own entry. Any pair
 * that fails validation is logged and ignored.
 */
package com.tencent.external.yybsdk.apkpatch.report;

import com.tencent.external.yybsdk.apkpatch.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class TimerUtil {
    private Map<EventKey, TimerEvent> events = new HashMap();

    // Returns -1 for an unknown main event, 1 for an unknown sub event, 2 when both are valid
    private int validate(int i, int i2) {
        // Valid main events are 1 to 6; anything else is rejected before the sub event is checked.
        if (i != 1 && i != 2 && i != 3 && i != 4 && i != 5 && i != 6) {
            Logger.d("TimerUtil", "no such mainEvent " + i);
            return -1;
        } else if (i2 == -1 || i2 == 10003 || i2 == 10000 || i2 == 10002 || i2 == 10001 || i2 == 10005 || i2 == 10004 || i2 == 10006) {
            return 2;
        } else {
            Logger.d("TimerUtil", "no such subEvent " + i2);
            return 1;
        }
    }

    public void start(int i) {
        start(i, -1);
    }

    public void start(int i, int i2) {
        int validate = validate(i, i2);
        // Goes on only when both numbers are valid.
        if (validate == 0 || validate == 2) {
            EventKey eventKey = new EventKey(i, i2);
            long currentTimeMillis = System.currentTimeMillis();
            // Restarting keeps the original startTime and moves only latestStartTime, so the cost
            // grows by interval, not from the first start.
            if (this.events.containsKey(eventKey)) {
                this.events.get(eventKey).setLatestStartTime(currentTimeMillis);
                return;
            }
            TimerEvent timerEvent = new TimerEvent(eventKey);
            timerEvent.setStartTime(currentTimeMillis);
            timerEvent.setLatestStartTime(currentTimeMillis);
            this.events.put(eventKey, timerEvent);
            return;
        }
        Logger.d("TimerUtil", "event validate result is " + validate);
    }

    public void stop(int i) {
        stop(i, -1);
    }

    public void stop(int i, int i2) {
        String str;
        int validate = validate(i, i2);
        if (validate == 0 || validate == 2) {
            EventKey eventKey = new EventKey(i, i2);
            if (this.events.containsKey(eventKey)) {
                TimerEvent timerEvent = this.events.get(eventKey);
                long latestStartTime = timerEvent.getLatestStartTime();
                long currentTimeMillis = System.currentTimeMillis();
                timerEvent.setEndTime(currentTimeMillis);
                // Example: start at 1000 and stop at 1500 gives cost 500; restart at 2000 and stop
                // at 2300 gives 500 + 300 = 800.
                timerEvent.setCostTime((currentTimeMillis - latestStartTime) + timerEvent.getCostTime());
                return;
            }
            str = "no such event (" + i + "," + i2 + ") in the map";
        } else {
            str = "event validate result is " + validate;
        }
        Logger.d("TimerUtil", str);
    }

    public TimerEvent getEvent(int i) {
        return getEvent(i, -1);
    }

    public TimerEvent getEvent(int i, int i2) {
        int validate = validate(i, i2);
        // Invalid pairs give null, as does a specific sub event that was never started.
        if (validate != 0 && validate != 2) {
            Logger.d("TimerUtil", "event validate result is " + validate);
            return null;
        }
        TimerEvent timerEvent = null;
        EventKey eventKey = new EventKey(i, i2);
        if (this.events.containsKey(eventKey)) {
            timerEvent = this.events.get(eventKey);
            // An event never stopped still has endTime 0, which is below its start, so it is
            // closed now and its running interval added; this changes the stored event.
            if (timerEvent.getEndTime() < timerEvent.getStartTime()) {
                long currentTimeMillis = System.currentTimeMillis();
                timerEvent.setEndTime(currentTimeMillis);
                timerEvent.setCostTime(timerEvent.getCostTime() + (currentTimeMillis - timerEvent.getLatestStartTime()));
            }
        } else if (i2 == -1) {
            // Aggregate all sub events of the main event
            timerEvent = new TimerEvent(eventKey);
            // With no matching sub events the result keeps startTime at Long.MAX_VALUE, endTime at
            // Long.MIN_VALUE and cost 0; the aggregate is a new object and is not stored.
            long j = Long.MAX_VALUE;
            long j2 = 0;
            long j3 = Long.MIN_VALUE;
            for (Map.Entry next : this.events.entrySet()) {
                if (((EventKey) next.getKey()).getMainEvent() == eventKey.getMainEvent()) {
                    j2 += ((TimerEvent) next.getValue()).getCostTime();
                    j = Math.min(j, ((TimerEvent) next.getValue()).getStartTime());
                    j3 = Math.max(j3, ((TimerEvent) next.getValue()).getEndTime());
                }
            }
            timerEvent.setCostTime(j2);
            timerEvent.setStartTime(j);
            timerEvent.setEndTime(j3);
        }
        return timerEvent;
    }
}
