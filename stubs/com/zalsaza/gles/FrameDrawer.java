// Stand-in for the short-video SDK's frame drawer: draws a texture into the bound frame buffer, centre-cropped from the source size to the target size and rotated.
package com.zalsaza.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FrameDrawer {
    private final Texture2dProgram program;
    private final FloatBuffer vertices;
    private final FloatBuffer baseTexCoords;
    private FloatBuffer texCoords;
    private int rotation;
    private float cropX;
    private float cropY;

    public FrameDrawer(Texture2dProgram program, Drawable2d.Prefab shape, FloatBuffer vertexTexCoords, FloatBuffer texCoords) {
        this.program = program;
        this.vertices = new Drawable2d(shape).getVertexArray();
        this.baseTexCoords = texCoords;
        this.texCoords = texCoords;
    }

    /** Crops the source evenly on two sides so that it fills the target at the target's aspect ratio. */
    public void setSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        cropX = 0f;
        cropY = 0f;
        if (srcWidth > 0 && srcHeight > 0 && dstWidth > 0 && dstHeight > 0) {
            float srcRatio = (float) srcWidth / srcHeight;
            float dstRatio = (float) dstWidth / dstHeight;
            if (srcRatio > dstRatio) {
                cropX = (1f - dstRatio / srcRatio) / 2f;
            } else {
                cropY = (1f - srcRatio / dstRatio) / 2f;
            }
        }
        rebuild();
    }

    /** Rotation of the picture in degrees: 0, 90, 180 or 270. */
    public void setRotation(int degrees) {
        rotation = ((degrees % 360) + 360) % 360 / 90;
        rebuild();
    }

    public void draw(int textureId, float[] texMatrix) {
        program.draw(vertices, texCoords, textureId, texMatrix);
    }

    public void release(boolean releaseProgram) {
        if (releaseProgram) {
            program.release();
        }
    }

    private void rebuild() {
        float[] base = new float[baseTexCoords.capacity()];
        baseTexCoords.position(0);
        baseTexCoords.get(base);
        baseTexCoords.position(0);
        int vertexCount = base.length / 2;
        float[] out = new float[base.length];
        for (int i = 0; i < vertexCount; i++) {
            float u = base[2 * i] == 0f ? cropX : 1f - cropX;
            float v = base[2 * i + 1] == 0f ? cropY : 1f - cropY;
            for (int r = 0; r < rotation; r++) {
                float t = u;
                u = 1f - v;
                v = t;
            }
            out[2 * i] = u;
            out[2 * i + 1] = v;
        }
        FloatBuffer b = ByteBuffer.allocateDirect(out.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(out).position(0);
        texCoords = b;
    }
}
