/*
 * Thread choices that Observe and BusEvent accept through observeOn.
 */
package com.yy.onepiece.annotation.scheduler;

public enum Scheduler {
    MAIN_THREAD,
    COMPUTATION,
    IO,
    NEW_THREAD,
    TRAMPOLINE,
    SINGLE,
}
