package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.marketingtools.ShopWelfareDialogFragment;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** A link that opens a live room on one of its modules: on the welfare module (2) a signed-in viewer sees the room's welfare once. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveModuleJobTest {

    @Test
    public void aRoomOpenedOnItsWelfareShowsTheWelfareOnceNotOnEveryReturn() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{\"hasNext\":false,\"list\":[]}}");
        try {
            AppStart.consentAndInit();
            LocalServer.pointServicesAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AuthAccess.setCurrentAccount(new Account.Builder().userId(4004L).build());
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // as the link's path (room, sub room, module 2, no param) opens it
            Bundle module = new Bundle();
            module.putString("WATCH_LIVE_MODULE_ID", "2");
            module.putString("WATCH_LIVE_MODULE_PARAM", "");
            NavigationUtils.openWatchLiveWithBundle(from, 1001L, 2002L, module, 0);
            ActivityController<WatchLiveActivity> room = Robolectric.buildActivity(WatchLiveActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible();
            waitForWelfare();
            assertEquals(1, welfares(room.get()));

            room.pause().stop().restart().start().resume(); // the viewer leaves the room and comes back
            waitForWelfare();
            assertEquals("no second welfare", 1, welfares(room.get()));
        } finally {
            server.stop(0);
        }
    }

    private static void waitForWelfare() throws InterruptedException {
        Thread.sleep(2000); // the room's 1.3 s timer runs in real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static long welfares(WatchLiveActivity room) {
        return room.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ShopWelfareDialogFragment).count();
    }
}
