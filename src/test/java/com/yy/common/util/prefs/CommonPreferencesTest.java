package com.yy.common.util.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.yy.common.util.BasicConfig;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonPreferencesTest {

    @Before
    public void setUp() throws Exception {
        BasicConfig.getInstance().init(RuntimeEnvironment.getApplication());
        // the singleton keeps the preferences of the first test's application; each test has its own
        Field instance = CommonPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void valuesPersistInTheCommonPrefFile() {
        CommonPreferences prefs = CommonPreferences.getInstance();
        prefs.putBoolean("shown", true);
        prefs.putLong("time", 42L);
        prefs.put("name", "abc");
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getSharedPreferences("CommonPref", Context.MODE_PRIVATE).getBoolean("shown", false));
        assertEquals(42L, prefs.getLong("time", 0L));
        assertEquals("abc", prefs.get("name", "none"));
        assertEquals(true, prefs.get("missing", true));
        prefs.remove("shown");
        assertFalse(prefs.contains("shown"));
    }

    @Test
    public void listsReadBackWithTheirElementType() {
        CommonPreferences prefs = CommonPreferences.getInstance();
        prefs.putList("ids", Arrays.asList(3, 5));
        List<Integer> ids = prefs.getList("ids");
        int sum = 0;
        for (int id : ids) {
            sum += id;
        }
        assertEquals(8, sum);
        assertNull(prefs.getList("none"));
        prefs.putString("broken", "{not json");
        assertNull(prefs.getObject("broken", List.class));
    }
}
