package com.yy.onepiece.personalcenter.view.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The followed shops page by page: a scroll to the list's end asks for the next page, a failed one again. */
@RunWith(RobolectricTestRunner.class)
public class SubscribedShopPagingJobTest {

    @Test
    public void aPageThatFailsIsAskedForAgainAtTheListsEnd() throws Exception {
        StringBuilder shops = new StringBuilder();
        for (int uid = 1; uid <= 20; uid++) {
            shops.append(uid > 1 ? "," : "").append("{\"uid\":").append(uid).append(",\"nickname\":\"Shop ").append(uid).append("\"}");
        }
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer web = LocalServer.start(exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query == null || !query.contains("pageNum=")) {
                return "{\"code\":0,\"data\":{}}";
            }
            String page = query.replaceAll(".*pageNum=(\\d+).*", "$1");
            asked.add(page);
            // page 1: twenty shops and more to come; page 2 the first time: an answer cut off
            return page.equals("1") ? "{\"code\":0,\"data\":{\"hasNext\":true,\"followedStores\":[" + shops + "]}}"
                    : asked.size() == 2 ? "{\"code\":0,\"data\":" : "{\"code\":0,\"data\":{}}";
        });
        try {
            AppStart.consentAndInit();
            ApiUrls.followedStoreListUrl = "http://127.0.0.1:" + web.getAddress().getPort() + "/attention/followedStore/getByPage";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openSubscribeList(from);
            SubscribeAndFanActivity screen = Robolectric.buildActivity(SubscribeAndFanActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().visible().get();
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            for (int asks = 2; asks <= 3; asks++) {
                rows.scrollBy(0, -200);
                rows.scrollBy(0, 100000); // to the list's end
                for (int i = 0; i < 20 && (asked.size() < asks || i < 10); i++) { // and a second for the answer
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            }
            assertEquals("page 1, then page 2 twice", "[1, 2, 2]", asked.toString());
        } finally {
            web.stop(0);
        }
    }
}
