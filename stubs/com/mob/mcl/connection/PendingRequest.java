// Stand-in for ShareSDK's request waiting for its answer packet.
package com.mob.mcl.connection;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class PendingRequest {
    public final CountDownLatch latch = new CountDownLatch(1);
    public final AtomicReference<Packet> packet = new AtomicReference<>();
}
