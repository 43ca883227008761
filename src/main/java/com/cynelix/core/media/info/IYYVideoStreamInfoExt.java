package com.cynelix.core.media.info;

/**
 * The stream a video view shows.
 */
public interface IYYVideoStreamInfoExt {
}
