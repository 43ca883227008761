package com.yy.onepiece.marketingtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seller's lucky draws, opened from the marketing tools outside a live: the task pages sit under the title; close leaves. */
@RunWith(RobolectricTestRunner.class)
public class ShopWelfareTaskListJobTest {

    @Test
    public void theLuckyDrawListShowsItsTaskPagesAndCloses() throws Exception {
        AppStart.consentAndInit();
        FragmentActivity tools = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the marketing tools' lucky-draw entry opens it when no live is on
        SellerShopWelfareTaskListDialogFragment.Companion.newInstance(1).display(tools, true);
        Intent intent = shadowOf(tools).getNextStartedActivity();
        OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment list = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("福利抽奖", ((TextView) list.requireView().findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(list.getChildFragmentManager().findFragmentById(R.id.fragment) instanceof SellerShopWelfareTaskListPagerFragment);
        assertTrue(list.requireView().findViewById(R.id.fragment).getHeight() > 0);

        list.requireView().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
