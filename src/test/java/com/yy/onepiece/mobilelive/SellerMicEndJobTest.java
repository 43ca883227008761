package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.multimic.component.MultiMicStateComponent;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.service.impl.SvcConfig;

/** A seller live ends the link of the viewer on her mic from her room's mic state; the server never answers. */
@RunWith(RobolectricTestRunner.class)
public class SellerMicEndJobTest {

    @Test
    public void herEndOfHisLinkThatIsNeverAnsweredLeavesHerRoomRunning() throws Exception {
        String local = "http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/";
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        try (ChannelJoinServer channels = new ChannelJoinServer(5001L)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(channels.getPort());
            SellerLive.start(local);
            SellerLive.until(() -> MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()); // once the channel's join answer is in
            SellerLive.gatherCrashesFromNow(crashes);
            MultiMicStateComponent state = SellerLive.room().getComponent(MultiMicStateComponent.class);
            View close = state.requireView().findViewById(R.id.ivClose);
            SellerLive.viewerOnHerMic(close);

            close.performClick();
            state.getDialogManager().getDialog().findViewById(R.id.ok).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45)); // three retries, then the timeout
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
