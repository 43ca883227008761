package com.yy.onepiece.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.MobilePhoneNumLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A user signs in by SMS from the login screen: the confirm shows the progress dialog with its text. */
@RunWith(RobolectricTestRunner.class)
public class SmsSignInConfirmJobTest {

    @Test
    public void confirmingTheSmsCodeShowsTheVerifyingProgressDialog() throws Exception {
        AppStart.consentAndInit();
        Intent next = PhoneSignInPage.open();
        assertEquals(MobilePhoneNumLoginActivity.class.getName(), next.getComponent().getClassName());
        MobilePhoneNumLoginActivity screen = Robolectric.buildActivity(MobilePhoneNumLoginActivity.class, next)
                .setup().get();

        ((EditText) screen.findViewById(R.id.mobile_phone_num_login_number_text)).setText("13800138000");
        screen.findViewById(R.id.sms_verification_req_token_btn).performClick();
        ((EditText) screen.findViewById(R.id.mobile_phone_num_login_token)).setText("123456");
        ((CheckBox) screen.findViewById(R.id.cbAgreePolicy)).setChecked(true);
        screen.findViewById(R.id.mobile_phone_num_login_confirm_btn).performClick();

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("验证中...", ((TextView) progress.findViewById(R.id.tv_tip)).getText().toString());
    }
}
