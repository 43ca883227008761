package com.yy.onepiece.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.MobilePhoneNumLoginActivity;
import com.yy.onepiece.personalcenter.view.ScanLoginFragment;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** Sign-ins whose answers come over the long connection; no server answers, so each fails on screen. */
@RunWith(RobolectricTestRunner.class)
public class SmsAndQrSignInFailureJobTest {

    @Test
    public void smsCodeAndQrSignInFailuresShowOnTheirScreens() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // a signed-out user asks for an SMS code
        NavigationUtils.openPhoneLogin(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        MobilePhoneNumLoginActivity sms = Robolectric.buildActivity(MobilePhoneNumLoginActivity.class, intent).setup().get();
        ((EditText) sms.findViewById(R.id.mobile_phone_num_login_number_text)).setText("13800000000");
        sms.findViewById(R.id.sms_verification_req_token_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull("the send failure shows", ShadowToast.getTextOfLatestToast());

        // a signed-in user scans a sign-in code on the scan screen
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scanner's beep
        AuthAccess.setCurrentAccount(new Account.Builder().userId(42L).build());
        OneFragmentActivity.launch(from, ScanLoginFragment.class);
        OneFragmentActivity host = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScanLoginFragment scan = (ScanLoginFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragment);
        scan.handleDecode(new Result("https://example.invalid/qr?uri=qr-token", null, null, BarcodeFormat.QR_CODE), null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the sign-in failure shows", dialog.isShowing());
        assertEquals("我知道了", ((TextView) dialog.getWindow().findViewById(R.id.ok)).getText().toString());
        assertFalse(host.isFinishing());
    }

    /** The answers come from the channel's threads to the main looper. */
    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
