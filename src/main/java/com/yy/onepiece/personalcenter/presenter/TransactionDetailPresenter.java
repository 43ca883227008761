/*
 * Presenter for the transaction-detail screen whose only job is to close that screen: any auth
 * change, whatever its login status, calls finish on the view.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.auth.IAuthNotify;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.ITransactionDetailActivity;

public class TransactionDetailPresenter extends BasePresenter<ITransactionDetailActivity> {

    @Observe(cls = IAuthNotify.class)
    public void onAuthChanged(byte[] authCode, int loginStatus) {
        view.finish();
    }

}
