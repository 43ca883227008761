package com.yy.onepiece.utils.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cynelix.core.util.rest.NavHandler;
import com.yy.onepiece.AppModuleManager;
import com.yy.onepiece.withdraw.WithdrawDetailInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A withdraw-record link, routed by the tables that the app's module start registers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WithdrawDeepLinkTest {

    @Test
    public void aWithdrawRecordLinkOpensTheRecordDetailForTheIdInTheLink() {
        AppModuleManager.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NavHandler.getInstance().handleNavString(activity, "onepiece://Withdraw/HistoryInfo/8801/a/b/c/d/e");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the link opens a screen", next);
        assertEquals(WithdrawDetailInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8801", next.getStringExtra("EXTRA_STRING_RECORD_ID"));
    }
}
