package com.yy.common.rx.event;

import java.util.Arrays;

/**
 * One event of the {@link RxEventCenter}: a tag that subscribers filter on (compared with equals)
 * and the arguments of the call that raised it.
 */
public class RxEvent {
    public final Object tag;
    public final Object[] args;

    public RxEvent(Object tag, Object... args) {
        this.tag = tag;
        this.args = args == null ? new Object[0] : args;
    }

    @Override
    public String toString() {
        return "RxEvent{tag=" + tag + ", args=" + Arrays.toString(args) + '}';
    }
}
