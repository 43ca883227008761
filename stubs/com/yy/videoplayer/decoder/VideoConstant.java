// Stand-in for the video library's VideoConstant: its scale modes and view types.
package com.yy.videoplayer.decoder;

public class VideoConstant {
    public enum ScaleMode {
        FillParent,
        AspectFit,
        ClipToBounds
    }

    public enum ViewType {
        NO_GL_VIDEO_VIEW
    }
}
