// Stand-in for the push SDK's cache of the in-app notification that waits for the screen.
package com.yy.pushsvc.facknotification;

import android.content.Context;

public interface IScreenCache {
    NotificationEntity getEntity(Context context);

    boolean saveEntity(NotificationEntity entity, Context context);
}
