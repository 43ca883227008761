package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.cynelix.core.yyp.PendingRequest;
import com.yy.common.ui.widget.StateLayout;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.multimic.component.MultiMicQueueComponent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seller live opens her link-mic queue from her room's online list. */
@RunWith(RobolectricTestRunner.class)
public class SellerMicQueueJobTest {

    @Test
    public void anEmptyQueueShowsAsEmpty() throws Exception {
        SellerLive.start("http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/");
        StateLayout queue = SellerLive.onlineListPage(2, MultiMicQueueComponent.class).findViewById(R.id.state_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the request goes out after three retries
        // the queue's answer 7412.43: result 0, no users
        LianMaiProtocols.GetMaiXuListRes empty = new LianMaiProtocols.GetMaiXuListRes();
        empty.setResult(new Uint32(0));
        for (int i = 0; i < 100 && queue.getViewState() == StateLayout.STATE_LOADING; i++, Thread.sleep(50)) {
            for (PendingRequest pending : SvcAnswer.pendingRequests().values()) { // sent off the main thread
                if (pending.getProtocol() instanceof LianMaiProtocols.GetMaiXuListReq) pending.getEmitter().onSuccess(empty);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(StateLayout.STATE_EMPTY, queue.getViewState());
    }
}
