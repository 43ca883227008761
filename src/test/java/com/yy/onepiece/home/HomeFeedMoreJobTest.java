package com.yy.onepiece.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;

import java.util.Collections;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab's feed beyond its first modules: a hot seller's rating, a next page that failed once, the often-watched rooms' grid padding, a count down that stops with the page. One server serves the class, as the feed's address is fixed once. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedMoreJobTest {

    private static Function<HttpExchange, String> answer;
    private static HttpServer server;
    private static ActivityController<MainActivity> home;

    @Test
    public void aHotSellersRatingKeepsTheZeroAfterThePoint() throws Exception {
        View screen = openHome(exchange -> exchange.getRequestURI().getPath().contains("/navs/")
                ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"page_id\":6,\"selected\":1}]}"
                : "{\"code\":200,\"data\":{\"id\":6,\"modules\":[{\"id\":3,\"type\":109,\"show_heat\":3,"
                + "\"data\":[{\"nickname\":\"Hot Seller\",\"good_percent\":9805,\"products\":[]}]}]}}", "Hot Seller");
        assertTrue(shows(screen, "好评率：98.05%"));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        String card = "{\"product_name\":\"Teapot\",\"product_price\":9900,\"pics\":[]}";
        int[] asked = {0};
        View screen = openHome(exchange -> {
            String path = exchange.getRequestURI().getPath();
            return path.contains("/navs/") ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"page_id\":7,\"selected\":1}]}"
                    : path.contains("/module/v2/12") ? (asked[0]++ == 0 ? ""
                    : "{\"code\":200,\"data\":{\"id\":12,\"type\":129,\"data\":[{\"product_name\":\"Kettle\",\"pics\":[]}]}}")
                    : "{\"code\":200,\"data\":{\"id\":7,\"modules\":[{\"id\":12,\"type\":129,\"pageable\":1,\"data\":["
                    + String.join(",", Collections.nCopies(12, card)) + "]}]}}";
        }, "Teapot");
        RecyclerView list = screen.findViewById(R.id.homepage_recyclerview);
        for (int scroll = 0; scroll < 2; scroll++) {
            list.scrollBy(0, 300);
            for (int i = 0; i < 100 && asked[0] == scroll; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(screen, "Kettle"));
    }

    @Test
    public void oftenWatchedRoomsGetTheGridsEdgePaddingWhenShown() throws Exception {
        String room = "{\"live_title\":\"Often room\",\"nickname\":\"Jade\"}";
        View screen = openHome(exchange -> exchange.getRequestURI().getPath().contains("/navs/")
                ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"page_id\":8,\"selected\":1}]}"
                : "{\"code\":200,\"data\":{\"id\":8,\"modules\":[{\"id\":4,\"type\":155,\"data\":[" + room + "," + room + "]}]}}",
                "Often room");
        RecyclerView list = screen.findViewById(R.id.homepage_recyclerview);
        int edge = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        assertEquals(edge, list.findViewHolderForAdapterPosition(0).itemView.getPaddingLeft());
        assertEquals(edge, list.findViewHolderForAdapterPosition(1).itemView.getPaddingRight());
    }

    @Test
    public void closingTheHomePageStopsItsCountDown() throws Exception {
        long now = System.currentTimeMillis();
        View screen = openHome(exchange -> exchange.getRequestURI().getPath().contains("/navs/")
                ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"page_id\":8,\"selected\":1}]}"
                : "{\"code\":200,\"data\":{\"id\":8,\"modules\":[{\"id\":14,\"type\":149,\"data\":[{\"start_word\":\"Sale ends in\","
                + "\"system_time\":" + now + ",\"start_time\":" + (now - 1000) + ",\"end_time\":" + (now + 3_600_000) + "}]}]}}", "Sale ends in");
        int[] ticks = {0};
        ((RecyclerView) screen.findViewById(R.id.homepage_recyclerview)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                ticks[0]++;
            }
        });
        for (int i = 0; i < 60 && ticks[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ticks[0] > 0);
        home.pause().stop().destroy();
        ticks[0] = 0;
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, ticks[0]);
    }

    private static View openHome(Function<HttpExchange, String> pages, String awaited) throws Exception {
        answer = pages;
        if (server == null) {
            server = LocalServer.start(exchange -> answer.apply(exchange));
        }
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        UriProvider.dataUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        View screen = home.get().getWindow().getDecorView();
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
