package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.product.IProductNotify;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.mobilelive.template.component.LiveQuickShelfSellComponent;
import com.yy.onepiece.mobilelive.template.component.LiveSendOrderComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent;
import com.yy.onepiece.watchlive.component.popup.ChooseOrderTypePopupComponent;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In her live room the seller fills the send-order form (name, price, photo; the server's default category), goes on and sends. */
@RunWith(RobolectricTestRunner.class)
public class SellerSendOrderJobTest {

    @Test
    public void theFilledFormGoesOnToTheNextStepWhoseSendEndsInTheCreatedProduct() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("category")
                ? "{\"success\":true,\"data\":{\"categoryId\":12,\"categoryFullPathName\":\"Jade\"}}" : "{\"code\":0,\"result\":0,\"data\":{}}");
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        MobileLiveActivity live = SellerLive.start(base);
        ApiUrls.appSellerCategoryUrl = base + "category";
        ChannelTemplate template = SellerLive.room();
        idle();
        template.getComponent(MobileLiveBasicFounctionComponent.class).requireView().findViewById(R.id.iv_send_order_2).performClick();
        idle();
        LiveSendOrderComponent form = template.getComponent(MobileSendOrderPopupComponent.class).getCurrentSendOrderComponent();
        form.etOrderName.setText("Jade bangle");
        form.requireView().findViewById(R.id.ll_layout_price).performClick();
        idle();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue("the price keys show", keyboard.findViewById(R.id.num_8).getGlobalVisibleRect(new Rect()));
        for (int key : new int[] {R.id.num_8, R.id.num_8, R.id.layout_confirm}) keyboard.findViewById(key).performClick();
        form.requireView().findViewById(R.id.iv_cover).performClick();
        idle();
        // the photo album: the menu's second button, after the screenshot and a divider
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more)).getChildAt(2).performClick();
        idle();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bangle.png");
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()));
        shadowOf(live).receiveResult(shadowOf(live).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("key_selected_photos", photos));
        idle();
        assertEquals("价格:¥88/邮费:包邮", ((TextView) form.requireView().findViewById(R.id.et_price)).getText().toString());
        TextView category = form.requireView().findViewById(R.id.et_freight_price); // setCategoryText's view
        SellerLive.until(() -> "Jade".contentEquals(category.getText()));
        form.requireView().findViewById(R.id.quick_OnShelf).performClick();
        idle();
        ChooseOrderTypePopupComponent next = template.getComponent(ChooseOrderTypePopupComponent.class);
        assertTrue("the next step shows", next.getDialog().isShowing());
        assertEquals("Jade bangle", next.requireArguments().getString("product_name"));
        assertEquals(8800L, next.requireArguments().getLong("product_price"));
        View step = next.getDialog().getWindow().getDecorView();
        step.findViewById(R.id.tv_add_num).performClick();
        step.findViewById(R.id.bt_create_product).performClick();
        assertTrue("sending", ShadowDialog.getLatestDialog().isShowing());
        // the server's answer to the product's save, as EntCore hands it on
        NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onSaveAndShelvesProduct(0, "", new HashMap<>());
        idle();
        assertEquals("拍品创建成功", ShadowToast.getTextOfLatestToast());
        assertFalse("the sending closes", ShadowDialog.getLatestDialog().isShowing());
    }

    /** On the pop-up's auction tab she keys a postage of 8.05: its row shows it to the fen. */
    @Test
    public void theAuctionTabsKeyedPostageShowsToTheFen() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SellerLive.room().getComponent(MobileLiveBasicFounctionComponent.class).requireView().findViewById(R.id.iv_send_order_2).performClick();
        idle();
        MobileSendOrderPopupComponent popup = SellerLive.room().getComponent(MobileSendOrderPopupComponent.class);
        ((ViewGroup) ((ViewGroup) popup.requireView().findViewById(R.id.sellOrderTabBar)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        Fragment auction = null;
        for (Fragment f : popup.getChildFragmentManager().getFragments()) if (f instanceof LiveQuickShelfSellComponent) auction = f;
        auction.requireView().findViewById(R.id.postCost).performClick();
        idle();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        for (int key : new int[] {R.id.num_8, R.id.num_dot, R.id.num_0, R.id.num_5, R.id.layout_confirm}) keyboard.findViewById(key).performClick();
        idle();

        assertEquals("¥8.05", ((TextView) auction.requireView().findViewById(R.id.postCostText)).getText().toString());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
