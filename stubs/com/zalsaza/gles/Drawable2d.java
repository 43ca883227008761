// Stand-in for the short-video SDK's drawable shapes: vertex and texture coordinates of a prefab shape.
package com.zalsaza.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Drawable2d {
    /** A full-screen quad as a triangle strip, and its texture coordinates. */
    private static final float[] FULL_RECTANGLE_COORDS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    public static final float[] FULL_RECTANGLE_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public enum Prefab {
        FULL_RECTANGLE
    }

    private final FloatBuffer vertexArray;
    private final FloatBuffer texCoordArray;

    public Drawable2d(Prefab shape) {
        vertexArray = buffer(FULL_RECTANGLE_COORDS);
        texCoordArray = buffer(FULL_RECTANGLE_TEX_COORDS);
    }

    public FloatBuffer getVertexArray() {
        return vertexArray;
    }

    public FloatBuffer getTexCoordArray() {
        return texCoordArray;
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }
}
