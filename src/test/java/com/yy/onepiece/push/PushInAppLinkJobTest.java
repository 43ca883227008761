package com.yy.onepiece.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.search.SearchActivity;
import com.yy.onepiece.shop.ShopPageActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A push with a shop link while the app is in use: the app's push receiver shows it in a dialog, whose OK opens the shop. */
@RunWith(RobolectricTestRunner.class)
public class PushInAppLinkJobTest {

    @Test
    public void aPushInTheForegroundIsShownInADialogWhoseOkOpensTheLinkedShop() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        byte[] body = ("{\"type\":0,\"pushId\":9,\"pushTitle\":\"New in\",\"pushText\":\"Spring arrivals\","
                + "\"skipLink\":\"onepiece://OnePiece/Shop/77\"}").getBytes(StandardCharsets.UTF_8);

        new PushMsgBroadcastReceiver().onPushMessageReceived(5L, body, app, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the push is shown in the app", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("New in", ((TextView) dialog.findViewById(butterknife.R.id.title)).getText().toString());
        assertEquals("Spring arrivals", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertTrue("no status-bar relay", shadowOf(app).getBroadcastIntents().isEmpty());
        assertNull(shadowOf(screen).peekNextStartedActivity());

        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent shop = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the push's link opens its screen", shop);
        assertEquals(ShopPageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(77L, shop.getLongExtra("uid", 0));
    }
}
