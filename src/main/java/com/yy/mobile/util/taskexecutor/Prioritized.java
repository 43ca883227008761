package com.yy.mobile.util.taskexecutor;

/**
 * A task that the pools order by priority.
 */
public interface Prioritized {
    int getPriority();
}
