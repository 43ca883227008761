package com.yy.onepiece.mobilelive;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.mobilelive.MobileLiveProtocols;
import com.cynelix.core.yyp.base.IEntClient;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager2;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLivePreviewComponent;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** A seller live opens her product list from the room's button; the showcase answer's product shows its title and picture. */
@RunWith(RobolectricTestRunner.class)
public class SellerProductListJobTest {

    @Test
    public void theShowcaseAnswerShowsItsProductWithTitleAndPicture() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                .putString("httpBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        AppStart.consentAndInit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        shadowOf(Looper.getMainLooper()).idle();
        AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
        KeyedPreferences.getInstance(1001L).putString("1001last_live_cover_url", "http://127.0.0.1/cover.png");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.buildActivity(MobileLiveActivity.class, new Intent(from, MobileLiveActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLivePreviewComponent preview = room().getComponent(MobileLivePreviewComponent.class);
        ((EditText) preview.requireView().findViewById(R.id.etLiveTitle)).setText("Jade tonight");
        preview.requireView().findViewById(R.id.tvStartLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLiveProtocols.AuthRsp started = new MobileLiveProtocols.AuthRsp();
        started.result = new Uint32(0);
        started.sid = new Uint64(5001L);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(started);
        waitFor(() -> room().getComponent(MobileLiveBasicFounctionComponent.class) != null
                && room().getComponent(MobileLiveBasicFounctionComponent.class).isResumed());

        room().getComponent(MobileLiveBasicFounctionComponent.class).requireView()
                .findViewById(R.id.iv_product_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the showcase list's answer (8081.533): result, msg, no recommended product, one product, last page, total 1
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        record(body, "", "");
        body.pushUint32(new Uint32(1));
        record(body, "P1", "Jade bracelet");
        body.pushBool(false).pushUint64(new Uint64(1));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(8081, 533, body);
        RecyclerView rows = room().getComponent(LiveAuctionPopupComponent.class).getDialog().findViewById(R.id.rv_product_list);
        waitFor(() -> rows.getChildCount() > 0);

        assertEquals("Jade bracelet", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        assertNotNull("the row's picture", rows.getChildAt(0).findViewById(2131297899));
    }

    private static void record(ProtocolPacker p, String seq, String name) {
        p.pushString(seq).pushString(seq);
        ProtocolMapWriter.write(p, seq.isEmpty() ? Collections.emptyList() : Collections.singletonList("http://127.0.0.1:9/p1.jpg"));
        p.pushString(name).pushUint64(new Uint64(9900)).pushUint64(new Uint64(0)).pushUint32(new Uint32(0))
                .pushBool(false).pushUint64(new Uint64(1001L)).pushBool(true).pushBool(true);
        ProtocolMapWriter.write(p, Collections.emptyMap());
    }

    private static ChannelTemplate room() {
        return TemplateManager2.getInstance().getCurrentTemplate();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
