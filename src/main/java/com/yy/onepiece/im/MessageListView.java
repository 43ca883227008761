/*
 * View contract that lets a presenter show or hide the empty-list layout.
 */
package com.yy.onepiece.im;

import com.yy.onepiece.base.mvp.PresenterView;

public interface MessageListView extends PresenterView {
    void showEmpty(boolean show);
}
