// Stand-in for ShareSDK's ShareSDK entry: keeps each platform's settings.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, HashMap<String, Object>> devInfo = new HashMap<>();

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        devInfo.put(platform, new HashMap<>(info));
    }
}
