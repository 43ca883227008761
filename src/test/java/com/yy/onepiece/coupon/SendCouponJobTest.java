package com.yy.onepiece.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller sends a coupon to her live room: the form, the confirmation, the send to the long connection. */
@RunWith(RobolectricTestRunner.class)
public class SendCouponJobTest {

    @Test
    public void aConfirmedCouponIsKeptForTheNextFormAndItsUnansweredSendIsToldWithTheButtonBack() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationUtils.openSendCoupon(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(SendCouponActivity.class.getName(), intent.getComponent().getClassName());
        SendCouponActivity screen = Robolectric.buildActivity(SendCouponActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.etCirculation)).setText("5");
        pickToday(screen, R.id.tvStartTime);
        pickToday(screen, R.id.tvEndTime);
        TextView send = screen.findViewById(R.id.tvSend);
        send.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        String question = ((TextView) confirm.findViewById(R.id.message)).getText().toString();
        assertTrue(question, question.contains("满20.00元减10.00元") && question.contains("5张店铺优惠券"));
        confirm.findViewById(R.id.ok).performClick();
        assertFalse("sending", send.isEnabled());

        // no server answers: the send to the long connection times out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());
        assertFalse(screen.isFinishing());

        // the form opened again starts from the coupon last sent
        SendCouponActivity again = Robolectric.buildActivity(SendCouponActivity.class, intent).setup().get();
        assertEquals("5", ((EditText) again.findViewById(R.id.etCirculation)).getText().toString());
        assertFalse("开始时间".equals(((TextView) again.findViewById(R.id.tvStartTime)).getText().toString()));
    }

    @Test
    public void theTargetChoiceOpenWhenTheScreenIsRecreatedComesBack() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<SendCouponActivity> screen = Robolectric.buildActivity(SendCouponActivity.class).setup();
        screen.get().findViewById(R.id.tvTarget).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        boolean restored = false;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            restored |= f instanceof SelectTargetOfCouponComponent && ((SelectTargetOfCouponComponent) f).getDialog().isShowing();
        }
        assertTrue(restored);
    }

    private static void pickToday(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
