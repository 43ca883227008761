package com.yy.common.rx.event;

/**
 * Subscribes a target to the events it handles, and cancels those subscriptions again.
 */
public interface IRxEventRegister {
    void registerRxEvent(Object target);

    void unRegisterRxEvent(Object target);
}
