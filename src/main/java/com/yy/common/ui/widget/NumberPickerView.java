package com.yy.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.ObjectsCompat;

/**
 * A wheel that shows a list of {@link Item}s and lets the user drag one into the middle row.
 * The raw list is {@link #setDisplayedValues}; {@link #setMinAndMaxShowIndex} narrows the rows that can be
 * picked; the value runs from the min value up, one for each pickable row.
 */
public class NumberPickerView extends View {

    /** A row of the wheel: its text, and a picture that may stand right of the text. */
    public interface Item {
        String name();

        default Bitmap getDrawableRight() {
            return null;
        }

        default void setDrawableRight(Bitmap drawableRight) {
        }

        default int getDrawablePadding() {
            return 0;
        }

        default void setDrawablePadding(int padding) {
        }
    }

    /** A row that is a text, with an id that tells rows of the same text apart. */
    public static class TextItem implements Item {
        private final String name;
        private final int id;
        private Bitmap drawableRight;
        private int drawablePadding;

        public TextItem(String name) {
            this(name, 0);
        }

        public TextItem(String name, int id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public Bitmap getDrawableRight() {
            return drawableRight;
        }

        @Override
        public void setDrawableRight(Bitmap drawableRight) {
            this.drawableRight = drawableRight;
        }

        @Override
        public int getDrawablePadding() {
            return drawablePadding;
        }

        @Override
        public void setDrawablePadding(int padding) {
            this.drawablePadding = padding;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TextItem && ((TextItem) o).id == id && ObjectsCompat.equals(((TextItem) o).name, name);
        }

        @Override
        public int hashCode() {
            return ObjectsCompat.hash(name, id);
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private static final int SHOWN_ROWS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Item[] displayedValues = new Item[0];
    private int minShowIndex;
    private int maxShowIndex = -1;
    private int minValue;
    private int maxValue;
    private int pickedIndex;
    private boolean wrapSelectorWheel = true;
    private OnValueChangeListener listener;
    private float downY;
    private int downIndex;
    private float dragOffset;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public Item[] getDisplayedValues() {
        return displayedValues;
    }

    /** Shows the whole list; the value range is made one value for each row. */
    public void setDisplayedValues(Item[] values) {
        displayedValues = values == null ? new Item[0] : values;
        minShowIndex = 0;
        maxShowIndex = displayedValues.length - 1;
        maxValue = minValue + maxShowIndex;
        pickedIndex = clamp(pickedIndex);
        invalidate();
    }

    /** Shows the list with the given row picked; the listener hears of a changed value if notify is set. */
    public void updateDisplayedValues(Item[] values, int pickedIndexRelativeToRaw, boolean notify) {
        int oldValue = getValue();
        setDisplayedValues(values);
        pickedIndex = clamp(pickedIndexRelativeToRaw);
        if (notify) {
            notifyChange(oldValue);
        }
    }

    /** Only rows min to max of the list can be picked. */
    public void setMinAndMaxShowIndex(int min, int max) {
        minShowIndex = Math.max(0, min);
        maxShowIndex = Math.min(displayedValues.length - 1, max);
        pickedIndex = clamp(pickedIndex);
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        pickedIndex = clamp(pickedIndex);
        invalidate();
    }

    public void setMinAndMaxValue(int minValue, int maxValue) {
        setMinValue(minValue);
        setMaxValue(maxValue);
    }

    public int getValue() {
        return minValue + pickedIndex - minShowIndex;
    }

    public void setValue(int value) {
        setPickedIndexRelativeToRaw(minShowIndex + value - minValue);
    }

    /** The picked row's index in the whole list. */
    public int getPickedIndexRelativeToRaw() {
        return pickedIndex;
    }

    public void setPickedIndexRelativeToRaw(int index) {
        pickedIndex = clamp(index);
        invalidate();
    }

    /** The picked row, or null when there is none. */
    public Item getContentByCurrValue() {
        return lastIndex() < minShowIndex ? null : displayedValues[pickedIndex];
    }

    public boolean getWrapSelectorWheel() {
        return wrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrap) {
        wrapSelectorWheel = wrap;
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** The last row that can be picked: the end of the shown rows, or of the value range if it is shorter. */
    private int lastIndex() {
        return Math.min(maxShowIndex, minShowIndex + maxValue - minValue);
    }

    private int clamp(int index) {
        return Math.max(minShowIndex, Math.min(lastIndex(), index));
    }

    /** The row steps away from the given one, wrapping round when the wheel wraps, else -1 past an end. */
    private int step(int index, int steps) {
        int count = lastIndex() - minShowIndex + 1;
        int moved = index + steps;
        if (count <= 0) {
            return -1;
        }
        if (wrapSelectorWheel) {
            return minShowIndex + Math.floorMod(moved - minShowIndex, count);
        }
        return moved < minShowIndex || moved > lastIndex() ? -1 : moved;
    }

    private float rowHeight() {
        return getHeight() / (float) SHOWN_ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lastIndex() < minShowIndex || rowHeight() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = pickedIndex;
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                int rows = Math.round(-dy / rowHeight());
                int index = step(downIndex, rows);
                if (index == -1) {
                    index = rows < 0 ? minShowIndex : lastIndex();
                }
                pickedIndex = index;
                dragOffset = dy + rows * rowHeight();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                notifyChange(minValue + downIndex - minShowIndex);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyChange(int oldValue) {
        if (listener != null && oldValue != getValue()) {
            listener.onValueChange(this, oldValue, getValue());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lastIndex() < minShowIndex) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f + dragOffset - (paint.descent() + paint.ascent()) / 2f;
        for (int offset = -SHOWN_ROWS / 2 - 1; offset <= SHOWN_ROWS / 2 + 1; offset++) {
            int index = step(pickedIndex, offset);
            if (index == -1) {
                continue;
            }
            Item item = displayedValues[index];
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + offset * row;
            canvas.drawText(item.name(), getWidth() / 2f, y, paint);
            Bitmap right = item.getDrawableRight();
            if (right != null) {
                float left = getWidth() / 2f + paint.measureText(item.name()) / 2f + item.getDrawablePadding();
                canvas.drawBitmap(right, left, y + (paint.ascent() + paint.descent()) / 2f - right.getHeight() / 2f, null);
            }
        }
    }
}
