/*
 * Renders a blank spacer row in a RecyclerView, sized by each SpaceItem. onCreateViewHolder
 * inflates item_space for each new holder. onBindViewHolder sets the inner spaceView's size from
 * the item's width and height on every bind, so a recycled holder takes on the size of its new
 * item.
 */
package com.yy.onepiece.im.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.im.bean.SpaceItem;

public class SpaceBinder extends ItemViewBinder {
    @Override
    protected @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createSpaceViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The casts assume this binder is registered only for SpaceItem and only receives holders
        // it created itself.
        bindSpaceViewHolder((SpaceViewHolder) viewHolder, (SpaceItem) item);
    }

    protected @NonNull SpaceViewHolder createSpaceViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_space, parent, false);
        return new SpaceViewHolder(itemView);
    }

    protected void bindSpaceViewHolder(@NonNull SpaceViewHolder holder, @NonNull SpaceItem item) {
        // New params replace any earlier ones on each bind, so width and height are read as layout
        // params values, either sizes or the MATCH_PARENT and WRAP_CONTENT constants.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(item.width, item.height);
        holder.spaceView.setLayoutParams(layoutParams);
    }
    class SpaceViewHolder extends RecyclerView.ViewHolder {
        public View spaceView;

        SpaceViewHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(R.id.spaceView);
        }
    }
}
