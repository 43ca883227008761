package com.yy.onepiece.mobilelive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cynelix.core.mobilelive.MobileLiveProtocols;
import com.cynelix.core.yyp.base.IEntClient;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager2;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLivePreviewComponent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** Test helper: seller 1001's live, started as in SellerStartLiveJobTest, up to the room's bottom bar. */
final class SellerLive {

    private SellerLive() {
    }

    static MobileLiveActivity start(String httpBaseUrl) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                .putString("httpBaseUrl", httpBaseUrl).commit();
        AppStart.consentAndInit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
        KeyedPreferences.getInstance(1001L).putString("1001last_live_cover_url", "http://127.0.0.1/cover.png");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileLiveActivity live = Robolectric.buildActivity(MobileLiveActivity.class, new Intent(from, MobileLiveActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLivePreviewComponent preview = room().getComponent(MobileLivePreviewComponent.class);
        ((EditText) preview.requireView().findViewById(R.id.etLiveTitle)).setText("Jade tonight");
        preview.requireView().findViewById(R.id.tvStartLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLiveProtocols.AuthRsp started = new MobileLiveProtocols.AuthRsp();
        started.result = new Uint32(0);
        started.sid = new Uint64(5001L);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(started);
        for (int i = 0; i < 100 && !(room().getComponent(MobileLiveBasicFounctionComponent.class) != null
                && room().getComponent(MobileLiveBasicFounctionComponent.class).isResumed()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return live;
    }

    static ChannelTemplate room() {
        return TemplateManager2.getInstance().getCurrentTemplate();
    }
}
