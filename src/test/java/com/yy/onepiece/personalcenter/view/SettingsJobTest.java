package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.feedback.FeedBackActivity;
import com.yy.onepiece.selectPreference.SelectPreferenceActivity;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void theCategoryPreferenceOpenedOverTheSettingsShowsTheCountOnItsButton() throws Exception {
        HttpServer server = LocalServer.start(ex -> "{\"data\":[]}");
        try {
            AppStart.consentAndInit();
            UriProvider.dataUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // the settings' category row
            NavigationUtils.openSelectPreference(settings, true);
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(SelectPreferenceActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<SelectPreferenceActivity> opened = Robolectric.buildActivity(SelectPreferenceActivity.class, started);
            shadowOf(opened.get()).setIsTaskRoot(false); // it opens above the settings
            SelectPreferenceActivity screen = opened.setup().visible().get();
            for (int i = 0; i < 100 && !screen.isFinishing(); i++, Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("0个分类，进入一件 >", ((TextView) screen.findViewById(R.id.tv_bottom)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
