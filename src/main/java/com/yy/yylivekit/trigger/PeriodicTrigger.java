/*
 * Schedules PeriodicJobs off an external Pulse: on each beat TriggerRunner checks every job and
 * fires those that are due. The add and remove methods and the runner all share one synchronized
 * list, and each iteration over it locks the list explicitly. A fired job stays Firing until its
 * Completion is called. A resetting completion then either reschedules a repeating job or removes
 * a one-shot job. stop() drops all jobs, so they must be added again after a restart.
 */
package com.yy.yylivekit.trigger;

import com.yy.yylivekit.log.YLKLog;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 定时回调服务
 * <p>
 * 按照时间触发，需要提供周期性的拍子
 * <p>
 * 1.对于已经触发的PeriodicJob，更新它的lastFire记录
 * 2.对于非自动循环的，触发后删除该job
 * 
 */
public class PeriodicTrigger {

    public interface Condition<T extends PeriodicJob> {
        boolean satisfy(T job);
    }

    private static final String TAG = "PeriodicTrigger";
    private final List<PeriodicJob> jobs;
    private TriggerRunner triggerRunner;

    private Pulse ticker;

    public PeriodicTrigger(Pulse ticker) {

        YLKLog.i(TAG, "PeriodicTrigger() called with: ticker = [" + ticker + "]");

        this.jobs = Collections.synchronizedList(new ArrayList<PeriodicJob>());
        this.ticker = ticker;
        this.triggerRunner = new TriggerRunner(jobs);
    }


    public void start() {
        YLKLog.i(TAG, "PeriodicTrigger start called");

        // The pulse calls triggerRunner.run on each beat; with TimerPulse this happens on
        // TimerPulse's own background thread.
        ticker.start(triggerRunner);
    }

    public void stop() {
        YLKLog.i(TAG, "PeriodicTrigger stop called");
        if (!FP.empty((Collection) jobs)) {
            jobs.clear();
        }
        ticker.stop();
    }

    public boolean isAliav() {
        return ticker.isAlive();
    }

    public void addJob(PeriodicJob job) {
        // Stamping both times with the add time means the first fire comes one interval later,
        // unless invalidate() was called.
        job.lastFire = job.lastInvalidate = System.currentTimeMillis();
        job.state = PeriodicJob.State.Idle;
        synchronized (jobs) {
            boolean ret = jobs.add(job);
            YLKLog.i(TAG, "addJob called with:" + Thread.currentThread().getId() + " job = [" + job + "], ret = [" + ret + "] jobSize="+FP.size(jobs));
        }
    }

    public void removeJob(PeriodicJob job) {
        YLKLog.i(TAG, "removeJob called with: job = [" + job + "]");
        synchronized (jobs) {
        boolean ret = jobs.remove(job);
            YLKLog.i(TAG, "removeJob result:" + ret + ", jobList=" + jobs);
        }
    }

    /**
     * Remove job with condition
     * 
     * @param condition
     */
    public void removeWithCondition(Condition condition) {
        YLKLog.i(TAG, "removeWithCondition() called with: condition = [" + condition + "]");
        synchronized (jobs) {
            // Iterating a synchronizedList needs this manual lock, or a concurrent add or beat
            // could break the iteration.
            Iterator<PeriodicJob> iterator = jobs.iterator();
            while (iterator.hasNext()) {
                PeriodicJob object = iterator.next();
                if (condition.satisfy(object)) {
                    YLKLog.i(TAG, "removeWithCondition() called with: Object = [" + object + "]");
                    iterator.remove();
                }
            }
        }
    }

    class TriggerRunner implements Runnable {

        List<PeriodicJob> jobs;

        public TriggerRunner(List<PeriodicJob> jobs) {
            this.jobs = jobs;
        }

        @Override
        public void run() {
            synchronized (jobs) {
                // The loop iterates a copy because an Action may call its Completion
                // synchronously, and that completion removes one-shot jobs from this list. The
                // lock is reentrant, so that nested removal does not deadlock.
                final Iterator<PeriodicJob> iterator = new ArrayList<PeriodicJob>(jobs).iterator();

                while (iterator.hasNext()) {
                    final PeriodicJob job = iterator.next();

                    final Boolean shouldTrigger = job.condition.shouldTrigger();

                    // Skipping Firing jobs keeps a job whose completion has not come back yet from
                    // being started twice.
                    if (job.state == PeriodicJob.State.Firing || !shouldTrigger) {
                        if (job.jobLogInfo != null && job.jobLogInfo.shouldPrint) {
                            YLKLog.i(TAG, "state  =" + job.state + ", shouldTrigger = " + shouldTrigger);
                        }
                        continue;
                    }

                    final long now = System.currentTimeMillis();;
                    final Boolean stale = job.lastFire <= job.lastInvalidate;
                    // Example: interval 5000 ms, added at t=0. At a beat at t=5000, stale (0 <= 0)
                    // and charged (5000 >= 5000) both hold, so the job fires. An invalidated job
                    // fires even when charged is false.
                    final Boolean charged = (now - job.lastInvalidate) >= job.intervalMillis;

                    if (stale && (charged || job.immediately)) {
                        //trigger
                        job.state = PeriodicJob.State.Firing;
                        // Until the Action calls this completion, the job stays Firing and every
                        // beat skips it.
                        job.action.onTrigger(job, new PeriodicJob.Completion() {
                            @Override
                            public void onComplete(PeriodicJob job, Boolean shouldReset) {
                                if (shouldReset) {
                                    //无论是不是需要立马执行，执行完了都要reset一下
                                    job.immediately = false;

                                    // now was taken before the Action ran, so a repeating job is
                                    // rescheduled from the beat, not from completion: fired at
                                    // 5000 and completed at 5300, it is next due at 10000.
                                    job.lastFire = now;
                                    if (job.autoRepeat) {
                                        job.lastInvalidate = now;
                                    } else {
                                        //非自动重复，执行结束后删除
                                        synchronized (jobs) {
                                            jobs.remove(job);
                                        }
                                    }
                                }
                                // Without a reset the timestamps stay stale and charged, so the
                                // job fires again on the next beat.
                                job.state = PeriodicJob.State.Idle;
                            }
                        });
                    } else {
                        if (charged && job.jobLogInfo != null && job.jobLogInfo.shouldPrint) {
                            // Logged only for jobs that passed the condition, have waited the full
                            // interval and have printing enabled.
                            YLKLog.i(TAG, "!!no callback job = %s, stale = %s, charged = %s", job, stale, charged);
                        }
                    }
                }
            }
        }
    }

}
