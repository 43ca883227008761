package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paying the deposit, after the app's start: a tap on a way's row marks that way alone, and the pay button reads its word. */
@RunWith(RobolectricTestRunner.class)
public class PayDepositJobTest {

    @Test
    public void aTapOnAPayWaysRowMarksThatWayAlone() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openPayDeposit(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), next.getComponent().getClassName());
        PayDepositActivity screen = Robolectric.buildActivity(PayDepositActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioButton wechat = screen.findViewById(R.id.rb_wechat);
        RadioButton alipay = screen.findViewById(R.id.rb_zhifubao);

        screen.findViewById(R.id.layout_zhifubao).performClick();
        assertTrue(alipay.isChecked());
        assertFalse(wechat.isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.layout_wechat).performClick();
        assertTrue(wechat.isChecked());
        assertFalse(alipay.isChecked());
        assertEquals("确认支付", ((TextView) screen.findViewById(R.id.btn_pay)).getText().toString());
    }
}
