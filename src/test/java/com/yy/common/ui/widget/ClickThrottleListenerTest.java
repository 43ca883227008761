package com.yy.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.robolectric.Robolectric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClickThrottleListenerTest {

    private final StringBuilder calls = new StringBuilder();

    private ClickThrottleListener listener() {
        return new ClickThrottleListener(300) {
            @Override public void onSingleClick(View v) { calls.append("single;"); }
            @Override public void onDoubleClick(View v) { calls.append("double;"); }
        };
    }

    @Test
    public void clicksInOneWindowGiveOneCallbackByCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        ClickThrottleListener listener = listener();

        listener.onClick(view);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        listener.onClick(view);
        listener.onClick(view);
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        assertEquals("single;", calls.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);

        assertEquals("single;double;", calls.toString());
    }
}
