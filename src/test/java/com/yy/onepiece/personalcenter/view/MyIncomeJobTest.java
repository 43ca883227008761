package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet: it opens, and its queries to services that never answer leave it open. */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeJobTest {

    @Test
    public void theWalletOpensAndOutlivesTheContractQueryThatTimesOut() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openMyIncome(from, null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MyIncomeActivity.class.getName(), next.getComponent().getClassName());
        MyIncomeActivity wallet = Robolectric.buildActivity(MyIncomeActivity.class, next).setup().get();

        // no server answers: the contract query to the long connection times out
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertFalse(wallet.isFinishing());
        assertEquals(wallet.getString(R.string.str_my_wallet),
                ((TextView) wallet.findViewById(R.id.simple_title_center_text)).getText().toString());
    }
}
