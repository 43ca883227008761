package com.yy.onepiece.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.yy.common.javascript.JsBridge;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.qrscan.CaptureActivity;
import com.yy.onepiece.qrscan.CaptureFragment;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A web page asks the app to scan a code (ui.scanQRCode); the scanned text comes back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class WebScanJobTest {

    @Test
    public void aPagesScanResultReachesThePagesCallback() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWebPageSimple(from, "about:blank");
        JsSupportWebActivity page = Robolectric.buildActivity(JsSupportWebActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment);

        JsBridge bridge = (JsBridge) shadowOf(web.webView).getJavascriptInterface("AndroidJSInterfaceV2");
        bridge.invoke("ui", "scanQRCode", "{\"title\":\"Scan\"}", "onScanned");
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scanner's beep
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fragment))
                .handleDecode(new Result("SN-20240601", null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(scanner.isFinishing());
        shadowOf(page).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(js, js.contains("'onScanned'") && js.contains("SN-20240601"));
    }
}
