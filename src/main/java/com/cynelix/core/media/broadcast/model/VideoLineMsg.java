package com.cynelix.core.media.broadcast.model;

/**
 * The video line message a broadcast group manager keeps.
 */
public class VideoLineMsg {
}
