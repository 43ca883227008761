package com.yy.onepiece.glide;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideUtilsTest {

    @Test
    public void requestsComeFromTheAppGlideModule() {
        Application app = RuntimeEnvironment.getApplication();
        // Glide hands out the processor's GlideRequests only when it found CustomAppGlideModule through the
        // generated module; the cast in GlideUtils would throw otherwise.
        GlideRequests requests = GlideUtils.getGlideRequests(app);
        assertSame(GlideRequests.class, requests.getClass());
        assertSame(GlideUtils.getGlide(app), GlideApp.get(app));
    }
}
