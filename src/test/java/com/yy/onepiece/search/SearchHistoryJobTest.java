package com.yy.onepiece.search;

import com.yy.onepiece.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.search.model.SearchHistory;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen: a keyword the user submits is stored and shown as history when the screen opens next time. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryJobTest {

    @Test
    public void aSubmittedKeywordIsShownInTheHistoryNextTime() throws Exception {
        AppStart.consentAndInit();
        // the user's consent, as the privacy dialog gives it

        SearchActivity first = openSearch();
        EditText input = first.findViewById(R.id.etInput);
        input.setText("lego");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        SearchHistory stored = CommonPreferences.getInstance().getObject("pref_search_history", SearchHistory.class);
        assertNotNull("the keyword is stored", stored);
        assertEquals(Collections.singletonList("lego"), stored.getKeywords());
        first.finish();
        shadowOf(Looper.getMainLooper()).idle();

        SearchActivity next = openSearch();
        RecyclerView list = next.findViewById(R.id.searchRecyclerView);
        SearchHistory shown = null;
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof SearchHistory) shown = (SearchHistory) item;
        }
        assertNotNull("the history section is shown", shown);
        assertEquals(Collections.singletonList("lego"), shown.getKeywords());
    }

    private SearchActivity openSearch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.openSearch(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("the search screen is started", intent);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
