/*
 * Callback receiving the chosen category string and its index in the list.
 */
package com.yy.onepiece.watchlive.component.popup;

public interface CategorySelectorListener {
    /**
     * 选择完成
     */
    void onSelected(String category, int position);
}
