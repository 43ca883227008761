package com.yy.onepiece.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's feed shows the followed anchors' heads and a seller's products and rating from the server's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedModulesJobTest {

    private static final String PAGE = "{\"code\":200,\"data\":{\"id\":5,\"modules\":["
            + "{\"id\":1,\"type\":117,\"follow_status\":3,\"data\":[{\"nickname\":\"Anchor Amber\",\"live_status\":1}]},"
            + "{\"id\":2,\"type\":147,\"data\":[{\"nickname\":\"Jade House\",\"good_percent\":9856,\"products\":[{\"sku_seq\":\"S1\","
            + "\"product_name\":\"Amber bracelet\",\"product_price\":66000}]}]}]}}";

    @Test
    public void theFeedShowsFollowedAnchorsAndASellersProducts() throws Exception {
        HttpServer server = LocalServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            return path.contains("/navs/") ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"page_id\":5,\"selected\":1}]}"
                    : path.contains("/page/v2/5") ? PAGE : "{\"code\":0,\"success\":true,\"data\":[]}";
        });
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            UriProvider.dataUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openMainActivity(from);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity())
                    .setup().visible().get();
            View screen = main.getWindow().getDecorView();
            for (int i = 0; i < 100 && !shows(screen, "Amber bracelet"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(shows(screen, "Anchor Amber"));
            assertTrue(shows(screen, "Jade House"));
            assertTrue(shows(screen, "Amber bracelet"));
            assertTrue(shows(screen, "好评率 98.56%") && !shows(screen, "%%"));
        } finally {
            server.stop(0);
        }
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && v.getWidth() > 0 && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
