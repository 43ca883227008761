package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.watchlive.component.popup.WatchLiveChatPopupComponent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A signed-in viewer holds a finger on another user's chat line: the chat input opens with the line's text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatLineLongPressJobTest {

    @Test
    public void aLongPressOnAChatLineOpensTheChatInputWithItsText() throws Exception {
        WatchLiveActivity screen = ChatLineTapJobTest.roomWithALine();
        float[] at = ChatLineTapJobTest.onTheLine(screen);
        ChatLineTapJobTest.tap(screen, at[0], at[1]); // the room's shop guide away
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        WatchLiveChatPopupComponent chat = TemplateManager.getInstance().getCurrentTemplate().getComponent(WatchLiveChatPopupComponent.class);
        assertTrue("the chat input opens", chat.isShowing());
        assertEquals(ChatLineTapJobTest.LINE, ((EditText) chat.getDialog().findViewById(R.id.et_chat)).getText().toString());
    }
}
