package com.cynelix.core.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynelix.core.crash.MainThreadCrashCatcher;
import com.yy.onepiece.TinkerApplicationLike;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel core as the app's start makes it: a join is pending until that channel is left. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCoreJoinJobTest {

    @Test
    public void aJoinIsPendingUntilLeftAndTopSidZeroLeaves() throws Exception {
        // the start's crash guard nests Looper.loop() in the paused main looper (see AppStartTest)
        Field started = MainThreadCrashCatcher.class.getDeclaredField("crashCatchStarted");
        started.setAccessible(true);
        started.set(MainThreadCrashCatcher.Companion.getInstance(), true);
        TinkerApplicationLike.sInstance.init();
        shadowOf(Looper.getMainLooper()).idle();
        IChannelCore core = ChannelCore.getInstance();

        core.joinChannel(10L, 11L);
        assertEquals(ChannelState.Entering_Channel, core.getChannelState());
        assertEquals(10L, core.getJoiningChannel());

        // Only the channel being entered can be left by id.
        core.leaveChannel(99L);
        assertEquals(ChannelState.Entering_Channel, core.getChannelState());

        core.joinChannel(0L, 0L);
        assertEquals(ChannelState.No_Channel, core.getChannelState());
    }
}
