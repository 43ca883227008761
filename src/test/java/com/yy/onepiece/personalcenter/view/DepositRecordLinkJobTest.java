package com.yy.onepiece.personalcenter.view;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.cynelix.core.util.rest.NavHandler;
import com.yy.common.ui.widget.StateLayout;
import com.yy.onepiece.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The deposit record link of the personal center, after the app's start: the list asks the order core, then shows the failure. */
@RunWith(RobolectricTestRunner.class)
public class DepositRecordLinkJobTest {

    @Test
    public void theDepositRecordLinkOpensTheListWhichLoadsUntilTheCoresRequestFailsThenShowsEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppStart.consentAndInit();
        // the start's crash guard would nest Looper.loop() in the paused main looper (see AppStartTest)
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavHandler.getInstance().handleNavString(from, "onepiece://PersonalCenter/Deposit/record");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens a screen", next);
        assertEquals(DepositRecordActivity.class.getName(), next.getComponent().getClassName());
        DepositRecordActivity screen = Robolectric.buildActivity(DepositRecordActivity.class, next).setup().get();
        StateLayout state = screen.findViewById(R.id.state_layout);
        assertEquals(StateLayout.STATE_LOADING, state.getViewState());

        // no server answers: the record list request to the long connection fails
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(StateLayout.STATE_EMPTY, state.getViewState());
    }
}
