package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.reverseauction.popup.CreateReverseAuctionComponent;
import com.yy.onepiece.reverseauction.popup.ReverseAuctionListComponent;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * In her live room the seller opens the reverse auctions from the marketing tools, edits an ended one again in the
 * create pop-up (new name and prices, a description) and creates it: the server gets the form's values and the list shows the new one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SellerReverseAuctionJobTest {

    private static final String ENDED = "{\"productSeq\":\"C2\",\"productName\":\"Amber ring\",\"pics\":[\"http://127.0.0.1:9/b.jpg\"],"
            + "\"productLowestPrice\":5000,\"productPrice\":12000,\"endTimeType\":2,\"refundPolicy\":100,\"expressFee\":1200,"
            + "\"biddingBuyerCount\":3,\"biddingPrice\":8000,\"status\":2}";

    @Test
    public void theReEditedAuctionReachesTheServerAndShowsInTheList() throws Exception {
        String[] created = new String[1];
        HttpServer server = LocalServer.start(exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("createCutProduct")) {
                try (InputStream body = exchange.getRequestBody()) {
                    created[0] = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return "{\"success\":true}";
            }
            String list = created[0] == null ? ENDED
                    : "{\"productSeq\":\"C3\",\"productName\":\"Jade bangle\",\"pics\":[\"http://127.0.0.1:9/b.jpg\"],\"status\":0}," + ENDED;
            return path.endsWith("cutProductList") ? "{\"success\":true,\"data\":{\"hasNext\":false,\"list\":[" + list + "]}}"
                    : "{\"success\":true,\"code\":0,\"result\":0,\"data\":{}}";
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        SellerLive.start(base);
        UriProvider.productUrl = base;
        idle();
        ChannelTemplate room = SellerLive.room();
        RecyclerView rows = SellerLive.showReverseAuctions().getDialog().findViewById(R.id.recycler_view);
        SellerLive.until(() -> rows.getChildCount() > 0); // the list comes over HTTP
        rows.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        idle();
        CreateReverseAuctionComponent form = (CreateReverseAuctionComponent) room.getFragmentManager()
                .findFragmentByTag(CreateReverseAuctionComponent.class.getName());
        View page = form.getDialog().getWindow().getDecorView();
        ((EditText) page.findViewById(R.id.et_name)).setText("Jade bangle");
        page.findViewById(R.id.rl_lowest_price).performClick();
        idle();
        Dialog keys = ShadowDialog.getLatestDialog();
        for (int key : new int[] {R.id.num_1, R.id.num_0, R.id.num_0}) keys.findViewById(key).performClick();
        keys.findViewById(R.id.et2).performClick();
        idle();
        for (int key : new int[] {R.id.num_2, R.id.num_0, R.id.num_0, R.id.layout_confirm}) keys.findViewById(key).performClick();
        idle();
        assertEquals("¥200.00", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());
        assertTrue("the next step shows", page.findViewById(R.id.tv_next).getGlobalVisibleRect(new Rect()));
        page.findViewById(R.id.tv_next).performClick();
        idle();
        ((EditText) page.findViewById(R.id.et_desc)).setText("Green jade, 56 mm");
        page.findViewById(R.id.tv_create).performClick();
        idle();
        // the create, then the list's reload, over HTTP
        SellerLive.until(() -> rows.getChildCount() > 0 && "Jade bangle".contentEquals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText()));
        JSONObject sent = new JSONObject(created[0]);
        assertEquals("Jade bangle", sent.getString("productName"));
        assertEquals("Green jade, 56 mm", sent.getString("productDesc"));
        assertEquals(10000L, sent.getLong("productLowestPrice"));
        assertEquals(20000L, sent.getLong("productPrice"));
        assertEquals("http://127.0.0.1:9/b.jpg", sent.getJSONArray("pics").getString(0));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertFalse("the pop-up closes", form.getDialog() != null && form.getDialog().isShowing());
        TextView name = rows.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Jade bangle", name.getText().toString());
        assertTrue("the new one shows in the list", name.getGlobalVisibleRect(new Rect()));
        server.stop(0);
    }

    @Test
    public void aReloadWhileTheListLoadsShowsEachAuctionOnce() throws Exception {
        CountDownLatch reloaded = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        HttpServer server = LocalServer.start(exchange -> {
            if (!exchange.getRequestURI().getPath().endsWith("cutProductList")) {
                return "{\"success\":true,\"code\":0,\"result\":0,\"data\":{}}";
            }
            try {
                reloaded.await(5, TimeUnit.SECONDS); // the first page waits for the reload
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            answered.incrementAndGet();
            return "{\"success\":true,\"data\":{\"hasNext\":false,\"list\":[" + ENDED + "]}}";
        });
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        SellerLive.start(base);
        UriProvider.productUrl = base;
        idle();
        ReverseAuctionListComponent list = SellerLive.showReverseAuctions();
        list.onProductNotify(); // a product changes while the first page is on its way
        reloaded.countDown();
        SellerLive.until(() -> answered.get() == 2);
        idle();
        RecyclerView rows = list.getDialog().findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
