// Stand-in for the push SDK's common constants: its version, broadcast actions and push channel numbers.
package com.yy.pushsvc;

import android.content.Context;

import com.yy.config.PushConfig2;
import com.yy.pushsvc.util.PushTypeUtil;

public class CommonHelper {
    /** The push SDK's key at the statistics service; the statistics stand-in sends nothing. */
    public static final String HIIDO_APP_KEY = "";

    private static final String SDK_VERSION = "214.1.748-game";

    /** The third-party push channel in use and whether the app allows it. */
    private static String sPushType = "yypush";
    private static boolean sThirdPartyPush = false;

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /** The SDK's version number, the leading number of its version name. */
    public static int getVersion() {
        return Integer.parseInt(SDK_VERSION.substring(0, SDK_VERSION.indexOf('.')));
    }

    /** The action of the broadcasts that carry push traffic to the app with this key. */
    public static String getAppKeyStringByAppID(int appID) {
        return "com.yy.pushsvc.action.APP_" + appID;
    }

    public static String getBroadcastFilterStr() {
        return "com.yy.pushsvc.action.NOTIFICATION_CLICKED";
    }

    public static String getAlarmFilterStr() {
        return "com.yy.pushsvc.action.ALARM";
    }

    /** The folder of the SDK's own files under the app's cache. */
    public static String getPushIdentification() {
        return "yypush";
    }

    public static String getPushType() {
        return sPushType;
    }

    public static boolean getThirdPartyPush() {
        return sThirdPartyPush;
    }

    /** The server's channel number of a third-party push type; 0 for its own channel. */
    public static int thirdPartyPushType2Channel(String type) {
        int channel = PushTypeUtil.getIntValueFromChannelType(type);
        return channel < 0 ? 0 : channel;
    }

    /** True when the app asked for the test servers (a test mode in its option config). */
    public static boolean getTestFlag(Context context) {
        return PushConfig2.getInstance().getOptionConfig().testModle != 0;
    }

    public static String jiGuangWakeType2WakeName(int wakeType) {
        return "JiGuangWake" + wakeType;
    }
}
