package com.yy.onepiece.mobilelive.lunmai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveTipsComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveSettingPopupComponent;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IChatMessageView;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.WatchLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seller's live on the rotating mic, opened as the anchor check opens it: her live template, the send-order guide and her tools, whose settings mark the chat's height as it is. */
@RunWith(RobolectricTestRunner.class)
public class SellerLunmaiLiveJobTest {

    @Test
    public void theSellersLiveLoadsHerToolBarWhoseMoreButtonOpensTheLiveSettings() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        NavigationUtils.openWatchLiveWithTemplate(from, 1001L, 1001L, 0L, 3, 0, "");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(WatchLiveActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        ChannelTemplate live = TemplateManager.getInstance().getCurrentTemplate();
        assertTrue(live.getComponentRoot() instanceof LunmaiComponent);
        // her first live: the send-order guide's first step shows, stored as seen; a tap moves on to step 2
        View guide = live.getComponent(MobileLiveTipsComponent.class).requireView();
        View step1 = guide.findViewById(R.id.image1);
        assertTrue(step1.isShown());
        assertTrue(CommonPreferences.getInstance().getBoolean("PREF_USER_GUIDE_SEND_ORDER_SHOWN", false));
        step1.performClick();
        assertEquals(View.GONE, step1.getVisibility());
        assertNull(guide.findViewById(R.id.sellerNotice2)); // its stub is inflated
        MobileLiveBasicFounctionComponent tools = live.getComponent(MobileLiveBasicFounctionComponent.class);
        assertTrue(tools.isResumed());
        tools.requireView().findViewById(R.id.iv_more_founction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLiveSettingPopupComponent settings = live.getComponent(MobileLiveSettingPopupComponent.class);
        assertTrue(settings.isAdded());
        assertTrue(settings.getDialog().isShowing());
        // its 公屏高度 item is marked as her chat is: big
        RecyclerView menu = settings.requireView().findViewById(R.id.functionList);
        View chatHigh = null;
        for (int i = 0; i < 50 && chatHigh == null; i++, Thread.sleep(100)) { // the menu is built off the main thread
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < menu.getChildCount(); j++) {
                if ("公屏高度".contentEquals(((TextView) menu.getChildAt(j).findViewById(R.id.name)).getText())) chatHigh = menu.getChildAt(j);
            }
        }
        assertTrue(live.findComponent(IChatMessageView.class).isCurrentBigChatMessage());
        assertTrue(chatHigh.findViewById(R.id.icon).isSelected());
    }
}
