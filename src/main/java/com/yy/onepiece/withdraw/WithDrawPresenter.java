/*
 * Presenter for the withdraw screen. On attach it creates a WithdrawControl that holds the
 * available balance, reads bundle_kind from the launching intent and requests the bound card
 * through OrderManager. It then loads the available amount from the locked fans-income query for
 * kind 1, or from WithdrawControl's default calculation otherwise. submitWithdraw checks the typed
 * amount against that balance and the network before sending applyWithdraw, and the card answer
 * arrives in onCreditCardResult.
 */
package com.yy.onepiece.withdraw;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.union.api.UnionCore;
import com.yy.onepiece.union.bean.LockFansIncomeBean;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.withdraw.control.WithdrawControl;

public class WithDrawPresenter extends BasePresenter<IWithDrawActivity> {

    public static boolean ignoreNextLoad = false;

    /**
     * Stays 0 when the intent carries no extras, which selects the default-calculation path.
     */
    private int bundleKind;
    private WithdrawControl amountHelper;

    @Override
    public void attachView(IWithDrawActivity iWithDrawActivity) {
        super.attachView(iWithDrawActivity);
        LogHelper.logVerbose("WithDrawPresenter", "onViewAttached");
        amountHelper = new WithdrawControl(iWithDrawActivity, "ZFB");
        // Requires the view to be an actual WithDrawActivity, not just any IWithDrawActivity, or
        // attach throws ClassCastException.
        WithDrawActivity act = (WithDrawActivity) iWithDrawActivity;
        if (act.getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent.
            bundleKind = act.getIntent().getExtras().getInt("bundle_kind");
        }
        // Issued before the amount is loaded; its answer comes back through onCreditCardResult.
        OrderManager.getInstance().getCreditCard();
        if (bundleKind == 1) {
            loadLockFansIncome();
        } else {
            amountHelper.calculateDefaultWithdraw();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Guards against detach being called without a prior attach.
        if (amountHelper != null) {
            amountHelper.unregister();
        }
        LogHelper.logVerbose("WithDrawPresenter", "onViewDetached");
    }

    public void fillMaxAmount() {
        if (amountHelper != null) {
            // getAvailableValue is treated as cents, the same unit submitWithdraw converts with
            // centsToYuan, and is formatted here as yuan text.
            view.setInputText(PriceUtils.formatYuanShared(amountHelper.getAvailableValue()));
        }
    }

    public void showSecurityDialog() {
        if (view.getContext() != null && view.getContext() instanceof FragmentActivity) {
            PopupWebViewUtils.openBannerPopup((FragmentActivity) view.getContext());
        }
    }

    /**
     * 提交提现申请
      */
    public void submitWithdraw() {
        if (amountHelper == null) return;
        String amountStr = view.getInputText();
        // Checks run in the order empty, zero, above balance, offline; the first that fails shows
        // a toast and stops the submission.
        if (amountStr.length() == 0) {
            ToastUtil.show("提现金额不能为空");
            return;
        }
        if (NumberParser.parseFloat(amountStr) == 0) {
            ToastUtil.show("提现金额不能为零");
            return;
        }
        // Both sides are compared in yuan: the typed text is parsed directly and the helper's cent
        // balance is converted first.
        if (NumberParser.parseDouble(amountStr) > PriceUtils.centsToYuan(amountHelper.getAvailableValue())) {
            ToastUtil.show("输入金额超出可提现最大金额");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getView().getContext())) {
            ToastUtil.show(getView().getContext().getString(R.string.str_net_error_common));
            return;
        }

        // The typed yuan string is converted to cents before sending; the remaining arguments are
        // fixed for this path.
        OrderManager.getInstance().applyWithdraw(PriceUtils.parseYuanToCents(amountStr), //提现金额
                "UGC_ZFB",  //平台方
                3,  //提现账号类型
                null //支付宝账号
        );
    }

    /**
     * 信用卡查询响应
      */
    @Observe(cls = IOrderNotify.class)
    public void onCreditCardResult(int type, String cardCode) {
        LogHelper.logVerbose("WithDrawPresenter", "onGetCreditCard: " + type + ", " + cardCode);
        // Only type 1 updates the view; other types are only logged.
        if (type == 1) {
            view.showZhifubaoInfo(cardCode);
        }
    }

    /**
     * 查询锁定期vs可提现分成
      */
    private void loadLockFansIncome() {
        // The subscription goes through the view's bindToLifecycle, so getView() must be non-null,
        // which holds because this runs from attachView.
        UnionCore.Companion.get().getLockFansIncome()
                .as(getView().bindToLifecycle())
                .subscribe(this::applyFansIncome, WithDrawPresenter::logLockFansIncomeError);
    }

    private void applyFansIncome(LockFansIncomeBean bean) throws Exception {
        // The value is stored in the helper first, and the view then reads it back from the
        // helper, so both show the same amount.
        if (amountHelper != null) {
            amountHelper.setAvailableValue(bean.getAvaliableAmount());
            view.setAvailableValue(amountHelper.getAvailableValue());
        }
    }

    /**
     * Errors are only logged, so the available amount stays whatever WithdrawControl already held.
     */
    private static void logLockFansIncomeError(Throwable throwable) throws Exception {
        LogHelper.logError("WithDrawPresenter", "queryLockFansIncome accept error : ", throwable);
    }

    public WithdrawControl getAmountHelper() {
        return amountHelper;
    }
}
