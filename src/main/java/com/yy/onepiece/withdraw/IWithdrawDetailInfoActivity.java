/*
 * View contract that adds only finish to the presenter view.
 */
package com.yy.onepiece.withdraw;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IWithdrawDetailInfoActivity extends PresenterView {
    void finish();
}
