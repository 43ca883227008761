/*
 * Drives the deposit management screen. On attach it requests the account deposit status and shows
 * a deposit payment notice. Replies arrive through onDepositState, onDepositResult and
 * onPayResult, which DepositManageEventRegister invokes on the main thread. A successful refund or
 * a non-zero pay result requests the status again, so the view refreshes through onDepositState.
 * getAllDeposit and checkQuit post the login token as JSON on an IO thread and map each reply to
 * toasts or view callbacks on the main thread, with their subscriptions tied to the presenter
 * lifecycle.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.pay.IPayCore;
import com.cynelix.core.pay.IPayNotify;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.AppUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.IDepositManageActivity;
import com.yy.onepiece.splash.PrivacyNoticeTexts;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositManagePresenter extends BasePresenter<IDepositManageActivity> {
    /**
     * Taken from the status reply's extend map under diffDepositAmount. It keeps its previous
     * value, 0 at first, when a reply lacks that key.
     */
    public long diffDepositAmount;

    @Override
    public void attachView(IDepositManageActivity view) {
        super.attachView(view);
        OrderManager.getInstance().accountDepositIsAdequate();//请求账户余额等详情
        PrivacyNoticeTexts.INSTANCE.showDepositPayNotice();
    }

    @Observe(cls = IOrderNotify.class)
    public void onDepositState(OrderPortocol.AccountDepositIsAdequateRsp state) {
        // Only code 1 updates the view; other codes leave the shown state as it is, though the
        // extend map below is still read.
        if (state.code.intValue() == 1) {
            view.showDepositState(state.accountAvailableBalance.longValue(),
                    state.isAdequate,
                    state.isRefund,
                    state.restTime.longValue()
            );
        }
        if(state.extend.containsKey("diffDepositAmount")){
            // 0 is passed as the fallback for a string that cannot be parsed as a long.
            diffDepositAmount = NumberParser.parseLong(state.extend.get("diffDepositAmount"),0l);
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onDepositResult(int code,String resultMsg, Map<String, String> ext) {
        // Code 1 means the refund request succeeded: a toast is shown and the status is requested
        // again, so the balance catches up through onDepositState.
        if (code == 1) {
            Toast.makeText(getView().getContext(), getView().getContext().getString(R.string.str_return_deposit_success),
                    Toast.LENGTH_SHORT).show();
            OrderManager.getInstance().accountDepositIsAdequate();
           //退保证金成功

        } else {//失败
            // A failure without an ext map shows nothing. Otherwise the code under ERROR_CODE_KEY
            // picks one branch: CODE_10001 opens the refund guide page, CODE_10002 shows a
            // repeat-request toast, CODE_10006 shows a balance-changed dialog and CODE_10007 an
            // unfinished-orders toast. Any other code shows the server's resultMsg or a generic
            // failure text.
            if (ext != null) {
                //失败
                if (ext.get(OrderPortocol.FundDepositRefundRsp.ERROR_CODE_KEY).equals(OrderPortocol.FundDepositRefundRsp.CODE_10001)) {
                    NavigationUtils.openWebPageSimple(((Activity) getView().getContext()), ApiUrls.depositRefundGuideUrl);
                } else if (ext.get(OrderPortocol.FundDepositRefundRsp.ERROR_CODE_KEY).equals(OrderPortocol.FundDepositRefundRsp.CODE_10002)) {//重复申请
                    Toast.makeText(getView().getContext(), getView().getContext().getString(R.string.str_no_repeat_order),
                            Toast.LENGTH_SHORT).show();
                } else if (ext.get(OrderPortocol.FundDepositRefundRsp.ERROR_CODE_KEY).equals(OrderPortocol.FundDepositRefundRsp.CODE_10006)) {//保证金余额已变化
                    // The OK button only dismisses the dialog; the user has to start the refund
                    // again.
                    view.getViewDialogManager().showDefaultOkDialog("您的保证金余额已发生变化，请重新操作", new DialogManager.OkDialogListener() {
                        @Override
                        public void onOk() {
                            view.getViewDialogManager().dismissDialog();
                        }
                    });
                } else if (ext.get(OrderPortocol.FundDepositRefundRsp.ERROR_CODE_KEY).equals(OrderPortocol.FundDepositRefundRsp.CODE_10007)) {//未完成订单

                    Toast.makeText(getView().getContext(), getView().getContext().getString(R.string.str_has_unhandle_order),
                            Toast.LENGTH_SHORT).show();
                } else {//其他
                    if (ext.get("resultMsg") != null) {
                        ToastUtil.show(ext.get("resultMsg"));
                    } else {
                        ToastUtil.show("申请提交失败");
                    }
                }
            }
        }
    }

    @Observe(cls = IPayNotify.class)
    public void onPayResult(IPayCore.PayType payType, int result, String payId, String errCode, String errMsg) {
        // A result of 0 starts no polling; any other value polls the deposit status.
        if (result == 0) return;
        // Ticks 0, 1, 2 and 3 arrive at 0 s, 3 s, 6 s and 9 s, and each one requests the status,
        // giving four refreshes. onPollTick ignores tick 4 and later, but the interval keeps
        // emitting until its subscription is disposed.
        Observable.interval(0, 3, TimeUnit.SECONDS)//每隔3秒轮询一次
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(aLong -> onPollTick(aLong));
    }


    private static void onPollTick(Long poll) throws Exception {
        // Ticks count from 0, so values 0 to 3 pass, which makes four requests in total.
        if (poll < 4) {//小于4次调用
            OrderManager.getInstance().accountDepositIsAdequate();
        }
    }

    /**
     * 申请取回所有保证金
     */
    public void getAllDeposit() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If the token cannot be put, the error is logged and the request is still sent, with
            // an empty JSON object as its body.
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e1) {
            LogHelper.logError("DepositManagePresenter", "getAllDeposit", e1);
        }
        // The POST runs on an IO thread and its reply is handled on the main thread, so the toasts
        // and view calls below run on the UI thread.
        HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.sellerQuitUrl, RequestBodies.jsonBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody response) throws Exception {

                                   JSONObject resJson = new JSONObject(response.string());
                                   LogHelper.logVerbose("DepositManagePresenter",resJson.toString());
                                   // A missing success field counts as false. Failure code 130022
                                   // opens the bind-account dialog; any other code, including a
                                   // missing one read as 0, shows a generic retry toast.
                                   if (resJson.optBoolean("success", false)) {
                                       ToastUtil.show("已提交申请");
                                   } else {
                                       if (resJson.optLong("code", 0) == 130022) {
                                           getView().showBindAccountDialog();
                                       } else {
                                           ToastUtil.show("申请失败，请稍后重试");
                                       }
                                   }
                               }
                           }
                        , throwable -> onGetAllDepositError(throwable));
    }

    /**
     * A failed request ends here with a generic network-error toast and an info log.
     */
    private static void onGetAllDepositError(Throwable throwable) throws Exception {
        ToastUtil.show(AppUtils.getContext().getResources().getString(R.string.str_net_error_common));
        LogHelper.logInfo("jordan", "DepositManageActivity.getAllDeposit.accept:" + throwable.getMessage());
    }

    /**
     * 判断是否满足退出条件
     */
    public void checkQuit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e1) {
            LogHelper.logError("DepositManagePresenter", "checkQuit", e1);
        }
        HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.checkQuitUrl, RequestBodies.jsonBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody response) throws Exception {

                                   JSONObject resJson = new JSONObject(response.string());
                                   LogHelper.logVerbose("DepositManagePresenter",resJson.toString());
                                   // Both success and data must be true. A missing field reads as
                                   // false, so an unexpected reply is reported as conditions not
                                   // met.
                                   if (resJson.optBoolean("success", false) && resJson.optBoolean("data", false)) {
                                       getView().meetConditions();
                                   } else {
                                       getView().meetConditionsNo();
                                   }
                               }
                           }
                        , throwable -> onCheckQuitError(throwable));
    }

    /**
     * Handles the error the same way as onGetAllDepositError.
     */
    private static void onCheckQuitError(Throwable throwable) throws Exception {
        ToastUtil.show(AppUtils.getContext().getResources().getString(R.string.str_net_error_common));
        LogHelper.logInfo("jordan", "DepositManageActivity.getAllDeposit.accept:" + throwable.getMessage());
    }
}
