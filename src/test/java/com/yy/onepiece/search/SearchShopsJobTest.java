package com.yy.onepiece.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.search.ISearchNotify;
import com.cynelix.core.search.model.LiveAnchorInfoTab;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.search.fragment.SearchAnchorFragment;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A search opened with a keyword, its shops tab: each shop the search service answers shows as a row, live ones marked live. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopsJobTest {

    @Test
    public void theShopsTabShowsTheAnsweredShopAsLive() throws Exception {
        AppStart.consentAndInit();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openSearchWithText(caller, "lego");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        LiveAnchorInfoTab shop = new LiveAnchorInfoTab();
        shop.setUid(3003L);
        shop.setNickname("lego house");
        shop.setCategory_name("toys");
        shop.setOrderCount(12L);
        shop.setLiving(true);
        // what the search core posts for the service's answer
        NotificationCenter.INSTANCE.getObserver(ISearchNotify.class).onReqSearch(true, "lego", Collections.singletonList(shop), true);
        shadowOf(Looper.getMainLooper()).idle();

        SearchAnchorFragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().findFragmentById(R.id.fragment).getChildFragmentManager().getFragments()) {
            if (f instanceof SearchAnchorFragment) tab = (SearchAnchorFragment) f;
        }
        assertNotNull(tab);
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerview);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("lego house", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.tvSellCount)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.liveStatusLayout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.recyclerView).getVisibility());
    }
}
