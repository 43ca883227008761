package com.yy.common.notification

import com.yy.common.rx.event.IRxEventFactory
import com.yy.common.rx.event.IRxEventRegister
import com.yy.onepiece.annotation.IObserver

/**
 * Joins notifiers and observers through the app's [IRxEventFactory]: [getObserver] gives the
 * object that posts an observer interface's calls as events, [addObserver] subscribes a target to
 * the events its class handles (or, when its class has no register, its nearest superclass that has
 * one) and [removeObserver] cancels that again.
 */
object NotificationCenter {
    /** The factory that the app generates beside its observers. */
    private const val FACTORY_CLASS = "com.yy.onepiece.rxevent.RxEventFactoryImpl"

    private val factory: IRxEventFactory by lazy {
        Class.forName(FACTORY_CLASS).getDeclaredConstructor().newInstance() as IRxEventFactory
    }

    fun addObserver(target: Any) {
        register(target)?.registerRxEvent(target)
    }

    fun removeObserver(target: Any) {
        register(target)?.unRegisterRxEvent(target)
    }

    private fun register(target: Any): IRxEventRegister? =
        generateSequence<Class<*>>(target.javaClass) { it.superclass }.firstNotNullOfOrNull { factory.getRxEventRegister(it) }

    @Suppress("UNCHECKED_CAST")
    fun <T> getObserver(classType: Class<T>): T =
        factory.getRxEventObserver(classType as Class<IObserver>) as T
}
