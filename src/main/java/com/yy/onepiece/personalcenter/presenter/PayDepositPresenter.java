/*
 * Runs the deposit payment screen. Attaching the view queries the current deposit. payDeposit
 * requests a payment order and records the chosen pay type, and the order result then launches
 * WeChat or Alipay payment with the returned data. The final payment notification either dismisses
 * the dialog or closes the screen.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.pay.IPayCore;
import com.cynelix.core.pay.IPayNotify;
import com.cynelix.core.pay.PayCore;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.IPayDepositActivity;

import java.util.Map;

public class PayDepositPresenter extends BasePresenter<IPayDepositActivity> {
    /**
     * Holds the type from the last payDeposit call, 0 for WeChat or 1 for Alipay. It is -1 before
     * any payment, and in that case onPayResult launches no payment app.
     */
    int payType = -1;
    @Override
    public void attachView(IPayDepositActivity mvpView) {
        super.attachView(mvpView);
        OrderManager.getInstance().queryMyDeposit();
    }

    @Observe(cls = IOrderNotify.class)
    public void onDepositQueried(int event, long deposit, Map<String, String> result) {
        if (event == 1) {
            view.showDeposit(deposit);
            if (result != null) {
                String hint = result.get("depositTips");
                // A missing depositTips entry shows an empty hint, while a null result map leaves
                // the hint untouched.
                if (hint == null) hint = "";
                view.showDepositHint(hint);
            }
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onPayResult(int event, String uid, String result) {
        if (event == 1) {
            if (payType == 0) {
                if (PayCore.getInstance().isWXPaySupported((Activity) this.getView().getContext())) {
                    PayCore.getInstance().payByWeiXin(result, (Activity) this.getView().getContext(), null);
                }
            } else if (payType == 1) {
                PayCore.getInstance().payByAliaAppPay(result,(Activity)this.getView().getContext(), null);
            }
        } else {
            // Any event other than 1 shows the failure toast and closes the screen.
            Toast.makeText(this.getView().getContext(), this.getView().getContext().getString(R.string.str_pay_failed), Toast.LENGTH_SHORT).show();
            this.getView().finish();
        }
    }

    @Observe(cls = IPayNotify.class)
    public void onPayNotify(IPayCore.PayType type, int status, String orderNo, String payMoney, String uid) {
        // Status 0 only dismisses the dialog and keeps the screen open; every other status closes
        // it.
        if (status == 0) {
            this.getView().dismissDialog();
        } else {
            this.getView().finish();
        }
    }

    /**
     * @param type 0:微信 1:支付宝
     */
    public void payDeposit(int type, long amount) {
        OrderManager.getInstance().fundDepositPay(type, amount);
        payType = type;
    }
}
