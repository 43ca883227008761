package com.yy.onepiece.valuation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.cynelix.core.consts.UriProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Linking an order to a certificate: the scanned order number is checked by the gateway, and an order it passes asks to confirm the link. */
@RunWith(RobolectricTestRunner.class)
public class ValuationOrderLinkJobTest {

    @Test
    public void anOrderTheGatewayPassesAsksToConfirmTheLink() throws Exception {
        HttpServer http = LocalServer.start(exchange ->
                "{\"code\":\"SUCCESS\",\"data\":{\"code\":0,\"message\":\"Order found, ready to link\"}}");
        try {
            AppStart.consentAndInit();
            UriProvider.gwApiUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/v1";
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scanner's beep
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openValuationScan(from, "DF1024");
            ValuationScanActivity screen = Robolectric.buildActivity(ValuationScanActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ((ValuationScanFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content))
                    .handleDecode(new Result("NO20240601", null, null, BarcodeFormat.QR_CODE), null);
            TextView title = null;
            for (int i = 0; i < 100 && title == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                Dialog shown = ShadowDialog.getLatestDialog();
                title = shown == null ? null : shown.findViewById(R.id.title);
            }
            assertEquals("订单号和证书号关联确认", title.getText().toString());
        } finally {
            http.stop(0);
        }
    }
}
