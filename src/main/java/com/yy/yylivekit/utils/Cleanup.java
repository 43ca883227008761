/*
 * Collects named teardown actions for one group and runs them in a single flush. Actions added
 * with pushToHead run first, newest first, and then actions added with push run in reverse order
 * of pushing. Names passed to addFilter are skipped during the next flush, and the filter is
 * emptied afterwards. Each action is removed as it runs, so a later flush runs only actions added
 * since.
 */
package com.yy.yylivekit.utils;

import com.yy.yylivekit.log.YLKLog;
import com.bratevik.utils.FP;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import junit.framework.Assert;

public class Cleanup {

    private static final String TAG = "Cleanup";

    public interface FlushCallback {
        void onFlushOperation(String name);
    }

    /**
     * Equality and hash use only the name, so two operations with the same name compare equal
     * whatever their runnables.
     */
    private class Operation {
        private final String name;
        private final Runnable runnable;

        Operation(String name, Runnable runnable) {
            this.name = name;
            this.runnable = runnable;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj != null && getClass() == obj.getClass()) {
                Operation operation = (Operation) obj;
                return this.name.equals(operation.name);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.name.hashCode();
        }
    }


    private final String groupName;
    private final Stack<Operation> cleanings = new Stack<>();
    private final Set<String> filterSet = new HashSet<>();

    private final List<Operation> firstCleanings = new ArrayList<>();

    public Cleanup(String groupName) {
        this.groupName = groupName;
    }

    public void push(String name, Runnable runnable) {
        Assert.assertNotNull(runnable);
        cleanings.push(new Operation(name, runnable));
    }

    public void pushToHead(String name, Runnable runnable) {
        // Inserting at index 0 makes the latest head action run first, before anything on the
        // stack.
        firstCleanings.add(0, new Operation(name, runnable));
    }

    public void addFilter(String name) {
        filterSet.add(name);
    }

    public void flush(FlushCallback callback) {
        YLKLog.i(TAG, "flush() called with: cleanings = [" + FP.size(cleanings) + "]");
        if (!FP.empty((Collection) firstCleanings)) {
            Iterator<Operation> it = firstCleanings.iterator();
            while (it.hasNext()) {
                Operation next = it.next();
                doClean(callback, next);
                it.remove();
            }
        }

        while (!cleanings.isEmpty()) {
            Operation pop = cleanings.pop();

            doClean(callback, pop);
        }
        filterSet.clear();
    }

    private void doClean(FlushCallback callback, Operation pop) {
        String n = pop.name;
        // A null name is logged and matched against the filter as the empty string, while the
        // callback still receives the original null.
        if (pop.name == null) {
            n = "";
        }
        YLKLog.i(TAG, " flush " + groupName + " | " + n);
        // Filtered actions are neither run nor reported to the callback.
        if (!filterSet.contains(n)) {
            pop.runnable.run();
            if (callback != null) {
                callback.onFlushOperation(pop.name);
            }
        }
    }
}
