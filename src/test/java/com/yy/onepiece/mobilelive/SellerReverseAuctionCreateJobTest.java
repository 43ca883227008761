package com.yy.onepiece.mobilelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.reverseauction.popup.CreateReverseAuctionComponent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import tv.athena.service.impl.SvcConfig;

/**
 * Live, her channel joined, the seller creates a new reverse auction from its list: the create pop-up takes the
 * current frame of her camera as the product's picture and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SellerReverseAuctionCreateJobTest {

    @Test
    public void aNewAuctionTakesTheCameraFrameAsItsPicture() throws Exception {
        HttpServer server = LocalServer.start(exchange -> exchange.getRequestURI().getPath().endsWith("cutProductList")
                ? "{\"success\":true,\"data\":{\"hasNext\":false,\"list\":[]}}" : "{\"success\":true,\"code\":0,\"result\":0,\"data\":{}}");
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        try (ChannelJoinServer channels = new ChannelJoinServer(5001L)) {
            SvcConfig.INSTANCE.setServerIp("127.0.0.1").setServerPort(channels.getPort());
            SellerLive.start(base);
            UriProvider.productUrl = base;
            // the room is hers once the channel's join answer comes back (off the main thread)
            for (int i = 0; i < 100 && !MobileLiveCoreImpl.getInstance().isLoginUserMobileLive(); i++) idle();
            ChannelTemplate room = SellerLive.room();
            SellerLive.showReverseAuctions().getDialog().findViewById(R.id.tv_create).performClick();
            idle();
            CreateReverseAuctionComponent form = (CreateReverseAuctionComponent) room.getFragmentManager()
                    .findFragmentByTag(CreateReverseAuctionComponent.class.getName());
            ImageView picture = form.getDialog().getWindow().getDecorView().findViewById(R.id.iv_pic);
            assertTrue("the frame is the picture", picture.getDrawable() instanceof BitmapDrawable);
            assertEquals(0xFF000000, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
            assertTrue("the picture shows", picture.getGlobalVisibleRect(new Rect()));
        }
        server.stop(0);
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
