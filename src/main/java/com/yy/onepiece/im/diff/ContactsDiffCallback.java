/*
 * Tells the list differ whether an old entry and a new entry in the contacts list are the same
 * item, so that changed rows are updated in place instead of being removed and inserted.
 */
package com.yy.onepiece.im.diff;

import androidx.annotation.NonNull;

import com.cynelix.core.db.bean.ImContacts;
import com.yy.common.ui.widget.recyclerview.diff.SimpleDiffCallback;
import com.yy.onepiece.im.bean.SpaceItem;

import java.util.List;

public class ContactsDiffCallback extends SimpleDiffCallback<Object, Object> {

    public ContactsDiffCallback(@NonNull List<Object> oldItems, @NonNull List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem, int oldPosition, int newPosition) {
        // Any two spacer items count as the same item, so a spacer row is never treated as removed
        // and re-added.
        if(oldItem instanceof SpaceItem && newItem instanceof SpaceItem) {
            return true;
        }
        // Contacts match only when both the uid and the owner uid are equal.
        if (oldItem instanceof ImContacts && newItem instanceof ImContacts) {
            return ((ImContacts) oldItem).getUid() == ((ImContacts) newItem).getUid()
                    && ((ImContacts) oldItem).getOwnerUid() == ((ImContacts) newItem).getOwnerUid();
        }
        // Any other pair matches only when both are the same object.
        return oldItem == newItem;
    }
}
