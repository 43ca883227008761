/*
 * Describes one unit of work for PeriodicTrigger: an interval, a gating Condition, an Action and a
 * repeat flag. The trigger owns the timing fields and state. It stamps the timestamps on add and
 * sets Firing before calling the Action, and the Completion it passes records the fire and returns
 * the job to Idle. invalidate() asks for a run on the next beat without waiting out the interval.
 * Equality and hashing use only the id.
 */
package com.yy.yylivekit.trigger;

import java.util.concurrent.atomic.AtomicLong;

public class PeriodicJob<T> {

    public enum State {
        Idle,
        Firing
    }

    public interface Action<T> {
        void onTrigger(PeriodicJob<T> job, Completion completion);
    }

    public interface Condition {
        Boolean shouldTrigger();
    }

    public interface Completion {
        /**
         * With shouldReset true the fire is recorded and the cycle ends or restarts; with false
         * the job only returns to Idle, so it fires again on the next beat.
         */
        void onComplete(PeriodicJob job, Boolean shouldReset);
    }

    public final long id;
    public final T parmas;
    public final Condition condition;
    public final Action action;
    public final boolean autoRepeat;
    public long intervalMillis;

    /**
     * Both start at the add time; the job is due while lastFire <= lastInvalidate and
     * intervalMillis has passed since lastInvalidate.
     */
    long lastFire;
    long lastInvalidate;
    public State state;
    boolean immediately = false;

    JobLogInfo jobLogInfo;

    private static final AtomicLong LAST_ID = new AtomicLong();

    private static long nextId() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_ID.get();
            // Example: with LAST_ID at 999, two jobs made at now=1000 get 1000 and then 1001. A
            // failed compareAndSet means another thread issued an id first, so the loop reads
            // again.
            long next = Math.max(now, last + 1);
            if (LAST_ID.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public PeriodicJob(long intervalMillis, T params, boolean autoRepeat, Condition condition, Action action) {
        // The identity starts from the creation time and is bumped past the last one issued, so
        // jobs created in the same millisecond stay distinct.
        this.id = nextId();
        this.intervalMillis = intervalMillis;
        this.condition = condition;
        this.action = action;
        this.parmas = params;
        this.autoRepeat = autoRepeat;
    }

    public PeriodicJob(long intervalMillis, T params, boolean autoRepeat, Condition condition, Action action, JobLogInfo logInfo) {
        this.id = nextId();

        this.intervalMillis = intervalMillis;
        this.condition = condition;
        this.action = action;
        this.parmas = params;
        this.autoRepeat = autoRepeat;
        this.jobLogInfo = logInfo;
    }

    public PeriodicJob(long intervalMillis, T params, Action action) {
        // Non-repeating job whose condition always passes: it fires once, one interval after being
        // added, and is removed when its completion resets.
        this(intervalMillis, params, false, new Condition() {
            @Override
            public Boolean shouldTrigger() {
                return true;
            }
        }, action);
    }

    public void invalidate() {
        immediately = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PeriodicJob pj = (PeriodicJob) o;

        return id == pj.id;

    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "PeriodicJob{" +
            "id=" + id +
            ", autoRepeat=" + autoRepeat +
            ", state=" + (state == null ? "null" : state.name()) +
            ", intervalMillis=" + intervalMillis +
            ", lastFire=" + lastFire +
            ", lastInvalidate=" + lastInvalidate +
            ", immediately=" + immediately +
            ", jobLogInfo=" + (jobLogInfo == null ? "null" : jobLogInfo.toString()) +
            '}';
    }
}
