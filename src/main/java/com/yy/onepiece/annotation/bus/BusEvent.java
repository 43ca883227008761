package com.yy.onepiece.annotation.bus;

import com.yy.onepiece.annotation.scheduler.Scheduler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @BusEvent 注解在事件总线的接收方法上：
 *
 * <code>
 *     @BusEvent
 *     public void onSomeThingChanged(SomeBean bean) {
 *
 *     }
 * </code>
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BusEvent {


    /**
     * 线程切换，默认在主线程
     *
     * @return Scheduler
     */
    Scheduler observeOn() default Scheduler.MAIN_THREAD;

    /**
     * 事件名称
     *
     * @return 名称
     */
    String busName() default "Default";
}
