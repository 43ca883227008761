package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** In her product list's edit mode the seller taps a product, moves to its stock on the price keyboard, types and confirms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class SellerQuickEditStockJobTest {

    @Test
    public void theStockTypedOnThePriceKeyboardShowsInTheProductsRow() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // her product list with one product whose stock is 1
        RecyclerView rows = SellerLive.showProductList(Collections.singletonMap("CANSALESTOCKCOUNT", "1"));
        Dialog list = SellerLive.room().getComponent(LiveAuctionPopupComponent.class).getDialog();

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
