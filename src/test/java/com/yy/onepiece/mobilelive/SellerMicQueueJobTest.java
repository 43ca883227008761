package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.yy.common.ui.widget.StateLayout;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.multimic.component.MultiMicQueueComponent;

import java.time.Duration;
import java.util.Collections;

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
        // the queue's answer 7412.43: result 0, message, no users, no extend
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        ProtocolMapWriter.write(body, Collections.emptyList());
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.answer(LianMaiProtocols.GetMaiXuListReq.class, 7412, 43, body);
        SellerLive.until(() -> queue.getViewState() != StateLayout.STATE_LOADING); // read off the main thread

        assertEquals(StateLayout.STATE_EMPTY, queue.getViewState());
    }
}
