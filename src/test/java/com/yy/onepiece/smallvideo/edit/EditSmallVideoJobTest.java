package com.yy.onepiece.smallvideo.edit;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The short-video editor, opened as the trimming screen hands the clip on: its sticker entry switches it to sticker editing. */
@RunWith(RobolectricTestRunner.class)
public class EditSmallVideoJobTest {

    @Test
    public void theStickerEntryOpensStickerEditing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.consentAndInit();
        File clip = new File(app.getFilesDir(), "clip.mp4");
        new FileOutputStream(clip).close();
        // a recorded clip of 15 s (Robolectric's metadata reader knows no file's length by itself)
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditSmallVideo(from, clip.getPath());
        Activity editor = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue("the sticker entry is on screen", editor.findViewById(R.id.tvEditTagsMode).getGlobalVisibleRect(new Rect()));
        editor.findViewById(R.id.tvEditTagsMode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("sticker editing's done button is on screen", editor.findViewById(R.id.tv_complete).getGlobalVisibleRect(new Rect()));
    }
}
