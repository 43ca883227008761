package com.yy.common.ui.widget.recyclerview;

import android.view.View;

/**
 * Told of a tap on the item at a position of a list.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
