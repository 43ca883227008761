package com.yy.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.view.View;

import com.yy.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateLayoutTest {

    @Test
    public void eachStateShowsItsOwnViewOverTheHiddenContent() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        View content = new View(layout.getContext());
        layout.addView(content);
        layout.setStateLayout(R.layout.layout_simple_title_bottom, StateLayout.STATE_EMPTY);
        layout.setStateLayout(R.layout.layout_simple_title_left, StateLayout.STATE_ERROR);

        layout.setViewState(StateLayout.STATE_EMPTY);
        assertNotNull(layout.emptyView);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, layout.emptyView.getVisibility());

        layout.setViewState(StateLayout.STATE_ERROR);
        assertEquals(View.GONE, layout.emptyView.getVisibility());
        assertEquals(View.VISIBLE, layout.errorView.getVisibility());

        View oldError = layout.errorView;
        layout.setStateLayout(R.layout.layout_simple_title_right, StateLayout.STATE_ERROR);
        layout.setViewState(StateLayout.STATE_ERROR);
        assertNotSame(oldError, layout.errorView);
        assertEquals(3, layout.getChildCount());

        layout.setViewState(StateLayout.STATE_CONTENT);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, layout.errorView.getVisibility());
    }
}
