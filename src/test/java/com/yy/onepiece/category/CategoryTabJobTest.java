package com.yy.onepiece.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user opens the category tab of the main page: it lists the categories the category service gives. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabJobTest {

    @Test
    public void theCategoryTabListsTheServedCategoriesWithTheFirstHighlighted() throws Exception {
        byte[] body = ("{\"success\":true,\"data\":["
                + "{\"id\":1,\"name\":\"Jade\",\"children\":[{\"id\":11,\"name\":\"Bangles\"}]},"
                + "{\"id\":2,\"name\":\"Tea\",\"children\":[{\"id\":21,\"name\":\"Green tea\"}]}]}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean categories = exchange.getRequestURI().getPath().equals("/category/all");
            exchange.sendResponseHeaders(categories ? 200 : 404, categories ? body.length : -1);
            if (categories) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String local = "http://127.0.0.1:" + server.getAddress().getPort();
            RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                    .putString("httpBaseUrl", local + "/").commit();
            AppStart.consentAndInit();
            ApiUrls.categoryAllUrl = local + "/category/all";
            shadowOf(Looper.getMainLooper()).idle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openMainActivity(from);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity())
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            main.findViewById(R.id.rb_category).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
            assertTrue("the category tab is shown", shown instanceof CategoryFragment && shown.isVisible());
            RecyclerView top = shown.requireView().findViewById(R.id.rv_top_category);
            for (int i = 0; i < 100 && top.getChildCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(2, top.getChildCount());
            TextView first = (TextView) top.getChildAt(0);
            TextView second = (TextView) top.getChildAt(1);
            assertEquals("Jade", first.getText().toString());
            assertEquals("Tea", second.getText().toString());
            assertNotEquals("the selected category stands out", first.getCurrentTextColor(), second.getCurrentTextColor());
        } finally {
            server.stop(0);
        }
    }
}
