package com.yy.onepiece.mobilelive.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seller's live notice, opened as the personal centre opens it: the form over her last cover, then its submit. */
@RunWith(RobolectricTestRunner.class)
public class CreateNoticeLiveJobTest {

    @Test
    public void theNoticeFormStartsFromTheLastLiveCoverAndItsSubmitReportsTheFailedSave() throws Exception {
        KeyedPreferences.getInstance(0).putString("0last_live_cover_url", "https://img.example/last.jpg");
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NavigationUtils.openCreateNoticeLive(from, true, 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateNoticeLiveActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("IS_EDIT", false));

        CreateNoticeLiveActivity screen = Robolectric.buildActivity(CreateNoticeLiveActivity.class, intent).setup().get();
        NoticeLivePresenter presenter = screen.getPresenter();
        assertEquals("https://img.example/last.jpg", presenter.getViewModel().getLiveCover().getValue());
        assertEquals(1, presenter.getComeFromEntrance());
        awaitLoadingGone(screen); // the stored notice can't be fetched offline

        ((EditText) screen.findViewById(R.id.noticeLiveDes)).setText("new arrivals tonight");
        screen.findViewById(R.id.apply).performClick();
        assertTrue("saving shows the loading dialog", screen.getDialogManager().isDialogShowing());
        awaitLoadingGone(screen);
        assertFalse(screen.isFinishing()); // not saved: the form stays and tells the failure
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }

    private static void awaitLoadingGone(CreateNoticeLiveActivity screen) throws InterruptedException {
        for (int i = 0; i < 200 && screen.getDialogManager().isDialogShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(screen.getDialogManager().isDialogShowing());
    }
}
