package com.yy.onepiece.product.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** A signed-in seller opens product management as the app does: her product, as the product service lists it, shows by name in the on-sale list, on screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductManageJobTest {

    @Test
    public void theOnSaleListShowsTheSellersProduct() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/product/productManagement")
                ? "{\"code\":0,\"data\":{\"productList\":[{\"productType\":2,\"productName\":\"Jade bracelet\",\"productSeq\":\"P1\","
                        + "\"skuSeq\":\"S1\",\"productPrice\":9900,\"isUpShelve\":true,\"canSaleStockCount\":3}],\"hasNextPage\":false,\"total\":1}}"
                : "{\"code\":0,\"data\":{}}");
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
            // the product list and the commission lookup of its rows
            String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            UriProvider.productUrl = local;
            ApiUrls.queryProductDistributionUrl = local + "normal/distribution/queryProductDistribution";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.openProductManageFragment(from);
            OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity())
                    .setup().visible().get();
            RecyclerView onSale = screen.findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && onSale.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            TextView name = onSale.getChildAt(0).findViewById(R.id.tvProductName);
            assertEquals("Jade bracelet", name.getText().toString());
            Rect onScreen = new Rect();
            assertTrue("the product's name is on screen", name.getGlobalVisibleRect(onScreen) && onScreen.height() >= name.getHeight());
        } finally {
            server.stop(0);
        }
    }
}
