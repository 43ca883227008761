// Stand-in for the media library's textured-rectangle drawer: keeps its transform; draws nothing.
package com.duowan.mobile.gpuimage.adapter;

public class RectSpirit2d {
    public enum ProgramType {
        TEXTURE_2D
    }

    private final ProgramType type;
    private int rotation;
    private boolean flipX;
    private boolean flipY;

    public RectSpirit2d(ProgramType type) {
        this.type = type;
    }

    public void setTransform(int rotation, boolean flipX, boolean flipY) {
        this.rotation = rotation;
        this.flipX = flipX;
        this.flipY = flipY;
    }

    public void draw(int textureId, float[] matrix) {
    }

    public void release(boolean doEglCleanup) {
    }
}
