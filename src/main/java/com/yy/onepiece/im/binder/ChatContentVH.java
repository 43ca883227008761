/*
 * Plain holder type for the per-side content view inside a chat row.
 */
package com.yy.onepiece.im.binder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChatContentVH extends RecyclerView.ViewHolder {

    public ChatContentVH(View itemView) {
        super(itemView);
    }
}
