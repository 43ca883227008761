package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A viewer swipes a live room right, to the clean screen: the chat and the bottom bar slide out of sight and the clean
 * screen's bar shows, its ⋯ opens the room menu with readable words; a swipe back brings them in again.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveCleanScreenJobTest {

    @Test
    public void aSwipeRightClearsTheRoomAndASwipeBackBringsItBack() throws Exception {
        AppStart.consentAndInit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("watch_live_anchor_uid", 3003L);
        NavigationUtils.openWatchLiveWithBundle(from, 1001L, 2002L, extras, 0);
        WatchLiveActivity screen = Robolectric.buildActivity(WatchLiveActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View chat = screen.findViewById(R.id.fl_chat_message);
        View bottomBar = screen.findViewById(R.id.fl_basic_founction);
        ViewPager pager = screen.findViewById(R.id.gestureViewpager);
        assertTrue(inSight(chat) && inSight(bottomBar));
        // a new viewer's first room shows the shop guide over it; a tap on the room (a swipe that goes nowhere) closes it
        swipe(screen, 0.5f, 0.5f);

        swipe(screen, 0.2f, 0.8f);
        assertEquals(0, pager.getCurrentItem());
        assertFalse("the chat is out of sight", inSight(chat));
        assertFalse("the bottom bar is out of sight", inSight(bottomBar));
        assertTrue("the clean screen shows", screen.findViewById(R.id.ivClose).isShown());
        // its ⋯ opens the room menu, each word on one line
        ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.ivMore));
        PopupWindow menu = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        for (int row : new int[] {R.id.do_my_order, R.id.do_clear_degree, R.id.do_report}) {
            TextView word = menu.getContentView().findViewById(row);
            assertEquals(word.getText() + " on one line", 1, word.getLayout().getLineCount());
        }
        menu.dismiss();

        swipe(screen, 0.8f, 0.2f);
        assertEquals(1, pager.getCurrentItem());
        assertTrue("the chat is back", inSight(chat));
        assertTrue("the bottom bar is back", inSight(bottomBar));
        assertFalse("the clean screen is gone", screen.findViewById(R.id.cleanScreenView).isShown());
    }


    private static boolean inSight(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    // a swipe across the middle of the room from one share of its width to another, in 10 ms steps; the pager settles
    // as it is drawn, a frame every 16 ms
    private static void swipe(Activity screen, float fromShare, float toShare) throws Exception {
        View decor = screen.getWindow().getDecorView();
        float y = decor.getHeight() * 0.4f;
        float x0 = decor.getWidth() * fromShare;
        float x1 = decor.getWidth() * toShare;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * step / 10, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y, 0));
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(frame);
        }
    }
}
