package com.yy.onepiece.lookforgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.InetAddresses;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.config.bean.OssConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.oss.OssProtocols;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.yyp.PendingRequest;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.SvcAnswer;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import tv.athena.service.impl.SvcConfig;

/** A signed-in buyer fills the create form and publishes: the request reaches the server as keyed and the form closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookForGoodCreateJobTest.NumericAddresses.class)
public class LookForGoodCreateJobTest {

    /** As on a device, and unlike under Robolectric, a host name is no numeric address: the file storage's client names no host to one. */
    @Implements(InetAddresses.class)
    public static class NumericAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+|.*:.*");
        }
    }

    @Test
    public void aFilledFormPublishesTheRequestAndCloses() throws Exception {
        StringBuilder sent = new StringBuilder();
        HttpServer http = LocalServer.start(exchange -> {
            try {
                if (exchange.getRequestURI().getPath().equals("/want/requirement")) {
                    sent.append(exchange.getRequestMethod()).append(' ')
                            .append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
                exchange.getRequestBody().readAllBytes(); // the rest, such as a stored picture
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
            // a small picture picked from the album: it goes up as it is, through the file storage playing at the local server
            OssConfig.INSTANCE.setEndpoint("http://localhost:" + http.getAddress().getPort());
            OssService.INSTANCE.onUpdate(null, false);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "teapot.png");
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
            ((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_more)).getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("key_selected_photos", new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()))));
            shadowOf(Looper.getMainLooper()).idle();
            ((SimpleRightTextTitleBar) form.findViewById(R.id.titleBar)).getRightText().performClick();
            for (int i = 0; i < 300 && !form.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                for (PendingRequest request : SvcAnswer.pendingRequests().values()) {
                    if (request.getProtocol() instanceof OssProtocols.GetOssTokenReq) { // the storage's signature, as the service answers it
                        request.getEmitter().onSuccess(new OssProtocols.GetOssTokenRes());
                    }
                }
            }
            assertTrue("the form closes once published", form.isFinishing());
            assertTrue("the picked picture stays on the device", photo.isFile());
            assertTrue(sent.toString(), sent.toString().startsWith("POST {"));
            JSONObject body = new JSONObject(sent.substring(5));
            assertEquals("Old teapot", body.getString("title"));
            assertEquals("Clay, any age", body.getString("content"));
            assertEquals(1000, body.getLong("minPrice"));
            assertEquals(2550, body.getLong("maxPrice"));
            assertEquals("13800000000", body.getString("buyerPhone"));

            // a price that a float holds just below its fen (2.10 as 2.0999999) still goes out in whole fen
            sent.setLength(0);
            NavigationUtils.openLookForGoodCreate(from);
            OneFragmentActivity again = Robolectric.buildActivity(OneFragmentActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) again.findViewById(R.id.etTitle)).setText("Old teapot");
            ((EditText) again.findViewById(R.id.etMinPrice)).setText("2.10");
            ((SimpleRightTextTitleBar) again.findViewById(R.id.titleBar)).getRightText().performClick();
            for (int i = 0; i < 100 && !again.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(210, new JSONObject(sent.substring(5)).getLong("minPrice"));
        } finally {
            http.stop(0);
        }
    }
}
