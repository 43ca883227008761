package com.yy.common.ui.fragment.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackHandlerHelperTest {

    public static class HandlingFragment extends Fragment implements FragmentBackHandler {
        boolean takes;
        int asked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext());
        }

        @Override
        public boolean onBackPressed() {
            asked++;
            return takes;
        }
    }

    @Test
    public void theTopVisibleHandlerIsAskedFirstThenTheBackStackIsPopped() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HandlingFragment below = new HandlingFragment();
        HandlingFragment top = new HandlingFragment();
        below.takes = true;
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, below).add(android.R.id.content, top).commitNow();

        assertTrue(BackHandlerHelper.handleBackPress(activity));
        assertEquals(1, top.asked);
        assertEquals(1, below.asked);

        below.takes = false;
        assertFalse(BackHandlerHelper.handleBackPress(activity));

        activity.getSupportFragmentManager().beginTransaction().hide(below).hide(top)
                .add(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(BackHandlerHelper.handleBackPress(activity));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(2, top.asked);
    }
}
