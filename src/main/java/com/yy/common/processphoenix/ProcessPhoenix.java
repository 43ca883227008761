package com.yy.common.processphoenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Restarts the app: starts its launcher activity in a fresh task and ends this process. */
public class ProcessPhoenix {

    public static void triggerRebirth(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // The system starts the activity asked for above in a new process once this one is gone.
        Runtime.getRuntime().exit(0);
    }
}
