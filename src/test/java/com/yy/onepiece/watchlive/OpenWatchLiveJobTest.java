package com.yy.onepiece.watchlive;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;


import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.util.rest.NavHandler;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a live room as the app does: the room's screen is started, the join of its channel is asked for, and the screen shows the room. */
@RunWith(RobolectricTestRunner.class)
public class OpenWatchLiveJobTest {

    @Test
    public void openingALiveRoomStartsTheRoomScreenAndEntersItsChannel() throws Exception {
        AppStart.consentAndInit();
        // a device gives the app a native library folder, which the channel SDK's start reads
        Application app = RuntimeEnvironment.getApplication();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavigationUtils.openWatchLiveFromSeller(from, 1001L, 2002L, 3003L, 1);

        Intent room = shadowOf(from).getNextStartedActivity();
        assertNotNull(room);
        assertEquals(WatchLiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1001L, room.getLongExtra("watch_live_top_sid", 0));
        assertEquals(2002L, room.getLongExtra("watch_live_sub_sid", 0));
        assertEquals(3003L, room.getLongExtra("watch_live_anchor_uid", 0));
        assertEquals(2, room.getIntExtra("activity_template_id", 0));
        assertEquals(1, room.getIntExtra("WATCH_LIVE_FROM_KEY", 0));
        assertEquals(ChannelState.Entering_Channel, ChannelCore.getInstance().getChannelState());
        assertEquals(1001L, ChannelCore.getInstance().getJoiningChannel());

        // the viewer's room screen: its template places the video first, in the video's container
        WatchLiveActivity screen = Robolectric.buildActivity(WatchLiveActivity.class, room).setup().get();
        ViewGroup video = screen.findViewById(R.id.fl_watch_video);
        assertEquals(1, video.getChildCount());

        // a second on, the room's second stage places the chat, the bottom bar and the streamer's top info
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fl_chat_message)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fl_basic_founction)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fl_top_info)).getChildCount());
    }

    /** A live room's link with the room's cover: the cover's address holds a percent sign (in the link as %25). */
    @Test
    public void aLinkWithACoverOpensTheRoomWithThatCover() throws Exception {
        AppStart.consentAndInit();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavHandler.getInstance().handleNavString(from, "onepiece://Channel/LiveWithCover/1001/2002/https%3A%2F%2Fimg.example%2F50%25off.jpg/p1/m1");

        Intent room = shadowOf(from).getNextStartedActivity();
        assertNotNull("the link opens the room", room);
        assertEquals(1001L, room.getLongExtra("watch_live_top_sid", 0));
        assertEquals("https://img.example/50%off.jpg", room.getStringExtra("watch_live_anchor_cover"));
    }
}
