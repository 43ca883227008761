package com.yy.onepiece;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.cynelix.core.crash.MainThreadCrashCatcher;
import com.cynelix.core.privacy.PrivacyPolicy;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/** What the tests that run the app's start do first. */
public final class AppStart {

    private AppStart() {
    }

    /**
     * The start's crash guard nests Looper.loop() in the main looper, which Robolectric's paused looper can't leave:
     * marked as started, the start posts no guard. A device gives every app a native library folder, which the
     * start's SDKs read.
     */
    public static void prepare() throws Exception {
        Field started = MainThreadCrashCatcher.class.getDeclaredField("crashCatchStarted");
        started.setAccessible(true);
        started.set(MainThreadCrashCatcher.Companion.getInstance(), true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.nativeLibraryDir = app.getApplicationInfo().dataDir + "/lib";
    }

    /** The user's consent, as the consent dialog gives it, then the start's full init. */
    public static void consentAndInit() throws Exception {
        prepare();
        PrivacyPolicy.setAgreed();
        TinkerApplicationLike.sInstance.init();
    }
}
