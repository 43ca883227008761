package com.yy.onepiece.mobilelive.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.prelive.LiveNoticeBean;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Sharing a live notice after the app's start: the preview shows its background and the notice, fetched for the seller when not handed over; a share the platform refuses lets her share again; without a seller the screen closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareNoticeLiveJobTest {

    @Test
    public void theSharePreviewShowsItsBackgroundAndTheNoticeAndClosesWithoutASeller() throws Exception {
        // the share, live and seller-level services on this machine
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String json = path.endsWith("/initiateSharing") ? "{\"code\":0,\"data\":{\"shareCode\":\"ab7\"}}"
                    : path.endsWith("/getByUid") ? (String.valueOf(exchange.getRequestURI().getQuery()).contains("uid=88")
                            ? "{\"code\":0,\"data\":{\"description\":\"明早十点新品\"}}" : "{\"code\":0}")
                    : path.endsWith("/liveInfo") ? "{\"code\":0,\"data\":{\"isLive\":1,\"userCount\":120,\"monthlyOrderCount\":35}}"
                    : String.valueOf(exchange.getRequestURI().getQuery()).contains("uids=89") ? "{\"code\":0,\"data\":[]}"
                    : "{\"code\":0,\"data\":[{\"levelPic\":\"\"}]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        String local = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiUrls.initiateSharingUrl = local + "/user/share/initiateSharing";
        ApiUrls.liveInfoUrl = local + "/user/liveInfo";
        ApiUrls.sellerLevelInfoUrl = local + "/user/sellerlevel/getsellerlevelinfo";
        ApiUrls.liveNoticeByUidUrl = local + "/live/liveNotice/getByUid";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNoticeBean notice = new LiveNoticeBean();
        notice.setDescription("今晚八点翡翠专场");

        NavigationUtils.openShareNoticeLive(from, 88L, notice, "COME_FROM_CREATE_NOTICE_LIVE", 1);
        Intent next = shadowOf(from).getNextStartedActivity();
        ShareNoticeLiveActivity screen = Robolectric.buildActivity(ShareNoticeLiveActivity.class, next).setup().get();
        TextView watching = screen.findViewById(R.id.sharePreviewWatchNumber);
        for (int i = 0; i < 100 && watching.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(screen.isFinishing());
        assertTrue(((ImageView) screen.findViewById(R.id.sharePreviewBg)).getDrawable() instanceof BitmapDrawable);
        assertEquals("今晚八点翡翠专场", ((TextView) screen.findViewById(R.id.sharePreviewContent)).getText().toString());
        assertEquals("120 人在看", watching.getText().toString());

        // a moments share that the platform refuses at once (no app here) lets her share again
        screen.findViewById(R.id.NoticeMomentShare).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 40 && loading.isShowing(); i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.NoticeMomentShare).performClick();
        assertNotSame("a second share starts", loading, ShadowDialog.getLatestDialog());

        // a notice not handed over is fetched for the seller shared, not for the user signed in
        NavigationUtils.openShareNoticeLive(from, 88L, null, "COME_FROM_CREATE_NOTICE_LIVE", 1);
        ShareNoticeLiveActivity fetched = Robolectric.buildActivity(ShareNoticeLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TextView content = fetched.findViewById(R.id.sharePreviewContent);
        for (int i = 0; i < 100 && content.getText().length() == 0; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
        assertEquals("明早十点新品", content.getText().toString());

        // a seller with no level yet: the screen does not crash
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // without it, an error reaching here crashes the app
        NavigationUtils.openShareNoticeLive(from, 89L, notice, "COME_FROM_CREATE_NOTICE_LIVE", 1);
        Robolectric.buildActivity(ShareNoticeLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        for (int i = 0; i < 40; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), crashes);

        // a notice with no seller to share is closed at once
        NavigationUtils.openShareNoticeLive(from, 0L, notice, "COME_FROM_CREATE_NOTICE_LIVE", 1);
        ShareNoticeLiveActivity none = Robolectric.buildActivity(ShareNoticeLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(none.isFinishing());
        server.stop(0);
    }
}
