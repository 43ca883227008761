package com.yy.onepiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioGroup;


import androidx.fragment.app.Fragment;

import com.cynelix.core.advertise.AdvertiseCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.privacy.PrivacyPolicy;
import com.sun.net.httpserver.HttpServer;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.home.maindialog.PrivacyPolicyDialog;
import com.yy.onepiece.home.view.HomeFragment;
import com.yy.onepiece.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the manifest's application, the launcher, the privacy consent, then the main page; the splash's ad prefetch keeps the ads. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {

    @Test
    public void theLauncherAsksForConsentThenStartsTheAppAndOpensTheMainPage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyTinkerApplication);
        assertNotNull(TinkerApplicationLike.sInstance);
        assertFalse(PrivacyPolicy.isAgreed());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        AppStart.prepare();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicyDialog dialog = null;
        for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyDialog) dialog = (PrivacyPolicyDialog) f;
        }
        assertNotNull("the policy dialog comes first", dialog);
        assertNull("nothing opens before consent", shadowOf(splash).peekNextStartedActivity());

        dialog.requireView().findViewById(R.id.tvAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PrivacyPolicy.isAgreed());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = main.findViewById(R.id.rg_bottom);
        assertEquals("the home tab is selected first", R.id.rb_home, tabs.getCheckedRadioButtonId());
        for (int id : new int[] {R.id.rb_home, R.id.rb_category, R.id.rb_message, R.id.rb_mine}) {
            assertNotNull(tabs.findViewById(id));
        }
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue("the home page is shown", shown instanceof HomeFragment && shown.isVisible());

        shadowOf(main).clearNextStartedActivities();
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("onepiece://Web/Shop/77")));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertNotNull("a web link with a short path opens", chooser);
        assertEquals(Uri.parse("onepiece://Web/Shop/77"), chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());

        // the splash's ad prefetch, answered with the ads and no live room: the ads are kept and the old live room is dropped
        CommonPreferences.getInstance().putString("SPLASH_JUMP_LIVE_ROOM_INFO", "{\"actionType\":2}");
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"data\":{\"advertisementVos\":[]}}");
        ApiUrls.startJumpThumbUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/thumb/startJump";
        AdvertiseCore.Companion.getInstance().getAdvertiseInfo(1280, 720);
        for (int i = 0; i < 100 && !"[]".equals(CommonPreferences.getInstance().getString("PRE_ADS_INFO", "")); i++) {
            Thread.sleep(50);
        }
        server.stop(0);
        assertEquals("[]", CommonPreferences.getInstance().getString("PRE_ADS_INFO", ""));
        assertEquals("", CommonPreferences.getInstance().getString("SPLASH_JUMP_LIVE_ROOM_INFO", ""));
    }
}
