package com.cynelix.core.channel;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.onepiece.TinkerApplicationLike;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The channel core as the app's start makes it: a join is pending until that channel is left. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCoreJoinJobTest {

    @Test
    public void aJoinIsPendingUntilLeftAndTopSidZeroLeaves() throws Exception {
        AppStart.prepare();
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
