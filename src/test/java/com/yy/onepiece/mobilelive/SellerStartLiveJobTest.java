package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.mobilelive.MobileLiveProtocols;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.cynelix.core.yyp.base.IEntClient;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.mobilelive.template.component.MobileLivePreviewComponent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** A signed-in seller starts her live with a title: the start-live answer closes the loading and the live starts. */
@RunWith(RobolectricTestRunner.class)
public class SellerStartLiveJobTest {

    @Test
    public void theStartLiveAnswerClosesTheLoadingAndStartsTheLive() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                .putString("httpBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        AppStart.consentAndInit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(Looper.getMainLooper()).idle();
        AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
        KeyedPreferences.getInstance(1001L).putString("1001last_live_cover_url", "http://127.0.0.1/cover.png");

        // NavigationUtils.openMobileLive's intent (its beauty library check wants a downloaded native library)
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.buildActivity(MobileLiveActivity.class, new Intent(from, MobileLiveActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLivePreviewComponent preview = TemplateManager.getInstance().getCurrentTemplate()
                .getComponent(MobileLivePreviewComponent.class);
        ((EditText) preview.requireView().findViewById(R.id.etLiveTitle)).setText("Jade tonight");
        preview.requireView().findViewById(R.id.tvStartLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the start-live request is under way", loading.isShowing());

        // the server's answer, as EntCore hands every decoded reply on
        MobileLiveProtocols.AuthRsp answer = new MobileLiveProtocols.AuthRsp();
        answer.result = new Uint32(0);
        answer.sid = new Uint64(5001L);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(answer);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && preview.isAdded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertFalse("the loading closes", loading.isShowing());
        assertFalse("the preview gives way to the live", preview.isAdded());
        assertEquals("her live's channel is joined", 5001L, ChannelCore.getInstance().getJoiningChannel());
    }
}
