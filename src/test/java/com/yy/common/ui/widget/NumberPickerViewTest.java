package com.yy.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberPickerViewTest {

    private static NumberPickerView.Item[] items(int count) {
        NumberPickerView.Item[] items = new NumberPickerView.Item[count];
        for (int i = 0; i < count; i++) {
            items[i] = new NumberPickerView.TextItem("" + i);
        }
        return items;
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    @Test
    public void aDragPicksTheRowItBringsToTheMiddleAndTellsTheListener() {
        NumberPickerView picker = new NumberPickerView(RuntimeEnvironment.getApplication());
        new FrameLayout(picker.getContext()).addView(picker);
        picker.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 100, 150);
        picker.setDisplayedValues(items(10));
        picker.setWrapSelectorWheel(false);
        final List<String> changes = new ArrayList<>();
        picker.setOnValueChangedListener((p, oldVal, newVal) -> changes.add(oldVal + "->" + newVal));

        touch(picker, MotionEvent.ACTION_DOWN, 100);
        touch(picker, MotionEvent.ACTION_MOVE, 0);      // two rows of 50 up: two rows on
        touch(picker, MotionEvent.ACTION_UP, 0);
        touch(picker, MotionEvent.ACTION_DOWN, 0);
        touch(picker, MotionEvent.ACTION_MOVE, 500);    // far past the first row: stops there
        touch(picker, MotionEvent.ACTION_UP, 500);

        assertEquals("[0->2, 2->0]", changes.toString());
    }

    @Test
    public void theShownRangeBoundsThePickAndTheValueCountsFromMin() {
        NumberPickerView picker = new NumberPickerView(RuntimeEnvironment.getApplication());
        NumberPickerView.Item[] items = items(31);
        picker.setDisplayedValues(items);
        picker.setMinAndMaxShowIndex(0, 27);

        picker.setPickedIndexRelativeToRaw(30);
        assertEquals(27, picker.getPickedIndexRelativeToRaw());
        assertSame(items[27], picker.getContentByCurrValue());

        picker.setMinValue(1);
        picker.setMaxValue(28);
        picker.setValue(5);
        assertEquals(4, picker.getPickedIndexRelativeToRaw());
        assertEquals(5, picker.getValue());
        assertEquals(new NumberPickerView.TextItem("4"), picker.getContentByCurrValue());
    }
}
