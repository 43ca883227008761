package com.yy.common.rx.event;

/**
 * Finds, for an observer interface, the object that turns its calls into events, and for a
 * class, the register that subscribes its instances to events.
 */
public interface IRxEventFactory {
    <T extends com.yy.onepiece.annotation.IObserver> T getRxEventObserver(Class<T> classType);

    IRxEventRegister getRxEventRegister(Class classType);
}
