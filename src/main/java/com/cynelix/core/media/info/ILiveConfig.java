package com.cynelix.core.media.info;

/**
 * Read side of an upstream video setup (see LiveConfig).
 */
public interface ILiveConfig {
    int getVideoWidth();

    int getVideoHeight();

    int getCameraWidth();

    int getCameraHeight();

    int getVideoFrameRate();

    int getVideoBitRate();

    int getVideoLevel();

    boolean isLandscape();
}
