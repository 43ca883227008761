package com.yy.pushsvc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushConfigTest {

    /** The largest broadcast id seen only grows, until it is reset. */
    @Test
    public void maxBroadcastIdOnlyGrowsUntilReset() {
        Context context = RuntimeEnvironment.getApplication();
        PushConfig config = PushConfig.getPushConfig();
        config.setMaxBroadId(context, 10);
        config.setMaxBroadId(context, 7);
        assertEquals(10, config.getMaxBroadId(context));
        config.setMaxBroadId(context, 12);
        assertEquals(12, config.getMaxBroadId(context));
        config.resetMaxBroadId(context);
        assertEquals(0, config.getMaxBroadId(context));
    }
}
