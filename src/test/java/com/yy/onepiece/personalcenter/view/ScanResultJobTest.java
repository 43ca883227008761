package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynelix.core.auth.control.PasswordLoginControl;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.platform.baseservice.SignInServer;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import tv.athena.auth.api.AuthAccess;
import tv.athena.service.impl.SvcConfig;

/**
 * The scan's result: a signed-in user scans a sign-in code, the sign-in server's answer opens the confirm panel and
 * a confirm sends the code, which is then used up; any other code shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultJobTest {

    @Test
    public void aSignInCodeIsConfirmedAndOtherCodesShowTheirText() throws Exception {
        try (SignInServer server = SignInServer.start(0)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            AppStart.consentAndInit();
            PasswordLoginControl.INSTANCE.login("shopper", "secret");
            waitFor(() -> AuthAccess.isLogin());
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scanner's beep

            OneFragmentActivity scanner = scan("https://example.invalid/qr?uri=token-1");
            waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
            OneFragmentActivity confirm = Robolectric.buildActivity(OneFragmentActivity.class,
                    shadowOf(scanner).getNextStartedActivity()).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, confirm.findViewById(R.id.confirm_container).getVisibility());
            TextView ok = confirm.findViewById(R.id.ok);
            assertEquals("确认登录", ok.getText().toString());
            assertTrue(ok.getHeight() > 0);
            ok.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(confirm.isFinishing());
            assertTrue(scanner.isFinishing());

            // the confirm used the code up: scanned again, the server refuses it on screen
            scan("https://example.invalid/qr?uri=token-1");
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            Dialog refused = ShadowDialog.getLatestDialog();
            assertTrue(refused.isShowing());
            assertTrue(((TextView) refused.getWindow().findViewById(R.id.message)).getText().toString()
                    .contains("token-1 is not open"));
        }

        OneFragmentActivity plain = open("just text", null);
        assertEquals(View.GONE, plain.findViewById(R.id.confirm_container).getVisibility());
        assertEquals("just text", ((TextView) plain.findViewById(R.id.tv_result)).getText().toString());
    }

    /** The scan screen, handed a decoded code. */
    private static OneFragmentActivity scan(String code) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OneFragmentActivity.launch(from, ScanLoginFragment.class);
        OneFragmentActivity host = Robolectric.buildActivity(OneFragmentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ScanLoginFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment))
                .handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        return host;
    }

    private OneFragmentActivity open(String code, String uri) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openScanResult(from, code, uri);
        Intent intent = shadowOf(from).getNextStartedActivity();
        OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The answers come from the channel's threads to the main looper. */
    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
