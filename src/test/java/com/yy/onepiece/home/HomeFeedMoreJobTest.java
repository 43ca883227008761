package com.yy.onepiece.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab's feed beyond its first modules: a hot seller's rating. One server serves the class, as the feed's address is fixed once. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedMoreJobTest {

    private static Function<HttpExchange, String> answer;
    private static HttpServer server;

    @Test
    public void aHotSellersRatingKeepsTheZeroAfterThePoint() throws Exception {
        View screen = openHome(exchange -> exchange.getRequestURI().getPath().contains("/navs/")
                ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"page_id\":6,\"selected\":1}]}"
                : "{\"code\":200,\"data\":{\"id\":6,\"modules\":[{\"id\":3,\"type\":109,\"show_heat\":3,"
                + "\"data\":[{\"nickname\":\"Hot Seller\",\"good_percent\":9805,\"products\":[]}]}]}}", "Hot Seller");
        assertTrue(shows(screen, "好评率：98.05%"));
    }

    private static View openHome(Function<HttpExchange, String> pages, String awaited) throws Exception {
        answer = pages;
        if (server == null) {
            server = LocalServer.start(exchange -> answer.apply(exchange));
        }
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        UriProvider.dataUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        View screen = Robolectric.buildActivity(MainActivity.class).setup().visible().get().getWindow().getDecorView();
        for (int i = 0; i < 100 && !shows(screen, awaited); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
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
