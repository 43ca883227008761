/*
 * Turns each ITestObserve call into an RxEvent, with its own tag and the call's arguments, passed
 * to RxEventCenter.registerObserver. TestRxRegister subscribes to all four tags.
 */
package com.yy.onepiece.test;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * ITestObserve 的 RxEvent 实现类，将接口调用转为事件发送
 */
public final class TestObserveImpl implements ITestObserve {
    private static class InstanceHolder {
        private static TestObserveImpl INSTANCE = new TestObserveImpl();
    }

    protected TestObserveImpl() {
    }

    public static TestObserveImpl getInstance() {
        return TestObserveImpl.InstanceHolder.INSTANCE;
    }

    @Override
    public void func1() {
        // func1 carries no args; the onFunc1 consumer reads none.
        RxEventCenter.registerObserver(new RxEvent(-1929337502L));
    }

    @Override
    public void func2(Integer num) {
        RxEventCenter.registerObserver(new RxEvent(1669354050L, num));
    }

    @Override
    public void func3(int i, long l) {
        // i is boxed to Integer and l to Long, which matches TestRxRegister's casts. The two func3
        // overloads use different tags so their receivers can be told apart.
        RxEventCenter.registerObserver(new RxEvent(-56172217L, i, l));
    }

    @Override
    public void func3(long t, long l) {
        RxEventCenter.registerObserver(new RxEvent(-1939039932L, t, l));
    }

}
