package com.yy.common.ui.widget.recyclerview.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;

/**
 * A DiffUtil callback over an old and a new list: items are the same when they are the same object,
 * and their contents the same when they are equal. Subclasses compare by their own rules.
 */
public class SimpleDiffCallback<O, N> extends DiffUtil.Callback {

    protected List<O> oldItems;
    protected List<N> newItems;

    public SimpleDiffCallback(List<O> oldItems, List<N> newItems) {
        this.oldItems = oldItems == null ? Collections.<O>emptyList() : oldItems;
        this.newItems = newItems == null ? Collections.<N>emptyList() : newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition), oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition), oldItemPosition, newItemPosition);
    }

    public boolean areItemsTheSame(O oldItem, N newItem, int oldItemPosition, int newItemPosition) {
        return oldItem == newItem;
    }

    public boolean areContentsTheSame(O oldItem, N newItem, int oldItemPosition, int newItemPosition) {
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }
}
