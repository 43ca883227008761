// Stand-in for the native IM engine (the "core" library behind HummerNative), which nothing provides here: takes the SDK's init, listener registrations, the login of a uid (opened), chat room joins and leaves and message sends (taken, then delivered under the message's uuid), answering through HummerNative.notificationCallback on its own thread; it connects to nothing, sends nothing anywhere and makes up no incoming message.
package com.syroren.im._internals.bridge.core;

import com.syroren.im._internals.bridge.helper.HummerEvent;
import com.syroren.im._internals.bridge.helper.HummerNative;
import com.syroren.im._internals.bridge.helper.HummerNotification;
import com.syroren.im._internals.bridge.marshall.Marshallable;
import com.syroren.im._internals.bridge.marshall.MshBuffer;
import com.syroren.im._internals.bridge.marshall.NativeByteBufferPool;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class NativeCore {
    // HMR.ConnectionState's order
    private static final int UNAVAILABLE = 0;
    private static final int DISCONNECTED = 1;
    private static final int CONNECTED = 4;
    // ChatRoomServiceImpl's codes; Message.buildSate's states
    private static final int JOIN = 191;
    private static final int LEAVE = 192;
    private static final int INIT = 0;
    private static final int ARCHIVED = 3;

    private static final ExecutorService CORE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "hummer-core");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile int state = UNAVAILABLE;

    private NativeCore() {
    }

    public static long init(byte[] body) {
        state = DISCONNECTED;
        return 0;
    }

    /** A message, room or member listener of the SDK, added or removed: taken, nothing to keep. */
    public static long listener(String kind, boolean add) {
        return 0;
    }

    public static int getState() {
        return state;
    }

    public static long sdkProcess(int event, byte[] body) {
        Marshallable in = new Marshallable();
        in.unmarshall(body);
        if (event == HummerEvent.EVENT_LOGIN && state != UNAVAILABLE) {
            long requestId = in.popInt64();
            long uid = in.popInt64();
            CORE.execute(() -> {
                int old = state;
                state = CONNECTED;
                notify(HummerNotification.NOTIFY_HUMMER_STATE_CHANGED, m -> {
                    m.pushInt(old);
                    m.pushInt(CONNECTED);
                    m.pushString16("");
                });
                notify(HummerNotification.NOTIFY_HUMMER_LOGIN, m -> {
                    m.pushInt64(requestId);
                    m.pushInt64(uid);
                    m.pushInt(0);
                    m.pushString16("");
                });
            });
        } else if ((event == JOIN || event == LEAVE) && state == CONNECTED) {
            long requestId = in.popInt64();
            CORE.execute(() -> notify(event, m -> {
                m.pushInt64(requestId);
                m.pushInt(0);
                m.pushString16("");
            }));
        } else if (event == HummerEvent.EVENT_SEND_MESSAGE_WITH_OPTIONS && state == CONNECTED) {
            long requestId = in.popInt64();
            // the message as the event lays it out, between the request id and the offline flag
            byte[] message = Arrays.copyOfRange(body, 8, body.length - 1);
            CORE.execute(() -> {
                messageState(requestId, INIT, message);
                messageState(requestId, ARCHIVED, message);
            });
        }
        return 0;
    }

    /** The state ahead of the message, the request id after it. */
    private static void messageState(long requestId, int messageState, byte[] message) {
        byte[] head = marshall(m -> {
            m.pushInt(messageState);
            m.pushInt(0);
            m.pushString16("");
            m.pushMap(null);
        });
        byte[] tail = marshall(m -> m.pushInt64(requestId));
        byte[] body = Arrays.copyOf(head, head.length + message.length + tail.length);
        System.arraycopy(message, 0, body, head.length, message.length);
        System.arraycopy(tail, 0, body, head.length + message.length, tail.length);
        HummerNative.notificationCallback(HummerNotification.NOTIFY_ON_MESSAGE_STATE_UPDATED, body);
    }

    private static void notify(int notification, Consumer<Marshallable> fields) {
        HummerNative.notificationCallback(notification, marshall(fields));
    }

    private static byte[] marshall(Consumer<Marshallable> fields) {
        MshBuffer buffer = new MshBuffer(256, NativeByteBufferPool.get());
        byte[] bytes = new Marshallable() {
            @Override
            protected void marshall() {
                fields.accept(this);
            }
        }.HPmarshall(buffer);
        buffer.freeBuffer();
        return bytes;
    }
}
