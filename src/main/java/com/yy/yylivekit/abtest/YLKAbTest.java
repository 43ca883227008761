/*
 * Holds integer A/B test values in memory and forwards string or integer test configs to the media
 * video object. Every enum constant carries its own map, so a value written with setAbTest can
 * only be read back through getAbTestValue on that same constant.
 */
package com.yy.yylivekit.abtest;

import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.yylivekit.log.YLKLog;

import java.util.HashMap;
import java.util.Map;

public enum YLKAbTest {
    INSTANCE,
    IPV6,
    SIGNAL_IPV6;
    private static final String TAG = "YLKAbTest";

    private Map<YLKAbTest, Integer> mAbTestIntegerMap = new HashMap<>();

    public void setAbTest(YLKAbTest abTest, int value) {
        mAbTestIntegerMap.put(abTest, value);
        YLKLog.i(TAG, "setAbTest called with: abTest = [" + abTest + "], value = [" + value + "], map: " + mAbTestIntegerMap);
    }

    /**
     * Returns null, not 0, when the key was never set, so callers must handle a missing value.
     */
    public Integer getAbTestValue(YLKAbTest abTest) {
        Integer integer = mAbTestIntegerMap.get(abTest);
        YLKLog.i(TAG, "getAbTestValue, value: %s, map: %s", integer, mAbTestIntegerMap);
        return integer;
    }

    public void setTransStrAbTest(Map<Integer, String> intStrConfig) {
        YLKLog.i(TAG, "setTransStrAbTest called with: intStrConfig = " + intStrConfig);
        IMediaVideo media = MediaProvider.instance().getMediaVideo();
        // Exactly one of the two maps is passed per call, and the other argument is null.
        media.liveSetABTestConfig(null, intStrConfig);
    }

    public void setTransIntAbTest(Map<Integer, Integer> intIntConfig) {
        YLKLog.i(TAG, "setTransIntAbTest called with: intIntConfig = " + intIntConfig);
        IMediaVideo media = MediaProvider.instance().getMediaVideo();
        media.liveSetABTestConfig(intIntConfig, null);
    }
}
