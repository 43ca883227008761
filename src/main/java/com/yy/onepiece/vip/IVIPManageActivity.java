/*
 * Defines the calls the VIP management presenter makes on its screen: it pushes the service switch
 * state, the VIP summary figures, and a coupon picker whose choice comes back through the given
 * listener.
 */
package com.yy.onepiece.vip;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.watchlive.component.popup.CategorySelectorListener;

import java.util.ArrayList;

public interface IVIPManageActivity extends PresenterView {

    void showVipService(boolean vipServiceOpen);

    /**
     * vipDuration is shown as a day count by the implementation, and plan and degree are displayed
     * as given.
     */
    void showData(long vipCount, boolean vipServiceOpen, long vipPrice, long vipDuration,String plan, String degree);

    void showCouponSelector(String cancelTitle, ArrayList<String> categoryList, CategorySelectorListener listener);

}
