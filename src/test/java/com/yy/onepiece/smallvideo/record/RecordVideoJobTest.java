package com.yy.onepiece.smallvideo.record;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;



import com.yy.onepiece.R;
import com.yy.onepiece.smallvideo.bean.RecordStatus;
import com.yy.onepiece.smallvideo.record.viewmodel.RecordVideoSimpleViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The short-video recorder, opened as NavigationUtils opens it: a tap starts a segment, a second tap before 10 s keeps recording. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoJobTest {

    @Test
    public void aTapStartsASegmentAndStoppingItBeforeTenSecondsOnlyWarns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        RecordVideoActivity screen = Robolectric.buildActivity(RecordVideoActivity.class,
                new Intent(app, RecordVideoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordVideoSimpleFragment recorder = (RecordVideoSimpleFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertNotNull("with camera and microphone granted the recorder shows", recorder);
        RecordVideoSimpleViewModel state = recorder.getViewModel();
        assertEquals(RecordStatus.RECORD_STATUS_INIT, state.getRecordStatus().getValue());

        screen.findViewById(R.id.btRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RecordStatus.RECORD_STATUS_START, state.getRecordStatus().getValue());

        screen.findViewById(R.id.btRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录制视频不得小于10s", ShadowToast.getTextOfLatestToast());
        assertEquals(RecordStatus.RECORD_STATUS_START, state.getRecordStatus().getValue());
        assertEquals(0, state.getVideoPaths().size());
    }

    @Test
    public void aJoinOfTwoSegmentsThatFailsIsToldAndTheRecorderStays() throws Exception {
        RecordVideoActivity screen = openRecorder();
        RecordVideoSimpleViewModel state = ((RecordVideoSimpleFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment)).getViewModel();
        segment(screen, state, 12f);
        segment(screen, state, 5f);

        // no codec stands behind the joiner here, so the join fails
        screen.findViewById(R.id.btRecordDone).performClick();
        for (int i = 0; i < 40 && !ShadowToast.showedToast("合成失败"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ShadowToast.showedToast("合成失败"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSecondSegmentKeepsTheFirstSegmentsFile() throws Exception {
        RecordVideoActivity screen = openRecorder();
        RecordVideoSimpleViewModel state = ((RecordVideoSimpleFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment)).getViewModel();
        File first = segment(screen, state, 12f);
        segment(screen, state, 5f);
        // time for any clearing of the recording folder off the main thread
        Thread.sleep(300);

        assertEquals(2, state.getVideoPaths().size());
        assertTrue("the first segment's file is still there", first.exists());
    }

    private static RecordVideoActivity openRecorder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        RecordVideoActivity screen = Robolectric.buildActivity(RecordVideoActivity.class,
                new Intent(app, RecordVideoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A tap starts a segment, the recorder reports its length in seconds, a second tap stops it; its file is written. */
    private static File segment(RecordVideoActivity screen, RecordVideoSimpleViewModel state, float seconds) throws Exception {
        screen.findViewById(R.id.btRecord).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
        state.onProgress(seconds);
        screen.findViewById(R.id.btRecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File written = new File(state.getVideoPaths().get(state.getVideoPaths().size() - 1));
        written.getParentFile().mkdirs();
        assertTrue(written.createNewFile());
        return written;
    }
}
