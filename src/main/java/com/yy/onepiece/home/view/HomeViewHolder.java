package com.yy.onepiece.home.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder基类
 */
public abstract class HomeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Base for home list holders. Passes null as the item view to RecyclerView.ViewHolder.
     */
    protected HomeViewHolder() {
        super(null);
    }
}
