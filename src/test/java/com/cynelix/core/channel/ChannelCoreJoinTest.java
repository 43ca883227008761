package com.cynelix.core.channel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.yy.common.util.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelCoreJoinTest {

    @Test
    public void aJoinIsPendingUntilLeftAndTopSidZeroLeaves() {
        BasicConfig.getInstance().init(RuntimeEnvironment.getApplication());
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
