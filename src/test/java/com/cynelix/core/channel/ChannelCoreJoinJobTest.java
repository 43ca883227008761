package com.cynelix.core.channel;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.Channel2SellerManager;
import com.yy.onepiece.TinkerApplicationLike;
import com.yy.onepiece.mobilelive.ChannelJoinServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.service.impl.SvcConfig;

/**
 * The channel core as the app's start makes it: a join is pending until that channel is left; in a channel, a seller of
 * it who is signed out is no seller there.
 */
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

    @Test
    public void aSellerOfTheChannelWhoIsSignedOutIsNoSellerThere() throws Exception {
        try (ChannelJoinServer channels = new ChannelJoinServer(20L)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(channels.getPort());
            AppStart.consentAndInit();
            IChannelCore core = ChannelCore.getInstance();
            core.joinChannel(20L, 21L);
            for (int i = 0; i < 100 && core.getChannelState() != ChannelState.In_Channel; i++, Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(ChannelState.In_Channel, core.getChannelState());

            // she stays in the channel she sells for, signed out (no one is signed in here)
            Channel2SellerManager sellers = (Channel2SellerManager) AssistantCore.getInstance().is2Seller();
            sellers.getIs2Seller().relateChannelSid = 21L;
            sellers.refreshIs2SellerState();
            assertFalse(sellers.getIs2Seller().is2Seller);
            core.joinChannel(0L, 0L);
        }
    }
}
