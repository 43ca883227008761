/*
 * Drives the personal center screen: it switches between buyer, seller and second-seller views and
 * fills the view's lists and header figures from many asynchronous sources. attachView builds the
 * adapters first, then refreshUserData and refreshRole choose a role. applyRole swaps which order
 * adapter the view shows and posts a RoleVisibilityEvent. Login, order, product, subscribe and
 * assistant notifications arrive through the @Observe and @BusEvent methods and re-run the
 * matching loaders. Permission-driven lists are rebuilt from the map delivered to
 * onPermissionsUpdated, with every refresh*Entries method going through fillPermissionAdapter.
 * Each Rx chain is bound with bindToLifecycle2, and the MobBaseConfig listener added in attachView
 * is removed in release.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.AcctResInfo;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.bigfans.BigFansCoreImpl;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.coupon.CouponCoreImpl;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.personal.BuyerLevel;
import com.cynelix.core.personal.PersonalCoreImpl;
import com.cynelix.core.personal.SellerRank;
import com.cynelix.core.personal.bean.GoldenAccountBean;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.reddot.RedDotEvent;
import com.cynelix.core.reddot.RedDotPosition;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.subscribe.SubscribedCountResult;
import com.cynelix.core.user.DistributorCore;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.UserRecordCore;
import com.cynelix.core.user.bean.AnnualFeeInfoBean;
import com.cynelix.core.user.bean.DistributorBean;
import com.cynelix.core.user.bean.DistributorHelpBean;
import com.cynelix.core.user.bean.SellerAdditionInfo;
import com.cynelix.core.user.bean.SellerLevelModel;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.user.level.UserLevelCore;
import com.cynelix.core.yyp.base.ISvcDataClient;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.impl.UnifiedGatewayResponse;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.NumberFormatter;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.json.JsonParser;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.personalcenter.ListAdapterHelper;
import com.yy.onepiece.personalcenter.bean.OrderManageFunctionInfo;
import com.yy.onepiece.personalcenter.bean.PersonalCenterItem;
import com.yy.onepiece.personalcenter.bean.PersonalCenterState;
import com.yy.onepiece.personalcenter.bean.RoleVisibilityEvent;
import com.yy.onepiece.personalcenter.bean.UserSecondPayStatusInfo;
import com.yy.onepiece.personalcenter.bean.ValuationInfo;
import com.yy.onepiece.personalcenter.presenterview.IPersonalCenterFragment;
import com.yy.onepiece.personalcenter.secondpay.SecondPayUtils;
import com.yy.onepiece.personalcenter.viewBinder.OrderManageFunctionVb;
import com.yy.onepiece.personalcenter.viewBinder.PersonalFunctionVb;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.LevelDescDialog;
import com.yy.onepiece.ui.widget.dialog.SellerAssistantDialog;
import com.yy.onepiece.ui.widget.dialog.SellerRulesUpdateDialog;
import com.yy.onepiece.ui.widget.dialog.ShopCertificationDialog;
import com.yy.onepiece.union.api.UnionCore;
import com.yy.onepiece.union.bean.AllIncomeBean;
import com.yy.onepiece.union.bean.InviteUserInfo;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.medal.MedalUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import tv.athena.auth.api.AuthState;

import static com.yy.onepiece.personalcenter.bean.PersonalCenterState.STATE_2SELLER;
import static com.yy.onepiece.personalcenter.bean.PersonalCenterState.STATE_BUYYER;
import static com.yy.onepiece.personalcenter.bean.PersonalCenterState.STATE_SELLER;
import static tv.athena.auth.api.AuthState.SUCCESS;

public class PersonalCenterPresenter extends BasePresenter<IPersonalCenterFragment> implements MobBaseConfig.UpdateListener {
    /**
     * Role cycles walked by nextRole; the list is stepped in order and wraps around, so a
     * one-entry list makes the toggle land on the same role every time.
     */
    private static final List<PersonalCenterState> buyerRoles = Arrays.asList(STATE_BUYYER);
    private static final List<PersonalCenterState> sellerRoles = Arrays.asList(STATE_SELLER, STATE_BUYYER);
    private static final List<PersonalCenterState> secondSellerRoles = Arrays.asList(STATE_2SELLER, STATE_BUYYER);
    /**
     * Set when the user toggles the role by hand. While true, refreshRole and onIs2SellerChanged
     * re-apply the current state instead of deriving it from the account; only onLogout clears it.
     */
    private boolean roleOverridden;
    /**
     * Each adapter is created once in attachView and handed to the view; later code only replaces
     * or edits its items, so nothing that touches an adapter may run before attachView.
     */
    private MultiTypeAdapter usefulUtilAdapter;
    private MultiTypeAdapter marketingAdapter;
    private MultiTypeAdapter sellerOrderAdapter;
    private MultiTypeAdapter buyerOrderAdapter;
    private MultiTypeAdapter buyerServiceAdapter;
    private MultiTypeAdapter moreFunctionAdapter;
    private MultiTypeAdapter cpsProductAdapter;

    /**
     * Last invite settlement info from loadInviteInfo, stored before it is shown.
     */
    private InviteUserInfo inviteUserInfo;
    /**
     * Cached fee info behind the pay-annual-fee banner and the fee click handlers; null when
     * logged out, after a failed fetch, or before the first forced load.
     */
    private AnnualFeeInfoBean annualFeeInfo;

    /**
     * Latest order count per status key for each side. onBuyerOrderMap and onSellerOrderMap
     * replace the whole contents, and applyBuyerState/applySellerState treat an empty map as the
     * cue to request counts again.
     */
    private Map<Uint32, Uint32> buyerOrderCounts = new HashMap<>();
    private Map<Uint32, Uint32> sellerOrderCounts = new HashMap<>();
    /**
     * Current screen role; starts as buyer and changes only through applyRole.
     */
    private PersonalCenterState state = STATE_BUYYER;
    /**
     * Last order-management and after-sale permission results, kept so applySellerState can
     * re-apply them whenever a seller role is shown again.
     */
    private boolean canManageOrder = false;
    private boolean canAfterSale = false;
    /**
     * Cached live channel id. While it is non-empty loadLiveChannel skips the request; onLogout
     * empties it so the next seller login fetches it again.
     */
    private String userChannelId = "";
    //用户开放权限
    private Map<String, Boolean> permissionMap = new HashMap<>();
    //分销主数据
    private DistributorBean distributorBean = null;
    /**
     * Last WeChat helper info from loadWeChatHelp; showSellerAssistant passes it to the dialog as
     * is, so it is null until that call succeeds.
     */
    private DistributorHelpBean distributorHelpBean = null;
    //最近一次查询补充信息的uid
    private long lastSellerUid = 0;
    /**
     * Makes the first permission update load alliance income exactly once; onLogout resets it so
     * the first update after the next login loads again.
     */
    private boolean permissionsLoaded = false;

    @Override
    public void attachView(IPersonalCenterFragment panel) {
        super.attachView(panel);
        // Adapters must exist before refreshUserData and refreshRole run, because applyRole passes
        // the order adapters to ListAdapterHelper and the view, and permission refreshes fill the
        // other adapters.
        initBuyerOrderAdapters();
        initBuyerServiceAdapter();
        initUsefulUtilAdapter();
        initMarketingAdapter();
        initMoreFunctionAdapter();
        initCpsProductAdapter();
        refreshUserData();
        refreshRole();
        loadBuyerLevel();
        loadAllianceIncome();

        // The listener stays registered until release removes it; meanwhile onUpdate reloads the
        // deposit block whenever config changes.
        MobBaseConfig.getInstance().addUpdateListener(this);
        loadUserValuation();
    }

    /**
     * Checks the ALLIANCE_INCOME_NEW permission through an activity-based helper, and only when it
     * is visible fetches the income totals for the view. Runs from attachView, onHiddenChanged and
     * the first onPermissionsUpdated. A denied check does nothing, and a failed fetch is only
     * logged, so the previous totals stay. The view's context must be a FragmentActivity for the
     * cast below.
     */
    private void loadAllianceIncome() {
        AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ALLIANCE_INCOME_NEW,
                new IAcctPermissonCallBack() {
                    @Override
                    public void onCheckPermisson(@NotNull PermissionState checkResult) {
                        if (checkResult.hasVisiblePermission()) {
                            UnionCore.Companion.get().getAllShowIncomes().
                                    as(bindToLifecycle2()).
                                    subscribe(new Consumer<AllIncomeBean>() {
                                        public void accept(@NonNull AllIncomeBean result) throws Exception {
                                            LogHelper.logVerbose("PersonalCenterPresenter", "queryAllShowIncomes success allIncomeBean = " + result);
                                            getView2().updateAllShowIncomes(result);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(@NonNull Throwable error) throws Exception {
                                            LogHelper.logError("PersonalCenterPresenter", "queryAllShowIncomes accept error : ", error);
                                        }
                                    });
                        }
                    }
                },
                (FragmentActivity) this.getView2().getContext());
    }

    public void loadBuyerLevel() {
        // A user id of 0 means there is nobody to query, so it returns before any request. On
        // success the level goes to the view; a failure only logs a warning.
        if (AuthCoreImpl.getInstance().getUserId() == 0) {
            return;
        }
        PersonalCoreImpl.Companion.getInstance().
                queryBuyerLevel(String.valueOf(AuthCoreImpl.getInstance().getUserId()))
                .as(bindToLifecycle2()).subscribe(new Consumer<BuyerLevel>() {
            public void accept(@NonNull BuyerLevel result) throws Exception {
                LogHelper.logVerbose("PersonalCenterPresenter", "查询用户等级 " + result.toString());
                if (result != null) {
                    getView2().setBuyerLevel(result.getLevel());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable error) throws Exception {
                LogHelper.logWarn("PersonalCenterPresenter", "查询用户等级 失败");
            }
        });
    }

    /**
     * 查询卖家补充信息,未填写完整时提示
     */
    private void loadSellerAdditionInfo(long uid) {
        // Skips the request when this uid was already queried or is not the signed-in account's
        // uid. lastSellerUid is set before the request, so a failed request is not retried for the
        // same uid.
        if (uid == lastSellerUid || uid != AuthCoreImpl.getInstance().getUid()) {
            return;
        }
        lastSellerUid = uid;
        // Only an incomplete result prompts the view; a complete one and an error both leave the
        // screen unchanged. The view may have been detached by the time the result arrives, hence
        // the null check.
        UserCoreImpl.getInstance().querySellerAdditionInfo(AuthCoreImpl.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(
                        addInfo -> {
                            if (!addInfo.getComplete()) {
                                if (view != null) {
                                    view.showSellerAdditionInfo();
                                }
                            }
                        },
                        error -> logSellerAdditionError(error));
    }

    private static void logSellerAdditionError(Throwable error) throws Exception {
        LogHelper.logVerbose("PersonalCenterPresenter", "querySellerAdditionInfo error is " + error.getMessage());
    }

    /**
     * Fallback for loadDepositStatus when config hides the deposit; an error shows 0.
     */
    public void loadLastOrderNums() {
        ProductCore.getInstance().queryLastOrderNums()
                .as(bindToLifecycle2())
                .subscribe(
                        integer -> applyLastOrderNum(integer),
                        error -> applyLastOrderNumError(error));
    }

    private void applyLastOrderNum(@NonNull Integer lastOrderNum) throws Exception {
        getView2().setLastOrderNum(lastOrderNum);
    }

    private void applyLastOrderNumError(Throwable throwable) throws Exception {
        getView2().setLastOrderNum(0);
    }

    private void loadDeposit() {
        // Queries the deposit amount for the current user id with a plain GET and parses the JSON
        // body by hand on the main thread.
        Map<String, String> params = new HashMap<>();
        params.put("uid", AuthCoreImpl.getInstance().getUserId() + "");
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.depositQueryUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            public void accept(ResponseBody response) throws Exception {
                                JSONObject jsonObject = new JSONObject(response.string());
                                // A response without success true leaves the deposit text as it
                                // was.
                                if (!jsonObject.optBoolean("success", false)) {
                                    return;
                                }
                                long money = jsonObject.optLong("data", 0);
                                String deposit;
                                // A zero or negative amount shows one of two fixed labels,
                                // depending on whether the account has another seller role; a
                                // positive amount is formatted by PriceUtils with a currency
                                // symbol.
                                if (money <= 0) {
                                    boolean hasOtherRole = AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole();
                                    deposit = hasOtherRole ? "未缴纳" : "待缴纳>";
                                } else {
                                    deposit = PriceUtils.formatYuanWithSymbol(money);
                                }
                                view.setDeposit(deposit);
                            }
                        },
                        new Consumer<Throwable>() {
                            // Errors are only logged, leaving the old deposit text.
                            public void accept(Throwable error) throws Exception {
                                LogHelper.logWarn("devtrace", "queryDeposit.accept:" + error.getMessage());
                            }
                        });
    }

    /**
     * Called only for shop owners from loadSellerData. The count falls back to 0 when success is
     * not true, data is missing or customerCount is absent, and a request error also shows 0.
     */
    private void loadLockFansNum() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie() + "");
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.QUERY_LOCK_FANS_URL, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            public void accept(ResponseBody response) throws Exception {
                                JSONObject jsonObject = new JSONObject(response.string());
                                int lockFansNum = 0;
                                if (jsonObject.optBoolean("success", false)) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    if (data != null) {
                                        lockFansNum = data.optInt("customerCount");
                                    }
                                }
                                getView2().setLockFansNum(lockFansNum);
                            }
                        },
                        new Consumer<Throwable>() {
                            public void accept(Throwable error) throws Exception {
                                getView2().setLockFansNum(0);
                                LogHelper.logInfo("PersonalCenterPresenter", "queryLockFansNum error accept:" + error.getMessage());
                            }
                        });
    }

    /**
     * 查询用户估值类型
     */
    private void loadUserValuation() {
        // Logged-out users have no token to send, so nothing is queried.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("token", AuthCoreImpl.getInternationalCookie());
        HttpManager.getInstance().getUnifiedGatewayApi().query("com.yy.onepiece.valuation.user.auth.get", param).map(
                s -> {
                    LogHelper.logVerbose("PersonalCenterPresenter", "queryUserValuationKind onResponse:" + s);
                    // The TypeToken keeps the generic ValuationInfo argument, so Gson can build
                    // the wrapper's data field; a raw class literal would lose it to erasure.
                    Type type = new TypeToken<UnifiedGatewayResponse<ValuationInfo>>() {
                    }.getType();
                    return (UnifiedGatewayResponse<ValuationInfo>) JsonParser.GSON.fromJson(s, type);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<UnifiedGatewayResponse<ValuationInfo>>() {
                    @Override
                    public void accept(UnifiedGatewayResponse<ValuationInfo> unifiedGatewayResponse) throws Exception {
                        LogHelper.logVerbose("PersonalCenterPresenter", "queryUserValuationKind UnifiedGatewayResponse:" + unifiedGatewayResponse);
                        // Null data leaves the buyer service list unchanged; otherwise
                        // applyValuation adds or removes the valuation entries.
                        ValuationInfo valuationInfo = unifiedGatewayResponse.getData();
                        if (valuationInfo != null) {
                            applyValuation(valuationInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.logInfo("PersonalCenterPresenter", "queryUserValuationKind error:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Shows the good-comment text from OrderManager; an error shows "0".
     */
    public void loadGoodComment() {
        OrderManager.getInstance().queryGoodCommet()
                .as(bindToLifecycle2())
                .subscribe(
                        s -> applyGoodComment(s), error -> applyGoodCommentError(error));
    }

    private void applyGoodComment(@NonNull String goodComment) throws Exception {
        getView2().setGoodComment(goodComment);
    }

    private void applyGoodCommentError(@NonNull Throwable error) throws Exception {
        getView2().setGoodComment("0");
    }

    public PersonalCenterState getState() {
        return state;
    }

    private void loadSecondPayStatus() {
        // Requests only when logged in and SecondPayUtils allows a request now; the result goes to
        // handleSecondPayStatus and errors are logged.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            return;
        }
        if (!SecondPayUtils.INSTANCE.shouldRequestStatus()) {
            return;
        }
        SecondPayUtils.INSTANCE.requestSecondPayStatus()
                .as(bindToLifecycle2())
                .subscribe(
                        body -> handleSecondPayStatus(body),
                        error -> LogHelper.logError("PersonalCenterPresenter", "requestSecondPayStatus error", error));
    }

    private void handleSecondPayStatus(BaseHttpRespBody<UserSecondPayStatusInfo> body) throws Exception {
        // Any throwable here, such as null body data or a failure to get the activity, is caught
        // and logged, so it never reaches the subscriber's error path.
        try {
            UserSecondPayStatusInfo info = body.getData();
            FragmentActivity fragmentActivity = ContextUtils.toFragmentActivity(view.getContext());
            if (SecondPayUtils.INSTANCE.isAnnualFeeEligible(info)) {
                // Only tips types 1 and 2 open a dialog; any other value, or a status that is not
                // eligible, shows nothing.
                if (info.getTipsType() == 1) {
                    //提示用户该功能
                    SecondPayUtils.INSTANCE.showSecondPayIntro(fragmentActivity, info);
                } else if (info.getTipsType() == 2) {
                    //进度弹窗
                    SecondPayUtils.INSTANCE.showSecondPayProgress(fragmentActivity, info);
                }
            }
        } catch (Throwable e) {
            LogHelper.logError("PersonalCenterPresenter", "queryIsSecondPayAnchor", e);
        }
    }

    //加载分销主数据
    private void loadDistributor() {
        // Logged-out users keep whatever distributorBean is cached; onLogout already cleared it.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            return;
        }
        DistributorCore.Companion.getInstance().queryDistributorInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<DistributorBean>() {
                    @Override
                    public void accept(DistributorBean distributor) throws Exception {
                        // Stored before the dialog and marketing refresh run, because both read
                        // the field.
                        distributorBean = distributor;
                        //显示店铺认证,并刷新营销推广功能项
                        showShopCertification();
                        refreshMarketingEntries();
                        // The annual fee banner is refreshed only outside buyer mode;
                        // applyBuyerState hides it otherwise.
                        if (!state.getRole().equals(STATE_BUYYER.getRole())) {
                            updateAnnualFeeBanner();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query clears the cached bean but does not refresh the banner or
                        // the marketing entries.
                        distributorBean = null;
                    }
                });
    }

    private void updateAnnualFeeBanner() {
        if (view == null) {
            return;
        }
        // Visible exactly when DistributorCore.isDistributor accepts the cached bean; called from
        // loadDistributor and applySellerState.
        boolean isVisible = DistributorCore.isDistributor(distributorBean);
        view.showAnnualFeeBanner(isVisible);
    }

    private void loadAnnualFee(boolean force) {
        // With force and a login it fetches fresh fee info, and both success and failure end in
        // refreshPayAnnualFeeBanner. Without force it only redraws the banner from the cached
        // annualFeeInfo. Being logged out always drops the cached info first, so a non-forced call
        // then hides the banner.
        if (view == null) {
            return;
        }
        if (!AuthCoreImpl.getInstance().isLogined()) {
            annualFeeInfo = null;
        }
        if (force && AuthCoreImpl.getInstance().isLogined()) {
            DistributorCore.Companion.getInstance().getReChargeAnnualFeeInfo()
                    .as(bindToLifecycle2())
                    .subscribe(
                            bean -> onAnnualFeeLoaded(bean),
                            error -> onAnnualFeeError(error));
        } else {
            refreshPayAnnualFeeBanner();
        }
    }

    private void onAnnualFeeLoaded(AnnualFeeInfoBean result) throws Exception {
        annualFeeInfo = result;
        refreshPayAnnualFeeBanner();
    }

    private void onAnnualFeeError(Throwable error) throws Exception {
        // A failed fetch drops the old info so a stale advert is not kept on screen.
        annualFeeInfo = null;
        refreshPayAnnualFeeBanner();
    }

    private void refreshPayAnnualFeeBanner() {
        if (view == null) {
            return;
        }
        // The banner shows only outside buyer mode and only when the cached info reports an
        // advert; the info is passed even when hidden. Example: seller mode with hasAdvert true
        // shows it, while the same info in buyer mode hides it.
        boolean isVisible = false;
        if (!state.getRole().equals(PersonalCenterState.STATE_BUYYER.getRole())) {
            isVisible = annualFeeInfo != null && annualFeeInfo.getHasAdvert();
        }
        view.showPayAnnualFeeBanner(isVisible, annualFeeInfo);
    }

    private void loadSellerBanner() {
        // Only accounts with another seller role or ownership query the banner; errors are only
        // logged.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole()
                || AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()) {
            PersonalCoreImpl.Companion.getInstance().querySellerBanner()
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle2())
                    .subscribe(list -> applySellerBanner(list),
                            error -> LogHelper.logWarn("PersonalCenterPresenter", "querySellerBanner error: " + error.getMessage()));
        }
    }

    private void applySellerBanner(List list) throws Exception {
        // An empty list leaves the banner as it is; the second argument is true outside buyer
        // mode.
        if (list.size() > 0) {
            getView2().fillAndShowBanner(list, !state.getRole().equals(STATE_BUYYER.getRole()));
        }
    }

    private void showSellerRulesUpdate(boolean check) {
        // Called with the canManageOrder flag from onOrderUpdate. Nothing happens when the view is
        // gone, the activity is finishing or the flag is false;
        // SellerRulesUpdateDialog.showIfNeeded makes the final decision.
        if (view == null) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) view.getContext();
        if (fragmentActivity.isFinishing()) {
            return;
        }
        if (!check) {
            return;
        }
        SellerRulesUpdateDialog.showIfNeeded(fragmentActivity.getSupportFragmentManager());
    }

    private void initBuyerServiceAdapter() {
        // Starts with the fixed buyer functions; onRedDotEvent, applyValuation and
        // removeValuationEntries later edit these items in place.
        buyerServiceAdapter = new MultiTypeAdapter();
        buyerServiceAdapter.setItems(OrderManageFunctionInfo.buyerMineFunctions(getView2().getContext()));
        buyerServiceAdapter.register(OrderManageFunctionInfo.class, new OrderManageFunctionVb());
        getView2().setBuyerServiceAdapter(buyerServiceAdapter);
    }

    private void initMoreFunctionAdapter() {
        // Starts empty; its items come only from refreshMoreEntries through fillPermissionAdapter.
        moreFunctionAdapter = new MultiTypeAdapter();
        moreFunctionAdapter.register(PersonalCenterItem.class, new PersonalFunctionVb());
        getView2().setMoreFunctionAdapter(moreFunctionAdapter);
    }

    private void initCpsProductAdapter() {
        // Starts empty; its items come only from refreshCpsEntries.
        cpsProductAdapter = new MultiTypeAdapter();
        cpsProductAdapter.register(PersonalCenterItem.class, new PersonalFunctionVb());
        getView2().setCpsPrductFunctionAdapter(cpsProductAdapter);
    }

    private void initMarketingAdapter() {
        // Starts empty; its items come only from refreshMarketingEntries.
        marketingAdapter = new MultiTypeAdapter();
        marketingAdapter.register(PersonalCenterItem.class, new PersonalFunctionVb());
        getView2().setMarketingAdatper(marketingAdapter);
    }

    private void initBuyerOrderAdapters() {
        // Both order adapters get their items now, but only the buyer one is handed to the view;
        // applySellerState swaps in the seller adapter when a seller role is applied.
        buyerOrderAdapter = new MultiTypeAdapter();
        sellerOrderAdapter = new MultiTypeAdapter();
        buyerOrderAdapter.setItems(OrderManageFunctionInfo.buyerOrderFunctions(getView2().getContext()));
        sellerOrderAdapter.setItems(OrderManageFunctionInfo.sellerFunctions(getView2().getContext()));
        sellerOrderAdapter.register(OrderManageFunctionInfo.class, new OrderManageFunctionVb());
        buyerOrderAdapter.register(OrderManageFunctionInfo.class, new OrderManageFunctionVb());
        getView2().setOrderManagerAdapter(buyerOrderAdapter);
    }

    private void initUsefulUtilAdapter() {
        // Starts empty; refreshPermissionEntries fills it with the useful-tool entries.
        usefulUtilAdapter = new MultiTypeAdapter();
        usefulUtilAdapter.register(PersonalCenterItem.class, new PersonalFunctionVb());
        getView2().setUsefulUtilAdapter(usefulUtilAdapter);
    }

    public void onHiddenChanged(boolean hidden) {
        LogHelper.logDebug(this, "onHiddenChanged:" + hidden);
        // Showing the screen again refreshes order counts and, for a successful login, fans,
        // resale, follow and alliance income data, then asks the assistant core for fresh seller
        // role data; hiding it does nothing.
        if (!hidden) {
            loadOrderCounts();
            if (AuthCoreImpl.getInstance().getLoginState() == SUCCESS) {
                OrderManager.getInstance().getBuyerOrderCount();
                if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole())
                    OrderManager.getInstance().getSellerOrderCount();
                loadFansAndResale();
                loadAllianceIncome();
            }
            refreshIs2Seller();
        }
    }

    public void refreshAll() {
        // A broader reload than onResume. Besides user data it refreshes counts, banners,
        // distributor, second pay, share permission, footprints, the annual fee icon and info,
        // deposit and golden account; loadAnnualFee(true) forces a network fetch here.
        refreshUserData();
        loadOrderCounts();

        refreshIs2Seller();
        loadSellerBanner();
        loadDistributor();
        loadSecondPayStatus();
        checkSharePermission();
        loadFootPrintCount();
        loadAnnualFeeIcon();
        loadDepositStatus();
        loadAnnualFee(true);

        loadGoldenAccount();
    }

    private void loadAnnualFeeIcon() {
        if (!AuthCoreImpl.getInstance().isLogined()) {
            return;
        }
        DistributorCore.Companion.getInstance().getSellerLabel().as(bindToLifecycle2()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer result) throws Exception {
                // A label value of 100 shows the icon and any other value hides it; errors are
                // only logged and leave the icon unchanged.
                if (result == 100) {
                    if (getView2() != null) {
                        getView2().showAnnualFeeIcon(true);
                    }
                } else {
                    if (getView2() != null) {
                        getView2().showAnnualFeeIcon(false);
                    }
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogHelper.logVerbose("PersonalCenterPresenter", "queryAnnualFee error" + throwable.toString());
            }
        });
    }


    private void loadOrderCounts() {
        // Only for a successful login. Buyer counts are always requested; seller counts, the
        // WeChat helper and the default address only when the account has a seller role. The
        // newest coupon time is requested for every logged-in user.
        if (AuthCoreImpl.getInstance().getLoginState() == SUCCESS) {
            OrderManager.getInstance().getBuyerOrderCount();
            if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole()) {
                OrderManager.getInstance().getSellerOrderCount();
                loadWeChatHelp();
                OrderManager.getInstance().getDefaultAddress();
            }
            CouponCoreImpl.getInstance().queryNewestCouponTime();
        }
    }

    public void openSellerGuide() {
        // Opens the store guide page in the view's context, which must still be attached.
        NavigationUtils.openWebPageSimple(getView2().getContext(), ApiUrls.storeGuideUrl);
    }

    public void openSellerCourse() {
        NavigationUtils.openWebPageSimple(getView2().getContext(), ApiUrls.SELLER_COURSE_URL);
    }

    public void openCustomerHelp() {
        if (view == null) {
            return;
        }
        NavigationUtils.openWebPageSimple(view.getContext(), ApiUrls.helpCenterUrl);
    }

    public void openSellerShop() {
        // Acts only in the owner's seller state; buyer and second-seller states ignore the call.
        if (state.equals(STATE_SELLER)) {
            NavigationUtils.openDepositManage(getView2().getContext());
        }
    }

    private void refreshOrderAdapter() {
        // Only the adapter for the current side is updated; the other side's counts wait in their
        // map until applyBuyerState or applySellerState copies them in.
        if (state.equals(STATE_BUYYER)) {
            ListAdapterHelper.updateAmounts(buyerOrderAdapter, buyerOrderCounts);
        } else if (state.equals(STATE_2SELLER) || state.equals(STATE_SELLER)) {
            ListAdapterHelper.updateAmounts(sellerOrderAdapter, sellerOrderCounts);
        }
    }

    @Observe(cls = IUserNotify.class)
    public void onUserInfoChanged(long uid, UserInfo userInfo, boolean isNetData, CoreError coreError) {
        // Applies only error-free, non-null info for the signed-in user id, so updates about other
        // users are ignored.
        if (coreError == null && userInfo != null && uid == AuthCoreImpl.getInstance().getUserId()) {
            view.setUserInfoView(userInfo);
        }
    }

    @BusEvent
    public void onBuyerGrowthChanged(com.cynelix.core.user.level.BuyerLevel buyerLevel) {
        if (view != null) {
            view.setUserGrowthInfo(buyerLevel.getLevel(), buyerLevel.getGrowthValue());
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginStateChanged(AuthState authState) {
        // Runs for any auth state change. refreshUserData either loads the new user or resets the
        // screen through onLogout, and the other loaders check login themselves; valuation and the
        // logged-in header refresh only on SUCCESS.
        LogHelper.logVerbose("PersonalCenterPresenter", "onLoginStateChange: " + authState);
        refreshUserData();
        loadBuyerLevel();
        loadAnnualFeeIcon();
        loadDistributor();
        loadSecondPayStatus();
        getView2().userChange();
        loadAnnualFee(true);
        if (buyerServiceAdapter != null) {
            buyerServiceAdapter.notifyDataSetChanged();
        }
        if (AuthState.SUCCESS.equals(authState)) {
            loadUserValuation();
            if (view != null) {
                view.setLogindUserInfoView();
            }
        }
    }

    private void refreshUserData() {
        // With a successful login it requests user info and seller status, reloads counts,
        // re-derives the role and loads role-specific data; any other login state resets the
        // screen through onLogout.
        if (AuthCoreImpl.getInstance().getLoginState() == SUCCESS) {
            UserCoreImpl.getInstance().requestDetailUserInfo(AuthCoreImpl.getInstance().getUserId(), false);
            OrderManager.getInstance().queryIsSeller(AuthCoreImpl.getInstance().getUserId(), true);
            loadFansAndResale();
            refreshIs2Seller();
            // Pushes the buyer level cached in UserLevelCore straight to the view instead of
            // waiting for a bus event.
            onBuyerGrowthChanged(UserLevelCore.Companion.getInstance().getBuyerLevel());
            refreshRole();
            loadSellerData();
            loadNonSellerInvite();
        } else {
            onLogout();
        }
    }

    private void loadNonSellerInvite() {
        // Accounts without a seller role get invite settlement info instead of seller data.
        if (!AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole()) {
            loadInviteInfo();
        }
    }

    private void loadSellerData() {
        // Seller-role accounts load channel, deposit, WeChat, good comments, points, level and
        // helper data; only owners also get the locked fans count.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole()) {
            loadLiveChannel();
            loadDepositStatus();
            loadWeChatInfo();
            loadGoodComment();
            loadMinePoint();
            loadSellerLevels();
            loadWeChatHelp();
        }
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()) {
            loadLockFansNum();
        }
    }

    private void loadInviteInfo() {
        // The result is cached in inviteUserInfo and shown with the flag true; errors are only
        // logged.
        UnionCore.Companion.get().getInviteUserInfo().
                as(bindToLifecycle2()).
                subscribe(result -> showInviteSettle(result), error -> logInviteError(error));
    }

    private void showInviteSettle(@NonNull InviteUserInfo userInfo) throws Exception {
        inviteUserInfo = userInfo;
        if (getView2() != null) {
            getView2().showInviteSettleInfo(inviteUserInfo, true);
        }
    }

    private static void logInviteError(Throwable throwable) throws Exception {
        LogHelper.logInfo("PersonalCenterPresenter", "queryUserInviteInfo error! " + throwable);
    }

    private void loadDepositStatus() {
        // Seller roles only. The config flag chooses between loading the deposit amount and the
        // last order count; onUpdate calls this again when config changes.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole()) {
            if (MobBaseConfig.getInstance().isDepositShow()) {
                loadDeposit();
            } else {
                loadLastOrderNums();
            }
        }
    }

    private void loadSellerLevels() {
        // Results are applied on the main thread; see applySellerLevel for the icon choice.
        UserLevelCore.Companion.getInstance().querySellerLevels(String.valueOf(AuthCoreImpl.getInstance().getUserId()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(
                        list -> applySellerLevel(list),
                        error -> applySellerLevelError(error));
    }

    private void applySellerLevel(@Nullable List<SellerLevelModel> list) throws Exception {
        // The first level model supplies the icon; a null or empty list, or a request error, falls
        // back to MedalUtil's badge URL.
        if (list != null && list.size() > 0) {
            String levelPic = list.get(0).getLevelPic();
            getView2().setSellerLevelIcon(levelPic);
        } else {
            getView2().setSellerLevelIcon(MedalUtil.getBadgeUrl());
        }
    }

    private void applySellerLevelError(Throwable throwable) throws Exception {
        getView2().setSellerLevelIcon(MedalUtil.getBadgeUrl());
    }

    private void loadMinePoint() {
        PersonalCoreImpl.Companion.getInstance().queryMyPoint()
                .as(bindToLifecycle2())
                .subscribe(
                        s -> applyMinePoint(s),
                        error -> applyMinePointError(error));
    }

    private void applyMinePoint(@NonNull String minePoint) throws Exception {
        // TextUtils.isEmpty covers both null and empty text, and either shows "0"; an error shows
        // "0" too.
        if (TextUtils.isEmpty(minePoint)) {
            getView2().setMinePoint("0");
        } else {
            getView2().setMinePoint(minePoint);
        }
    }

    private void applyMinePointError(@NonNull Throwable error) throws Exception {
        getView2().setMinePoint("0");
    }

    private void checkSharePermission() {
        // For a distributor whose permission map lacks the share-earn code, asks AssistantCore to
        // query permissions again; a non-distributor, or a map that already holds the key, does
        // nothing.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            return;
        }
        DistributorCore.Companion.getInstance().queryIsDistributor().observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle2())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isDistributor) throws Exception {
                        //分销账户且权限表中还没有分享赚钱时,重新查询权限
                        if (isDistributor && !permissionMap.containsKey(AcctPermissionType.SHARE_EARN.getResourceCode())) {
                            AssistantCore.getInstance().queryUserPermission();
                        }
                    }
                });
    }

    private void loadWeChatInfo() {
        PersonalCoreImpl.Companion.getInstance().queryWechatInfo()
                .as(bindToLifecycle2())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String info) throws Exception {
                        // A failure clears the WeChat info by passing an empty string.
                        getView2().setWeChatInfo(info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView2().setWeChatInfo("");
                    }
                });
    }

    private void refreshIs2Seller() {
        // Only a logged-in user triggers the role query.
        if (AuthCoreImpl.getInstance().isLogined()) {
            AssistantCore.getInstance().is2Seller().queryIs2Seller();
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderUpdate(long uid, boolean canManageOrder) {
        // The canManageOrder value from the order notifier decides both the rules dialog and
        // whether seller addition info is checked for that uid; this parameter hides the field of
        // the same name, which is not changed here.
        showSellerRulesUpdate(canManageOrder);
        if (canManageOrder) {
            loadSellerAdditionInfo(uid);
        }
    }

    private void loadFansAndResale() {
        // The first two calls return nothing here; only the subscribed-shop count is consumed
        // directly and shown as the follow count, with errors going to RxUtils' shared consumer.
        SubscribeCore.getInstance().getFansCount(AuthCoreImpl.getInstance().getUserId());
        ProductCore.getInstance().queryReSaleAndCollectCount();
        SubscribeCore.getInstance().querySubscribedCount(AuthCoreImpl.getInstance().getUserId()).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle2()).subscribe((Consumer<SubscribedCountResult>) r -> {
            showFollowCountResult(r);
        }, RxUtils.getErrorConsumer());
    }

    private void showFollowCountResult(@NonNull SubscribedCountResult result) throws Exception {
        showFollowCount(result.subscribedShopCount);
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderCountChanged(int type, int res) {
        // Ignores its arguments and reloads all counts, but only while the view is resumed.
        if (getView2().isResume()) {
            loadOrderCounts();
        }
    }

    private void onLogout() {
        // Resets everything tied to the old account: counts, role override, channel id,
        // permissions, distributor bean, the permission-loaded flag, income totals and valuation
        // entries. Buyer role is applied so the order section shows buyer items, and
        // roleOverridden is cleared so the next login derives the role from the account.
        view.showUnlogin();
        sellerOrderCounts.clear();
        buyerOrderCounts.clear();
        ListAdapterHelper.resetAmounts(buyerOrderAdapter);
        applyRole(STATE_BUYYER);
        roleOverridden = false;
        userChannelId = "";
        permissionMap.clear();
        distributorBean = null;
        permissionsLoaded = false;
        getView2().updateAllShowIncomes(new AllIncomeBean("0", "0", "0", "0"));
        removeValuationEntries();
    }

    @Observe(cls = IProductNotify.class)
    public void onProductCountChanged(int subClass, String subType, long reSaleCount, long collectionCount) {
        // Only subClass 0 updates the counts; other values are ignored.
        if (subClass == 0) {
            view.showReSaleAndCollectCount(collectionCount, reSaleCount);
        }
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onFansCountChanged(int subClass, long uid, int count) {
        // Only subClass 0 for the signed-in user's id changes the fans count.
        if (subClass == 0) {
            if (uid == AuthCoreImpl.getInstance().getUserId()) {
                view.showFansCount(count);
            }
        }
    }

    private void showFollowCount(int count) {
        view.showFollowCount(count);
    }

    @Observe(cls = IOrderNotify.class)
    public void onBuyerOrderMap(int subclass, Map<Uint32, Uint32> countMap) {
        // Only subclass 1 is applied. The map is replaced rather than merged, so statuses absent
        // from the new map lose their count, and a null map empties it.
        if (subclass == 1) {
            buyerOrderCounts.clear();
            if (countMap != null) {
                buyerOrderCounts.putAll(countMap);
            }
            refreshOrderAdapter();
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onSellerOrderMap(int subclass, Map<Uint32, Uint32> countMap) {
        // Same replace-and-refresh rule as onBuyerOrderMap, for the seller side.
        if (subclass == 1) {
            sellerOrderCounts.clear();
            if (countMap != null) {
                sellerOrderCounts.putAll(countMap);
            }
            refreshOrderAdapter();
        }
    }

    @BusEvent
    public void onRedDotEvent(RedDotEvent dotEvent) {
        LogHelper.logVerbose("PersonalCenterPresenter", "onRedDotEvent: " + dotEvent);
        // Only the MyCoupon position matters. It finds the first buyer service item of type
        // buyer_coupon, sets its checked flag to the red dot state and redraws just that row.
        if (dotEvent.getPosition() == RedDotPosition.MyCoupon) {
            for (int i = 0; i < buyerServiceAdapter.getItemCount(); i++) {
                Object object = buyerServiceAdapter.getItems().get(i);
                if (object instanceof OrderManageFunctionInfo) {
                    OrderManageFunctionInfo function = (OrderManageFunctionInfo) object;
                    if ("buyer_coupon".equals(function.type)) {
                        function.checked = dotEvent.getHasRedDot();
                        buyerServiceAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onFollowChanged(boolean isNetData, long shopId) {
        // Only changes backed by network data refetch the followed count.
        if (isNetData) {
            SubscribeCore.getInstance().getFollowedCount(AuthCoreImpl.getInstance().getUserId());
        }

    }

    @Observe(cls = ISubscribeNotify.class)
    public void onUnfollowChanged(boolean isNetData, long shopId) {
        // Mirrors onFollowChanged for unfollows.
        if (isNetData) {
            SubscribeCore.getInstance().getFollowedCount(AuthCoreImpl.getInstance().getUserId());
        }
    }


    //----------acctAssistant----------//

    //用户开放权限更新
    @Observe(cls = IAssistantNotify.class)
    public void onPermissionsUpdated(@NonNull AcctResInfo checkInfo,
                                     @Nullable List<AcctPermission> usability,
                                     @NonNull Map<String, Boolean> permissionMap) {
        //联盟收益
        if (!this.permissionsLoaded) {
            // Setting the flag before the call means only the first update after attach or logout
            // loads alliance income from here.
            this.permissionsLoaded = true;
            loadAllianceIncome();
        }

        // A missing code counts as false. applySellerOrderState runs before the field is replaced,
        // and this.permissionMap must be assigned before refreshPermissionEntries and
        // refreshMyIncomeVisibility, because both read the field rather than this parameter.
        boolean order = permissionMap.containsKey(AcctPermissionType.ORDER_MANAGE.getResourceCode()) && permissionMap.get(AcctPermissionType.ORDER_MANAGE.getResourceCode());
        boolean afterSale = permissionMap.containsKey(AcctPermissionType.AFTER_SALE.getResourceCode()) && permissionMap.get(AcctPermissionType.AFTER_SALE.getResourceCode());
        applySellerOrderState(order, afterSale);
        this.permissionMap = permissionMap;
        refreshPermissionEntries();
        refreshMyIncomeVisibility();
    }

    //更新订单相关功能
    @Observe(cls = IOrderNotify.class)
    public void onOrderChanged(int subClass,
                               long uid, @NonNull String orderIds, @NonNull String status,
                               @NonNull String logistco, @NonNull String logisticsNo, @NonNull String serviceId,
                               @NonNull String serviceStatus, @NonNull String spaId, @NonNull String shopId,
                               @NonNull String employId, @NonNull String isCollate) {
        // Only the more-functions list is rebuilt, because its settings badge depends on
        // OrderManager's return-address check; nothing happens while the view is not resumed.
        if (view.isResume()) {
            refreshMoreEntries();
        }
    }

    private void refreshPermissionEntries() {
        //常用工具
        List<String> resourceTypeList = new ArrayList<>();
        // Owners start the useful-tool list with the open-live entry and other accounts with the
        // enter-room entry; the remaining codes are the same. The other three lists are rebuilt
        // after this one.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()) {
            resourceTypeList.addAll(Arrays.asList(
                    AcctPermissionType.OPEN_LIVE.getResourceCode(),
                    AcctPermissionType.ADD_PRODUCT.getResourceCode(),
                    AcctPermissionType.PRODUCT_MANAGE.getResourceCode(),
                    AcctPermissionType.STORE_LOOK.getResourceCode(),
                    AcctPermissionType.SHOW_WALLET.getResourceCode(),
                    AcctPermissionType.SHARE_EARN.getResourceCode(),
                    AcctPermissionType.DATA_CENTER.getResourceCode()
            ));
        } else {
            resourceTypeList.addAll(Arrays.asList(
                    AcctPermissionType.ENTER_ROOM.getResourceCode(),
                    AcctPermissionType.ADD_PRODUCT.getResourceCode(),
                    AcctPermissionType.PRODUCT_MANAGE.getResourceCode(),
                    AcctPermissionType.STORE_LOOK.getResourceCode(),
                    AcctPermissionType.SHOW_WALLET.getResourceCode(),
                    AcctPermissionType.SHARE_EARN.getResourceCode(),
                    AcctPermissionType.DATA_CENTER.getResourceCode()
            ));

        }
        // Example: a map without ALLIANCE_INCOME_NEW, or with it set to false, appends
        // LOCK_FANS_INCOME; a true value leaves it out.
        if (!permissionMap.containsKey(AcctPermissionType.ALLIANCE_INCOME_NEW.getResourceCode())
                || !permissionMap.get(AcctPermissionType.ALLIANCE_INCOME_NEW.getResourceCode())) {
            //如果联盟收益没有权限,则显示旧入口
            resourceTypeList.add(AcctPermissionType.LOCK_FANS_INCOME.getResourceCode());
        }
        List<String> nList = new ArrayList<>();
        // The DATA_CENTER badge needs both the remote preview flag and the preference, which reads
        // as true until something stores false.
        if (MobBaseConfig.getInstance().isMobileLivePreviewFlag()) {
            if (CommonPreferences.getInstance().getBoolean("DATA_CENTER_FLOW_ANALYZE", true)) {
                nList.add(AcctPermissionType.DATA_CENTER.getResourceCode());
            }
        }
        fillPermissionAdapter(usefulUtilAdapter, permissionMap, resourceTypeList, nList, new INoPermission() {
            @Override
            public void noPermission() {
                getView2().setUsefulUtil(false);
            }

            @Override
            public void hasPermission() {
                getView2().setUsefulUtil(true);
            }

            @Override
            public void prepareAdd(List<PersonalCenterItem> personalCenterItemList) {
            }
        });

        //营销推广
        refreshMarketingEntries();

        //更多功能
        refreshMoreEntries();

        //cps商品
        refreshCpsEntries();
    }

    private void refreshCpsEntries() {
        List<String> resourceTypeList;
        List<String> nList;
        resourceTypeList = new ArrayList<>();
        nList = new ArrayList<>();
        // The explosion supply entry carries a notice badge until the preference
        // EXPLOSION_ENTRY_FIRST_NOTICE holds false; its default is true.
        if (CommonPreferences.getInstance().getBoolean("EXPLOSION_ENTRY_FIRST_NOTICE", true)) {
            nList.add(AcctPermissionType.EXPLOSION_SUPPLY_NEW.getResourceCode());
        }
        resourceTypeList.addAll(Arrays.asList(
                AcctPermissionType.CPS_PRODUCT.getResourceCode(),
                AcctPermissionType.CPS_ORDER.getResourceCode(),
                AcctPermissionType.CPS_WITHDRAW.getResourceCode(),
                AcctPermissionType.EXPLOSION_SUPPLY_NEW.getResourceCode()
        ));
        fillPermissionAdapter(cpsProductAdapter, permissionMap, resourceTypeList, nList, new INoPermission() {
            @Override
            public void noPermission() {
                getView2().setCpsProductFunctionContainr(false);
            }

            @Override
            public void hasPermission() {
                getView2().setCpsProductFunctionContainr(true);
            }

            @Override
            public void prepareAdd(List<PersonalCenterItem> personalCenterItemList) {
            }
        });
    }

    private void refreshMoreEntries() {
        List<String> nList = new ArrayList<>();
        // The settings entry gets a notice badge while OrderManager reports no return address.
        if (!OrderManager.getInstance().checkHasReturnAddress()) {
            nList.add(AcctPermissionType.MORE_SETTINGS.getResourceCode());
        }
        fillPermissionAdapter(moreFunctionAdapter, permissionMap, Arrays.asList(
                AcctPermissionType.VENDOR_BOOK.getResourceCode(),
                AcctPermissionType.ACTION_APPLY.getResourceCode(),
                AcctPermissionType.MANAGE_MEMBER.getResourceCode(),
                AcctPermissionType.PRINT_SETTINGS.getResourceCode(),
                AcctPermissionType.INTENT_USER.getResourceCode(),
                AcctPermissionType.MORE_SETTINGS.getResourceCode()
        ), nList, new INoPermission() {
            @Override
            public void noPermission() {
                getView2().setMoreFuctionContainer(false);
            }

            @Override
            public void hasPermission() {
                getView2().setMoreFuctionContainer(true);
            }

            @Override
            public void prepareAdd(List<PersonalCenterItem> personalCenterItemList) {
            }
        });
    }

    private void refreshMarketingEntries() {
        // Marketing entries carry no badges; loadDistributor also calls this after the distributor
        // bean arrives.
        List<String> resourceTypeList = new ArrayList<>();
        List<String> nList = new ArrayList<>();
        resourceTypeList.addAll(Arrays.asList(
                AcctPermissionType.MARKET_TOOL.getResourceCode(),
                AcctPermissionType.SELLER_TRAINING.getResourceCode(),
                AcctPermissionType.SELLER_TASK.getResourceCode(),
                AcctPermissionType.BUY_FLOW.getResourceCode(),
                AcctPermissionType.LIVING_GIFT.getResourceCode(),
                AcctPermissionType.GOLDEN_WITH_DRAW.getResourceCode()
        ));
        fillPermissionAdapter(marketingAdapter, permissionMap, resourceTypeList, nList, new INoPermission() {
            @Override
            public void noPermission() {
                getView2().setMarketingSpread(false);
            }

            @Override
            public void hasPermission() {
                getView2().setMarketingSpread(true);
            }

            @Override
            public void prepareAdd(List<PersonalCenterItem> personalCenterItemList) {
            }
        });
    }

    private void refreshMyIncomeVisibility() {
        // True only in STATE_SELLER with ALLIANCE_INCOME_NEW granted. applySellerState and
        // applyBuyerState also set this visibility, so whichever runs last wins; an owner in buyer
        // mode gets false even with the permission.
        boolean hasRole = PersonalCenterState.STATE_SELLER.equals(state);
        if (permissionMap.
                containsKey(AcctPermissionType.ALLIANCE_INCOME_NEW.getResourceCode())
                && permissionMap.get(AcctPermissionType.ALLIANCE_INCOME_NEW.getResourceCode())
                && hasRole) {
            getView2().setMyIncomeVisibility(true);
        } else {
            getView2().setMyIncomeVisibility(false);
        }
    }

    /**
     * 填充权限适配器
     *
     * @param adapter       适配器
     * @param permissionMap 权限map
     * @param tList         总列表
     * @param nList         需要NEW的权限列表
     */
    private void fillPermissionAdapter(@NonNull MultiTypeAdapter adapter,
                                       @NonNull Map<String, Boolean> permissionMap,
                                       @NonNull List<String> tList,
                                       @Nullable List<String> nList, INoPermission noPermission) {
        // Example: tList [A, B, C] with map {A: true, B: false} and nList [A] yields one item, A,
        // with hasNotice true; B is denied and C is absent. A null result from
        // PersonalCenterItem.create is skipped, and output keeps tList order.
        List<PersonalCenterItem> items = new ArrayList<>();
        for (String type : tList) {
            if (permissionMap.containsKey(type)) {
                if (permissionMap.get(type)) {
                    // The statistic fires for every granted code before the item is built, so it
                    // counts fills, not rows shown.
                    reportSellerTask(type);
                    PersonalCenterItem item = PersonalCenterItem.create(type, (FragmentActivity) getView2().getContext());
                    if (item != null) {
                        if (isEntryVisible(item)) {
                            item.hasNotice = nList != null && nList.contains(type);
                            items.add(item);
                        }
                    }
                }
            }
        }
        // An empty list always calls noPermission; a non-empty list calls hasPermission outside
        // buyer mode and noPermission in buyer mode, so section containers stay hidden for buyers.
        // prepareAdd then sees the final list before it reaches the adapter.
        if (noPermission != null) {
            if (items.size() <= 0) {
                noPermission.noPermission();
            } else if (state != PersonalCenterState.STATE_BUYYER) {
                noPermission.hasPermission();
            } else {
                noPermission.noPermission();
            }
            noPermission.prepareAdd(items);
        }
        // setItems replaces the previous list, then notifyDataSetChanged redraws every row.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Callbacks fillPermissionAdapter uses to show or hide a section's container and to see its
     * items before they are set; every implementation in this class leaves prepareAdd empty.
     */
    public interface INoPermission {
        void noPermission();

        void hasPermission();

        void prepareAdd(List<PersonalCenterItem> personalCenterItemList);
    }

    //卖家任务入口上报
    public void reportSellerTask(String type) {
        // Only the exact code "seller-task:*" reports the seller task entry statistic; other codes
        // are ignored.
        if (type.equals("seller-task:*"))
            StatisticReporter.reportSellerTaskEntry("1");
    }


    private void removeValuationEntries() {
        // Removes all four valuation item keys from the buyer service list; onLogout uses this so
        // logged-out screens show none of them.
        ArrayList<String> types = new ArrayList<>();
        types.add("buyer_jadeite");
        types.add("buyer_nephrite");
        types.add("buyer_amber");
        types.add("buyer_turquoise");
        ListAdapterHelper.removeByKeys(buyerServiceAdapter, types.toArray(new String[types.size()]));
    }

    //估值
    private void applyValuation(@NonNull ValuationInfo valuationInfo) {
        ArrayList<String> addList = new ArrayList<>();
        ArrayList<String> removeList = new ArrayList<>();
        // Jadeite and nephrite follow the flags, while amber and turquoise are always removed.
        // Example: jadeite true and nephrite false removes nephrite, amber and turquoise, then
        // adds jadeite only if it is missing.
        if (valuationInfo.getJadeite()) {
            addList.add("buyer_jadeite");
        } else {
            removeList.add("buyer_jadeite");
        }
        if (valuationInfo.getNephrite()) {
            addList.add("buyer_nephrite");
        } else {
            removeList.add("buyer_nephrite");
        }
        removeList.add("buyer_amber");
        removeList.add("buyer_turquoise");
        ListAdapterHelper.removeByKeys(buyerServiceAdapter, removeList.toArray(new String[removeList.size()]));
        ListAdapterHelper.addMissingItems(buyerServiceAdapter, getView2().getContext(), addList.toArray(new String[addList.size()]));
    }

    private void applySellerOrderState(boolean manageOrder, boolean afterSale) {
        // Stores both flags for later role switches. With order permission the seller list is
        // refilled if empty and the after-sale item follows afterSale; without it the list is
        // emptied in place. Buyer mode always shows the order section, while seller modes show it
        // only with order permission.
        this.canManageOrder = manageOrder;
        this.canAfterSale = afterSale;
        if (canManageOrder) {
            if (sellerOrderAdapter.getItems().size() == 0) {
                sellerOrderAdapter.setItems(OrderManageFunctionInfo.sellerFunctions(getView2().getContext()));
            }
            if (afterSale) {
                ListAdapterHelper.addMissingItems(sellerOrderAdapter, getView2().getContext(), "seller_after_sale");
            } else {
                ListAdapterHelper.removeByKeys(sellerOrderAdapter, "seller_after_sale");
            }
        } else {
            sellerOrderAdapter.getItems().clear();
        }

        if (state == STATE_BUYYER) {
            getView2().showCanManageOrder(true);
        } else {
            getView2().showCanManageOrder(manageOrder);
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onIs2SellerChanged(@NonNull AssistantRelateInfo is2Seller) {
        LogHelper.logVerbose("PersonalCenterPresenter", "onIs2Seller: " + is2Seller);
        // With a manual override only the current state is re-applied, keeping the user's choice;
        // otherwise the role is recomputed and seller data, invites, banner and permission lists
        // reload.
        if (roleOverridden) {
            applyRole(state);
        } else {
            refreshRole();
            loadSellerData();
            loadNonSellerInvite();
            loadSellerBanner();
            refreshPermissionEntries();
        }
    }

    public void openRoleIntroduction() {
        // Buyer state opens the buyer introduction; both seller states open the seller
        // introduction.
        NavigationUtils.openWebPageSimple(getView2().getContext(), state.equals(STATE_BUYYER) ? ApiUrls.BUYER_ROLE_INTRO_URL : ApiUrls.SELLER_ROLE_INTRO_URL);
    }

    //格式化百分比
    public static String formatRate(double rate) {
        // Rounds up (away from zero) to two decimals, then drops the fraction when the rounded
        // value is whole. new BigDecimal(double) keeps the exact binary value, and UP acts on
        // that. Examples: 12.341 → 12.35 → "12.35"; 50.0 → 50.00 → "50"; 7.5 → 7.50, Math.round
        // gives 8, margin 0.5 → "7.5".
        BigDecimal b = new BigDecimal(rate).setScale(2, RoundingMode.UP);
        double num = b.doubleValue();
        double margin = Math.round(num) - num;
        String value;
        if (margin == 0) {
            value = String.valueOf((long) num);
        } else {
            value = String.valueOf(num);
        }
        return value;

    }

    public void openSellerLevel() {
        // Owners open the shop level web page. Other accounts look up their rank, turn the first
        // rank's over rate into percentage text and continue with loadSellerLevelDetail; an empty
        // rank list or an error shows the dialog with no rate and the default banner.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()) {
            NavigationUtils.openWebPageSimple(getView2().getContext(), ApiUrls.shopLevelUrl);
        } else {
            PersonalCoreImpl.Companion.getInstance().querySellerRank(
                    String.valueOf(AuthCoreImpl.getInstance().getUserId())).as(bindToLifecycle2()).subscribe(
                    new Consumer<List<SellerRank>>() {
                        @Override
                        public void accept(List<SellerRank> list) throws Exception {
                            if (list == null || list.size() <= 0) {
                                showLevelDesc("");
                                return;
                            }
                            try {
                                // Example: an over rate of 0.12341 becomes 12.341, which
                                // formatRate turns into "12.35".
                                double rate = list.get(0).getOverRate() * 100;
                                String value = formatRate(rate);
                                loadSellerLevelDetail(value);
                            } catch (Exception e) {
                                LogHelper.logInfo("PersonalCenterPresenter", "toLevelDetial:" + e.getMessage());
                            }
                        }
                    },
                    error -> logSellerRankError(error));
        }
    }

    private void logSellerRankError(Throwable error) throws Exception {
        LogHelper.logVerbose("PersonalCenterPresenter", "errer " + error.getMessage());
        showLevelDesc("");
    }

    public void loadSellerLevelDetail(String rate) {
        // Shows the dialog with the first level's big picture and growth value. An error falls
        // back to the default banner with the same rate, and a null or empty list shows no dialog.
        UserLevelCore.Companion.getInstance().querySellerLevels(String.valueOf(AuthCoreImpl.getInstance().getUserId()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(
                        list -> {
                            if (list != null && list.size() > 0) {
                                SellerLevelModel sellerLevelModel = list.get(0);
                                showLevelDialog(rate, sellerLevelModel.getBigPic(), sellerLevelModel.getGrowthValue());
                            }
                        },
                        error -> showSellerLevelError(rate, error));
    }

    private void showSellerLevelError(String rate, Throwable throwable) throws Exception {
        showLevelDesc(rate);
    }

    public void loadFootPrintCount() {
        // Logged-out users skip the query; an error shows 0 footprints.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            return;
        }
        UserRecordCore.getInstance().queryUserFootPrintCount()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) throws Exception {
                        if (getView2() != null) {
                            getView2().setFootPrintNum(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView2() != null) {
                            getView2().setFootPrintNum(0);
                        }
                    }
                });
    }

    public void loadGoldenAccount() {
        // Has no login check of its own; the balance is formatted with the pattern "0.00", and
        // errors are only logged.
        BigFansCoreImpl.getInstance().queryBuyerGoldenAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(bean -> showGoldenAccount(bean),
                        error -> logGoldenAccountError(error));
    }

    private void showGoldenAccount(@NonNull GoldenAccountBean goldenAccountBean) throws Exception {
        if (view != null) {
            view.showUserGoldenAccount(NumberFormatter.format(goldenAccountBean.getBalance(), "0.00"));
        }
    }

    private static void logGoldenAccountError(Throwable error) throws Exception {
        String errMsg = "queryGoldenAccountByUser fail error is " + error.getMessage();
        LogHelper.logVerbose("PersonalCenterPresenter", errMsg);
    }

    private void showLevelDesc(String rate) {
        // Default dialog with MedalUtil's banner image and a growth value of 0.
        showLevelDialog(rate, MedalUtil.getBannerUrl(), 0);
    }

    public void showLevelDialog(String rate, String imageUrl, int growValue) {
        // Assumes the view is a Fragment attached to an activity, because the dialog uses that
        // activity's fragment manager.
        LevelDescDialog.newInstance(rate, growValue, imageUrl).show(
                ((Fragment) getView2()).getActivity().getSupportFragmentManager(), "");
    }

    //-----role----//
    public void toggleRole() {
        // Marks the role as chosen by hand before switching, so later account updates keep it
        // until logout.
        roleOverridden = true;
        applyRole(nextRole());
    }

    private void applyRole(@NonNull PersonalCenterState state) {
        // Stores the state, applies the buyer or seller layout and posts a RoleVisibilityEvent:
        // false for buyer, true for both seller states.
        this.state = state;
        switch (this.state) {
            case STATE_BUYYER:
                applyBuyerState();
                RxBus.getInstance().post(new RoleVisibilityEvent(false));
                break;
            case STATE_SELLER:
            case STATE_2SELLER:
                // The seller label is a fixed prefix plus the state's role text.
                applySellerState("我是" + this.state.getRole());
                RxBus.getInstance().post(new RoleVisibilityEvent(true));
                break;
            default:
        }
        // If toggling would return the same state, the role switch text is cleared and disabled; a
        // logged-out or buyer-only account, whose only cycle entry is buyer, ends here. Otherwise
        // the current role's text is shown with the flag true.
        if (nextRole() == this.state) {
            getView2().setRoleText("", false);
        } else {
            getView2().setRoleText(this.state.getRole(), true);
        }
        // Each state sets its own statistics channel name.
        switch (this.state) {
            case STATE_BUYYER:
                StatisticReporter.setChannelName("1");
                break;
            case STATE_SELLER:
                StatisticReporter.setChannelName("2");
                break;
            case STATE_2SELLER:
                StatisticReporter.setChannelName("3");
                break;
            default:
                break;
        }
    }

    private void loadLiveChannel() {
        // A cached id skips the request. An error shows a placeholder but leaves userChannelId
        // empty, so the next call tries again.
        if (!TextUtils.isEmpty(userChannelId)) {
            return;
        }
        PersonalCoreImpl.Companion.getInstance().querryUserLiveChannel()
                .as(bindToLifecycle2())
                .subscribe(
                        s -> applyLiveChannel(s),
                        error -> applyLiveChannelError(error));
    }

    private void applyLiveChannel(@NonNull String liveChannel) throws Exception {
        userChannelId = liveChannel;
        getView2().setUserChannelId("直播间号:" + userChannelId);
    }

    private void applyLiveChannelError(Throwable e) throws Exception {
        getView2().setUserChannelId("直播间号:-");
    }

    private void applySellerState(String role) {
        // Copies cached seller counts into the seller adapter, and requests them when none are
        // cached and the user is logged in. It then swaps that adapter into the view, re-applies
        // cached order permissions and redraws the fee banners from cached data, since
        // loadAnnualFee(false) makes no request. My income is shown for owners only.
        ListAdapterHelper.updateAmounts(sellerOrderAdapter, sellerOrderCounts);
        if (sellerOrderCounts.size() == 0) {
            if (AuthCoreImpl.getInstance().isLogined()) {
                OrderManager.getInstance().getSellerOrderCount();
            }
        }
        getView2().setOrderManagerAdapter(sellerOrderAdapter);
        getView2().showSellerState(role);
        applySellerOrderState(canManageOrder, canAfterSale);
        getView2().fillAndShowBanner(null, true);
        loadAnnualFee(false);
        updateAnnualFeeBanner();
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()) {
            getView2().setMyIncomeVisibility(true);
        } else {
            getView2().setMyIncomeVisibility(false);
        }

    }

    private void applyBuyerState() {
        // Mirror of applySellerState for buyers: it restores buyer counts or requests them, swaps
        // in the buyer adapter, and hides the banner, annual fee banner and my income.
        // loadAnnualFee(false) hides the pay banner too, because the state is already buyer.
        ListAdapterHelper.updateAmounts(buyerOrderAdapter, buyerOrderCounts);
        if (buyerOrderCounts.size() == 0) {
            if (AuthCoreImpl.getInstance().isLogined()) {
                OrderManager.getInstance().getBuyerOrderCount();
            }
        }
        getView2().showBuyState(AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole());
        getView2().setOrderManagerAdapter(buyerOrderAdapter);
        getView2().hideBanner();

        loadAnnualFee(false);
        getView2().showAnnualFeeBanner(false);
        getView2().setMyIncomeVisibility(false);
    }

    //----role----//
    private void refreshRole() {
        // Order of precedence: manual override, then another seller role (STATE_2SELLER), then
        // ownership (STATE_SELLER), else buyer. An account with both lands on STATE_2SELLER here;
        // toggling then gives STATE_SELLER, because nextRole checks ownership first and
        // STATE_2SELLER is not in sellerRoles, so the index falls to 0.
        if (roleOverridden) {
            applyRole(state);
        } else if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole()) {
            applyRole(STATE_2SELLER);
        } else if (AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()) {
            applyRole(STATE_SELLER);
        } else {
            applyRole(STATE_BUYYER);
        }
    }

    @NonNull
    private PersonalCenterState nextRole() {
        // Picks the visible role list by login and account type, then steps to the entry after the
        // current state with wrap-around; a state missing from the list yields the list's first
        // entry. Example: owner in STATE_SELLER goes from index 0 to 1, STATE_BUYYER; from there
        // index 1 becomes 2 % 2 = 0, STATE_SELLER.
        List<PersonalCenterState> acctVisibleRoles;
        if (!AuthCoreImpl.getInstance().isLogined()) {
            acctVisibleRoles = buyerRoles;
        } else if (AssistantCore.getInstance().is2Seller().getIs2Seller().isOwner()) {
            acctVisibleRoles = sellerRoles;
        } else if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole()) {
            acctVisibleRoles = secondSellerRoles;
        } else {
            acctVisibleRoles = buyerRoles;
        }
        int index;
        if (acctVisibleRoles.contains(state)) {
            index = acctVisibleRoles.indexOf(state);
            index = (index + 1) % acctVisibleRoles.size();
        } else {
            index = 0;
        }
        return acctVisibleRoles.get(index);
    }


    private void showShopCertification() {
        // Casts the view to BaseFragment. The dialog opens only for a live activity and when
        // ShopCertificationDialog.shouldShowDialog accepts the bean, and this is checked on each
        // successful loadDistributor.
        FragmentActivity activity = ((BaseFragment) view).getActivity();
        if (activity != null && !activity.isFinishing() && ShopCertificationDialog.shouldShowDialog(distributorBean)) {
            ShopCertificationDialog.newInstance(distributorBean).show(activity.getSupportFragmentManager(), "");
        }
    }

    //微信小助手浮动
    private void loadWeChatHelp() {
        // A feeOnOff of 1 shows the helper with one of two labels, chosen by whether saleStat
        // equals 1; any other value hides it, and the error path hides it too. The bean is cached
        // for showSellerAssistant even when the view is gone.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            return;
        }
        DistributorCore.Companion.getInstance().getWeChatHelpInfo().observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<DistributorHelpBean>() {
                    @Override
                    public void accept(DistributorHelpBean bean) throws Exception {
                        distributorHelpBean = bean;
                        if (view != null) {
                            if (bean.getFeeOnOff() == 1) {
                                String text = bean.getSaleStat() == 1 ? "流量扶持" : "专属顾问";
                                view.showWeChatHelp(true, text);
                            } else {
                                view.showWeChatHelp(false, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showWeChatHelp(false, "");
                    }
                });
    }

    public void showSellerAssistant() {
        // Opens the assistant dialog with whatever helper info is cached, possibly null, unless
        // the view is gone or the activity is finishing.
        if (view == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) view.getContext();
        if (!activity.isFinishing()) {
            SellerAssistantDialog.newInstance(distributorHelpBean).show(activity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onUpdate(@NotNull Map<String, String> config,
                         @NotNull Map<String, String> updateSettings,
                         boolean init) {
        // Posts loadDepositStatus to the Android main thread whatever thread delivered the update;
        // the config maps and the init flag are not read.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                loadDepositStatus();
            }
        });
    }

    public void openSellerHelp() {
        if (view == null) {
            return;
        }
        NavigationUtils.openWebPageSimple(view.getContext(), ApiUrls.SELLER_HELP_URL);
    }

    // Screen entries that PersonalCenterFragment forwards here.
    public void onResume() {
        // Each resume reloads user data and role only; refreshAll covers the wider set.
        refreshUserData();
    }

    public void onHeadViewClicked() {
        if (view != null) {
            NavigationUtils.openEditProfile(view.getContext());
        }
    }

    public void openOrderManager() {
        if (view != null) {
            NavigationUtils.openWebPageSimple(view.getContext(), ApiUrls.buyerOrderListUrl);
        }
    }

    public void onBuyerLevelClicked() {
        if (view != null) {
            NavigationUtils.openWebPageSimple(view.getContext(), ApiUrls.shopCustomerLevelUrl);
        }
    }

    public void onToBeSalesClicked() {
        if (view != null) {
            NavigationUtils.openWebPageSimple(view.getContext(), ApiUrls.resaleListUrl);
        }
    }

    // The annual fee icon and banner both open the advert page that the fee info names, if any.
    public void onAnnualFeeIconClicked() {
        onBuyAnnualFeeClicked();
    }

    public void onBuyAnnualFeeClicked() {
        // Nothing opens until fee info has been loaded with a non-empty advert URL.
        if (view != null && annualFeeInfo != null && !TextUtils.isEmpty(annualFeeInfo.getAdJumpUrl())) {
            NavigationUtils.openWebPageSimple(view.getContext(), annualFeeInfo.getAdJumpUrl());
        }
    }

    @Override
    public void release() {
        // Unregisters the config listener added in attachView before the base release runs.
        MobBaseConfig.getInstance().removeUpdateListener(this);
        super.release();
    }

    @Observe(cls = ISvcDataClient.class)
    public void onSvcDataChanged(int svcType) {
        // Only service type 2 triggers a user data reload; other types are ignored.
        if (svcType == 2) {
            refreshUserData();
        }
    }

    private boolean isEntryVisible(PersonalCenterItem item) {
        // Returns true for every item, so fillPermissionAdapter keeps each item that
        // PersonalCenterItem.create builds.
        return true;
    }
}
