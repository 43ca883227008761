package com.yy.onepiece.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The home feed's bargain modules: the banner (130) counts down to its buyers, the products (129) are half-width cards, the sliding row (128) counts its bargainers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeBargainFeedJobTest {

    @Test
    public void theBargainBannerAndTheBargainProductCardsShow() throws Exception {
        String item = "{\"type\":129,\"product_name\":\"Teapot\",\"product_price\":9900,\"bargain_head_count\":12,\"pics\":[]}";
        String banner = "{\"type\":130,\"product_name\":\"Teapot\",\"pics\":[\"a\"],\"can_sale_stock_count\":3,\"bargain_end_time\":"
                + (System.currentTimeMillis() + 3_723_000L) + "}";
        HttpServer server = LocalServer.start(ex -> ex.getRequestURI().getPath().contains("data/navs")
                ? "{\"code\":200,\"data\":[{\"name\":\"Home\",\"selected\":1,\"page_id\":1}]}"
                : "{\"code\":200,\"data\":{\"id\":1,\"modules\":[{\"id\":11,\"type\":130,\"data\":[" + banner + "]},"
                + "{\"id\":12,\"type\":129,\"data\":[" + item + "," + item + "]},"
                + "{\"id\":13,\"type\":128,\"data\":[{\"product_name\":\"Kettle\",\"bargain_head_count\":7,\"pics\":[]}]}]}}");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            UriProvider.dataUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            View decor = Robolectric.buildActivity(MainActivity.class).setup().visible().get().getWindow().getDecorView();
            List<View> names = new ArrayList<>();
            for (int i = 0; i < 100 && names.size() < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                names.clear();
                collect(decor, R.id.tvAuctionName, names);
            }

            TextView buyers = decor.findViewById(R.id.tvBuyCount);
            assertTrue(buyers.isShown());
            assertEquals("后，累计砍价最多的3人可购买", buyers.getText().toString());
            assertEquals("01", ((TextView) decor.findViewById(R.id.tvHour)).getText().toString());
            assertEquals(3, names.size());
            assertEquals("7人正在砍价", ((TextView) ((View) names.get(2).getParent()).findViewById(R.id.tvAuctionCount)).getText().toString());
            View left = (View) names.get(0).getParent();
            View right = (View) names.get(1).getParent();
            assertTrue(left.isShown() && right.isShown());
            assertEquals(left.getWidth(), right.getWidth());
            assertTrue(left.getWidth() < decor.getWidth() / 2 && left.getHeight() > left.getWidth());
            assertEquals(((View) left.getParent()).getTop(), ((View) right.getParent()).getTop());
        } finally {
            server.stop(0);
        }
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }
}
