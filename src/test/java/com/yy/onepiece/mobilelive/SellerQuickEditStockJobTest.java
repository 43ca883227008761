package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In her product list's edit mode the seller taps a product, moves to its stock on the price keyboard, types and confirms. */
@RunWith(RobolectricTestRunner.class)
public class SellerQuickEditStockJobTest {

    @Test
    public void theStockTypedOnThePriceKeyboardShowsInTheProductsRow() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SellerLive.room().getComponent(MobileLiveBasicFounctionComponent.class).requireView()
                .findViewById(R.id.iv_product_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the showcase list's answer (8081.533) with one product whose stock is 1
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        body.pushString("").pushString("");
        ProtocolMapWriter.write(body, Collections.emptyList());
        body.pushString("").pushUint64(new Uint64(0)).pushUint64(new Uint64(0)).pushUint32(new Uint32(0))
                .pushBool(false).pushUint64(new Uint64(0)).pushBool(true).pushBool(true);
        ProtocolMapWriter.write(body, Collections.emptyMap());
        body.pushUint32(new Uint32(1)).pushString("P1").pushString("P1");
        ProtocolMapWriter.write(body, Collections.emptyList());
        body.pushString("Jade bracelet").pushUint64(new Uint64(9900)).pushUint64(new Uint64(0)).pushUint32(new Uint32(0))
                .pushBool(false).pushUint64(new Uint64(1001L)).pushBool(true).pushBool(true);
        ProtocolMapWriter.write(body, Collections.singletonMap("CANSALESTOCKCOUNT", "1"));
        body.pushBool(false).pushUint64(new Uint64(1));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(8081, 533, body);
        Dialog list = SellerLive.room().getComponent(LiveAuctionPopupComponent.class).getDialog();
        RecyclerView rows = list.findViewById(R.id.rv_product_list);
        waitFor(() -> rows.getChildCount() > 0);

        list.findViewById(R.id.editProduct).performClick();
        waitFor(() -> false);
        rows.getChildAt(0).findViewById(R.id.rl_bg_msg_item).performClick();
        waitFor(() -> false);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        keyboard.findViewById(R.id.layout_count).performClick();
        for (int key : new int[] {R.id.backspace, R.id.num_5, R.id.layout_confirm}) keyboard.findViewById(key).performClick();
        waitFor(() -> false);

        assertEquals("5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_edit_product_stock)).getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
