/*
 * Callback that hands a chosen type, as an int, to its implementer.
 */
package com.yy.onepiece.ui.widget.dialog;

public interface OnChooseTypeResult {
    void onChoose(int type);
}
