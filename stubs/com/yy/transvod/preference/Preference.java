// Stand-in for the video player SDK's Preference: keeps the media config and callbacks that the app hands the player.
package com.yy.transvod.preference;

import java.util.HashMap;
import java.util.Map;

public class Preference {
    private static final Map<String, String> mediaConfig = new HashMap<>();
    private static volatile OnPlayerStatistics statisticsCallback;
    private static volatile OnDnsHostResolveCallback dnsHostResolveCallback;
    private static volatile OnLogCallback logCallback;

    public static synchronized void setMediaConfig(Map<String, String> config) {
        if (config != null) {
            mediaConfig.putAll(config);
        }
    }

    public static void setStatisticsCallback(OnPlayerStatistics callback) {
        statisticsCallback = callback;
    }

    public static void setDnsHostResolveCallback(OnDnsHostResolveCallback callback) {
        dnsHostResolveCallback = callback;
    }

    public static void setLogCallback(OnLogCallback callback) {
        logCallback = callback;
    }
}
