// Stand-in for the video library's VideoConstant: its scale modes, view types, camera facings and rotations.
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

    public enum CameraType {
        FACING_BACK
    }

    public enum RotationAngle {
        ROTATION_0
    }
}
