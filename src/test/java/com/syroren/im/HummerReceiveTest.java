package com.syroren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syroren.im._internals.BlacklistServiceImpl;
import com.syroren.im._internals.ChatRoomServiceImpl;
import com.syroren.im._internals.bridge.helper.HummerEngine;
import com.syroren.im._internals.bridge.helper.HummerNative;
import com.syroren.im._internals.bridge.helper.HummerNotification;
import com.syroren.im._internals.bridge.marshall.Marshallable;
import com.syroren.im._internals.bridge.marshall.MshBuffer;
import com.syroren.im._internals.bridge.marshall.NativeByteBufferPool;
import com.syroren.im.chatroom.ChatRoomService;
import com.syroren.im.model.id.ChatRoom;
import com.syroren.im.model.id.Identifiable;
import com.syroren.im.model.id.User;
import com.syroren.im.model.kick.KickOff;
import com.syroren.im.model.message.TextMessage;
import com.syroren.im.service.BlacklistService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HummerReceiveTest {

    /** A peer text message as the native library hands it up reaches the app's listener. */
    @Test
    public void nativeP2PTextMessageReachesHummerListener() {
        final List<Object> got = new ArrayList<>();
        HummerEngine.getInstance();
        HMR.addHummerListener(new HMR.HummerListener() {
            @Override
            public void onP2PTextMessageReceived(User sender, TextMessage message) {
                got.add(sender);
                got.add(message.getText());
                got.add(message.getExtra().get("k"));
            }

            @Override
            public void onConnectionStateChanged(HMR.ConnectionState o, HMR.ConnectionState n, String d) {
                got.add(n);
            }

            @Override
            public void onForceoutOffline(int code, String description) {
            }

            @Override
            public void onHummerTokenWillExpired() {
            }
        });

        byte[] body = new Marshallable() {
            @Override
            protected void marshall() {
                pushInt64(42);
                pushString16("uuid-1");
                pushInt64(1000);
                pushInt(0);
                pushMap(Collections.singletonMap("k", "v"));
                pushString32("héllo");
            }
        }.HPmarshall(new MshBuffer(16, NativeByteBufferPool.get()));
        HummerNative.notificationCallback(HummerNotification.NOTIFY_ON_P2P_MESSAGE_RECEIVED, body);
        byte[] state = new Marshallable() {
            @Override
            protected void marshall() {
                pushInt(2);
                pushInt(4);
                pushString16("ok");
            }
        }.HPmarshall(new MshBuffer(4, NativeByteBufferPool.get()));
        HummerNative.notificationCallback(HummerNotification.NOTIFY_HUMMER_STATE_CHANGED, state);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(new User(42), got.get(0));
        assertEquals("héllo", got.get(1));
        assertEquals("v", got.get(2));
        assertEquals(HMR.ConnectionState.Connected, got.get(3));
    }

    /** A blacklist change the native library reports reaches the blacklist listener as its kind. */
    @Test
    public void blacklistChangeReachesListener() {
        final List<Object> got = new ArrayList<>();
        BlacklistServiceImpl service = new BlacklistServiceImpl();
        service.addListener(new BlacklistService.BlacklistListener() {
            @Override
            public void onBlockUser(User user) {
                got.add("block " + user.getId());
            }

            @Override
            public void onUnblockUser(User user) {
                got.add("unblock " + user.getId());
            }

            @Override
            public void onBlockedByUser(User user) {
                got.add("blockedBy " + user.getId());
            }

            @Override
            public void onUnblockedByUser(User user) {
                got.add("unblockedBy " + user.getId());
            }
        });
        byte[] body = new Marshallable() {
            @Override
            protected void marshall() {
                pushInt64(8);
                pushInt(2);
            }
        }.HPmarshall(new MshBuffer(12, NativeByteBufferPool.get()));
        service.handleNotify(174, body);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.<Object>singletonList("blockedBy 8"), got);
    }

    /** A kick in a room the native library reports reaches the member listener with its kind and reason. */
    @Test
    public void roomKickReachesMemberListener() {
        final List<Object[]> got = new ArrayList<>();
        ChatRoomServiceImpl service = new ChatRoomServiceImpl();
        service.addMemberListener((ChatRoomService.MemberListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ChatRoomService.MemberListener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        got.add(args);
                        return null;
                    }
                }));
        byte[] body = new Marshallable() {
            @Override
            protected void marshall() {
                pushInt64(30);
                pushInt(5);
                pushInt(1);
                pushInt64(4);
                pushInt64(2);
                pushInt(1);
                pushString16("spam");
            }
        }.HPmarshall(new MshBuffer(16, NativeByteBufferPool.get()));
        service.handleNotify(195, body);
        shadowOf(Looper.getMainLooper()).idle();
        Object[] args = got.get(0);
        assertEquals(new ChatRoom(30), args[0]);
        assertEquals(new User(2), args[1]);
        assertEquals(Collections.singletonList(new User(4)), args[2]);
        assertEquals(KickOff.KickOffEnum.BAN, ((KickOff) args[3]).getKickOffEnum());
        assertEquals("spam", ((KickOff) args[3]).getReason());
    }

    @Test
    public void logLevelAndIdRules() {
        assertEquals(HMR.HMRLogLevel.HMR_LOG_LEVEL_RELEASE, HMR.HMRLogLevel.toLevel(10));
        assertEquals(HMR.HMRLogLevel.HMR_LOG_LEVEL_VERBOSE, HMR.HMRLogLevel.toLevel(5));
        assertFalse(Identifiable.equals(new User(7), new ChatRoom(7)));
        assertFalse(Identifiable.equals(null, null));
    }
}
