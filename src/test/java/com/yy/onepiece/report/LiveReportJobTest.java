package com.yy.onepiece.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.bean.OssConfig;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.oss.OssProtocols;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.report.ReportProtocol;
import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.base.ISvcDataClient;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.lookforgoods.LookForGoodCreateJobTest;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;
import com.yy.onepiece.watchlive.ViewerRoomChatJobTest;
import com.yy.onepiece.watchlive.WatchLiveActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in viewer reports the seller from the clean screen's ⋯ menu: the room's screenshot goes up to the file
 * storage (a local server), the report goes to the service with the type picked, and its answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookForGoodCreateJobTest.NumericAddresses.class)
public class LiveReportJobTest {

    @Test
    public void aReportFromTheRoomMenuShowsTheServersVerdict() throws Exception {
        StringBuilder stored = new StringBuilder();
        HttpServer storage = LocalServer.start(exchange -> {
            try {
                stored.append(exchange.getRequestMethod()).append(' ').append(exchange.getRequestURI().getPath())
                        .append(' ').append(exchange.getRequestBody().readAllBytes().length);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return "";
        });
        try {
            WatchLiveActivity screen = ViewerRoomChatJobTest.openRoomSignedIn();
            // the service connection comes up: the room joins again and asks again for its owner
            NotificationCenter.INSTANCE.getObserver(ISvcDataClient.class).onSvcChannelState(2);
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            // the room's owner (7422.24): seller 3003 in channel 1001
            ViewerRoomChatJobTest.answer(7422, 24, new ProtocolPacker().pushUint32(new Uint32(0))
                    .pushUint64(new Uint64(3003L)).pushUint64(new Uint64(1001L)).pushUint64(new Uint64(1001L)));
            for (int i = 0; i < 100 && ChannelCore.getInstance().getCurrentChannelAnchorUid() != 3003L; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the room's seller", 3003L, ChannelCore.getInstance().getCurrentChannelAnchorUid());
            // the config server's report types (sent with the crash guard's entry as the start left it); the file
            // storage plays at the local server
            Map<String, String> configs = new HashMap<>();
            configs.put("channel-report", "[{\"type\":\"1\",\"name\":\"Vulgar\"},{\"type\":\"2\",\"name\":\"Fake goods\"}]");
            configs.put("crash", "{\"switch\":true}");
            MobBaseConfig.getInstance().parseConfig(configs, Collections.emptyMap(), false);
            OssConfig.INSTANCE.setEndpoint("http://localhost:" + storage.getAddress().getPort());
            OssService.INSTANCE.onUpdate(null, false);

            View pager = screen.findViewById(R.id.gestureViewpager);
            ChatLineTapJobTest.tap(screen, pager); // the shop guide away
            swipeRight(screen);
            ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.ivMore));
            PopupWindow menu = shadowOf(screen.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.do_report).performClick();
            TextView fake = null;
            for (int i = 0; i < 100 && fake == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                fake = ShadowDialog.getLatestDialog() == null ? null : ChatLineTapJobTest.find(ShadowDialog.getLatestDialog().findViewById(R.id.ll_more), "Fake goods");
            }
            assertNotNull("the report types show once the screenshot is taken: " + ShadowToast.getTextOfLatestToast(), fake);
            fake.performClick();

            ReportProtocol.LiveReportReq report = null;
            for (int i = 0; i < 200 && report == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                for (PendingRequest request : SvcAnswer.pendingRequests().values()) {
                    if (request.getProtocol() instanceof OssProtocols.GetOssTokenReq && request.getEmitter() != null) {
                        request.getEmitter().onSuccess(new OssProtocols.GetOssTokenRes()); // the storage's signature
                    } else if (request.getProtocol() instanceof ReportProtocol.LiveReportReq) {
                        report = (ReportProtocol.LiveReportReq) request.getProtocol();
                    }
                }
            }
            assertNotNull("the report goes out after the screenshot is stored: " + stored, report);
            assertEquals("3003", report.reportedUserInfo.get(ReportProtocol.ReportUserKeys.KEY_UID));
            assertEquals("2", report.reportedInfo.get(ReportProtocol.ReportVideoKeys.KEY_TYPE));
            String capture = report.reportedInfo.get(ReportProtocol.ReportVideoKeys.KEY_CAPTURE_URL);
            assertTrue(capture, capture.endsWith("_android_onepiece.jpg"));
            assertTrue(stored.toString(), stored.toString().startsWith("PUT " + capture.substring(capture.lastIndexOf('/')) + " "));

            // the service takes it (7601.2, result 0)
            ViewerRoomChatJobTest.answer(7601, 2, new ProtocolPacker().pushUint32(new Uint32(0)).pushString("ok"));
            assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
            // an answer that turns a report down shows the service's words
            ViewerRoomChatJobTest.answer(7601, 2, new ProtocolPacker().pushUint32(new Uint32(3)).pushString("Reported too often"));
            assertEquals("Reported too often", ShadowToast.getTextOfLatestToast());
        } finally {
            storage.stop(0);
        }
    }

    // a swipe right across the room to the clean screen, in 10 ms steps; the pager settles as it is drawn
    private static void swipeRight(WatchLiveActivity screen) {
        View decor = screen.getWindow().getDecorView();
        float y = decor.getHeight() * 0.4f;
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    decor.getWidth() * (0.2f + 0.06f * Math.min(step, 10)), y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(frame);
        }
    }
}
