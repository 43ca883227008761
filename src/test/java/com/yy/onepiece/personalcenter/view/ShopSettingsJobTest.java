package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynelix.core.consts.ApiUrls;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The shop settings after the app's start: the stored shop info fills the rows and the new seller's upload tips show. */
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
}
