/*
 * View contract for the withdrawal result screen; it adds only finish.
 */
package com.yy.onepiece.withdraw;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IWithdrawDetailActivity extends PresenterView {
    void finish();
}
