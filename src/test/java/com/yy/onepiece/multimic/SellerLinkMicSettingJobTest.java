package com.yy.onepiece.multimic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl;
import com.cynelix.core.yyp.PendingRequest;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.R;
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveSettingPopupComponent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seller's live settings: "语音连麦" asks the long connection to open viewers' link applications. */
@RunWith(RobolectricTestRunner.class)
public class SellerLinkMicSettingJobTest {

    @Test
    public void theLinkSettingGoesToTheLongConnectionAndItsTimeoutLeavesTheLinkClosed() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity live = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MobileLiveSettingPopupComponent settings = new MobileLiveSettingPopupComponent();
        settings.show((android.os.Bundle) null, live.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        View linkMic = null;
        for (int i = 0; i < 50 && linkMic == null; i++) { // the menu is built off the main thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView menu = settings.requireView().findViewById(R.id.functionList);
            for (int j = 0; menu.getLayoutManager() != null && j < menu.getChildCount(); j++) {
                View item = menu.getChildAt(j);
                if ("语音连麦".contentEquals(((TextView) item.findViewById(R.id.name)).getText())) {
                    linkMic = item;
                }
            }
        }
        assertNotNull("语音连麦 in the seller's menu", linkMic);
        assertFalse(VoiceMultiMicCoreImpl.Companion.getInstance().getIsLinkOpen());
        linkMic.performClick();
        assertFalse(settings.isShowing());

        // the long connection is not ready: the request goes out after its three retries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        LianMaiProtocols.SellerSettingReq sent = null;
        for (PendingRequest pending : SvcAnswer.pendingRequests().values()) {
            if (pending.getProtocol() instanceof LianMaiProtocols.SellerSettingReq) {
                sent = (LianMaiProtocols.SellerSettingReq) pending.getProtocol();
            }
        }
        assertNotNull("link setting sent", sent);
        assertEquals(1, sent.isLinkOpen().intValue());

        // no server answers: the request times out, and the link stays closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(SvcAnswer.pendingRequests().isEmpty());
        assertFalse(VoiceMultiMicCoreImpl.Companion.getInstance().getIsLinkOpen());
    }
}
