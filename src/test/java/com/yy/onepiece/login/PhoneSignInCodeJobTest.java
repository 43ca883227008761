package com.yy.onepiece.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.login.view.MobilePhoneNumLoginActivity;
import com.yy.platform.baseservice.SignInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.athena.service.impl.SvcConfig;

/** A user asks for a sign-in code on the phone sign-in screen: the number field and the code button's countdown show. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInCodeJobTest {

    @Test
    public void theCodeAskedForIsToldSentAndTheButtonCountsDownOnScreen() throws Exception {
        try (SignInServer server = SignInServer.start(0)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(server.getPort());
            AppStart.consentAndInit();
            Intent next = PhoneSignInPage.open();
            MobilePhoneNumLoginActivity screen = Robolectric.buildActivity(MobilePhoneNumLoginActivity.class, next)
                    .setup().visible().get();

            EditText number = screen.findViewById(R.id.mobile_phone_num_login_number_text);
            assertTrue("the number field is on screen", number.getGlobalVisibleRect(new Rect()));
            number.setText("13800138000");
            Button send = screen.findViewById(R.id.sms_verification_req_token_btn);
            send.performClick();
            for (int i = 0; i < 100 && !("短信已发送".equals(ShadowToast.getTextOfLatestToast()) && send.getText().toString().matches("\\d+S")); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("短信已发送", ShadowToast.getTextOfLatestToast());
            assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+S"));
            assertTrue("the countdown is on screen", send.getGlobalVisibleRect(new Rect()));
        }
    }
}
