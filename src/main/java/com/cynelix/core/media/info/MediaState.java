package com.cynelix.core.media.info;

/**
 * The media state handed on when video streams are stopped.
 */
public class MediaState {
}
