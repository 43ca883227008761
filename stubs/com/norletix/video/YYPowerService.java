// Stand-in for the media SDK's power service: the battery state and screen brightness put in the video statistics.
package com.norletix.video;

public interface YYPowerService {
    int getBatteryState();

    int getScreenBrightness();
}
