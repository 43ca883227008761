package com.yy.onepiece.im;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.im.CustomImMessages;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.assistant.AddAssistantActivity;
import com.yy.onepiece.mobilelive.template.component.TransferServantPopupComponent;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opening a chat with a seller: the app asks who answers for the seller, waiting behind a dialog. A shop owner's chat
 * transfers to an assistant, or adds one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOpenJobTest {

    @Test
    public void withNoAssistantAnswerTheChatOpensWithTheSellerHimself() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationUtils.openChat(from, 42L);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertNotNull(wait);
        assertTrue(wait.isShowing());
        assertNull(shadowOf(from).peekNextStartedActivity());

        // no server answers here: the self-support assistant's query fails, then the servant's
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(42L, intent.getLongExtra("INTENT_TO_UID", 0));
        assertEquals(0L, intent.getLongExtra("INTENT_ORIGINAL_TO_UID", -1));
        assertFalse(wait.isShowing());
    }

    @Test
    public void theOwnersTransferPopupAddsAnAssistant() throws Exception {
        HttpServer server = ownerServer();
        try {
            TransferServantPopupComponent popup = openTransferPopup(server);
            ChatLineTapJobTest.tap(popup.requireDialog(), popup.requireView().findViewById(R.id.add_servant_1));
            assertEquals(AddAssistantActivity.class.getName(),
                    shadowOf(popup.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theOwnerHandsTheChatToAnOnlineServantByATapOnTransfer() throws Exception {
        HttpServer server = ownerServer();
        try {
            TransferServantPopupComponent popup = openTransferPopup(server);
            ChatActivity chat = (ChatActivity) popup.requireActivity();
            RecyclerView servants = popup.requireView().findViewById(R.id.recyclerView);
            TextView transfer = servants.getChildAt(0).findViewById(R.id.btn_transfer);
            assertEquals("转接", transfer.getText().toString());
            ChatLineTapJobTest.tap(popup.requireDialog(), transfer);
            assertFalse(popup.isAdded());
            ArrayList<View> cards = new ArrayList<>(); // the message sent names servant 80001; the chat shows it as a transfer card
            for (int i = 0; i < 100 && cards.isEmpty(); i++, Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                chat.getWindow().getDecorView().findViewsWithText(cards, "点我转接客服[Assis...]", View.FIND_VIEWS_WITH_TEXT);
            }
            assertEquals(1, cards.size());
            assertTrue(cards.get(0).isShown() && cards.get(0).getHeight() > 0);
            MultiTypeAdapter messages = (MultiTypeAdapter) ((RecyclerView) chat.findViewById(R.id.list)).getAdapter();
            assertTrue(messages.getItems().stream().filter(m -> m instanceof ImChatMsg)
                    .map(m -> CustomImMessages.KefuMessage.KefuMessageCodec.parseKefu((ImChatMsg) m))
                    .anyMatch(kefu -> kefu != null && kefu.getKefuId() == 80001L));
        } finally {
            server.stop(0);
        }
    }

    /** Answers the owner's permissions, and every other request with servant 80001 online. */
    private static HttpServer ownerServer() throws Exception {
        StringBuilder permissions = new StringBuilder();
        for (AcctPermissionType type : AcctPermissionType.values()) {
            permissions.append(permissions.length() == 0 ? "" : ",").append("{\"resourceCode\":\"").append(type.getResourceCode())
                    .append("\",\"have\":true,\"show\":true,\"validateCode\":0}");
        }
        String owner = "{\"code\":0,\"success\":true,\"data\":{\"roleCode\":\"owner\",\"ownerId\":1001,\"list\":[" + permissions + "]}}";
        return LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/getUserResourceResultBo") ? owner
                : "{\"code\":0,\"data\":[{\"consultantId\":80001,\"online\":true}]}");
    }

    /** Opens the chat with 42 as NavigationUtils.openChat does, once its checks have answered. */
    static ChatActivity openChatWith42() throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationUtils.openChat(from, 42L);
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            intent = shadowOf(from).getNextStartedActivity();
        }
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
    }

    /** Signs the owner in, opens her chat with 42 and taps its 转接; returns the popup once it lists servant 80001. */
    private static TransferServantPopupComponent openTransferPopup(HttpServer server) throws Exception {
        AppStart.consentAndInit();
        LocalServer.signInAsSeller("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        LocalServer.loadSellerPermissions();
        ChatActivity chat = openChatWith42();
        for (int i = 0; i < 100 && !chat.findViewById(R.id.transfer).isShown(); i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChatLineTapJobTest.tap(chat, chat.findViewById(R.id.transfer));
        TransferServantPopupComponent popup = (TransferServantPopupComponent) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransferServantPopupComponent).findFirst().get();
        UserInfo servant = new UserInfo();
        servant.userId = 80001L;
        servant.nickName = "Assistant Li";
        RecyclerView servants = popup.requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && servants.getChildCount() == 0; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle(); // the servants' answer, then their names as the user core hands them out
            NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestBasicUserInfo(
                    Collections.singletonList(80001L), Collections.singletonList(servant), true, null, "");
        }
        assertTrue(servants.getChildCount() > 0);
        return popup;
    }
}
