package com.yy.onepiece.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A seller's shop opened after the app's start: its products tab shows the products the product service lists, on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopPageJobTest {

    @Test
    public void theProductsTabShowsTheSellersProducts() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String json = exchange.getRequestURI().getPath().endsWith("/product/storeProducts")
                    ? "{\"success\":true,\"data\":{\"hasNext\":false,\"list\":[{\"productName\":\"Blue bowl\",\"productPrice\":12800,\"productType\":1}]}}"
                    : "{\"code\":0,\"success\":true,\"data\":[]}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppStart.consentAndInit();
            UriProvider.productUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openShopPageSimple(from, 20231L);
            Intent started = shadowOf(from).getNextStartedActivity();
            ShopPageActivity page = Robolectric.buildActivity(ShopPageActivity.class, started).setup().visible().get();
            RecyclerView products = null;
            for (int i = 0; i < 100 && (products == null || products.getChildCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                products = page.findViewById(R.id.ll_fragment).findViewById(R.id.recyclerview);
            }
            // the products tab
            ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(0, false);
            shadowOf(Looper.getMainLooper()).idle();

            View row = products.getChildAt(0);
            assertEquals("Blue bowl", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
            Rect onScreen = new Rect();
            assertTrue("the row is on the page", row.getGlobalVisibleRect(onScreen) && onScreen.height() > 0);
        } finally {
            server.stop(0);
        }
    }
}
