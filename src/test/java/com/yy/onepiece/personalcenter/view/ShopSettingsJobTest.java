package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.yyp.PendingRequest;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop settings after the app's start: the stored shop info fills the rows and the new seller's upload tips show;
 * a save after a tap on the fee, with nothing typed, sends the stored fee again; the service call page refuses a wrong
 * number with its toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopSettingsJobTest {

    @Test
    public void theShopInfoFillsTheRowsAndShowsTheUploadTipsWhileAnEmptyIntroductionAsksForOne() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/store/queryStoreSettingInfo", exchange -> {
            byte[] body = "{\"code\":0,\"data\":{\"customerPhone\":\"0571-88886666\",\"personalExplanation\":\"\",\"medias\":[]}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            ApiUrls.storeSettingInfoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/store/queryStoreSettingInfo";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();

            NavigationUtils.openShopSettings(from);
            Intent next = shadowOf(from).getNextStartedActivity();
            assertNotNull("the shop settings are started", next);
            ShopSettingsActivity screen = Robolectric.buildActivity(ShopSettingsActivity.class, next).setup().visible().get();
            View tips = screen.findViewById(R.id.certificateTips);
            for (int i = 0; i < 100 && tips.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(View.VISIBLE, tips.getVisibility());
            assertEquals("上传店铺经营资质可提升卖家信誉", ((TextView) tips.findViewById(R.id.tvDesc)).getText().toString());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.shopTips).getVisibility());
            assertEquals("0571-88886666", ((CommonSettingItemView) screen.findViewById(R.id.service_call)).getRightTextString());
            assertEquals("请填写店铺介绍", ((CommonSettingItemView) screen.findViewById(R.id.layout_introduction_shop)).getRightTextString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theStoredFeeIsSavedAgainWhenTheFeeIsTappedButNothingTyped() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"data\":{\"medias\":[]}}");
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            ApiUrls.storeSettingInfoUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/user/store/queryStoreSettingInfo";
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openShopSettings(from);
            ShopSettingsActivity screen = Robolectric.buildActivity(ShopSettingsActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
            // the shop info answer (8081.42): code 1, no category, an empty address, the seller, a fee of 12.00, no extend
            ProtocolPacker shop = new ProtocolPacker().pushUint32(new Uint32(1)).pushString("")
                    .pushInt64(0L).pushString("").pushString("").pushString("").pushString("").pushUint32(new Uint32(0))
                    .pushString("1001").pushString("").pushString("").pushString("").pushString("").pushString("")
                    .pushLong(1200L);
            ProtocolMapWriter.write(shop, Collections.emptyMap());
            SvcAnswer.deliver(8081, 42, shop);
            TextView fee = screen.findViewById(R.id.et_default_express_fee);
            for (int i = 0; i < 100 && !"12.00".equals(String.valueOf(fee.getHint())); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("12.00", String.valueOf(fee.getHint()));

            // a tap on the fee clears its hint; 保存 without typing
            fee.performClick();
            assertEquals("", fee.getHint().toString());
            ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.simple_textview_title_right));

            OrderPortocol.UpdateExpressFeeReq sent = null;
            for (int i = 0; i < 100 && sent == null; i++, Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
                    if (pending.getProtocol() instanceof OrderPortocol.UpdateExpressFeeReq) {
                        sent = (OrderPortocol.UpdateExpressFeeReq) pending.getProtocol();
                    }
                }
            }
            assertNotNull("the fee is sent", sent);
            assertEquals(1200L, sent.expressFee);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aWrongMobileNumberSavedOnTheServiceCallPageIsRefusedWithItsToast() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openServiceCallSetting(from, "");
        OneFragmentActivity page = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.etTelPhoneLeft)).setText("12");
        ChatLineTapJobTest.tap(page, page.findViewById(R.id.simple_textview_title_right));

        // the save runs a second after the tap
        for (int i = 0; i < 40 && !"请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }
}
