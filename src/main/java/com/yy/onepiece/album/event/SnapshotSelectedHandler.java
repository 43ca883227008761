/*
 * Wraps another SelectedHandler and re-indexes its current selection from 0. The constructor
 * snapshots the delegate's positions, so local index i stands for snapshotPositions.get(i) in the
 * delegate. Each toggle is forwarded to the delegate first, which enforces the limit. The local
 * list changes only if the delegate accepts.
 */
package com.yy.onepiece.album.event;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SnapshotSelectedHandler  implements SelectedHandler {

    private ArrayList<Integer> snapshotPositions;
    private ArrayList<Integer> selectedPositions;
    private SelectedHandler delegate;

    public SnapshotSelectedHandler(@NonNull SelectedHandler delegate) {
        this.delegate = delegate;
        // copy and snapshot
        snapshotPositions = new ArrayList<>(delegate.getSelectedPositions());
        selectedPositions = new ArrayList<>(delegate.getSelectedCount());
        for (int i = 0; i < delegate.getSelectedCount(); i++) {
            selectedPositions.add(i);
        }
    }

    @Override
    public int getSelectedLimit() {
        return delegate.getSelectedLimit();
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public boolean isSelected(int pos) {
        return selectedPositions.contains(pos);
    }

    @Override
    public boolean handleSelect(int pos) {
        return delegate.handleSelect(pos);
    }

    @Override
    public boolean onSelectedChanged(int newPos, boolean selected) {
        if ((selected && isSelected(newPos)) || (!selected && !isSelected(newPos))) {
            return true;
        }
        // newPos must be below the snapshot size or get throws; deselecting local 0 in the example
        // deselects delegate position 7.
        if (!delegate.onSelectedChanged(snapshotPositions.get(newPos), selected)) {
            return false;
        }
        // Integer cast removes by value, not by index.
        selectedPositions.remove((Integer) newPos);
        if (selected) {
            selectedPositions.add(newPos);
        }

        return true;
    }
}
