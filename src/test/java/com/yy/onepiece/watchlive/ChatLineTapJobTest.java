package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.id.ChatRoom;
import com.syroren.im.model.id.User;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.TemplateManager2;
import com.yy.onepiece.mobilelive.ChannelJoinServer;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;
import tv.athena.live.hmr.AthHmrManager;
import tv.athena.service.impl.SvcConfig;

/** A signed-in viewer taps another user's chat line in a live room (a finger's tap through the window): that user's card opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn, so the tap lands on the line's words
public class ChatLineTapJobTest {

    static final String LINE = "Is the blue one in stock?";

    @Test
    public void aTapOnAChatLineOpensItsUsersCard() throws Exception {
        WatchLiveActivity screen = roomWithALine();
        float[] at = onTheLine(screen);
        // a new viewer's first tap puts the room's shop guide away; the next reaches the line
        tap(screen, at[0], at[1]);
        tap(screen, at[0], at[1]);

        UserInfoCardPopupComponent card = TemplateManager2.getInstance().getCurrentTemplate().getComponent(UserInfoCardPopupComponent.class);
        assertTrue("the user card opens", card.isShowing());
        assertEquals("for the line's writer", 5005L, card.getArguments().getLong("user_uid"));
    }

    /** A signed-in viewer in a room that shows another user's (5005's) chat line {@link #LINE}. */
    @SuppressWarnings("unchecked")
    static WatchLiveActivity roomWithALine() throws Exception {
        ChannelJoinServer channels = new ChannelJoinServer(1001L);
        SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(channels.getPort());
        String local = "http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        ApiUrls.buyRestrictionCheckUrl = local + "product/buyRestriction/check";
        ApiUrls.specialLevelUrl = local + "buyer/level/getSpecialLevel";
        // what the room and the card ask (no error handlers: a failure crashes the app)
        ApiUrls.buyerLevelUrl = local + "buyer/level/getBuyerLevel";
        ApiUrls.selfSellerCheckUrl = local + "selfSupport/isSelfSeller";
        AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
        NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onLoginSucceed(4004L);
        // the device holds the info of its user and of the writer, read from the message store, which no test opens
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
        for (int i = 0; i < 100 && (AthenaEventHandler.INSTANCE.getChannelSid() == 0 || screen.findViewById(R.id.rv_chat_message) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // another user's chat line, as the IM engine hands the room's messages in
        Message line = new Message(new ChatRoom(AthenaEventHandler.INSTANCE.getChannelSid()), new Text(LINE));
        line.setSender(new User(5005L));
        Map<String, String> extra = new HashMap<>();
        extra.put("moonTid", "5005");
        extra.put("moonNickname", "Zhou Tao");
        line.setKvExtra(extra);
        AthHmrManager.INSTANCE.onMessageReceived(line);
        TextView text = null;
        for (int i = 0; i < 60 && text == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text = find(screen.findViewById(R.id.rv_chat_message), LINE);
        }
        return screen;
    }

    /** A point in the window on the line's words. */
    static float[] onTheLine(WatchLiveActivity screen) {
        TextView text = find(screen.findViewById(R.id.rv_chat_message), LINE);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        Layout layout = text.getLayout();
        int offset = text.getText().toString().indexOf("stock");
        int lineOf = layout.getLineForOffset(offset);
        float x = at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 2;
        float y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(lineOf) + layout.getLineBottom(lineOf)) / 2f;
        return new float[] {x, y};
    }

    static void tap(Activity screen, float x, float y) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
