/*
 * Declares annotated callbacks and triggers the events meant for them. The constructor creates the
 * "Test" bus if it is absent and adds the handler to NotificationCenter; unregister removes it.
 * triggerTestEvents calls the ITestObserve and ITestInterFace observers and posts values to the
 * default and "Test" buses. TestRxRegister calls these methods on the schedulers the annotations
 * name.
 */
package com.yy.onepiece.test;

import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.RxBus;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.annotation.scheduler.Scheduler;

/**
 * 用于对编译器进行测试的类
 */
public class TestEventHandler {

    public TestEventHandler() {
        // triggerTestEvents posts straight to getBus("Test"), so the bus is created here when it
        // is missing, and never a second time.
        if(RxBus.getBus("Test") == null) {
            RxBus.createBus(0, "Test");
        }

        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void unregister() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public void triggerTestEvents() {
        NotificationCenter.INSTANCE.getObserver(ITestObserve.class).func1();
        NotificationCenter.INSTANCE.getObserver(ITestObserve.class).func2(123);
        // The int argument 123 selects func3(int, long); the next line's 234L selects func3(long,
        // long). Each overload posts its own tag and reaches its own onFunc3.
        NotificationCenter.INSTANCE.getObserver(ITestObserve.class).func3(123, 456L);
        NotificationCenter.INSTANCE.getObserver(ITestObserve.class).func3(234L, 567L);
        NotificationCenter.INSTANCE.getObserver(ITestInterFace.class).onTestInterface("test interface String");
        NotificationCenter.INSTANCE.getObserver(ITestInterFace.class).onTestInterface("test interface int");

        // TestRxRegister subscribes to the default bus for String values only, so "2s" reaches
        // onBusString.
        RxBus.getDefault().post(Integer.valueOf(1));
        RxBus.getDefault().post("2s");

        RxBus.getBus("Test").post(3);
        RxBus.getBus("Test").post("4s");
    }


    /**
     * With no observeOn given, TestRxRegister delivers this callback on the main thread.
     */
    @Observe(cls = ITestObserve.class)
    public void onFunc1() {

    }

    @BusEvent(busName = "Test", observeOn = Scheduler.IO)
    public void onBusEvent(int t) {

    }

    @Observe(cls = ITestObserve.class, observeOn = Scheduler.COMPUTATION)
    public void onFunc3(int t, long l) {

    }


    @Observe(cls = ITestObserve.class)
    public void onFunc3(long t, long l) {

    }

    @Observe(cls = ITestObserve.class, observeOn = Scheduler.IO)
    public void onFunc2(Integer i) {

    }

    @Observe(cls = ITestInterFace.class, observeOn = Scheduler.SINGLE)
    public void onInterfaceString(String s) {

    }

    /**
     * With no busName, TestRxRegister reads this from the "Default" bus on the main thread.
     */
    @BusEvent
    public void onBusString(String s) {

    }
}
