package com.yy.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageUtils {

    /**
     * A drawable that stretches the bitmap between the given insets (pixels from each edge) and keeps
     * the corners as they are.
     */
    public static NinePatchDrawable createNinePatchDrawable(Resources res, Bitmap bitmap, int top, int left,
                                                            int bottom, int right) {
        // The chunk is Android's serialized nine-patch header: two stretch divisions on each axis and
        // nine regions with no fixed colour.
        ByteBuffer chunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9);
        chunk.putInt(0).putInt(0);
        chunk.putInt(0).putInt(0).putInt(0).putInt(0);
        chunk.putInt(0);
        chunk.putInt(left).putInt(bitmap.getWidth() - right);
        chunk.putInt(top).putInt(bitmap.getHeight() - bottom);
        for (int i = 0; i < 9; i++) {
            chunk.putInt(1);
        }
        return new NinePatchDrawable(res, new NinePatch(bitmap, chunk.array(), null));
    }
}
