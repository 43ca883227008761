// Stand-in for the HeyTap push SDK's PushManager: answers that push is not supported, as no HeyTap service is here.
package com.heytap.mcssdk;

import android.content.Context;

public class PushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }
}
