package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.product.ProductProtocols;
import com.cynelix.core.yyp.PendingRequest;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolStream;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.mobilelive.template.component.AddProductPopupComponent;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.product.ProductDetailActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/** A seller live opens her product list from the room's button; the showcase answer's product shows its title and picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SellerProductListJobTest {

    @Test
    public void theShowcaseAnswerShowsItsProductWithTitleAndPicture() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");

        RecyclerView rows = SellerLive.showProductList(Collections.emptyMap());

        assertEquals("Jade bracelet", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());
        assertNotNull("the row's picture", rows.getChildAt(0).findViewById(2131297899));
    }

    /** From her list she adds products: the answer's product (8081.537) shows its sold and stock counts, each named. */
    @Test
    public void aProductToAddShowsItsSoldAndStockCounts() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SellerLive.showProductList(Collections.emptyMap());
        SellerLive.room().getComponent(LiveAuctionPopupComponent.class).getDialog().findViewById(R.id.addProduct).performClick();
        Map<String, String> counts = new HashMap<>();
        counts.put("SOLDSTOCKCOUNT", "3");
        counts.put("CANSALESTOCKCOUNT", "7");
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("").pushUint32(new Uint32(1));
        SellerLive.record(body, "P2", "Jade ring", counts);
        body.pushBool(false).pushUint64(new Uint64(1));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        ProductProtocols.QueryProductNotShowcaseListRes answer = new ProductProtocols.QueryProductNotShowcaseListRes();
        answer.unString(new ProtocolStream(body.toBytes()));
        AddProductPopupComponent add = SellerLive.room().getComponent(AddProductPopupComponent.class);
        for (int i = 0; i < 100 && (add.getDialog() == null || add.getDialog().findViewById(R.id.tv_have_buy) == null); i++, Thread.sleep(50)) {
            for (PendingRequest pending : SvcAnswer.pendingRequests().values()) { // her page request, sent off the main thread
                if (pending.getProtocol() instanceof ProductProtocols.QueryProductNotShowcaseListReq) pending.getEmitter().onSuccess(answer);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("已售 : 3     库存 : 7", ((TextView) add.getDialog().findViewById(R.id.tv_have_buy)).getText().toString());
    }

    /**
     * Her room's product changes (the broadcast 8081.529): the bubble shows it with its price, and a tap at its centre
     * opens it, though at 360x640dp, her rank row served, the bubble lies over the sale box.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words' real widths, which place the rank row and the bubble
    public void herChangedProductShowsInTheBubbleAndATapOpensIt() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().equals("/v1")
                ? "{\"code\":\"SUCCESS\",\"data\":{\"has_show_pk\":true,\"name\":\"服饰榜\",\"rank\":3}}"
                : "{\"code\":0,\"result\":0,\"data\":{}}");
        MobileLiveActivity live = SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        UriProvider.gwApiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1"; // her rank row (has.show.rank)
        // the owner answer (7422.24) of the channel she is in: she
        long channel = ChannelCore.getInstance().getChannelInfo().topSid;
        ProtocolPacker owner = new ProtocolPacker().pushUint32(new Uint32(0)).pushUint64(new Uint64(1001L)).pushUint64(new Uint64(channel)).pushUint64(new Uint64(channel));
        ProtocolMapWriter.write(owner, Collections.emptyMap());
        SvcAnswer.deliver(7422, 24, owner);
        SellerLive.until(() -> ChannelCore.getInstance().getCurrentChannelAnchorUid() == 1001L);
        View bubble = SellerLive.room().getComponent(MobileLiveBasicFounctionComponent.class).requireView().findViewById(R.id.rl_popup_recommond);
        assertFalse("no bubble before her product", bubble.getGlobalVisibleRect(new Rect()));

        // her product changes (the broadcast 8081.529): P2, 128.50
        ProtocolPacker product = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("").pushString("P2").pushString("S2");
        ProtocolMapWriter.write(product, Collections.singletonList("http://127.0.0.1:9/p2.jpg"));
        product.pushString("Jade ring").pushUint64(new Uint64(12850)).pushUint64(new Uint64(0)).pushUint64(new Uint64(1001L));
        ProtocolMapWriter.write(product, Collections.emptyMap());
        SvcAnswer.deliver(8081, 529, product);
        View rankRow = live.findViewById(R.id.normalRoomRankContainer);
        SellerLive.until(() -> bubble.getGlobalVisibleRect(new Rect()) && rankRow.isShown());

        Rect shownBubble = new Rect();
        assertTrue("the bubble shows", bubble.getGlobalVisibleRect(shownBubble));
        ViewGroup price = (ViewGroup) bubble.findViewById(R.id.sign).getParent();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < price.getChildCount(); i++) shown.append(((TextView) price.getChildAt(i)).getText());
        assertEquals("¥128.50", shown.toString());
        Rect saleBox = new Rect();
        live.findViewById(R.id.fl_current_sales).getGlobalVisibleRect(saleBox);
        assertTrue("the bubble lies over the sale box", Rect.intersects(shownBubble, saleBox));
        SellerLive.tapOnBar(R.id.rl_popup_recommond);
        Intent opened = shadowOf(live).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P2", opened.getStringExtra("PRODUCT_SEQ_BUNDLE_ID"));
    }
}
