package com.yy.onepiece.valuation;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.yy.common.ui.widget.StateLayout;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jadeite collection screen of the personal center: its tabs ask for the collected data, its entry starts a collection. */
@RunWith(RobolectricTestRunner.class)
public class JadeiteCollectJobTest {

    @Test
    public void theScreenShowsTheVideoTabFailingToLoadAndItsVideoEntryStartsAJadeiteVideoCollection() throws Exception {
        AppStart.consentAndInit();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        NavigationUtils.openValuationEmerald(from);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(OneFragmentActivity.class.getName(), open.getComponent().getClassName());
        OneFragmentActivity screen = Robolectric.buildActivity(OneFragmentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // no server answers here: the tab's statistics query fails, and the tab offers a retry
        StateLayout state = screen.findViewById(R.id.state_layout);
        for (int i = 0; i < 100 && state.getViewState() != StateLayout.STATE_EMPTY; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(StateLayout.STATE_EMPTY, state.getViewState());
        assertEquals("网络异常", ((TextView) state.findViewById(R.id.tv_msg)).getText().toString());

        screen.findViewById(R.id.video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ValuationCollectProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ProductType.JADEITE, next.getSerializableExtra("key_product_type"));
        assertEquals(CollectionType.VIDEO, next.getSerializableExtra("key_collection_type"));
    }
}
