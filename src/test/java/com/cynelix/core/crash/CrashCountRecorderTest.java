package com.cynelix.core.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yy.common.util.BasicConfig;
import com.yy.common.util.prefs.CommonPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashCountRecorderTest {

    @Test
    public void onlyTheFirstCrashKeepsItsTime() throws Exception {
        BasicConfig.getInstance().init(RuntimeEnvironment.getApplication());
        CommonPreferences prefs = CommonPreferences.getInstance();
        prefs.putInt("PREF_CRASH_TIMES", 0);
        prefs.remove("PREF_FIRST_CRASH_TIME");

        CrashCountRecorder.getInstance().recordCrash();
        long first = prefs.getLong("PREF_FIRST_CRASH_TIME", -1);
        assertTrue(first > 0);
        Thread.sleep(5);
        CrashCountRecorder.getInstance().recordCrash();

        assertEquals(2, CrashRecordStore.getInstance().getCrashTimes());
        assertEquals(first, prefs.getLong("PREF_FIRST_CRASH_TIME", -1));
    }
}
