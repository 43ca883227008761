package com.yy.onepiece.annotation;

import com.yy.onepiece.annotation.scheduler.Scheduler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Observe注解在想关注的观察者方法上<br /><br />
 * {@link IObserver} {@link Observer} {@link Observe} <br /><br />
 * 使用例子如下：<br /><br />
 *
 * <pre>
 * //模块A中添加Interface
 * public interface ICalculate extends IObserver{void onNativeBeanChanged(String lhs, String rhs)}
 * <p/>
 * //模块B中添加注解
 * @Observe(cls = ICalculate.class, observeOn = Scheduler.IO)
 * public void onNativeBeanChanged(String lhs, String rhs){}
 * </pre>
 */
@Documented
@Retention(value = RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Observe {

    /**
     * 需要继承的 IObserver
     */
    Class<? extends IObserver> cls();

    /**
     * 线程切换，默认在主线程
     *
     * @return Scheduler
     */
    Scheduler observeOn() default Scheduler.MAIN_THREAD;

}
