package com.yy.onepiece.home.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder基类
 */
public abstract class HomeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Base for home list holders. Passes the subclass's item view to RecyclerView.ViewHolder.
     */
    protected HomeViewHolder(View itemView) {
        super(itemView);
    }
}
