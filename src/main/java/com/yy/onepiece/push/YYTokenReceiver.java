/*
 * Receives the token broadcast, reads the byte token and its "PushType", decodes the token as
 * UTF-8 and logs both; nothing else is done with them.
 */
package com.yy.onepiece.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.common.mLog.Logger;

/**
 * 用来接受来自第三方push云的token的接收器。
 */

public class YYTokenReceiver extends BroadcastReceiver {

    public static String TAG = YYTokenReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        if (intent.hasExtra("token")) {
            try {
                byte[] token = intent.getByteArrayExtra("token");
                String type = intent.getStringExtra("PushType");
                // A missing byte-array extra under "token" makes this line throw, and the
                // Throwable is logged by the catch below.
                String tk = new String(token, "UTF-8");
                Logger.info(TAG, "YYTokenReceiver intent contains type:" + type + "  token =" + tk);

            } catch (Throwable t) {
                Logger.exception(TAG, t);
            }
        }
        return;
    }
}
