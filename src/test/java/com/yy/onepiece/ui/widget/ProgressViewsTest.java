package com.yy.onepiece.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The progress views made in code, without attributes, take the defaults (stroke 10, maximum 100, red). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressViewsTest {

    private static Bitmap drawn(View view, int width, int height) {
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aRingMadeInCodeDrawsHalfItsProgressDownTheRightSide() {
        RoundProgressView ring = new RoundProgressView(RuntimeEnvironment.getApplication());
        ring.setProgress(50);
        assertEquals(50, ring.getProgress());
        Bitmap bitmap = drawn(ring, 100, 100);
        assertEquals(Color.RED, bitmap.getPixel(95, 50));
        assertEquals(0, bitmap.getPixel(5, 50));
    }

    @Test
    public void aBarMadeInCodeDrawsHalfItsProgressAlongTheBottomOnly() {
        LeftRoundProgressView bar = new LeftRoundProgressView(RuntimeEnvironment.getApplication());
        bar.setProgress(50);
        assertEquals(50, bar.getProgress());
        Bitmap bitmap = drawn(bar, 200, 40);
        assertEquals(Color.RED, bitmap.getPixel(100, 35));
        assertEquals(0, bitmap.getPixel(100, 5));
    }
}
