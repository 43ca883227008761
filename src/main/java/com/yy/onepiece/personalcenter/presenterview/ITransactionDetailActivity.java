/*
 * View contract for a transaction detail screen; the presenter can only close it.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

public interface ITransactionDetailActivity extends PresenterView {
    void finish();
}
