// Stand-in for the push SDK's timer: keeps the tasks it is handed, one of a kind; with no push server none of them runs.
package com.yy.pushsvc.timertask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushTimerWorker {
    private final List<PushTimerTask> tasks = new ArrayList<>();

    public synchronized void addTask(PushTimerTask task) {
        tasks.add(task);
    }

    /** Drops the tasks of the class with this name. */
    public synchronized void removeThisKindOfTask(String className) {
        for (Iterator<PushTimerTask> it = tasks.iterator(); it.hasNext(); ) {
            if (it.next().getClass().getName().equals(className)) {
                it.remove();
            }
        }
    }
}
