package com.yy.onepiece.marketingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.consts.UriProvider;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.redpacket.RedPacket;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A viewer opens the anchor's ingot red packet in the live room: the packet is asked for and the result card shows the ingots received;
 * the packet's records show each receiver's ingots.
 */
@RunWith(RobolectricTestRunner.class)
public class IngotRedPacketGrabJobTest {

    @Test
    public void anOpenedIngotRedPacketShowsTheIngotsReceived() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = LocalServer.start(exchange -> {
            asked.add(exchange.getRequestURI().toString());
            return "{\"code\":0,\"message\":\"\",\"data\":{\"redpackAmount\":88}}";
        });
        try {
            AppStart.consentAndInit();
            UriProvider.fansclubUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            shadowOf(Looper.getMainLooper()).idle();
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // as the room's red packet entry opens it once the watch time is over and the anchor is followed
            RedPacket packet = new RedPacket(5, 500, 500, 10, 10, 1, 2);
            LiveIngotRedPacketReceiveDialog.Companion.newInstance(false, 88L, "Anchor", "", true, 1, 0L, 60000L, packet)
                    .show(room.getSupportFragmentManager(), "");
            shadowOf(Looper.getMainLooper()).idle();

            IngotRedPacketResultDialog result = null;
            room.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.openBtn).performClick();
            for (int i = 0; i < 100 && result == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                    if (f instanceof IngotRedPacketResultDialog) result = (IngotRedPacketResultDialog) f;
                }
            }
            assertNotNull("the result card shows", result);
            assertTrue(asked.toString(), asked.stream().anyMatch(u -> u.startsWith("/redpack/user/liveRoom/receive") && u.contains("redpackId=5")));
            TextView amount = result.requireView().findViewById(R.id.amountTv);
            assertEquals("88", amount.getText().toString());
            assertTrue(amount.isShown());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aRecordWithoutAnAmountShowsNoIngots() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"message\":\"\",\"data\":{\"hasNext\":false,"
                + "\"receiveCount\":1,\"redpackCount\":10,\"list\":[{\"nickname\":\"Ann\"}]}}");
        try {
            AppStart.consentAndInit();
            UriProvider.fansclubUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
            // as the result card's record button opens it
            IngotRedPacketRecordDialog records = IngotRedPacketRecordDialog.Companion.newInstance(5L);
            records.show(room.getSupportFragmentManager(), "");
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = records.requireView().findViewById(R.id.livingRoomRecordsRecycler);
            for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals("0", ((TextView) rows.getChildAt(0).findViewById(R.id.redpackAmount)).getText().toString());
        } finally {
            server.stop(0);
        }
    }
}
