/*
 * Drives the income screen. On attach it fires requests for credit card binding, the withdraw
 * limit, phone and real-name status, rebate info and contract existence, and it may also ask
 * whether a protocol dialog should be shown. Some results come back as Rx streams handled here
 * directly; others arrive later through the @Observe methods, which either update the view or fill
 * the four boolean flags. handleAction reads those flags to choose a page, so its choice depends
 * on which notifications have already arrived, and each flag is false until then. refresh asks
 * again for wallet, deposit, shop status and commission data.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.app.Activity;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.StorageDirs;
import com.cynelix.core.contract.ContractCore;
import com.cynelix.core.contract.ContractResult;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.AccountBalance;
import com.cynelix.core.order.bean.RebateInfo;
import com.cynelix.core.personal.PersonalCoreImpl;
import com.cynelix.core.shop.BindPhoneAndRealNameStatus;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.bean.CommistionBean;
import com.yy.onepiece.personalcenter.presenterview.IMyIncomeActivity;
import com.yy.onepiece.splash.PrivacyNoticeTexts;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的收益
 */
public class MyIncomePresenter extends BasePresenter<IMyIncomeActivity> {
    /**
     * Passed as-is to getMyWalletData on each refresh; this class never assigns it.
     */
    public String walletId;
    private RebateInfo rebateInfo;

    /**
     * These are filled only by the notification handlers below and read by handleAction.
     */
    boolean hasCreditCard;
    boolean hasBindPhone;
    boolean hasRealName;
    boolean depositAdequate;

    public MyIncomePresenter() {
        super();
    }

    @Override
    public void attachView(IMyIncomeActivity view) {
        super.attachView(view);

        OrderManager.getInstance().isBindCreditCard();
        AssistantCore.getInstance().querySellerWithDrawLimit();
        loadShopStatus();
        // bindToLifecycle ties this subscription and the next one to the presenter's lifecycle.
        // Results are moved to the main thread before they touch the view, and errors go to the
        // shared error consumer.
        OrderManager.getInstance().queryRebateInfo().observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()).subscribe(rebateInfo -> {
            onRebateInfo(rebateInfo);
        },RxUtils.errorConsumer());
        ContractCore.Companion.getInstance().queryContractIsExist().observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()).subscribe(contractResult -> {
            onContractInfo(contractResult);
        }, e -> LogHelper.logError("MyIncomePresenter", "queryContractIsExist", e));
        // The policy query runs only while the hasShowProtocolKey preference is still false; this
        // class reads that flag but never writes it.
        if (!CommonPreferences.getInstance().getBoolean(StorageDirs.hasShowProtocolKey, false)) {
            Map<String, String> params = new HashMap<>();
            params.put("token", AuthCoreImpl.getInternationalCookie());
            params.put("policyCode", "400");
            NormalGetApi helloApi = HttpManager.getInstance().createService(NormalGetApi.class);
            helloApi.get(ApiUrls.sellerHasPolicyUrl, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle()).subscribe(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody it) throws Exception {
                    // The body is parsed as a JSON object, and only its boolean data field is
                    // used. A missing or non-boolean data gives false, which is passed to
                    // showProtocolDialog. A body that is not valid JSON throws here and goes to
                    // the error consumer.
                    String response = it.string().trim();
                    LogHelper.logVerbose("MyIncomePresenter", "has_create_no_return_permission response:" + response);
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code", -1);
                    String msg = object.optString("message", "");
                    boolean hasCreatePermission =  object.optBoolean("data", false);
                    getView().showProtocolDialog(hasCreatePermission);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LogHelper.logInfo("MyIncomePresenter", "has_create_no_return_permission error:" + throwable.toString());

                }
            });
        }
        PrivacyNoticeTexts.INSTANCE.showWithdrawNotice();
    }

    /**
     * 获取配置的返点
     */
    private void onRebateInfo(RebateInfo rebateInfo) throws Exception {
        this.rebateInfo = rebateInfo;
        getView().setRebateInfo(rebateInfo);
    }

    private void onContractInfo(ContractResult result) throws Exception {
        getView().setContractVisible(result.isExist());
        getView().setDepositVisible(result.isShowDeposit());
    }

    /**
     * 拉取佣金信息
     */
    public void loadCommission(){
        PersonalCoreImpl.Companion.getInstance().queryMineDiscount()
                .as(bindToLifecycle()).subscribe(new Consumer<CommistionBean>() {
            @Override
            public void accept(CommistionBean commistionBean) throws Exception {
                onCommissionLoaded(commistionBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onError(throwable);
            }
        });
    }

    private void onCommissionLoaded(CommistionBean commistionBean) throws Exception {
        // Only the rake proportion is formatted as a percentage string; the other two proportions
        // are passed through unchanged.
        getView().showCommitionData(commistionBean.getRuleTypeStr(), formatProportion(commistionBean.getRakeProportion()), commistionBean.getYyProportion(), commistionBean.getYYRealProportion());
    }

    private void onError(Throwable e) throws Exception {
        LogHelper.logError("MyIncomePresenter", "queryMineDiscount", e);
    }


    /**
     * 格式化佣金
     *
     * @return 百分之几
     */
    public String formatProportion(double proportion) {
        // The input is in ten-thousandths, so dividing by 10000 and multiplying by 100 gives a
        // percentage. For example, 1250 becomes 12.5 and is formatted as 12.50, and 3 becomes
        // 0.03.
        double persent = (proportion / 10000) * 100;
        // The number instance follows the default locale, so the decimal and grouping separators
        // change with it. For example, 10000000 gives 100000, which prints as 100,000.00 in an
        // English locale.
        NumberFormat format = NumberFormat.getNumberInstance();
        // 设置最大小数点位数2
        format.setMaximumFractionDigits(2);
        // 小数点不足2位的补充0
        format.setMinimumFractionDigits(2);
        // 四舍五入
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(persent);
    }

    public void refresh() {
        OrderManager.getInstance().getMyWalletData(walletId);
        OrderManager.getInstance().accountDepositIsAdequate();

        loadShopStatus();
        loadCommission();
    }

    public void handleAction() {
        // The checks run in a fixed order: phone binding, then real-name certification, then the
        // deposit branch. Each earlier failure opens its setup page and returns, so a user without
        // a bound phone is never sent to certification.
        if (!hasBindPhone) {  // 没有绑定手机
            NavigationUtils.openInternationalAuthWeb(view.getContext());
            return;
        }

        if (!hasRealName) {
            NavigationUtils.openCertifyFromActivity((Activity) view.getContext(), AuthCoreImpl.getInstance().getUserId());
            return;
        }

        // With an adequate deposit the credit card flag is not checked at all. Otherwise, a user
        // without a bound card is sent to the card page instead of the withdraw page.
        if (depositAdequate) { //保证金充足
            NavigationUtils.openWithDrawMix(getView().getContext());
        } else {
            if (!hasCreditCard) {//未绑定信用卡
                NavigationUtils.openWebPageSimple(view.getActivity(), ApiUrls.creditCardPageUrl);
            } else {
                NavigationUtils.openWithDraw(getView().getContext());
            }
        }
    }

    public void loadShopStatus() {
        ShopCore.getInstance().getBindPhoneAndRealNameStatus(AuthCoreImpl.getInstance().getUserId());
    }

    @Observe(cls = IShopNotify.class)
    public void onShopNotify(Map<Uint64, BindPhoneAndRealNameStatus> bandStatus) {
        // Only the entry whose key equals the current user id is applied. Entries for other users
        // and a null status value leave the flags unchanged, and a null map does nothing.
        if (null != bandStatus) {
            Set<Uint64> uid =  bandStatus.keySet();
            for (Uint64 nUid: uid) {
                if (nUid.longValue() == AuthCoreImpl.getInstance().getUserId()) {
                    BindPhoneAndRealNameStatus bprns = bandStatus.get(nUid);
                    if (bprns != null) {
                        this.hasRealName = bprns.realNameStatus;
                        this.hasBindPhone = bprns.phoneBindStatus;
                    }
                }
            }
        }
    }

    /**
     * 打开提现明细
     */
    public void openCashPage() {
        NavigationUtils.openDepositManage(getView().getContext());
    }

    /**
     * 打开交易流水
     */
    public void openBankCardPage() {
        NavigationUtils.openTransactionData(getView().getContext());
    }

    /**
     * 打开签约记录
     */
    public void openRecordPage() {
        NavigationUtils.openMyContracts(getView().getContext());
    }

    /**
     * 打开保证金页
     */
    public void openDepositPage() {
        NavigationUtils.openDiscount(getView().getContext());
    }

    @Observe(cls = IOrderNotify.class)
    public void onPageData(int status, AccountBalance data) {
        // Only status 1 is acted on; any other status is ignored.
        if (status == 1) {
            view.setPageData(data);
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onDepositStatus(int status, Boolean hasCreditCard, Boolean isAdequate) {
        if (status == 1) {
            // hasCreditCard is only ever set to true here, so once a card has been reported it
            // stays true for this presenter even if a later event reports false. depositAdequate,
            // by contrast, follows every event with status 1.
            if (hasCreditCard) {
                this.hasCreditCard = true;
            }
            this.depositAdequate = isAdequate;
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderFinished(int status, String orderId, long receiverUid, Map<String, String> param) {
        if (status == 1) {
            view.finish();
        }
    }

    /**
     * The screen closes on every auth change, whatever the reason or login type.
     */
    @Observe(cls = IAuthNotify.class)
    public void onAuthChanged(byte[] reason, int loginType) {
        view.finish();
    }

    @Observe(cls = IOrderNotify.class)
    public void onDepositData(OrderPortocol.AccountDepositIsAdequateRsp rsp) {
        if (rsp.code.intValue() == 1) {
            view.showDepositData(rsp.accountAvailableBalance.longValue(), rsp.isAdequate, rsp.isRefund);
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onWithdrawLimit(int event, String message, long cash, Map<String, String> data) {
        // Only event 0 shows the limit; other event values are ignored.
        if (event == 0) {
            getView().showWithdrawLimit(cash);
        }
    }
}
