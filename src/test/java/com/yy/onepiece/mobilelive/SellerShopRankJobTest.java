package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.shop.ShopProtocols;
import com.cynelix.core.yyp.base.IEntClient;
import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.watchlive.component.WatchLiveTopBasicInfoComponent;
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seller live opens her room's online list; its shopping TOP tab shows the rank answer's buyer and, at the bottom, her own rank. */
@RunWith(RobolectricTestRunner.class)
public class SellerShopRankJobTest {

    @Test
    public void theShoppingTopTabShowsTheBuyerAndHerOwnRank() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("/rank")
                ? "{\"code\":0,\"data\":{\"onRank\":true,\"rank\":2,\"rankList\":[{\"buyerId\":7001,\"buyerNickName\":\"Sun Li\",\"rank\":1}]}}"
                : "{\"code\":0,\"result\":0,\"data\":{}}");
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        SellerLive.start(local);
        ApiUrls.specialTopRankUrl = local + "rank";
        // the channel owner answer: the room is hers
        ShopProtocols.QueryChannelOwnerRsp owner = new ShopProtocols.QueryChannelOwnerRsp();
        owner.ownerId = new Uint64(1001L);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(owner);
        SellerLive.room().getComponent(WatchLiveTopBasicInfoComponent.class).requireView().findViewById(R.id.tvOnlineUserCount).performClick();
        settle(); // the pop-up turns to its first tab after half a second (a real-time timer)
        settle();
        View popup = SellerLive.room().getComponent(OnlinePagerPopupComponent.class).getDialog().getWindow().getDecorView();
        ((TabLayout) popup.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Canvas canvas = new Canvas(Bitmap.createBitmap(popup.getWidth(), popup.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) { // the pager scrolls to it as it draws
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            popup.draw(canvas);
        }
        TextView tip = popup.findViewById(R.id.tipTxt);
        for (int i = 0; i < 10 && tip.getText().length() == 0; i++) {
            settle();
        }

        assertEquals("恭喜您，荣登本店购物TOP榜第2名", tip.getText().toString());
        assertTrue("her rank is on screen", tip.getGlobalVisibleRect(new Rect()));
        RecyclerView rows = popup.findViewById(R.id.rankList);
        TextView buyer = rows.getChildAt(0).findViewById(R.id.userName);
        assertEquals("Sun Li", buyer.getText().toString());
        assertTrue("the buyer is on screen", buyer.getGlobalVisibleRect(new Rect()));
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(70);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
