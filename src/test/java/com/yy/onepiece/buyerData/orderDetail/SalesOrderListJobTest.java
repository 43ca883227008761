package com.yy.onepiece.buyerData.orderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.yy.common.ui.widget.StateLayout;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A seller opens the orders of a live show's time range (live analysis): the list asks the trade service, then shows the failure. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderListJobTest {

    @Test
    public void theRangesOrderListAsksForItsFirstPageOfFinishedOrdersThenShowsEmptyWhenTheServerFails() throws Exception {
        // a server on this machine that records what it is asked and, once let, fails every request
        List<URI> asked = new CopyOnWriteArrayList<>();
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI());
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                    .putString("httpBaseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.openOrderDetail(from, 1_700_000_000_000L, 1_700_003_600_000L);
            Intent next = shadowOf(from).getNextStartedActivity();
            assertNotNull("the range opens the order list", next);
            assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
            OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
            StateLayout state = screen.findViewById(R.id.stateLayout);
            assertEquals(StateLayout.STATE_LOADING, state.getViewState());

            answer.countDown();
            for (int i = 0; i < 100 && state.getViewState() == StateLayout.STATE_LOADING; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(StateLayout.STATE_EMPTY, state.getViewState());
            asked.removeIf(uri -> !uri.getPath().equals("/order/sales/seller/getSellerSalesOrderList"));
            assertEquals("the list asks the seller's sales orders once", 1, asked.size());
            String query = asked.get(0).getQuery();
            for (String param : new String[] {"startTime=1700000000000", "endTime=1700003600000", "pageNum=1", "pageSize=20",
                    "orderStatusType=0"}) {
                assertTrue(query, query.contains(param));
            }
        } finally {
            server.stop(0);
        }
    }
}
