package com.yy.onepiece.home.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.home.bean.RedPacketInfo;
import com.yy.onepiece.home.maindialog.MainDialogManager;
import com.yy.onepiece.home.maindialog.item.RedPacketDialogItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page's red packet popup on the main page: its close button dismisses it and keeps the close time. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketPopupJobTest {

    @Test
    public void theCloseButtonDismissesThePopupAndStoresWhenThisPacketWasClosed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the home feed's red packet, queued as LivingHomeFragment.popRedPacket queues it
        RedPacketInfo packet = new Gson().fromJson("{\"id\":7,\"popup\":\"red_packet_popup.png\"}", RedPacketInfo.class);
        RedPacketDialogItem item = new RedPacketDialogItem();
        item.setRedPacketInfo(packet);
        MainDialogManager.Companion.getInstance().addIfAbsent(item);
        shadowOf(Looper.getMainLooper()).idle();

        RedPacketPopupFragment popup = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketPopupFragment) popup = (RedPacketPopupFragment) f;
        }
        assertNotNull("the popup shows", popup);
        assertTrue(popup.getDialog().isShowing());

        popup.getDialog().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(popup.isAdded());
        assertTrue(CommonPreferences.getInstance().getLong("PREF_LAST_RED_PACKET_DIALOG_CLOSE_TIME7", 0) > 0);
    }
}
