/*
 * Diff rules for home lists of mixed object types. Two items count as the same entry when both are
 * non-null and of the same class, and as unchanged when equals holds, while a null on either side
 * never matches.
 */
package com.yy.onepiece.home;

import com.yy.common.ui.widget.recyclerview.diff.SimpleDiffCallback;

public class LivingHomeDiffCallback extends SimpleDiffCallback<Object, Object> {

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem, int oldItemPosition, int newItemPosition) {
        return oldItem != null && newItem != null && oldItem.getClass().equals(newItem.getClass());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem, int oldItemPosition, int newItemPosition) {
        return oldItem != null && newItem != null && oldItem.equals(newItem);
    }

    protected LivingHomeDiffCallback() {
        super(null, null);
    }
}
