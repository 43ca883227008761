package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.multimic.component.MultiMicStateComponent;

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
        View avatar = SellerLive.room().getComponent(MultiMicStateComponent.class).requireView().findViewById(R.id.ivAvatar);
        SellerLive.viewerOnHerMic(avatar);

        assertTrue("the viewer on her mic is on screen", avatar.getGlobalVisibleRect(new Rect()));
    }
}
