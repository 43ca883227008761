/*
 * Runs server-side recording for one uid and program. Start sets the recording flag and asks for a
 * task id. When the id arrives, the manager sends one start packet and schedules the same packet
 * every ten seconds on a periodic trigger. Stop clears the flag, cancels the timer and sends a
 * stop packet. The flag and this object's monitor keep a task id that arrives after stop from
 * restarting the heartbeat. taskId is not cleared on stop, so a stop issued before a new id
 * arrives sends the previous id.
 */
package com.yy.yylivekit.anchor.record;

import android.text.TextUtils;

import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.trigger.PeriodicJob;
import com.yy.yylivekit.trigger.PeriodicTrigger;
import com.yy.yylivekit.trigger.TimerPulse;

/**
 * 视频流录制
 */
public class YLKRecordManager {

    private final static String TAG = "YLKRecordManager";
    private long uid;
    /**
     * Written from the reply callback and read by the heartbeat job and by stop, hence volatile.
     */
    private volatile String taskId;
    /**
     * True between a start and the next stop; a record id that arrives after stop is not used.
     */
    private volatile boolean recording;
    private String programId;
    private PeriodicJob heartbeatJob;
    /**
     * One trigger per manager; it is started only when the heartbeat job is added.
     */
    private final PeriodicTrigger trigger = new PeriodicTrigger(new TimerPulse("YLKRecordManager"));

    public YLKRecordManager(long uid, String programId) {
        this.uid = uid;
        this.programId = programId;
    }

    /**
     * 视频服务器录制 开始录制
     */
    public void startVideoServerRecord() {
        YLKLog.i(TAG, "startVideoServerRecord" + " uid:" + uid + " programId:" + programId);
        // Set before launching the request so that a reply racing a stop sees the current value.
        recording = true;
        Service.instance().launch(new OpGetRecordId(YLKLive.instance().getChannel(), uid, programId, new OpGetRecordId.Completion() {
            @Override
            public void didGetRecordId(String taskId) {
                // Same lock as stopVideoServerRecord, so the flag check and the timer start cannot
                // interleave with a stop.
                synchronized (YLKRecordManager.this) {
                    if (!recording) {
                        YLKLog.i(TAG, "didGetRecordId after stop, taskId:" + taskId);
                        return;
                    }
                    setTaskId(taskId);
                    // One start packet goes out at once; startTime then schedules the repeats.
                    timerSendHeartbeat();
                    startTime();
                }
            }
        }));
    }

    /**
     * 视频服务器录制 停止录制
     */
    public synchronized void stopVideoServerRecord() {
        recording = false;
        // The timer is stopped even when no task id exists, so no heartbeat runs past stop.
        stopTime();
        if (TextUtils.isEmpty(taskId)) {
            YLKLog.i(TAG, "stopVideoServerRecord taskId invalid");
            return;
        }

        Service.instance().launch(new OpStopRecord(YLKLive.instance().getChannel(), uid, programId, taskId), null, null);
        YLKLog.i(TAG, "stopVideoServerRecord" + " uid:" + uid + " taskId:" + taskId);
    }

    /**
     * 定时发送任务，10秒一次
     */
    private void startTime() {
        // The null check means a second id reply reuses the running job instead of adding another.
        if (heartbeatJob == null) {
            heartbeatJob = new PeriodicJob<Void>(10000L, null, true, new PeriodicJob.Condition() {
                @Override
                public Boolean shouldTrigger() {
                    return true;
                }
            }, new PeriodicJob.Action() {
                @Override
                public void onTrigger(PeriodicJob job, PeriodicJob.Completion completion) {
                    timerSendHeartbeat();
                    // Reports true whether or not a packet was actually sent.
                    completion.onComplete(job, true);
                }
            });
            trigger.addJob(heartbeatJob);
            trigger.start();
        }
    }

    private void stopTime() {
        if (heartbeatJob != null) {
            // Stops the trigger, removes the job and clears the reference, so the next startTime
            // builds a fresh job.
            trigger.stop();
            trigger.removeJob(heartbeatJob);
            heartbeatJob = null;
        }
    }

    /**
     * 发送服务器录制心跳
     */
    private void timerSendHeartbeat() {

        // Covers a null id and an empty one, for example when the reply carried an empty string.
        if (TextUtils.isEmpty(taskId)) {
            YLKLog.i(TAG, "timerSendHeartbeat taskId invalid");
            return;
        }

        Service.instance().launch(new OpStartRecord(YLKLive.instance().getChannel(), uid, programId, taskId), null, null);
        YLKLog.i(TAG, "timerSendHeartbeat" + " uid:" + uid + " taskId:" + taskId);
    }

    private void setTaskId(String taskId) {
        YLKLog.i(TAG, "setTaskId = " + taskId);
        this.taskId = taskId;
    }

}
