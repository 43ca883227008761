package com.yy.onepiece.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.ui.widget.ShareShopDialog;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A seller's shop opened after the app's start: its products tab shows the products the product service lists, on screen; its share sheet's words start the share. */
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

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.start(exchange -> {
            if (!exchange.getRequestURI().getPath().endsWith("/product/storeProducts")) {
                return "{\"code\":0,\"success\":true,\"data\":[]}";
            }
            String page = exchange.getRequestURI().getQuery().replaceAll(".*pageNum=(\\d+).*", "$1");
            pages.add(page);
            StringBuilder list = new StringBuilder();
            for (int i = 0; i < (page.equals("1") ? 30 : 1); i++) {
                list.append(i == 0 ? "" : ",").append("{\"productName\":\"Bowl ").append(page).append("-").append(i).append("\",\"productPrice\":100,\"productType\":1}");
            }
            // the first ask for page 2 fails
            return pages.size() == 2 ? "{\"success\":false,\"msg\":\"busy\"}"
                    : "{\"success\":true,\"data\":{\"hasNext\":" + page.equals("1") + ",\"list\":[" + list + "]}}";
        });
        try {
            AppStart.consentAndInit();
            UriProvider.productUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openShopPageSimple(from, 20231L);
            ShopPageActivity page = Robolectric.buildActivity(ShopPageActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
            ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(0, false);
            RecyclerView products = page.findViewById(R.id.ll_fragment).findViewById(R.id.recyclerview);
            for (int asked = 1; asked <= 3; asked++) {
                for (int i = 0; i < 100 && pages.size() < asked; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                Thread.sleep(200);
                shadowOf(Looper.getMainLooper()).idle();
                // the user scrolls to the end of the list
                products.scrollBy(0, -10);
                products.scrollBy(0, 100000);
            }
            assertEquals(Arrays.asList("1", "2", "2"), pages);
            assertEquals(31, products.getAdapter().getItemCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theShareSheetsWeChatWordStartsTheShare() throws Exception {
        AppStart.consentAndInit();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openShopPageSimple(from, 20231L);
        ShopPageActivity page = Robolectric.buildActivity(ShopPageActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the order service answers the shop info request with 8081.42: code 1, the shop's seller
        ProtocolPacker body = new ProtocolPacker();
        body.pushUint32(new Uint32(1));
        body.pushString("");
        AddressInfo address = new AddressInfo();
        address.name = address.phone = address.area = address.address = "";
        address.addressType = new Uint32(0);
        address.marshall(body);
        CustomerInfo seller = new CustomerInfo();
        seller.yyUid = "20231";
        seller.imid = seller.passport = seller.avator = "";
        seller.nickname = "Blue shop";
        seller.sign = "Bowls";
        seller.marshall(body);
        body.pushInt64(0L);
        ProtocolMapWriter.write(body, new HashMap<String, String>());
        SvcAnswer.deliver(8081, 42, body);
        shadowOf(Looper.getMainLooper()).idle();

        // ⋯ on the shop's head, 分享 in its menu, then 微信 on the share sheet
        ChatLineTapJobTest.tap(page, page.findViewById(R.id.editLiveNotice));
        Dialog menu = ShadowDialog.getLatestDialog();
        ChatLineTapJobTest.tap(menu, word(menu, "分享"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the share sheet shows", sheet instanceof ShareShopDialog && sheet.isShowing());
        ChatLineTapJobTest.tap(sheet, word(sheet, "微信"));
        assertTrue("the share starts", ShadowToast.showedToast("正在开始分享"));
        assertFalse(sheet.isShowing());
    }

    private static View word(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
