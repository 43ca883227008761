package com.cynelix.core.media.info;

/**
 * The code rate of a playing video, as the media callbacks hand it on.
 */
public class YYVideoCodeRateInfo {
}
