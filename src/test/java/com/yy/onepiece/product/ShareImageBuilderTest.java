package com.yy.onepiece.product;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The share image's picture of a photo: scaled and cut from the middle to the picture's size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageBuilderTest {

    @Test
    public void aPhotoOfThePicturesExactSizeIsDrawnWhole() {
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap photo = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size()); // as the share reads a photo's file

        Bitmap picture = new ShareImageBuilder().scaleAndCrop(photo, 40, 30);

        Bitmap share = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        new Canvas(share).drawBitmap(picture, 0, 0, null);
        assertEquals(Color.RED, share.getPixel(20, 15));
    }
}
