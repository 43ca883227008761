package com.webank.mbank.wecamera;

import static org.junit.Assert.assertEquals;

import com.webank.mbank.wecamera.hardware.CameraDevice;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraListenerDispatcherTest {

    private final List<String> calls = new ArrayList<>();

    private CameraListener named(final String name) {
        return new CameraListenerAdapter() {
            @Override
            public void previewAfterStart(CameraDevice cameraDevice) {
                calls.add("start " + name);
            }

            @Override
            public void previewBeforeStop(CameraDevice cameraDevice) {
                calls.add("stop " + name);
            }

            @Override
            public void cameraClosed() {
                calls.add("closed " + name);
            }
        };
    }

    @Test
    public void startsInAddedOrderStopsAndClosesInReverseAndSkipsRemovedAndRepeated() {
        CameraListener a = named("a");
        CameraListener b = named("b");
        CameraListener c = named("c");
        CameraListenerDispatcher dispatcher = new CameraListenerDispatcher()
                .addListener(a).addListener(b).addListener(a).addListener(null).addListener(c)
                .removeListener(c);

        dispatcher.previewAfterStart(null);
        dispatcher.previewBeforeStop(null);
        dispatcher.cameraClosed();

        assertEquals(Arrays.asList("start a", "start b", "stop b", "stop a", "closed b", "closed a"), calls);
    }
}
