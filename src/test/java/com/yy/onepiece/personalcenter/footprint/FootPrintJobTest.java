package com.yy.onepiece.personalcenter.footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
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

/** The footprints (a pager of two lists), after the app's start: the shown page lists the server's rows. */
@RunWith(RobolectricTestRunner.class)
public class FootPrintJobTest {

    @Test
    public void theFootPrintPagerShowsTheRowsTheServerAnswers() throws Exception {
        byte[] body = ("{\"success\":true,\"data\":{\"hasNextPage\":false,\"list\":["
                + "{\"subjectId\":\"1\",\"subjectType\":1,\"subjectName\":\"first\",\"time\":\"2024-01-01\"},"
                + "{\"subjectId\":\"2\",\"subjectType\":1,\"subjectName\":\"second\",\"time\":\"2024-01-02\"}]}}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/footprint/query", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                    .putString("httpBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.openFootPrint(from);
            Intent next = shadowOf(from).getNextStartedActivity();
            assertNotNull("the footprints open", next);
            assertEquals(FootPrintActivity.class.getName(), next.getComponent().getClassName());
            FootPrintActivity screen = Robolectric.buildActivity(FootPrintActivity.class, next).setup().visible().get();
            ViewPager pager = screen.findViewById(R.id.viewPager);
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                list = shownList(pager);
            }
            assertNotNull("the pager shows a page with its list", list);
            assertEquals("both rows are laid out", 2, list.getChildCount());
            for (int i = 0; i < 2; i++) {
                View row = list.getChildAt(i);
                assertTrue("row " + i + " has a size", row.getWidth() > 0 && row.getHeight() > 0);
            }
        } finally {
            server.stop(0);
        }
    }

    /** The list of the pager's current page, when the page is laid out. */
    private static RecyclerView shownList(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page.getWidth() > 0) {
                return page.findViewById(R.id.footPrintList);
            }
        }
        return null;
    }
}
