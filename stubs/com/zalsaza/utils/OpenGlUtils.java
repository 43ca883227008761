// Stand-in for the short-video SDK's GL helpers: buffers, textures, frame buffers and error checks over GLES 2.0.
package com.zalsaza.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class OpenGlUtils {
    private static final String TAG = "OpenGlUtils";
    public static final int NO_TEXTURE = -1;

    public static final float[] IDENTITY_MATRIX = {
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1,
    };
    public static final float[] TEXTURECOORD_IDENTITY_MATRIX = IDENTITY_MATRIX.clone();

    /** A full-screen quad as a triangle strip, and its texture coordinates. */
    private static final float[] FULL_QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] FULL_TEXCOORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public static final FloatBuffer VERTEXCOORD_BUFFER = createFloatBuffer(FULL_QUAD);
    public static final FloatBuffer TEXTURECOORD_BUFFER = createFloatBuffer(FULL_TEXCOORDS);

    private OpenGlUtils() {
    }

    public static FloatBuffer createFloatBuffer(int size) {
        return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = createFloatBuffer(values.length);
        buffer.put(values).position(0);
        return buffer;
    }

    public static void updateFloatBuffer(FloatBuffer buffer, float[] values) {
        buffer.clear();
        buffer.put(values).position(0);
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /** An empty RGBA texture of the given size. */
    public static int createTexture(int target, int width, int height) {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(target, tex[0]);
        setDefaultParameters(target);
        GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(target, 0);
        return tex[0];
    }

    public static void deleteTexture(int texture) {
        if (texture != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
    }

    /** Uploads the bitmap into usedTexId, or a new texture when it is NO_TEXTURE; recycles the bitmap when asked. */
    public static int loadTexture(Bitmap image, int usedTexId, boolean recycle) {
        int[] tex = new int[1];
        if (usedTexId == NO_TEXTURE) {
            GLES20.glGenTextures(1, tex, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
            setDefaultParameters(GLES20.GL_TEXTURE_2D);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, image);
            tex[0] = usedTexId;
        }
        if (recycle) {
            image.recycle();
        }
        return tex[0];
    }

    /** count frame buffers of the given size, each with its colour texture. */
    public static void createFrameBuffer(int width, int height, int[] textures, int[] frameBuffers, int count) {
        GLES20.glGenFramebuffers(count, frameBuffers, 0);
        for (int i = 0; i < count; i++) {
            textures[i] = createTexture(GLES20.GL_TEXTURE_2D, width, height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, textures[i], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public static void releaseFrameBuffer(int count, int[] frameBuffers, int[] textures) {
        GLES20.glDeleteTextures(count, textures, 0);
        GLES20.glDeleteFramebuffers(count, frameBuffers, 0);
        for (int i = 0; i < count; i++) {
            textures[i] = NO_TEXTURE;
            frameBuffers[i] = NO_TEXTURE;
        }
    }

    /**
     * Crops the texture coordinates so that an input of inputWidth x inputHeight fills a frame of
     * frameWidth x frameHeight at the frame's aspect ratio, centred.
     */
    public static FloatBuffer adjustTexture(FloatBuffer texCoords, int inputWidth, int inputHeight,
            int frameWidth, int frameHeight) {
        float[] coords = new float[texCoords.capacity()];
        texCoords.position(0);
        texCoords.get(coords);
        texCoords.position(0);
        if (inputWidth > 0 && inputHeight > 0 && frameWidth > 0 && frameHeight > 0) {
            float inputRatio = (float) inputWidth / inputHeight;
            float frameRatio = (float) frameWidth / frameHeight;
            float cropX = 0f;
            float cropY = 0f;
            if (inputRatio > frameRatio) {
                cropX = (1f - frameRatio / inputRatio) / 2f;
            } else {
                cropY = (1f - inputRatio / frameRatio) / 2f;
            }
            for (int i = 0; i + 1 < coords.length; i += 2) {
                coords[i] = coords[i] == 0f ? cropX : 1f - cropX;
                coords[i + 1] = coords[i + 1] == 0f ? cropY : 1f - cropY;
            }
        }
        return createFloatBuffer(coords);
    }

    private static void setDefaultParameters(int target) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
