package com.yy.onepiece.bargainproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.consts.ApiUrls;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A buyer's bargain succeeds: the result shows her rank among those who may buy, and she asks for a poster to share. */
@RunWith(RobolectricTestRunner.class)
public class BargainResultJobTest {

    @Test
    public void theRankReadsApartFromTheCountWhoMayBuy() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BargainResultPopup result = BargainResultPopup.Companion.newInstance(990L, 3, 10, "80%", "p1", 7L);
        result.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("第3名，前10人可购买", ((TextView) result.requireView().findViewById(R.id.tv_rank)).getText().toString());
    }

    @Test
    public void aPosterNotMadeInTwelveSecondsIsToldAndItsPopupCloses() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppStart.consentAndInit();
            shadowOf(Looper.getMainLooper()).idle();
            ApiUrls.photoRulesUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/data/photo/rules";
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            BargainResultPopup result = BargainResultPopup.Companion.newInstance(990L, 3, 10, "80%", "p1", 7L);
            result.show(host.getSupportFragmentManager(), "");
            shadowOf(Looper.getMainLooper()).idle();
            result.requireView().findViewById(R.id.tv_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShareBargainPopup share = null;
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareBargainPopup) share = (ShareBargainPopup) f;
            }
            assertTrue(share != null && share.isAdded());

            // the server takes the request and never answers
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            assertEquals("生成海报失败", ShadowToast.getTextOfLatestToast());
            assertFalse(share.isAdded());
        }
    }
}
