// Stand-in for the push SDK's screen state: whether the keyguard is down.
package com.yy.pushsvc.facknotification;

import android.app.KeyguardManager;
import android.content.Context;

public class ScreenManager {
    private final Context context;

    private ScreenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenManager getInstance(Context context) {
        return new ScreenManager(context);
    }

    public boolean isUnLock() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km == null || !km.isKeyguardLocked();
    }
}
