package com.yy.onepiece.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Previewing a photo after the app's start: the page shows the picture and drops its loading spinner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreviewJobTest {

    @Test
    public void aPhotoOnTheDeviceIsShownOnItsPageWithoutTheSpinner() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3F7F5F);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());

        NavigationUtils.openPhotoPreview(from, photos, 0, null);
        PhotoPreviewActivity screen = Robolectric.buildActivity(PhotoPreviewActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        SubsamplingScaleImageView image = screen.findViewById(R.id.iv_pager);
        for (int i = 0; i < 100 && image.getSWidth() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.hasImage());
        assertEquals(40, image.getSWidth());
        assertEquals(View.GONE, screen.findViewById(R.id.pb_loading).getVisibility());
    }
}
