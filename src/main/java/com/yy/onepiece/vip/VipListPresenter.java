/*
 * Loads the seller's VIP list page by page. Attaching the view requests the first page, and the
 * view can call requestNextPage for each further page. Results come back through onVipListLoaded.
 */
package com.yy.onepiece.vip;

import android.text.TextUtils;
import android.widget.Toast;

import com.cynelix.core.vip.IVipNotify;
import com.cynelix.core.vip.StarInfoVo;
import com.cynelix.core.vip.VipCore;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;

import java.util.List;

public class VipListPresenter extends BasePresenter<IVipListActivity> {
    /**
     * Last page number requested. It starts at 0 and is pre-incremented, so the first call asks
     * for page 1, the second for page 2, and so on, 20 items each.
     */
    int page;

    @Override
    public void attachView(IVipListActivity iView) {
        super.attachView(iView);
        requestNextPage();
    }

    /**
     * The page counter advances before the reply arrives, so a failed request is not retried at
     * the same page by calling this again.
     */
    public void requestNextPage() {
        VipCore.getInstance().queryStarListBySeller(++page, 20);
    }

    @Observe(cls = IVipNotify.class)
    public void onVipListLoaded(int result, String reason,
                                List<StarInfoVo> lst, long subvipCount, boolean hasnext) {
        // A result of 0 appends the items and updates paging and the count. Any other result shows
        // reason, or the fixed fallback text when reason is null or empty.
        if (result == 0) {
            getView().addData(lst);
            getView().setHasNextPage(hasnext);
            getView().showVipNum(subvipCount);
        } else {
            Toast.makeText(getView().getContext(), TextUtils.isEmpty(reason) ? "请求失败" : reason, Toast.LENGTH_SHORT).show();
        }
    }
}
