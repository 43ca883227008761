package com.yy.common.image.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressorTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File image(int width, int height) throws Exception {
        File file = dir.newFile(width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ImageCompressor.Builder builder() {
        return new ImageCompressor.Builder().setDestDir(dir.getRoot().getAbsolutePath()).setDestName("out.jpg");
    }

    @Test
    public void aWideImageFitsTheLimitsTurnedItsWayUnlessBothLimitsHoldAsGiven() throws Exception {
        String path = image(2000, 1000).getAbsolutePath();
        File out = builder().build().compress(path);
        assertArrayEquals(new int[]{1280, 640}, ImageFileUtils.getImageSize(out.getAbsolutePath()));

        out = builder().setBothLimits(true).build().compress(path);
        assertArrayEquals(new int[]{720, 360}, ImageFileUtils.getImageSize(out.getAbsolutePath()));
    }

    @Test
    public void anImageWithinEveryLimitIsCopiedToTheTargetUnlessCompressionIsForced() throws Exception {
        File source = image(100, 50);
        File out = builder().setDestName("copy.png").setMaxFileLength(source.length()).build().compress(source.getAbsolutePath());
        assertEquals(new File(dir.getRoot(), "copy.png"), out);
        assertEquals(source.length(), out.length());
        assertTrue("the source stays", source.isFile());

        out = builder().setForceCompress(true).build().compress(source.getAbsolutePath());
        assertEquals("out.jpg", out.getName());
        assertTrue(out.isFile());
    }
}
