package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.subscribe.SubscribeMessages;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.base.ISvcDataClient;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.id.ChatRoom;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.mobilelive.ChannelJoinServer;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.ChatMessageComponent;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage;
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
import tv.athena.live.hmr.AthHmrManager;
import tv.athena.service.impl.SvcConfig;

/**
 * A signed-in viewer writes in a live room's chat: the message shows in the room's chat and is handed to the IM
 * engine (its stand-in, which answers the IM open, the room's chat room join and the send), which reports it sent.
 * With a dozen more lines the chat keeps to its area: a tap through the window on 关注 sends the follow of the seller.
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
        WatchLiveChatPopupComponent chat = TemplateManager.getInstance().getCurrentTemplate().getComponent(WatchLiveChatPopupComponent.class);
        View input = chat.getDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_chat)).setText("Is the blue one in stock?");
        input.findViewById(R.id.tv_send).performClick();
        for (int i = 0; i < 100 && sendResults.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("the engine reports the message sent", Collections.singletonList(0), sendResults);
        View list = TemplateManager.getInstance().getCurrentTemplate().getComponent(ChatMessageComponent.class).requireView().findViewById(R.id.rv_chat_message);
        for (int i = 0; i < 60 && !shows(list, "Is the blue one in stock?"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("the room's chat shows it", shows(list, "Is the blue one in stock?"));

        // a dozen more lines from another user, as the IM engine hands the room's messages in
        for (int i = 0; i < 12; i++) {
            Message line = new Message(new ChatRoom(AthenaEventHandler.INSTANCE.getChannelSid()), new Text("line " + i));
            line.setKvExtra(Collections.singletonMap("moonTid", "5005"));
            AthHmrManager.INSTANCE.onMessageReceived(line);
        }
        for (int i = 0; i < 60 && !shows(list, "line 11"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the room's owner (7422.24): seller 3003 in channel 1001; his follow state (7417.208): result 0 (not followed)
        // to the query (action 3)
        answer(7422, 24, new ProtocolPacker().pushUint32(new Uint32(0)).pushUint64(new Uint64(3003L)).pushUint64(new Uint64(1001L)).pushUint64(new Uint64(1001L)));
        for (int i = 0; i < 100 && ChannelCore.getInstance().getCurrentChannelAnchorUid() != 3003L; i++) { // read off the main thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        answer(7417, 208, new ProtocolPacker().pushUint32(new Uint32(0)).pushUint32(new Uint32(3)).pushUint64(new Uint64(3003L)));
        NotificationCenter.INSTANCE.getObserver(ISvcDataClient.class).onSvcChannelState(2); // the service connection is up: a request goes out at once
        ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.tvSubscribe)); // the shop guide away
        ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.tvSubscribe));
        assertTrue("the follow of the room's seller is sent", SvcAnswer.pendingRequests().values().stream().map(PendingRequest::getProtocol)
                .anyMatch(p -> p instanceof SubscribeMessages.AttentionActionReq && ((SubscribeMessages.AttentionActionReq) p).objectUid.longValue() == 3003L
                        && SubscribeMessages.AttentionActionReq.ACTION_SUBSCRIBE.equals(((SubscribeMessages.AttentionActionReq) p).action)));
    }

    /**
     * The seller's classifier (a native model, not here: the flag is set as it sets it) marks another user's line
     * positive and its row is drawn again, as the chat presenter has it: the line shows bold on the highlight.
     */
    @Test
    public void aLineMarkedPositiveShowsBoldOnTheHighlight() throws Exception {
        WatchLiveActivity screen = ChatLineTapJobTest.roomWithALine();
        ChatMessageComponent chat = TemplateManager.getInstance().getCurrentTemplate().getComponent(ChatMessageComponent.class);
        List<Object> items = chat.getAdapterItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ChannelChatMessage && ((ChannelChatMessage) items.get(i)).chatContent.equals(ChatLineTapJobTest.LINE)) {
                ((ChannelChatMessage) items.get(i)).positive = true;
                chat.getAdapter().notifyItemChanged(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView line = ChatLineTapJobTest.find(screen.findViewById(R.id.rv_chat_message), ChatLineTapJobTest.LINE);
        assertEquals("the line is bold", Typeface.DEFAULT_BOLD, line.getTypeface());
        assertEquals("on the highlight", 0x99FB8C00, ((GradientDrawable) ((View) line.getParent()).getBackground()).getColor().getDefaultColor());
    }

    public static void answer(int maxType, int minType, ProtocolPacker body) throws Exception {
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(maxType, minType, body);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(70);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
    public static WatchLiveActivity openRoomSignedIn() throws Exception {
        return openRoomSignedIn(false);
    }

    /** With {@code official}, the data server's list of official rooms (channel/lunmai/list) names room 1001. */
    @SuppressWarnings("unchecked")
    static WatchLiveActivity openRoomSignedIn(boolean official) throws Exception {
        ChannelJoinServer channels = new ChannelJoinServer(1001L);
        SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(channels.getPort());
        String local = "http://127.0.0.1:" + LocalServer.start(exchange -> official && exchange.getRequestURI().getPath().endsWith("channel/lunmai/list")
                ? "{\"code\":200,\"data\":[{\"sid\":1001,\"ssid\":2002}]}" : "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        if (official) { // the app asks for the list a few seconds after its start, before the viewer opens the room
            UriProvider.dataUrl = local.substring(0, local.length() - 1);
            for (int i = 0; i < 100 && ChannelCore.getInstance().getmOfficialChannelInfos() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        ApiUrls.buyRestrictionCheckUrl = local + "product/buyRestriction/check";
        // what the room and the user card ask (no error handlers: a failure crashes the app)
        ApiUrls.specialLevelUrl = local + "buyer/level/getSpecialLevel";
        ApiUrls.buyerLevelUrl = local + "buyer/level/getBuyerLevel";
        ApiUrls.selfSellerCheckUrl = local + "selfSupport/isSelfSeller";
        AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
        // the sign-in's notice, once: on it the IM opens for the user (a second notice would log in twice)
        NotificationCenter.INSTANCE.getObserver(IAuthNotify.class).onLoginSucceed(4004L);
        for (int i = 0; i < 100 && !AthenaEventHandler.INSTANCE.isLoggedIn(); i++) { // the IM's login, before the room asks to join its chat
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
