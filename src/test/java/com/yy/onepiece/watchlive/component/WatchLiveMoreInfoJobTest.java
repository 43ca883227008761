package com.yy.onepiece.watchlive.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.WatchLiveActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A viewer swipes the live room to its right page: the more-info popup opens with its titles shown. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveMoreInfoJobTest {

    @Test
    public void swipingToTheRightPageOpensTheMoreInfoPopup() throws Exception {
        AppStart.consentAndInit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWatchLiveFromSeller(from, 1001L, 2002L, 3003L, 1);
        Intent room = shadowOf(from).getNextStartedActivity();
        WatchLiveActivity screen = Robolectric.buildActivity(WatchLiveActivity.class, room).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((ViewPager) screen.findViewById(R.id.gestureViewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(popup.findViewById(R.id.recordTitle).isShown());
    }
}
