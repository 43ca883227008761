package com.yy.onepiece.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.push.bean.NotifyInfo;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push while the app is in the background: relayed as the ordered broadcast to the manifest's receivers, it posts a status-bar notification. */
@RunWith(RobolectricTestRunner.class)
public class PushInBackgroundNotifyJobTest {

    @Test
    public void aPushInTheBackgroundPostsItsNotification() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
        byte[] body = ("{\"type\":0,\"pushId\":9,\"pushTitle\":\"New in\",\"pushText\":\"Spring arrivals\","
                + "\"skipLink\":\"onepiece://OnePiece/Shop/77\"}").getBytes(StandardCharsets.UTF_8);

        new PushMsgBroadcastReceiver().onPushMessageReceived(5L, body, app, 0);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals("one status-bar notification", 1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("New in", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Spring arrivals", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("onepiece://OnePiece/Shop/77", ((NotifyInfo) open.getSerializableExtra("info")).skipLink);
    }
}
