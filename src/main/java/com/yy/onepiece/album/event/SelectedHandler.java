/*
 * Tracks selected positions against a limit; onSelectedChanged returns false when it refuses a
 * change.
 */
package com.yy.onepiece.album.event;

import java.util.List;

public interface SelectedHandler {
    public int getSelectedLimit();
    public int getSelectedCount();
    public List<Integer> getSelectedPositions();

    public boolean isSelected(int pos);
    public boolean handleSelect(int pos);
    public boolean onSelectedChanged(int pos, boolean selected);
}
