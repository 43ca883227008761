// Stand-in for the media framework's place of an outside video in the preview.
package com.yy.mediaframework;

public class VideoRenderPosition {
}
