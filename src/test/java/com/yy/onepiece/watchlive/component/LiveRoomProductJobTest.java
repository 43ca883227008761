package com.yy.onepiece.watchlive.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.channel.ChannelCore;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.product.ProductDetailActivity;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;
import com.yy.onepiece.watchlive.ViewerRoomChatJobTest;
import com.yy.onepiece.watchlive.WatchLiveActivity;
import com.yy.onepiece.web.WebViewFragment;
import com.yy.onepiece.web.WebViewPopupComponent;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The product button of a live room: a viewer's tap slides up the shelf with its page, a tap beside it closes it; with
 * the anchor's sales assistant on, the button opens the product list as the room's web popup. No product bubble stands
 * over the room until the anchor introduces a product; it then shows its price, and a tap on it opens the product.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomProductJobTest {

    @Test
    public void theProductButtonShowsTheShelfOrTheWebPopupWhenTheAssistantIsOn() throws Exception {
        AppStart.consentAndInit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWatchLiveFromSeller(from, 1001L, 2002L, 3003L, 1);
        Intent room = shadowOf(from).getNextStartedActivity();
        WatchLiveActivity screen = Robolectric.buildActivity(WatchLiveActivity.class, room).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View entries = screen.findViewById(R.id.rl_act_new); // chained below the web holder, which its code fills
        assertTrue("the entries stay on screen", entries.getTop() < ((View) entries.getParent()).getHeight());

        screen.findViewById(R.id.bt_product).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup holder = screen.findViewById(R.id.webview_fragment);
        View shelf = (View) holder.getParent();
        assertEquals(View.VISIBLE, shelf.getVisibility());
        assertEquals("the shelf's page is placed", 1, holder.getChildCount());
        assertTrue(holder.getHeight() > 0);

        shelf.findViewById(R.id.empty).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, shelf.getVisibility());

        NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class)
                .onQuerySalesSwitch(0, "", ChannelCore.getInstance().getCurrentChannelAnchorUid(), true);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600); // the button takes one tap each half second
        screen.findViewById(R.id.bt_product).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebViewPopupComponent popup = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewPopupComponent) popup = (WebViewPopupComponent) f;
        }
        assertNotNull("the product popup is shown", popup);
        assertTrue(popup.getDialog().isShowing());
        ViewGroup popupHolder = popup.getDialog().findViewById(R.id.webview_fragment);
        assertEquals(1, popupHolder.getChildCount());
        assertTrue(popupHolder.getHeight() > 0);
        assertTrue(popup.getChildFragmentManager().findFragmentById(R.id.webview_fragment) instanceof WebViewFragment);
    }

    @Test
    public void aProductTheAnchorPushesShowsInTheBubbleWhoseTapOpensIt() throws Exception {
        WatchLiveActivity screen = ViewerRoomChatJobTest.openRoomSignedIn();
        View bubble = screen.findViewById(R.id.rl_popup);
        assertFalse("no bubble before a product is pushed", bubble.isShown());

        // the room's owner (7422.24): seller 3003 in channel 1001; she introduces her product (8081.529), price 199.00
        ViewerRoomChatJobTest.answer(7422, 24, new ProtocolPacker().pushUint32(new Uint32(0)).pushUint64(new Uint64(3003L)).pushUint64(new Uint64(1001L)).pushUint64(new Uint64(1001L)));
        for (int i = 0; i < 100 && ChannelCore.getInstance().getCurrentChannelAnchorUid() != 3003L; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        ProtocolPacker product = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("").pushString("P7").pushString("S7");
        ProtocolMapWriter.write(product, Collections.singletonList("http://127.0.0.1:9/p7.jpg"));
        ViewerRoomChatJobTest.answer(8081, 529, product.pushString("Jade bracelet").pushUint64(new Uint64(19900)).pushUint64(new Uint64(0)).pushUint64(new Uint64(3003L)));
        assertTrue("the bubble shows", bubble.isShown());
        assertEquals("199", ((TextView) bubble.findViewById(R.id.integer)).getText().toString());

        ChatLineTapJobTest.tap(screen, bubble); // the room's shop guide away
        ChatLineTapJobTest.tap(screen, bubble);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the tap opens the product", detail);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P7", detail.getStringExtra("PRODUCT_SEQ_BUNDLE_ID"));
    }
}
