package com.yy.onepiece.multimic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl;
import com.cynelix.core.yyp.PendingRequest;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.multimic.component.MultiMicStateComponent;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.WatchLiveActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** A viewer in a live room: the seller's link-mic confirm broadcast shows the viewer the dialog that asks her to take the mic. */
@RunWith(RobolectricTestRunner.class)
public class ViewerMicConfirmJobTest {

    @Test
    public void theSellersConfirmShowsTheViewerTheLinkMicDialog() throws Exception {
        String local = "http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        ApiUrls.buyRestrictionCheckUrl = local + "product/buyRestriction/check";
        AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWatchLiveFromSeller(from, 1001L, 2002L, 3003L, 1);
        Intent room = shadowOf(from).getNextStartedActivity();
        Robolectric.buildActivity(WatchLiveActivity.class, room).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the seller's confirm broadcast 7412.37: result 0 (she takes the viewer), message, viewer, no extend
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("").pushUint64(new Uint64(4004L));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(7412, 37, body);
        DialogManager dialogs = TemplateManager.getInstance().getCurrentTemplate().getComponent(MultiMicStateComponent.class)
                .getDialogManager();
        // the answer is read off the main thread
        for (int i = 0; i < 100 && (dialogs.getDialog() == null || dialogs.getDialog().findViewById(R.id.message) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Window dialog = dialogs.getDialog().getWindow();
        TextView message = dialog.findViewById(R.id.message);
        TextView ok = dialog.findViewById(R.id.ok);
        assertTrue(message.getText().toString().startsWith("主播向您发起语音连麦申请"));
        assertTrue("the dialog is on screen", message.getGlobalVisibleRect(new Rect()));
        assertTrue("its accept button has a word", ok.length() > 0 && ok.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aViewerLinkedButNotOnTheMicHasHerLinkEndedAfterFiveSeconds() throws Exception {
        String local = "http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/";
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit().putString("httpBaseUrl", local).commit();
        AppStart.consentAndInit();
        AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWatchLiveFromSeller(from, 1001L, 2002L, 3003L, 1);
        Robolectric.buildActivity(WatchLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the seller links the viewer (7412.46: result 0, message, the viewer's info, no extend); the mic list has no one
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        ProtocolMapWriter.write(body, Collections.singletonMap(new Uint32(1), "4004"));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(7412, 46, body);
        // the answer is read off the main thread, and the five seconds run on a timer of their own
        for (int i = 0; i < 70; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("she is linked", VoiceMultiMicCoreImpl.Companion.getInstance().isLoginUserVoiceMultiMic());

        // the long connection is not ready: the end of her link goes out after its three retries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        LianMaiProtocols.UserEndLinkReq sent = null;
        for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
            if (pending.getProtocol() instanceof LianMaiProtocols.UserEndLinkReq) {
                sent = (LianMaiProtocols.UserEndLinkReq) pending.getProtocol();
            }
        }
        assertNotNull("her link is ended", sent);
        assertEquals(2, sent.getLinkStatus().intValue());
    }
}
