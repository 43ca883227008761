package com.yy.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yy.common.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToastHelperHolderTest {

    @Test
    public void aMessageIsToastedAndAnEmptyOneGivesWayToTheDefault() {
        AppUtils.init(RuntimeEnvironment.getApplication());

        ToastHelperHolder.showToast("saved");
        ShadowLooper.idleMainLooper();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        ToastHelperHolder.ToastUtils.showToast("", "request failed");
        ShadowLooper.idleMainLooper();
        assertEquals("request failed", ShadowToast.getTextOfLatestToast());
    }
}
