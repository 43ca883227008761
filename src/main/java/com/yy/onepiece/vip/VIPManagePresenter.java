/*
 * Presenter for the VIP management screen. On attach it starts two queries, one for the seller's
 * VIP settings and one for available coupons. The answers come back through the @Observe handlers,
 * which update the view and the cached state. vipServiceOpen is shared with the activity, which
 * reads it to word the toggle dialog. The cached coupons feed the picker, and a chosen coupon is
 * looked up by name and distributed. A successful distribution triggers a fresh settings query.
 */
package com.yy.onepiece.vip;

import android.text.TextUtils;

import com.cynelix.core.coupon.CouponCoreImpl;
import com.cynelix.core.coupon.CouponProtocols;
import com.cynelix.core.coupon.ICouponNotify;
import com.cynelix.core.coupon.bean.StoreCouponDef;
import com.cynelix.core.vip.IVipNotify;
import com.cynelix.core.vip.VipCore;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.watchlive.component.popup.CategorySelectorListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class VIPManagePresenter extends BasePresenter<IVIPManageActivity> implements CategorySelectorListener {

    /**
     * Read directly by the activity. It changes only on a successful state or detail notification,
     * never when a toggle is requested.
     */
    public boolean vipServiceOpen;
    /**
     * Filled by onQueryAvailableCouponRsp and replaced in full on each successful response.
     */
    private List<StoreCouponDef> coupons = new ArrayList<>();

    @Override
    public void attachView(IVIPManageActivity iView) {
        super.attachView(iView);
        // Both requests are fire-and-forget. Their results arrive later in onVipDetailResult and
        // onQueryAvailableCouponRsp.
        VipCore.getInstance().querySellerStarSets();
        CouponCoreImpl.getInstance().queryAvailableCoupon();
    }

    public void openCouponSelector() {
        if (coupons.size() > 0) {
            // Maps each cached coupon to its name in list order. The picker index therefore
            // matches the coupons order, and bindToLifecycle ties the subscription to the view's
            // lifecycle.
            Observable.fromIterable(coupons).map((Function<StoreCouponDef, String>) coupon -> coupon.getName())
                    .toList()
                    .as(bindToLifecycle()).subscribe(couponNames -> showCouponList(couponNames),RxUtils.errorConsumer());
        } else {
            CouponCoreImpl.getInstance().queryAvailableCoupon();
        }
    }

    private void showCouponList(List<String> couponNames) throws Exception {
        // The cast works because RxJava's toList collects into an ArrayList. The presenter passes
        // itself as the listener, so the choice reaches onSelected.
        getView().showCouponSelector("", (ArrayList<String>) couponNames, this);
    }

    @Override
    public void onSelected(String name, int index) {
        // The coupon is found by name, not by index. With duplicate names the first match is sent,
        // and with no match firstElement completes empty and nothing is distributed.
        Observable.fromIterable(coupons).filter((Predicate<StoreCouponDef>) coupon -> TextUtils.equals(name, coupon.getName()))
                .firstElement()
                .as(bindToLifecycle()).subscribe(coupon -> CouponCoreImpl.getInstance()
                .distributeMemberCoupon(coupon.getCouponDefSeq()),RxUtils.errorConsumer());
    }

    @Observe(cls = IVipNotify.class)
    public void onVipStateResult(int code, String message, boolean isOpen) {
        // Code 0 means success. Only then is the local flag updated and the switch label changed.
        if (code == 0) {
            this.vipServiceOpen = isOpen;
            getView().showVipService(vipServiceOpen);
            if (isOpen) {
                ToastUtil.show(BasicConfig.getInstance().getAppContext().getString(R.string.str_open_vip_service_success));
            }else {
                ToastUtil.show(BasicConfig.getInstance().getAppContext().getString(R.string.str_close_vip_service_success));
            }
        } else {
            // The server message is shown if present. Otherwise a failure string for the requested
            // direction is shown, taken from the last confirmed state.
            ToastUtil.show(TextUtils.isEmpty(message) ? (vipServiceOpen ? "关闭会员服务失败" : BasicConfig.getInstance().getAppContext().getString(R.string.str_open_vip_service_failed)) : message);
        }
    }

    @Observe(cls = IVipNotify.class)
    public void onVipDetailResult(int code, String message, long starNum, boolean starOpen, long starPrice, String packageExpiry, String packagePurchasingPower, long packageExpiryDays) {
        if (code == 0) {
            // Expiry days go in as the duration, packageExpiry fills the plan text, and
            // packagePurchasingPower fills the degree text. The flag is stored after the view is
            // filled.
            getView().showData(starNum, starOpen, starPrice, packageExpiryDays, packageExpiry, packagePurchasingPower);
            this.vipServiceOpen = starOpen;
        } else {
            // A failure with an empty message is silent.
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
        }
    }


    @Observe(cls = ICouponNotify.class)
    public void onQueryAvailableCouponRsp(CouponProtocols.QueryAvailableCouponRsp rsp) {
        // code is a boxed number, so intValue unboxes it before the check.
        if (rsp.code.intValue() == 0) {
            // Clearing first makes the cache mirror the latest response, with no duplicates from
            // earlier queries.
            coupons.clear();
            coupons.addAll(rsp.storeCouponDefs);
        } else {
            if (!TextUtils.isEmpty(rsp.message)) {
                ToastUtil.show(rsp.message);
            }
        }
    }

    @Observe(cls = ICouponNotify.class)
    public void onDistributeMemberCouponRsp(CouponProtocols.DistributeMemberCouponRsp rsp) {
        if (rsp.code.intValue() == 0) {
            ToastUtil.show("修改优惠力度成功");
            // Re-queries the settings, so the screen refreshes through onVipDetailResult with the
            // new discount values.
            VipCore.getInstance().querySellerStarSets();
        } else {
            if (TextUtils.isEmpty(rsp.message)) {
                // A fixed failure text is shown when the server sends no message.
                ToastUtil.show("修改优惠力度失败");
            } else {
                ToastUtil.show(rsp.message);
            }
        }
    }

}
