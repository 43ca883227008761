package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.feedback.FeedBackActivity;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The settings of the mine tab, after the app's start: each row shows its word and a tap opens its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {

    @Test
    public void theRowsShowTheirWordsAndFeedbackOpensItsScreenWhileLogoutStaysHiddenWhenLoggedOut() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavigationUtils.openSettings(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("settings are started", next);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView feedback = screen.findViewById(R.id.layout_feed_back);
        assertEquals("意见反馈", feedback.getText().toString());
        assertEquals("a row is a finger's height", Math.round(48 * screen.getResources().getDisplayMetrics().density), feedback.getLayoutParams().height);
        feedback.performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // no one has signed in: the logout row is not offered
        assertEquals(View.GONE, screen.findViewById(R.id.layout_logout).getVisibility());
    }
}
