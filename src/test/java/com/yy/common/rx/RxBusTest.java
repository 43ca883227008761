package com.yy.common.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxBusTest {

    @Test
    public void defaultBusDeliversEachEventToSubscribersOfItsType() {
        List<String> got = new ArrayList<>();
        Disposable d = RxUtils.subscribe(RxBus.getBus("Default").register(String.class), got::add);
        RxBus.getDefault().post("one");
        RxBus.getDefault().post(2);
        d.dispose();
        RxBus.getDefault().post("after");
        assertEquals(1, got.size());
        assertEquals("one", got.get(0));
    }

    @Test
    public void namedBusExistsOnlyOnceCreated() {
        assertNull(RxBus.getBus("RxBusTest"));
        RxBus created = RxBus.createBus(0, "RxBusTest");
        assertNotNull(created);
        assertSame(created, RxBus.createBus(0, "RxBusTest"));
        assertSame(created, RxBus.getBus("RxBusTest"));
    }

    @Test
    public void eventCenterFiltersByTagAndAnErrorInAConsumerIsContained() {
        List<Object> got = new ArrayList<>();
        Long tag = 1626473127L;
        Disposable d = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class).filter(e -> e.tag.equals(tag)),
                e -> got.add(e.args[0]));
        RxEventCenter.registerObserver(new RxEvent(1626473127L, "data"));
        RxEventCenter.post(new RxEvent(1626473127, "int tag"));
        RxEventCenter.post(new RxEvent(5L, "other"));
        d.dispose();
        assertEquals(1, got.size());
        assertEquals("data", got.get(0));

        Disposable failing = RxUtils.subscribe(RxEventCenter.observe(RxEvent.class), e -> {
            throw new IllegalStateException("consumer fails");
        });
        RxEventCenter.post(new RxEvent(1L));
        failing.dispose();
    }
}
