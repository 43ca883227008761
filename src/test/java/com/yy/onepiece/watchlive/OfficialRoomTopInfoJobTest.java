package com.yy.onepiece.watchlive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cynelix.core.channel.ChannelCore;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A viewer in an official room (the served list of official rooms names room 1001): the top info with its band stands
 * above the room's first system line, and a tap on the band opens the seller's shop. A room of its own: the app asks
 * for the list once, a few seconds after its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OfficialRoomTopInfoJobTest {

    @Test
    public void theBandStandsAboveTheSystemLinesAndOpensTheShop() throws Exception {
        WatchLiveActivity screen = ViewerRoomChatJobTest.openRoomSignedIn(true);
        // the room's owner (7422.24): seller 3003 in channel 1001
        ViewerRoomChatJobTest.answer(7422, 24, new ProtocolPacker().pushUint32(new Uint32(0)).pushUint64(new Uint64(3003L)).pushUint64(new Uint64(1001L)).pushUint64(new Uint64(1001L)));
        for (int i = 0; i < 100 && ChannelCore.getInstance().getCurrentChannelAnchorUid() != 3003L; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View band = screen.findViewById(R.id.ivBg);
        Rect info = onScreen(screen.findViewById(R.id.layoutTopInfoContainer));
        Rect ids = onScreen((View) screen.findViewById(R.id.roomId).getParent()); // 粉丝, 一件ID
        Rect line = onScreen(((ViewGroup) screen.findViewById(R.id.rv_chat_message)).getChildAt(0));
        assertTrue("the top info " + info + " and its 一件ID row " + ids + " lie above the first system line " + line,
                band.isShown() && info.bottom <= ids.top && ids.bottom <= line.top);

        ChatLineTapJobTest.tap(screen, band); // the shop guide away
        ChatLineTapJobTest.tap(screen, band);
        Dialog shop = ShadowDialog.getLatestDialog();
        assertTrue("the seller's shop opens", shop != null && shop.isShowing()
                && ((ViewGroup) shop.findViewById(R.id.shopPagerContainer)).getChildCount() == 1);
    }

    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
