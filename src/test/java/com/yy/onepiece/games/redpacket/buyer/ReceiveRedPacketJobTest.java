package com.yy.onepiece.games.redpacket.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.games.redpacket.RedPacketShareDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opening a red packet of the room: the judge and receive services answer, and the received packet is shown; its invite by WeChat survives a refused share code. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveRedPacketJobTest {

    @Test
    public void anOpenedRedPacketShowsTheReceivedPacketAndItsInviteButtonSurvivesARefusedShare() throws Exception {
        HttpServer server = LocalServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/initiateSharing")) {
                return "{\"code\":1,\"msg\":\"busy\"}"; // the share code is refused
            }
            String body = path.endsWith("/bonus/receive")
                    ? "{\"code\":0,\"message\":\"\",\"data\":{\"periodSumAmount\":1000,\"sumAmount\":300,\"periodStatus\":0,\"periodEndTime\":3600000,"
                    + "\"periodId\":7,\"receiveList\":[{\"receiveAmount\":300,\"createTime\":1,\"taskType\":1}]}}"
                    : "{\"code\":0,\"message\":\"\",\"data\":{\"watch\":1,\"shop\":0}}";
            return body;
        });
        try {
            AppStart.consentAndInit();
            UriProvider.userUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ApiUrls.initiateSharingUrl = UriProvider.userUrl + "user/share/initiateSharing";
            ApiUrls.standardWhitelistUrl = UriProvider.userUrl + "whitelist/standard/isInList";
            List<Throwable> crashes = new CopyOnWriteArrayList<>();
            RxJavaPlugins.setErrorHandler(crashes::add); // without it, an error reaching here crashes the app
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
            shadowOf(Looper.getMainLooper()).idle();
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // as the red packet's detail page opens it
            OpenRedPacketDialog open = new OpenRedPacketDialog();
            open.show(room.getSupportFragmentManager(), "");
            shadowOf(Looper.getMainLooper()).idle();

            open.requireView().findViewById(R.id.open).performClick();
            Fragment result = null;
            for (int i = 0; i < 100 && result == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                result = open.getChildFragmentManager().findFragmentById(R.id.flOpenResult);
            }
            assertTrue(String.valueOf(result), result instanceof ReceiveRedPacketDialog);
            View shown = result.requireView();
            assertEquals("邀请好友助力", ((TextView) shown.findViewById(R.id.tvConfirm)).getText().toString());
            assertEquals(View.GONE, shown.findViewById(R.id.overTime).getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.nextRedPacketNotice2).getVisibility());

            // inviting friends by WeChat while the share code is refused: the wait closes, and the app stays up
            shown.findViewById(R.id.tvConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment share = room.getSupportFragmentManager().findFragmentByTag("");
            assertTrue(String.valueOf(share), share instanceof RedPacketShareDialog);
            share.requireView().findViewById(R.id.bgShareWeChat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog waiting = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 100 && waiting.isShowing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse("the wait closes", waiting.isShowing());
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.reset();
            server.stop(0);
        }
    }
}
