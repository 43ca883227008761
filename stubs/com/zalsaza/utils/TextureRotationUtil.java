// Stand-in for the short-video SDK's texture coordinates of a full-screen quad, rotated and flipped.
package com.zalsaza.utils;

import com.zalsaza.gpuimage.Rotation;

public final class TextureRotationUtil {
    /** Matches the quad's vertices (-1,-1), (1,-1), (-1,1), (1,1). */
    public static final float[] TEXTURE_NO_ROTATION = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public static final float[] FULL_RECTANGLE_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private TextureRotationUtil() {
    }

    /** Turns the picture by quarter turns clockwise, then mirrors it. */
    public static float[] getRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] coords = TEXTURE_NO_ROTATION.clone();
        for (int i = 0; i < coords.length; i += 2) {
            float u = coords[i];
            float v = coords[i + 1];
            for (int r = 0; r < rotation.ordinal(); r++) {
                float t = u;
                u = v;
                v = 1f - t;
            }
            coords[i] = flipHorizontal ? 1f - u : u;
            coords[i + 1] = flipVertical ? 1f - v : v;
        }
        return coords;
    }
}
