package com.yy.onepiece.product.explsion;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynelix.core.config.model.MobBaseConfig;
import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.product.explsion.fragment.ExplosionListFragment;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The seller's choice of products to supply as hot items, opened as the app opens it; her list of them, empty, offers its button. */
@RunWith(RobolectricTestRunner.class)
public class ChooseExplosionJobTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnHelpShowsTheSupplyRulesPageInADialog() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"data\":[]}");
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            LocalServer.pointServicesAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavigationUtils.openChooseExplosion(from);
            OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, shadowOf(from).getNextStartedActivity())
                    .setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();

            ChatLineTapJobTest.tap(screen, screen.findViewById(R.id.simple_textview_title_right));

            Dialog help = ShadowDialog.getLatestDialog();
            assertNotNull(help);
            assertTrue(help.isShowing());
            ViewGroup page = help.findViewById(R.id.flContainer);
            assertTrue("the rules page is in the dialog", page.getChildCount() == 1 && page.getHeight() > 0);
        } finally {
            server.stop(0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEmptyListShowsTheConfiguredButtonPicture() throws Exception {
        HttpServer server = LocalServer.start(exchange -> "{\"code\":0,\"data\":{\"list\":[]}}");
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB), "png", picture);
        server.createContext("/button.png", exchange -> {
            exchange.sendResponseHeaders(200, picture.size());
            exchange.getResponseBody().write(picture.toByteArray());
            exchange.close();
        });
        try {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            LocalServer.pointServicesAt(local);
            // the config server's button picture (sent with the crash guard's entry as the start left it)
            Map<String, String> configs = new HashMap<>();
            configs.put("hotProduct", "{\"noHotProductButton\":\"" + local + "button.png\"}");
            configs.put("crash", "{\"switch\":true}");
            MobBaseConfig.getInstance().parseConfig(configs, Collections.emptyMap(), false);
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            Intent list = new Intent(from, OneFragmentActivity.class).putExtra("fragment_class_name", ExplosionListFragment.class);
            OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, list).setup().visible().get();

            ImageView button = screen.findViewById(R.id.iv_btn);
            for (int i = 0; i < 100 && !(button.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue("the served button picture is shown", button.getDrawable() instanceof BitmapDrawable);
        } finally {
            server.stop(0);
        }
    }
}
