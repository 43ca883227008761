package com.yy.pushsvc.receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.YYPushKitErrorCodes;
import com.yy.pushsvc.YYPushMsgBroadcastReceiver;
import com.yy.pushsvc.YYPushToken;

import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushJgReceiverTest {
    private final List<String> seen = new ArrayList<>();

    private void listen(Application app) {
        // The app's key is 0 when its manifest names none.
        app.registerReceiver(new YYPushMsgBroadcastReceiver() {
            @Override
            public void onNotificationClicked(long msgID, byte[] msgBody, Context context) {
                seen.add("clicked " + msgID + " " + new String(msgBody));
            }

            @Override
            public void onTokenReceived(String type, byte[] token, boolean third, Context context) {
                seen.add("token " + type + " " + new String(token) + " " + third);
            }
        }, new IntentFilter(CommonHelper.getAppKeyStringByAppID(0)));
    }

    @Test
    public void openedNotificationReachesTheAppAsAClickWithItsPayload() {
        Application app = RuntimeEnvironment.getApplication();
        listen(app);
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"msgid\":42,\"pushid\":\"p1\",\"payload\":\"{\\\"type\\\":0}\"}";

        new PushJgReceiver().onNotifyMessageOpened(app, message);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, seen.size());
        assertEquals("clicked 42 {\"type\":0}", seen.get(0));
    }

    @Test
    public void registeredTokenGoesToTheAppsCallbackPrefixedAndToTheReceiverRaw() {
        Application app = RuntimeEnvironment.getApplication();
        listen(app);
        final String[] callback = new String[1];
        PushMgr.getInstace().init(app, new YYPushToken.IYYPushTokenCallback() {
            @Override
            public void onSuccess(String token) {
                callback[0] = token;
            }

            @Override
            public void onFailed(YYPushKitErrorCodes errorCode) {
            }
        }, "1.0");

        new PushJgReceiver().onRegister(app, "abc");
        new PushJgReceiver().onRegister(app, "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("jpush:abc", callback[0]);
        assertArrayEquals(new Object[]{"token JiGuang abc true"}, seen.toArray());
    }
}
