package com.cynelix.core.media.info;

/**
 * Debug figures of a playing video, as the media debug listener hands them on.
 */
public class VideoDebugInfo {
}
