package com.yy.onepiece.multimic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.multimic.component.MultiMicControlComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A viewer's link-mic popup, opened as the room menu's link-mic entry opens it, offers its apply button (it crashed on its animation before). */
@RunWith(RobolectricTestRunner.class)
public class ViewerLinkMicApplyJobTest {

    @Test
    public void theLinkMicPopupShowsItsApplyButtonAndAnApplyWithNoStreamerOnMicIsAnswered() throws Exception {
        TextView apply = openApplyButton();
        assertTrue("apply button on screen", apply.getGlobalVisibleRect(new Rect()));
        assertEquals("申请连麦", apply.getText().toString());
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抱歉，当前没有主播开播", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoQuickTapsOnApplyAreOneApply() throws Exception {
        TextView apply = openApplyButton();
        int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
        apply.performClick();
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one answer", toasts + 1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
    }

    private static TextView openApplyButton() throws Exception {
        AppStart.consentAndInit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiMicControlComponent control = new MultiMicControlComponent();
        control.show(room.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return control.requireView().findViewById(R.id.iv_no_connect);
    }
}
