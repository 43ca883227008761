package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.multimic.component.MultiMicStateComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seller live: the long connection's notice that a viewer is on her mic shows the viewer in her room's mic state. */
@RunWith(RobolectricTestRunner.class)
public class SellerMicStateJobTest {

    @Test
    public void aViewerOnHerMicShowsInHerRoom() throws Exception {
        String local = "http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/";
        SellerLive.start(local);
        // the link-mic notice 7412.46: viewer 7001 is on the mic
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        Map<Uint32, String> viewer = new HashMap<>();
        viewer.put(new Uint32(1), "7001");
        viewer.put(new Uint32(2), "Sun Li");
        ProtocolMapWriter.write(body, viewer);
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(7412, 46, body);
        View avatar = SellerLive.room().getComponent(MultiMicStateComponent.class).requireView().findViewById(R.id.ivAvatar);
        SellerLive.until(() -> avatar.getGlobalVisibleRect(new Rect())); // the answer is read off the main thread

        assertTrue("the viewer on her mic is on screen", avatar.getGlobalVisibleRect(new Rect()));
    }
}
