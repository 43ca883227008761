package com.yy.onepiece.search.vb.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.R;
import com.yy.onepiece.search.bean.FilterCategory;
import com.yy.onepiece.search.bean.FilterCategoryTitle;
import com.yy.onepiece.search.bean.FilterTextItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchFilterCategoryItemVbTest {

    @Test
    public void tappingAnOptionOfASingleChoiceCategoryReplacesTheChosenOne() {
        FilterTextItem cheap = new FilterTextItem("cheap");
        FilterTextItem dear = new FilterTextItem("dear");
        new FilterCategory(new FilterCategoryTitle("price"), Arrays.asList(cheap, dear), false);
        cheap.setSelected(true);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(FilterTextItem.class, new SearchFilterCategoryItemVb(1));
        adapter.setItems(Arrays.asList(cheap, dear));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View dearRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("dear", ((TextView) dearRow.findViewById(R.id.tvName)).getText().toString());
        dearRow.performClick();
        assertFalse(cheap.getSelected());
        assertTrue(dear.getSelected());

        // a second tap on the chosen option clears it
        dearRow.performClick();
        assertFalse(dear.getSelected());
    }
}
