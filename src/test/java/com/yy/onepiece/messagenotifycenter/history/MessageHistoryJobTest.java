package com.yy.onepiece.messagenotifycenter.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.Collections;

import io.objectbox.Box;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.crash.MainThreadCrashCatcher;
import com.cynelix.core.db.DbManager;
import com.cynelix.core.messagenotifycenter.MessageNotifyCenterDb;
import com.cynelix.core.messagenotifycenter.bean.MessageClassifyID;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.cynelix.core.privacy.PrivacyPolicy;
import com.yy.common.ui.widget.StateLayout;
import com.yy.onepiece.R;
import com.yy.onepiece.TinkerApplicationLike;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system messages' history after the app's start: a stored notice is listed, then stored as read. */
@RunWith(RobolectricTestRunner.class)
public class MessageHistoryJobTest {

    @Test
    public void theHistoryListsTheStoredNoticeAndMarksItRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the start's crash guard would nest Looper.loop() in the paused main looper (see AppStartTest)
        Field started = MainThreadCrashCatcher.class.getDeclaredField("crashCatchStarted");
        started.setAccessible(true);
        started.set(MainThreadCrashCatcher.Companion.getInstance(), true);
        PrivacyPolicy.setAgreed();
        TinkerApplicationLike.sInstance.init();
        shadowOf(Looper.getMainLooper()).idle();

        // a system notice, stored as the core stores the server's list
        MessageNotifyCenterInfo notice = new MessageNotifyCenterInfo();
        notice.messageId = 7;
        notice.classifyId = MessageClassifyID.SYSTEM.id;
        notice.uid = AuthCoreImpl.getInstance().getUserId();
        notice.messageTime = System.currentTimeMillis();
        notice.messageXml = "notice";
        MessageNotifyCenterDb.getInstance().createOrUpdateMsgList(Collections.singletonList(notice));
        Box<MessageNotifyCenterInfo> box = DbManager.getInstance().getMessageNotifyCenterInfoBox();
        for (int i = 0; i < 100 && box.get(7) == null; i++) Thread.sleep(50);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMessageHistoryByClassify(from, MessageClassifyID.SYSTEM.name, MessageClassifyID.SYSTEM.id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        MessageHistoryActivity screen = Robolectric.buildActivity(MessageHistoryActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.message_recyclerview);
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || box.get(7).messageStatus == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(7, screen.getMessagesList().get(0).messageId);
        assertEquals(StateLayout.STATE_CONTENT, ((StateLayout) screen.findViewById(R.id.stateLayout)).getViewState());
        assertEquals("listed, the notice is stored as read", 1, box.get(7).messageStatus);
    }
}
