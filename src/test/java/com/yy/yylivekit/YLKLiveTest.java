package com.yy.yylivekit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import com.yy.yylivekit.model.ClientRole;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class YLKLiveTest {

    @Test
    public void initHandsTheAppIdsToEnvAndTheMediaEngineOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // The app's manifest gives a version name; the test package has none.
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";

        assertEquals(0, YLKEngine.init(context, "app", "biz", 77, 5, "lib"));
        assertEquals(77, Env.instance().appIDs().ent);
        assertEquals("biz", Env.instance().names().business);
        assertEquals(77, YLKLive.instance().getConfig(305));

        assertEquals(1, YLKEngine.init(context, "app", "biz", 78, 5, "lib"));
        assertEquals(77, Env.instance().appIDs().ent);

        YLKLive.instance().setClientRole(ClientRole.Anchor);
        assertEquals(ClientRole.Anchor, Env.instance().getRole());
    }
}
