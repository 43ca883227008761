package com.yy.onepiece.product.explsion;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.LocalServer;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The seller's choice of products to supply as hot items, opened as the app opens it. */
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
}
