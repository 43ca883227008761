package com.yy.onepiece.multimic;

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
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.basicchanneltemplate.TemplateManager2;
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
        DialogManager dialogs = TemplateManager2.getInstance().getCurrentTemplate().getComponent(MultiMicStateComponent.class)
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
}
