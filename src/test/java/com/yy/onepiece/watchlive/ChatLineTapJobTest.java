package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cynelix.core.im.athena.AthenaEventHandler;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.contents.Text;
import com.syroren.im.model.id.ChatRoom;
import com.syroren.im.model.id.User;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tv.athena.live.hmr.AthHmrManager;

/** A signed-in viewer taps another user's chat line in a live room (a finger's tap through the window): that user's card opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn, so the tap lands on the line's words
public class ChatLineTapJobTest {

    static final String LINE = "Is the blue one in stock?";

    @Test
    public void aTapOnAChatLineOpensItsUsersCard() throws Exception {
        WatchLiveActivity screen = roomWithALine();
        float[] at = onTheLine(screen);
        // a new viewer's first tap puts the room's shop guide away; the next reaches the line
        tap(screen, at[0], at[1]);
        tap(screen, at[0], at[1]);

        UserInfoCardPopupComponent card = TemplateManager.getInstance().getCurrentTemplate().getComponent(UserInfoCardPopupComponent.class);
        assertTrue("the user card opens", card.isShowing());
        assertEquals("for the line's writer", 5005L, card.getArguments().getLong("user_uid"));
    }

    /** A signed-in viewer in a room that shows another user's (5005's) chat line {@link #LINE}. */
    static WatchLiveActivity roomWithALine() throws Exception {
        WatchLiveActivity screen = ViewerRoomChatJobTest.openRoomSignedIn();
        // another user's chat line, as the IM engine hands the room's messages in
        Message line = new Message(new ChatRoom(AthenaEventHandler.INSTANCE.getChannelSid()), new Text(LINE));
        line.setSender(new User(5005L));
        Map<String, String> extra = new HashMap<>();
        extra.put("moonTid", "5005");
        extra.put("moonNickname", "Zhou Tao");
        line.setKvExtra(extra);
        AthHmrManager.INSTANCE.onMessageReceived(line);
        TextView text = null;
        for (int i = 0; i < 60 && text == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text = find(screen.findViewById(R.id.rv_chat_message), LINE);
        }
        return screen;
    }

    /** A point in the window on the line's words. */
    static float[] onTheLine(WatchLiveActivity screen) {
        TextView text = find(screen.findViewById(R.id.rv_chat_message), LINE);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        Layout layout = text.getLayout();
        int offset = text.getText().toString().indexOf("stock");
        int lineOf = layout.getLineForOffset(offset);
        float x = at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset) + 2;
        float y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(lineOf) + layout.getLineBottom(lineOf)) / 2f;
        return new float[] {x, y};
    }

    /** A finger's tap through the window (an activity's or a dialog's) at the centre of {@code v}. */
    public static void tap(Window.Callback screen, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        tap(screen, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    static void tap(Window.Callback screen, float x, float y) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
