package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user opens the me tab of the main page; nobody is signed in at the start, so its head offers the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobTest {

    @Test
    public void theMeTabShowsItsHeadForTheSignedOutUser() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMainActivity(from);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue("the me tab is shown", shown instanceof PersonalCenterFragment && shown.isVisible());
        View head = shown.requireView();
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_unlogin_head).getVisibility());
        assertEquals(View.VISIBLE, head.findViewById(R.id.tv_login_tips).getVisibility());
        assertEquals(View.GONE, head.findViewById(R.id.iv_head).getVisibility());

        main.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a later tab switch leaves the me tab", shown.isHidden());
    }
}
