package com.yy.onepiece.watchlive.component.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.SvcAnswer;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The send-order presenter of the seller's chat, on the app's bus as a presenter joins it: the server's answer to her
 * order (8081.2: result 1, an order number) brings one request for that order's details; off the bus, an answer none.
 */
@RunWith(RobolectricTestRunner.class)
public class SendOrderPresenterJobTest {

    @Test
    public void theAnsweredOrderIsAskedForItsDetailsWhileThePresenterIsOnTheBus() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer web = LocalServer.start(exchange -> {
            asked.add(exchange.getRequestURI().getQuery());
            return "{\"success\":true,\"data\":{\"orderName\":\"Jade bangle\",\"orderPic\":\"\"}}";
        });
        try {
            AppStart.consentAndInit();
            ApiUrls.sellerOrderDetailsUrl = "http://127.0.0.1:" + web.getAddress().getPort() + "/details";
            SendOrderPresenter presenter = new SendOrderPresenter();
            NotificationCenter.INSTANCE.addObserver(presenter);
            answer("S77", 100, asked);
            assertEquals("the order's details are asked", 1, asked.size());
            assertTrue(asked.get(0).startsWith("orderSeq=S77&"));

            NotificationCenter.INSTANCE.removeObserver(presenter);
            answer("S78", 30, asked);
            assertEquals("asked once, and no more once off the bus", 1, asked.size());
        } finally {
            web.stop(0);
        }
    }

    private static void answer(String orderSeq, int rounds, List<String> asked) throws Exception {
        ProtocolPacker answer = new ProtocolPacker().pushUint32(new Uint32(1));
        ProtocolMapWriter.write(answer, Collections.singletonMap("orderSeq", orderSeq));
        SvcAnswer.deliver(8081, 2, answer);
        int before = asked.size();
        for (int i = 0; i < rounds && asked.size() == before; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
