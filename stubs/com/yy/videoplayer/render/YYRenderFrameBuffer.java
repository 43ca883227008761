// Stand-in for the video library's YYRenderFrameBuffer: a frame a view renders.
package com.yy.videoplayer.render;

public class YYRenderFrameBuffer {
}
