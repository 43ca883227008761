// Stand-in for the media library's task queue that its engine schedules work on: keeps the queued entries per channel; no engine runs them.
package com.duowan.mobile.media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskQueue {
    private final Map<Long, List<int[]>> tasks = new HashMap<>();
    private boolean started;

    public synchronized void startQueue() {
        started = true;
    }

    public synchronized void release() {
        started = false;
        tasks.clear();
    }

    public synchronized void putToQueue(long chid, int index, int msgwhat, int arg1, int arg2) {
        add(chid, new int[] {index, msgwhat, arg1, arg2});
    }

    public synchronized void putToExecutor(long chid, int index, int arg1, int arg2) {
        add(chid, new int[] {index, arg1, arg2});
    }

    public synchronized void cancelTask(long chid) {
        tasks.remove(chid);
    }

    private void add(long chid, int[] entry) {
        if (!started) {
            return;
        }
        List<int[]> list = tasks.get(chid);
        if (list == null) {
            list = new ArrayList<>();
            tasks.put(chid, list);
        }
        list.add(entry);
    }
}
