package com.yy.onepiece.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A product on the home page opens the product slide; a swipe up on the product's first picture (it has two) turns to the
 * next product, whose price then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSlideSwipeJobTest {

    // the home page's product row (module 111) shows its products in pairs: a product opens the slide (action 5)
    static final String PAGE = "{\"code\":200,\"data\":{\"id\":5,\"modules\":[{\"id\":7,\"type\":111,\"data\":["
            + item("Jade ring", 1, 12800) + "," + item("Tea cup", 2, 34500) + "]}]}}";

    private static String item(String name, int seq, long price) {
        return "{\"type\":111,\"product_seq\":\"P" + seq + "\",\"sku_seq\":\"S" + seq + "\",\"product_name\":\"" + name + "\","
                + "\"product_price\":" + price + ",\"action_type\":5,"
                + "\"action_value\":\"{\\\"productSeq\\\":\\\"P" + seq + "\\\",\\\"skuSeq\\\":\\\"S" + seq + "\\\"}\"}";
    }

    @Test
    public void aSwipeUpOnAProductsFirstPictureShowsTheNextProduct() throws Exception {
        HttpServer server = serve("[\"S2\"]");
        try {
            ProductSlideActivity screen = openSlide(server);
            View decor = screen.getWindow().getDecorView();
            assertTrue(onScreen(find(decor, "128.00"), decor) && !onScreen(find(decor, "345.00"), decor));
            View page = find(decor, "128.00");
            while (page.getParent() != screen.getViewPager()) page = (View) page.getParent();
            ViewPager pictures = page.findViewById(R.id.viewPager);
            assertEquals(2, pictures.getAdapter().getCount());
            assertEquals(0, pictures.getCurrentItem());

            swipeUp(screen, "128.00", "345.00");

            assertEquals(1, screen.getViewPager().getCurrentItem());
            assertTrue(onScreen(find(decor, "345.00"), decor) && !onScreen(find(decor, "128.00"), decor));
        } finally {
            server.stop(0);
        }
    }

    static HttpServer serve(String next) throws Exception {
        return serve("[]", next);
    }

    // each product has two pictures (an earlier product E.. shows the second's); the slide answer for the first product
    // has pre before it and next after it, that for an earlier product one more product before it
    static HttpServer serve(String pre, String next) throws Exception {
        return LocalServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String pic = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
            if (path.endsWith("/product/getProductDetail")) {
                String sku = query.contains("skuSeq=S3") ? "S3" : query.contains("skuSeq=S2") || query.contains("skuSeq=E") ? "S2" : "S1";
                return "{\"code\":0,\"data\":{\"productSeq\":\"P" + sku.substring(1) + "\",\"skuSeq\":\"" + sku + "\",\"ownerId\":200,"
                        + "\"price\":" + new long[] {12800, 34500, 56700}[sku.charAt(1) - '1'] + ",\"valid\":true,\"isUpShelve\":true,"
                        + "\"pic\":[\"" + pic + sku + "a.jpg\",\"" + pic + sku + "b.jpg\"]}}";
            }
            return path.contains("/navs/") ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"page_id\":5,\"selected\":1}]}"
                    : path.contains("/page/v2/5") ? PAGE
                    : path.endsWith("/data/product/slide") ? "{\"code\":0,\"data\":{\"pre\":"
                            + (query.contains("skuSeq=S1") ? pre : query.contains("skuSeq=E") ? "[\"E0\"]" : "[]") + ",\"next\":"
                            + (query.contains("skuSeq=S1") ? next : "[]") + "}}"
                    : "{\"code\":0,\"success\":true,\"data\":{}}";
        });
    }

    // starts the app, opens the home page and its first product's slide, and waits for the first two products' prices
    static ProductSlideActivity openSlide(HttpServer server) throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        UriProvider.dataUrl = local;
        UriProvider.productUrl = local;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMainActivity(from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().visible().get();
        View product = null;
        for (int i = 0; i < 100 && product == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            product = find(main.getWindow().getDecorView(), "Jade ring");
        }
        while (!(product.getParent() instanceof RecyclerView)) product = (View) product.getParent();
        product.performClick();
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductSlideActivity.class.getName(), slide.getComponent().getClassName());
        ProductSlideActivity screen = Robolectric.buildActivity(ProductSlideActivity.class, slide).setup().visible().get();
        View decor = screen.getWindow().getDecorView();
        for (int i = 0; i < 100 && (find(decor, "128.00") == null || find(decor, "345.00") == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    // a swipe up over the middle of the page, from 70 % of its height to 20 %, in 10 ms steps, until the price `to` shows
    // in place of `from`
    static void swipeUp(Activity screen, String from, String to) throws Exception {
        View decor = screen.getWindow().getDecorView();
        float x = decor.getWidth() / 2f;
        float from70 = decor.getHeight() * 0.7f;
        float to20 = decor.getHeight() * 0.2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from70, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, from70 + (to20 - from70) * step / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to20, 0));
        // the pager's scroll moves on as it is drawn: a frame every 16 ms, for a second at most; the next page's price
        // is fetched meanwhile
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60 && (!onScreen(find(decor, to), decor) || onScreen(find(decor, from), decor)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(frame);
        }
    }

    static boolean onScreen(View v, View decor) {
        if (v == null) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && at[0] >= 0 && at[0] < decor.getWidth() && at[1] >= 0 && at[1] < decor.getHeight();
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
