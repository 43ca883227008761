package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.mobilelive.template.component.LiveCreateSeckillProductFragment;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.EditSecKillProductPopupComponent;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In her live room the seller opens the send-order pop-up's 秒杀 tab and keys in the sec-kill and original prices: the price row shows them; she edits one of her sec-kill products. */
@RunWith(RobolectricTestRunner.class)
public class SellerSecKillPriceJobTest {

    @Test
    public void thePriceRowShowsTheKeyedPrices() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("category")
                ? "{\"success\":true,\"data\":{\"categoryId\":12,\"categoryFullPathName\":\"Jade\"}}" : "{\"code\":0,\"result\":0,\"data\":{}}");
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            SellerLive.start(base);
            ApiUrls.appSellerCategoryUrl = base + "category";
            SellerLive.room().getComponent(MobileLiveBasicFounctionComponent.class).requireView().findViewById(R.id.iv_send_order_2).performClick();
            idle();
            MobileSendOrderPopupComponent popup = SellerLive.room().getComponent(MobileSendOrderPopupComponent.class);
            ((ViewGroup) ((ViewGroup) popup.requireView().findViewById(R.id.sellOrderTabBar)).getChildAt(0)).getChildAt(2).performClick();
            idle();
            Fragment secKill = null;
            for (Fragment f : popup.getChildFragmentManager().getFragments()) if (f instanceof LiveCreateSeckillProductFragment) secKill = f;
            View priceRow = secKill.requireView().findViewById(R.id.originalPrice);
            priceRow.performClick();
            idle();
            Dialog keyboard = ShadowDialog.getLatestDialog();
            keyboard.findViewById(R.id.num_8).performClick();
            keyboard.findViewById(R.id.et2).requestFocus();
            for (int key : new int[] {R.id.num_1, R.id.num_2, R.id.num_0, R.id.layout_confirm}) keyboard.findViewById(key).performClick();
            idle();

            TextView price = priceRow.findViewById(R.id.tvRight);
            assertEquals("8/120", price.getText().toString());
            assertTrue("the price shows", price.getGlobalVisibleRect(new Rect()));
        } finally {
            server.stop(0);
        }
    }

    /** She opens one of her sec-kill products to edit, as its row's 编辑 does, and its detail request goes unanswered: the app does not crash. */
    @Test
    public void anUnansweredDetailOfTheEditedSecKillLeavesTheAppRunning() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}");
        try {
            MobileLiveActivity live = SellerLive.start("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            List<Throwable> crashes = new CopyOnWriteArrayList<>();
            RxJavaPlugins.setErrorHandler(crashes::add); // without it, an error reaching here crashes the app
            new EditSecKillProductPopupComponent().showForProduct("S1", live.getSupportFragmentManager());
            for (int i = 0; i < 60; i++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertEquals(Collections.emptyList(), crashes);
        } finally {
            server.stop(0);
        }
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
