package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.TemplateManager2;
import com.yy.onepiece.mobilelive.ChannelJoinServer;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.ChatMessageComponent;
import com.yy.onepiece.watchlive.component.popup.WatchLiveChatPopupComponent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;
import tv.athena.service.impl.SvcConfig;

/**
 * A signed-in viewer writes in a live room's chat: the message shows in the room's chat and is handed to the IM
 * engine (its stand-in, which answers the IM open, the room's chat room join and the send), which reports it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewerRoomChatJobTest {

    @Test
    public void aViewersChatMessageShowsInTheRoomAndTheEngineReportsItSent() throws Exception {
        WatchLiveActivity screen = openRoomSignedIn();
        List<Object> sendResults = new CopyOnWriteArrayList<>();
        RxEventCenter.observe(RxEvent.class).filter(e -> e.tag.equals(77162313L)).subscribe(e -> sendResults.add(e.args[0]));
        assertEquals("the room's chat room is joined", ChannelCore.getInstance().getChannelInfo().getChannelId(), AthenaEventHandler.INSTANCE.getChannelSid());

        View comment = screen.findViewById(R.id.tvComment);
        comment.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WatchLiveChatPopupComponent chat = TemplateManager2.getInstance().getCurrentTemplate().getComponent(WatchLiveChatPopupComponent.class);
        View input = chat.getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_chat)).setText("Is the blue one in stock?");
        input.findViewById(R.id.tv_send).performClick();
        for (int i = 0; i < 100 && sendResults.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("the engine reports the message sent", Collections.singletonList(0), sendResults);
        View list = TemplateManager2.getInstance().getCurrentTemplate().getComponent(ChatMessageComponent.class).requireView().findViewById(R.id.rv_chat_message);
        for (int i = 0; i < 60 && !shows(list, "Is the blue one in stock?"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the room's chat shows it", shows(list, "Is the blue one in stock?"));
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Viewer 4004 ("Lin Mei"), signed in, in seller 1001's room, its chat room joined; the device also holds the info
     * of user 5005 ("Zhou Tao").
     */
    @SuppressWarnings("unchecked")
    static WatchLiveActivity openRoomSignedIn() throws Exception {
        ChannelJoinServer channels = new ChannelJoinServer(1001L);
        SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(channels.getPort());
        String local = "http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        ApiUrls.buyRestrictionCheckUrl = local + "product/buyRestriction/check";
        // what the room and the user card ask (no error handlers: a failure crashes the app)
        ApiUrls.specialLevelUrl = local + "buyer/level/getSpecialLevel";
        ApiUrls.buyerLevelUrl = local + "buyer/level/getBuyerLevel";
        ApiUrls.selfSellerCheckUrl = local + "selfSupport/isSelfSeller";
        AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
        // the sign-in's notice, once: on it the IM opens for the user (a second notice would log in twice)
        NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onLoginSucceed(4004L);
        // a signed-in device holds users' info, read from the message store, which no test opens
        Field cache = UserCoreImpl.class.getDeclaredField("userInfoCache");
        cache.setAccessible(true);
        for (Object[] u : new Object[][] {{4004L, "Lin Mei"}, {5005L, "Zhou Tao"}}) {
            UserInfo info = new UserInfo();
            info.userId = (Long) u[0];
            info.nickName = (String) u[1];
            ((Map<Long, UserInfo>) cache.get(UserCoreImpl.getInstance())).put(info.userId, info);
        }

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWatchLiveFromSeller(from, 1001L, 2002L, 3003L, 1);
        Intent room = shadowOf(from).getNextStartedActivity();
        WatchLiveActivity screen = Robolectric.buildActivity(WatchLiveActivity.class, room).setup().visible().get();
        for (int i = 0; i < 100 && (AthenaEventHandler.INSTANCE.getChannelSid() == 0 || screen.findViewById(R.id.tvComment) == null
                || screen.findViewById(R.id.rv_chat_message) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return screen;
    }
}
