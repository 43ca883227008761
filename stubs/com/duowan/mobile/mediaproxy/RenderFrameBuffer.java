// Stand-in for the media library's buffer of a rendered frame.
package com.duowan.mobile.mediaproxy;

public class RenderFrameBuffer {
}
