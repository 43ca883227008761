/*
 * Loads a paged withdraw record list from OrderManager. attachView asks for the first page,
 * loadNextPage asks for the following pages while hasMore holds, and onWithdrawListLoaded passes
 * each page to the view. Any auth notification closes the screen.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.WithDrawInfo;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.IWithdrawRecordActivity;

import java.util.List;

public class WithdrawRecordPresenter extends BasePresenter<IWithdrawRecordActivity> {
    /**
     * Post-incremented on each request, so the requests send 1, 2, 3 and so on. Each asks for 30
     * records between 0 and the current time.
     */
    int pageNumber = 1;
    boolean hasMore = true;

    @Override
    public void attachView(IWithdrawRecordActivity iWithdrawRecordActivity) {
        super.attachView(iWithdrawRecordActivity);
        OrderManager.getInstance().getWithdrawRecordList(pageNumber++, 30,0L, System.currentTimeMillis());
    }

    public void loadNextPage() {
        if (hasMore) {
            OrderManager.getInstance().getWithdrawRecordList(pageNumber++, 30,0L, System.currentTimeMillis());
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onWithdrawListLoaded(int code, long reqTime, List<WithDrawInfo> withdrawRecordList, Boolean hasMore) {
        // Code 1 hands the page to the view and updates hasMore, -1 shows an error, and any other
        // code is ignored.
        if (code == 1) {
            view.setData(withdrawRecordList);
            this.hasMore = hasMore;
        } else if (code == -1) {
            view.showError();
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onAuthNotify(byte[] token, int type) {
        // The screen closes on any auth notification, whatever the token or type.
        view.finish();
    }
}
