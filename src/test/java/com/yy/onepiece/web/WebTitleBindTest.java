package com.yy.onepiece.web;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page opened the way the app opens it binds its title bar, whose binding names back and divider by number. */
@RunWith(RobolectricTestRunner.class)
public class WebTitleBindTest {

    @Test
    public void openingAWebPageBindsTheTitleBarsBackButtonAndDivider() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWebPageSimple(from, "about:blank");
        Intent started = shadowOf(from).getNextStartedActivity();

        JsSupportWebActivity page = Robolectric.buildActivity(JsSupportWebActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment);
        CommonTitleFragment title = web.getTitleFragment();
        assertNotNull("the page has its title bar", title);
        View titleView = title.requireView();
        assertSame(titleView.findViewById(R.id.back), title.mBack);
        assertSame(titleView.findViewById(R.id.divider), title.mDivider);
    }
}
