/*
 * Tracks selected item positions, capped at a settable limit, in the order they were selected.
 * onSelectedChanged is the entry point: it asks handleSelect before adding a position, then calls
 * empty hook methods when the count changes or the limit blocks a selection, so subclasses can
 * override those hooks to react.
 */
package com.yy.onepiece.album.event;

import java.util.ArrayList;
import java.util.List;

public class LimitedSelectedHandler implements SelectedHandler {

    /**
     * Returned as the live list by getSelectedPositions and selectedPositionList, so callers that
     * change it change this handler's state.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    private int selectionLimit = 1;

    @Override
    public List getSelectedPositions() {
        return selectedPositionList();
    }

    public LimitedSelectedHandler(int limit) {
        setSelectionLimit(limit);
    }

    public void setSelectionLimit(int limit) {
        selectionLimit = limit;
    }

    @Override
    public int getSelectedLimit() {
        return selectionLimit;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public ArrayList<Integer> selectedPositionList() {
        return selectedPositions;
    }

    public boolean isSelected(int pos) {
        return selectedPositions.contains(pos);
    }

    /**
     * Returns true when the request changes nothing or is applied, and false only when a new
     * selection is refused. With limit 1 and position 3 selected, selecting 5 calls handleSelect,
     * where 1 < 1 fails, so onSelectionLimitReached(1) fires and false is returned.
     */
    public boolean onSelectedChanged(int pos, boolean selected) {
        if ((selected && isSelected(pos)) || (!selected && !isSelected(pos))) {
            return true;
        }
        /* not the status change from unselected to selected, so allow it for deselection. */
        if (selected && !handleSelect(pos)) {
            return false;
        }
        int oldCount = getSelectedCount();

        // The Integer cast makes remove(Object) drop the value pos, not the element at index pos.
        selectedPositions.remove((Integer) pos);
        if (selected) {
            selectedPositions.add(pos);
        }
        int newCount = getSelectedCount();
        if (oldCount != newCount) {
            onSelectionCountChanged(pos, getSelectedCount(), selectionLimit);
        }

        return true;
    }

    public void onSelectionCountChanged(int pos, int selectedCount, int selectedLimit) {

    }

    public boolean handleSelect(int pos) {
        // A limit of zero or less refuses every selection.
        boolean canSelect = getSelectedCount() < getSelectedLimit();
        if (!canSelect) {
            onSelectionLimitReached(getSelectedLimit());
        }
        return canSelect;
    }

    public void onSelectionLimitReached(int selectedLimit) {

    }
}
