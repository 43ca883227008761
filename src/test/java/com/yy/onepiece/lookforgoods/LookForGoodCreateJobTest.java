package com.yy.onepiece.lookforgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.platform.baseservice.SignInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import tv.athena.service.impl.SvcConfig;

/** A signed-in buyer fills the create form and publishes: the request reaches the server as keyed and the form closes. */
@RunWith(RobolectricTestRunner.class)
public class LookForGoodCreateJobTest {

    @Test
    public void aFilledFormPublishesTheRequestAndCloses() throws Exception {
        StringBuilder sent = new StringBuilder();
        HttpServer http = LocalServer.start(exchange -> {
            try {
                if (exchange.getRequestURI().getPath().equals("/want/requirement")) {
                    sent.append(exchange.getRequestMethod()).append(' ')
                            .append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return "{\"code\":0}";
        });
        try (SignInServer server = SignInServer.start(0)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            AppStart.consentAndInit();
            String local = "http://127.0.0.1:" + http.getAddress().getPort();
            UriProvider.userUrl = UriProvider.userServiceUrl = local;
            ApiUrls.wantRequirementUrl = local + "/want/requirement";
            LookForGoodDetailJobTest.signIn();

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openLookForGoodCreate(from);
            OneFragmentActivity form = Robolectric.buildActivity(OneFragmentActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String[] keyed = {"Old teapot", "Clay, any age", "10", "25.5", "13800000000"};
            int[] fields = {R.id.etTitle, R.id.etContent, R.id.etMinPrice, R.id.etMaxPrice, R.id.etPhone};
            for (int i = 0; i < fields.length; i++) {
                EditText field = form.findViewById(fields[i]);
                assertTrue("a field to key shows", field.isShown() && field.getWidth() > 0);
                field.setText(keyed[i]);
            }
            ((SimpleRightTextTitleBar) form.findViewById(R.id.titleBar)).getRightText().performClick();
            for (int i = 0; i < 100 && !form.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the form closes once published", form.isFinishing());
            assertTrue(sent.toString(), sent.toString().startsWith("POST {"));
            JSONObject body = new JSONObject(sent.substring(5));
            assertEquals("Old teapot", body.getString("title"));
            assertEquals("Clay, any age", body.getString("content"));
            assertEquals(1000, body.getLong("minPrice"));
            assertEquals(2550, body.getLong("maxPrice"));
            assertEquals("13800000000", body.getString("buyerPhone"));
        } finally {
            http.stop(0);
        }
    }
}
