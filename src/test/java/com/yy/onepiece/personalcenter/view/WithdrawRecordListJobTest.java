package com.yy.onepiece.personalcenter.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.yy.common.ui.widget.StateLayout;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.union.WithdrawType;
import com.yy.onepiece.utils.NavigationUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The withdraw records, asked of the order service on the long connection. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordListJobTest {

    @Test
    public void aRecordsRequestThatTimesOutEndsOnTheEmptyState() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openWithdrawRecordList(from, WithdrawType.TYPE_CPS.ordinal());
        WithdrawRecordListActivity screen = Robolectric.buildActivity(WithdrawRecordListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        StateLayout state = screen.findViewById(R.id.stateLayout);
        assertEquals(StateLayout.STATE_LOADING, state.getViewState());

        // no server answers: the records request to the long connection times out
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals("the empty state shows", StateLayout.STATE_ERROR, state.getViewState());
    }
}
