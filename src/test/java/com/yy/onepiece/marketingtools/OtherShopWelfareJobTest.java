package com.yy.onepiece.marketingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Another shop's zero-price task, opened full screen as the task list opens it after the app's start: the page asks for the seller's task and shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherShopWelfareJobTest {

    @Test
    public void theTaskPageIsHostedTitledAndShowsTheSellersTask() throws Exception {
        List<URI> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            asked.add(uri);
            String json;
            if (uri.getPath().endsWith("/getTaskInfo")) {
                json = "{\"code\":0,\"success\":true,\"data\":{\"taskId\":7,\"sellerId\":88,\"taskType\":2,\"status\":100,\"giftName\":\"Tea set\"}}";
            } else if (uri.getPath().endsWith("/getRandomSellerTask")) {
                json = "{\"code\":0,\"success\":true,\"data\":[]}";
            } else {
                json = "{\"code\":0,\"success\":true,\"data\":{\"total\":0,\"hasNext\":false,\"list\":[]}}";
            }
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            String local = "http://127.0.0.1:" + server.getAddress().getPort();
            ApiUrls.giftTaskInfoUrl = local + "/living-gift/user/getTaskInfo";
            ApiUrls.giftBuyerRecordUrl = local + "/living-gift/award/buyer/record";
            ApiUrls.giftRandomTaskUrl = local + "/living-gift/sellerTask/getRandomSellerTask";
            UriProvider.dataUrl = local + "/";
            UriProvider.productUrl = local + "/";
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            OtherShopWelfareListDialog.Companion.newInstance("88", "7", "2").display(from, true);
            Intent next = shadowOf(from).getNextStartedActivity();
            assertNotNull("the task page is started", next);
            assertEquals(OtherShopWelfareListActivity.class.getName(), next.getComponent().getClassName());
            OtherShopWelfareListActivity screen = Robolectric.buildActivity(OtherShopWelfareListActivity.class, next).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            TextView gift = screen.findViewById(R.id.shopWelfareTaskView).findViewById(R.id.tvProductName);
            for (int i = 0; i < 100 && (asked.stream().noneMatch(u -> u.getPath().endsWith("/moreProductList")) || !"Tea set".contentEquals(gift.getText())); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof OtherShopWelfareListDialog);
            assertEquals("0元购", ((SimpleTitleBar) screen.findViewById(R.id.titleBar)).getCenterTitleTextView().getText().toString());
            assertTrue(asked.stream().anyMatch(u -> u.getPath().endsWith("/getTaskInfo")
                    && u.getQuery().contains("taskId=7") && u.getQuery().contains("sellerId=88")));
            assertEquals("Tea set", gift.getText().toString());
            assertTrue(gift.isShown() && gift.getWidth() > 0 && gift.getHeight() > 0);
        } finally {
            server.stop(0);
        }
    }
}
