package com.yy.onepiece.smallvideo.edit;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

/** The short-video editor, opened as the trimming screen hands the clip on: its sticker entry switches it to sticker editing; its music settings label each switch by its state. */
@RunWith(RobolectricTestRunner.class)
public class EditSmallVideoJobTest {

    @Test
    public void theStickerEntryOpensStickerEditing() throws Exception {
        Activity editor = openEditor();

        assertTrue("the sticker entry is on screen", editor.findViewById(R.id.tvEditTagsMode).getGlobalVisibleRect(new Rect()));
        editor.findViewById(R.id.tvEditTagsMode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("sticker editing's done button is on screen", editor.findViewById(R.id.tv_complete).getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theMusicSettingsLabelBackgroundMusicAsOffWhileItIsOff() throws Exception {
        FragmentActivity editor = (FragmentActivity) openEditor();
        editor.findViewById(R.id.tvBackgroundMusic).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment settings = editor.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(String.valueOf(settings), settings instanceof BackgroundMusicSettingDialog);
        // a new clip has no background music: its label says so, as the original sound's says it is on
        ViewGroup backgroundMusic = settings.requireView().findViewById(R.id.rlBackgroundMusic);
        assertEquals(editor.getString(R.string.string_background_music_close), ((TextView) backgroundMusic.getChildAt(1)).getText().toString());
    }

    /** A recorded clip of 15 s, handed to the editor as the trimming screen hands it on. */
    private static Activity openEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.consentAndInit();
        File clip = new File(app.getFilesDir(), "clip.mp4");
        new FileOutputStream(clip).close();
        // Robolectric's metadata reader knows no file's length by itself
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openEditSmallVideo(from, clip.getPath());
        Activity editor = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return editor;
    }
}
