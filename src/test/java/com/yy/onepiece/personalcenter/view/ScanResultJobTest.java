package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scan's result: a sign-in code asks to confirm and a confirm closes it; any other code shows its text. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultJobTest {

    @Test
    public void aSignInCodeIsConfirmedAndOtherCodesShowTheirText() throws Exception {
        AppStart.consentAndInit();
        OneFragmentActivity confirm = open("qr-1", "token-1");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.confirm_container).getVisibility());
        TextView ok = confirm.findViewById(R.id.ok);
        assertEquals("确认登录", ok.getText().toString());
        assertTrue(ok.getHeight() > 0);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isFinishing());

        OneFragmentActivity plain = open("just text", null);
        assertEquals(View.GONE, plain.findViewById(R.id.confirm_container).getVisibility());
        assertEquals("just text", ((TextView) plain.findViewById(R.id.tv_result)).getText().toString());
    }

    private OneFragmentActivity open(String code, String uri) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openScanResult(from, code, uri);
        Intent intent = shadowOf(from).getNextStartedActivity();
        OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
