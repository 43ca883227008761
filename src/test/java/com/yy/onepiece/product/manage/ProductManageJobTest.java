package com.yy.onepiece.product.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.product.manage.dialog.AuctionUpShelfTimerDialog;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/**
 * A signed-in seller opens product management as the app does: her product, as the product service lists it, shows by name in the
 * on-sale list, on screen. In the batch page of her unsold auctions she checks her product and taps 上架: the time sheet spans the screen, its end time on one line.
 */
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

    @Test
    public void theOnSaleListBearsAnErrorAnswerToItsCommissionLookup() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/product/productManagement")
                ? "{\"code\":0,\"data\":{\"productList\":[{\"productType\":2,\"productName\":\"Jade bracelet\",\"productSeq\":\"P1\","
                        + "\"skuSeq\":\"S1\",\"productPrice\":9900,\"isUpShelve\":true,\"canSaleStockCount\":3}],\"hasNextPage\":false,\"total\":1}}"
                : exchange.getRequestURI().getPath().endsWith("/queryProductDistribution") ? "{\"code\":1,\"message\":\"busy\"}"
                : "{\"code\":0,\"data\":{}}");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
            String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            UriProvider.productUrl = local;
            ApiUrls.queryProductDistributionUrl = local + "normal/distribution/queryProductDistribution";
            RxJavaPlugins.setErrorHandler(crashes::add); // without it, an error reaching here crashes the app
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.openProductManageFragment(from);
            OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity())
                    .setup().visible().get();
            RecyclerView onSale = screen.findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && onSale.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            for (int i = 0; i < 20; i++) { // the commission lookup's answer
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }

            assertEquals("Jade bracelet", ((TextView) onSale.getChildAt(0).findViewById(R.id.tvProductName)).getText().toString());
            assertTrue(crashes.toString(), crashes.stream().noneMatch(e -> String.valueOf(e.getCause()).contains("busy")));
        } finally {
            RxJavaPlugins.reset();
            server.stop(0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void batchUpShelfOfUnsoldAuctionsOpensTheTimeSheetAcrossTheScreen() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/product/productManagement")
                ? "{\"code\":0,\"data\":{\"productList\":[{\"productType\":4,\"productName\":\"Jade bracelet\",\"productSeq\":\"P1\","
                        + "\"skuSeq\":\"S1\",\"productPrice\":9900}],\"hasNextPage\":false,\"total\":1}}"
                : "{\"code\":0,\"data\":{}}");
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
            String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            UriProvider.productUrl = local;
            ApiUrls.queryProductDistributionUrl = local + "normal/distribution/queryProductDistribution";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            // the auction tab's batch button on its unsold (流拍) page
            NavigationUtils.openBatchHandle(from, 4, 3, 0);
            FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(BatchHandleActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().visible().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            ChatLineTapJobTest.tap(screen, list.getChildAt(0).findViewById(R.id.topLayout));
            ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.batchUpShelf));

            AuctionUpShelfTimerDialog sheet = (AuctionUpShelfTimerDialog) screen.getSupportFragmentManager().findFragmentById(R.id.container)
                    .getChildFragmentManager().findFragmentByTag("");
            View decor = sheet.requireDialog().getWindow().getDecorView();
            assertEquals("the sheet is as wide as the screen", screen.getWindow().getDecorView().getWidth(), decor.getWidth());
            TextView end = sheet.requireView().findViewById(R.id.tvLastTime);
            assertTrue("the end time is on one line: " + end.getText(), end.getText().length() > 0 && end.getLineCount() == 1);
            Rect onScreen = new Rect();
            assertTrue("the end time is on screen", end.getGlobalVisibleRect(onScreen) && onScreen.width() >= end.getWidth());
        } finally {
            server.stop(0);
        }
    }
}
