/*
 * Callback receiving the clicked view and its item position.
 */
package com.yy.onepiece.album.event;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
