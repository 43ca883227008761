/*
 * Turns each ITestInterFace.onTestInterface call into an RxEvent passed to
 * RxEventCenter.registerObserver, through one lazily created instance.
 */
package com.yy.onepiece.test;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

/**
 * ITestInterFace 的 RxEvent 实现类，将接口调用转为事件发送
 */
public final class TestInterFaceImpl implements ITestInterFace {
    private static class InstanceHolder {
        private static TestInterFaceImpl INSTANCE = new TestInterFaceImpl();
    }

    protected TestInterFaceImpl() {
    }

    public static TestInterFaceImpl getInstance() {
        return TestInterFaceImpl.InstanceHolder.INSTANCE;
    }

    @Override
    public void onTestInterface(String str) {
        // This tag is the one TestApiRxRegister (showMessage) and TestRxRegister
        // (onInterfaceString) filter on, and str becomes their args[0].
        RxEventCenter.registerObserver(new RxEvent(-1842096522L, str));
    }

}
