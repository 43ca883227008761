package com.yy.onepiece.watchlive.component.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live room's chat guide tip after the app's start: its showing, a tap on it and its close button are each reported. */
@RunWith(RobolectricTestRunner.class)
public class GuideTipJobTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theTipsShowingTapAndCloseAreReportedAsChannelEvents() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.addView(new ViewStub(activity, R.layout.layout_watch_live_chat_guide_tip));
        activity.setContentView(root);
        new GuideTipController((ViewStub) root.getChildAt(0)).scheduleInflate();
        Field last = HiidoSDK.class.getDeclaredField("lastReport");
        last.setAccessible(true);

        last.set(HiidoSDK.a(), null);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown", "0601:0007", event(last));
        activity.findViewById(R.id.guideTipBg).performClick();
        assertEquals("tapped", "0601:0007", event(last));
        activity.findViewById(R.id.guideCloseButton).performClick();
        assertEquals("closed", "0601:0007", event(last));
    }

    /** The statistics SDK's last event as "id:label", taken from it. */
    private static String event(Field last) throws IllegalAccessException {
        String report = (String) last.get(HiidoSDK.a());
        last.set(HiidoSDK.a(), null);
        return report == null ? null : report.replaceFirst("^event:-?\\d+:", "");
    }
}
