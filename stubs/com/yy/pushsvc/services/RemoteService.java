// Stand-in for the push SDK's notification-tap service: opens the tapped notification's intent with the extra intent's extras and the payload.
package com.yy.pushsvc.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemoteService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent real = intent == null ? null : (Intent) intent.getParcelableExtra("PushNotificationRealIntent");
        if (real != null) {
            Intent extra = intent.getParcelableExtra("PushNotificationExtraIntent");
            if (extra != null && extra.getExtras() != null) {
                real.putExtras(extra.getExtras());
            }
            real.putExtra("payload", intent.getByteArrayExtra("payload"));
            real.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(real);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
