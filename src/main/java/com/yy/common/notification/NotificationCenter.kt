package com.yy.common.notification

import com.yy.common.rx.event.IRxEventFactory
import com.yy.onepiece.annotation.IObserver

/**
 * Joins notifiers and observers through the app's [IRxEventFactory]: [getObserver] gives the
 * object that posts an observer interface's calls as events, [addObserver] subscribes a target to
 * the events its class handles and [removeObserver] cancels that again.
 */
object NotificationCenter {
    /** The factory that the app generates beside its observers. */
    private const val FACTORY_CLASS = "com.yy.onepiece.rxevent.RxEventFactoryImpl"

    private val factory: IRxEventFactory by lazy {
        Class.forName(FACTORY_CLASS).getDeclaredConstructor().newInstance() as IRxEventFactory
    }

    fun addObserver(target: Any) {
        factory.getRxEventRegister(target.javaClass)?.registerRxEvent(target)
    }

    fun removeObserver(target: Any) {
        factory.getRxEventRegister(target.javaClass)?.unRegisterRxEvent(target)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObserver(classType: Class<T>): T =
        factory.getRxEventObserver(classType as Class<IObserver>) as T
}
