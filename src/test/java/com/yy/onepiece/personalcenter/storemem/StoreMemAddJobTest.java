package com.yy.onepiece.personalcenter.storemem;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/** Adding a store member, after the app's start: the form offers the invite, asks for an account first, and its account row opens the search. */
@RunWith(RobolectricTestRunner.class)
public class StoreMemAddJobTest {

    @Test
    public void theInviteAsksForAnAccountWhichTheAccountRowSearches() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openStoreMemAdd(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(OneFragmentActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView invite = screen.findViewById(R.id.tvSendInvite);
        assertEquals("发送邀请", invite.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.llEdit).getVisibility());
        invite.performClick();
        assertEquals("请完善子账号信息", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.rlAcct).performClick();
        assertEquals(StoreMemSearchFragment.class, shadowOf(screen).getNextStartedActivity().getSerializableExtra("fragment_class_name"));
    }
}
