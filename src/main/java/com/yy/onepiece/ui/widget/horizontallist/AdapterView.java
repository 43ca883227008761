package com.yy.onepiece.ui.widget.horizontallist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

/**
 * Base of the horizontal list: an adapter view whose item clicks go to its own listener type.
 */
public abstract class AdapterView<T extends Adapter> extends android.widget.AdapterView<T> {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener itemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (itemClickListener == null) {
            return super.performItemClick(view, position, id);
        }
        itemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
