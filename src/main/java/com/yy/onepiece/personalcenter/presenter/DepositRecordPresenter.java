/*
 * Loads deposit records one page of 30 at a time. attachView requests the first page and
 * onRecordsLoaded receives each reply through DepositRecordEventRegister. loadNextPage asks for
 * the page number that the last successful reply advanced to.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.DepositRecord;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.IDepositRecordActivity;

import java.util.List;

public class DepositRecordPresenter extends BasePresenter<IDepositRecordActivity> {

    /**
     * Next page to request, starting at 1; only a successful load advances it.
     */
    int page =1;
    /**
     * Set from the last successful reply; once it is false, loadNextPage sends nothing.
     */
    boolean hasMore=true;
    @Override
    public void attachView(IDepositRecordActivity view) {
        super.attachView(view);
        // 30 records per page; this call asks for page 1.
        OrderManager.getInstance().fundDepositRecordList(page,30,0,System.currentTimeMillis());

    }
    @Observe(cls = IOrderNotify.class)
    public void onRecordsLoaded(int retCode,long startTime, boolean hasMore, List<DepositRecord> records) {
        if (retCode == 1) {
            view.showList(records);
            // For example, after page 1 arrives page becomes 2, so loadNextPage requests page 2.
            page++;
            this.hasMore = hasMore;
        } else if (retCode==-1){
            view.showError();
        }
    }

    public void loadNextPage() {
        if(hasMore) {
            OrderManager.getInstance().fundDepositRecordList(page, 30, 0, System.currentTimeMillis());
        }
    }
}
