package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.multimic.component.MultiMicApplyListComponent;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seller live opens viewers' link applications from her room's online list and sets them open; the server never answers. */
@RunWith(RobolectricTestRunner.class)
public class SellerMicApplyJobTest {

    @Test
    public void aSettingThatIsNeverAnsweredLeavesHerRoomRunning() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        try {
            SellerLive.start("http://127.0.0.1:" + LocalServer.start(exchange -> "{\"code\":0,\"result\":0,\"data\":{}}").getAddress().getPort() + "/");
            View apply = SellerLive.onlineListPage(3, MultiMicApplyListComponent.class);
            SellerLive.gatherCrashesFromNow(crashes);

            apply.findViewById(R.id.tv_bottom).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45)); // three retries, then the timeout
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
