/*
 * Builds the entries of a personal-centre menu from resource code strings. create turns the code
 * into an AcctPermissionType and fills in a title string resource, an icon drawable and a click
 * listener for that case, or returns null for a case it does not handle. Each listener opens a
 * screen or web page through NavigationUtils, in some cases only inside an AcctPermissionHelper
 * callback, and then reports statistics and calls SensorsDataAutoTrackHelper.trackViewOnClick as
 * its last step. For a few entries the hasNotice badge flag is read from CommonPreferences when
 * the item is built, and the click clears both the flag on the same object and the stored value.
 * The private static helpers hold the listener bodies that the lambdas in create forward to, with
 * the activity captured from create.
 */
package com.yy.onepiece.personalcenter.bean;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.ApiUrls;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.coupon.CouponReporter;
import com.yy.onepiece.marketingtools.EventReporter;
import com.yy.onepiece.marketingtools.MarketingToolsDialogFragment;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.personalcenter.permission.PermissionUtils;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One menu entry: a string code plus the resources and listener that create derives from it. All
 * fields are public and mutable, and click handlers change hasNotice on the item after it has been
 * built.
 */
public class PersonalCenterItem {

    /**
     * Keeps the code exactly as it was passed to the constructor, including codes that create does
     * not map.
     */
    public String type;
    /**
     * Stays 0 when built with the constructor alone; create replaces it for every case it returns.
     */
    @DrawableRes
    public int iconRes;
    /**
     * Like iconRes, this is 0 until create sets the string resource for the matched case.
     */
    @StringRes
    public int titleRes;
    /**
     * False by default. create sets it to true only for SELLER_TASK and STORE_SETTINGS, based on
     * preferences. The DATA_CENTER, STORE_SETTINGS and EXPLOSION_SUPPLY_NEW handlers set it back
     * to false on this same object, so a view shows the change only if it reads the field again.
     */
    public boolean hasNotice;

    /**
     * May be null when built with the constructor directly; every item that create returns has a
     * listener.
     */
    public View.OnClickListener clickListener;

    /**
     * Stores the arguments without any check. create calls this with zeros and null, then fills
     * the fields in for each case.
     */
    public PersonalCenterItem(String type, @DrawableRes int iconRes, @StringRes int titleRes,
            View.OnClickListener l) {
        this.type = type;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.clickListener = l;
    }

    /**
     * 生成指定type的PersonalCenterItem
     */
    @Nullable
    public static PersonalCenterItem create(
            final String type, final FragmentActivity activity) {
        // The item is created before the switch and held in a final variable. This lets the
        // anonymous listeners and lambdas capture it and later clear hasNotice on the instance
        // that the caller holds.
        final PersonalCenterItem item = new PersonalCenterItem(type, 0, 0, null);
        // A switch on an enum needs a non-null value; if the lookup yielded null, this line would
        // throw NullPointerException instead of reaching the default branch.
        AcctPermissionType permissionType = AcctPermissionType.Companion.fromResourceCode(type);
        // Each case sets the title, the icon and the listener, then breaks. Any enum value without
        // a case goes to default, which returns null, so callers must drop null results.
        switch (permissionType) {
            case VIP_SETTINGS:
                item.titleRes = R.string.str_vip_service;
                item.iconRes = R.drawable.icon_center_vip;
                // Most inline listeners follow the same order: navigate, report a statistic, and
                // call trackViewOnClick last.
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.openVipManage(v.getContext());
                        StatisticReporter.reportEvent1001Fourth("21");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case SHOW_WALLET:
                item.titleRes = R.string.str_my_wallet;
                item.iconRes = R.drawable.ico_shouru_nor;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The wallet screen opens only inside the permission callback, which
                        // passes state.getTitle() through. The statistic below is reported as soon
                        // as the item is clicked, whether or not the callback runs.
                        AcctPermissionHelper.checkWalletProtect(new IAcctPermissonCallBack() {
                            @Override
                            public void onCheckPermisson(@NotNull PermissionState state) {
                                NavigationUtils.openMyIncome(activity, state.getTitle());
                            }
                        }, activity);
                        StatisticReporter.reportEvent1001Fourth("19");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case OPEN_LIVE:
                item.titleRes = R.string.str_start_live;
                item.iconRes = R.drawable.ico_live_nor_personal_center;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The live permission request goes through the activity captured in
                        // create, not through the clicked view's context.
                        PermissionUtils.requestLivePermission(activity);
                        StatisticReporter.reportEvent1001Fourth("15");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case ORDER_MANAGE:
                item.titleRes = R.string.str_order_manager;
                item.iconRes = R.drawable.ico_dingdan_nor;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the seller order list URL in the simple web page; no
                        // StatisticReporter event is sent for this entry.
                        NavigationUtils
                                .openWebPageSimple(activity, ApiUrls.sellerOrderListUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case TRANSACTION:
                item.titleRes = R.string.str_transaction_data;
                item.iconRes = R.drawable.ico_shuju_nor;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.openTransactionData(activity);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case DATA_CENTER:
                item.titleRes = R.string.str_data_center;
                item.iconRes = R.drawable.ic_seller_data_center;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The flag and the DATA_CENTER_FLOW_ANALYZE preference are both cleared
                        // before navigating. create never sets hasNotice for this case, so here
                        // the method only resets it.
                        item.hasNotice = false;
                        CommonPreferences.getInstance()
                                .setBoolean("DATA_CENTER_FLOW_ANALYZE", false);
                        NavigationUtils.openDataCenter(v.getContext());
                        UmengAnalytics.onEvent(activity, "");
                        StatisticReporter.reportEvent1001Fourth("27");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case AFTER_SALE:
                item.titleRes = R.string.str_customer_server;
                item.iconRes = R.drawable.ico_tksh_nor;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils
                                .openWebPageSimple(activity, ApiUrls.sellerAfterSalesTodoUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;

            case ACTION_APPLY:
                item.titleRes = R.string.str_act_sign_up;
                item.iconRes = R.drawable.ic_act_sign_up;
                // These lambdas forward to private helpers. Each helper carries
                // @SensorsDataInstrumented and calls trackViewOnClick itself.
                item.clickListener = v -> openActSignUp(activity, v);
                break;
            case MARKET_TOOL:
                item.titleRes = R.string.str_marketing_tools;
                item.iconRes = R.drawable.ic_marketing_tools;
                item.clickListener = v -> openMarketTools(activity, v);
                break;
            case OFFICIAL_OPEN_LIVE:
                item.titleRes = R.string.str_official_channel;
                item.iconRes = R.drawable.ic_official_channel;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.openOfficialChannel(activity);
                        StatisticReporter.reportEvent1001Fourth("22");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case SELLER_TRAINING:
                item.titleRes = R.string.str_seller_training;
                item.iconRes = R.drawable.ic_seller_training;
                item.clickListener = v -> openSellerTraining(activity, v);
                break;
            // PRODUCT_SQUAREE and SALES_SQUARE get the same title and icon, and both helpers open
            // ApiUrls.productSquareUrl; only the enum value differs.
            case PRODUCT_SQUAREE:
                item.titleRes = R.string.str_spread_square;
                item.iconRes = R.drawable.ic_spread_square;
                item.clickListener = v -> openSpreadSquare(activity, v);
                break;
            case SALES_SQUARE:
                item.titleRes = R.string.str_spread_square;
                item.iconRes = R.drawable.ic_spread_square;
                item.clickListener = v -> openSalesSquare(activity, v);
                break;
            case PRODUCT_PLAN:
                item.titleRes = R.string.str_plan;
                item.iconRes = R.drawable.ic_spread_plan;
                item.clickListener = v -> openProductPlan(activity, v);
                break;
            // Same title and icon as SALES_EFFECT, but this helper opens a native screen through
            // openSpreadEffect, while SALES_EFFECT opens the effectUrl web page.
            case PRODUCT_SPREAD_EFFECT:
                item.titleRes = R.string.str_spread_effect;
                item.iconRes = R.drawable.ic_spread_effect;
                item.clickListener = v -> openProductSpreadEffect(activity, v);
                break;
            case SALES_EFFECT:
                item.titleRes = R.string.str_spread_effect;
                item.iconRes = R.drawable.ic_spread_effect;
                item.clickListener = v -> openSalesEffect(activity, v);
                break;
            case MY_SPREAD:
                item.titleRes = R.string.str_my_spread;
                item.iconRes = R.drawable.ic_my_spread;
                item.clickListener = v -> openMySpread(activity, v);
                break;
            case VENDOR_BOOK:
                item.titleRes = R.string.str_consignor_appointment;
                item.iconRes = R.drawable.ico_vendor;
                item.clickListener = v -> openVendorBook(activity, v);
                break;
            case ADD_PRODUCT:
                item.titleRes = R.string.str_add_product;
                item.iconRes = R.drawable.personal_center_public_product;
                item.clickListener = v -> openAddProduct(activity, v);
                break;
            case MANAGE_MEMBER:
                item.titleRes = R.string.str_employee_accounts;
                item.iconRes = R.drawable.icon_employee_accounts;
                item.clickListener = v -> openManageMember(activity, v);
                break;
            case PRINT_SETTINGS:
                item.titleRes = R.string.str_printer_setting;
                item.iconRes = R.drawable.personal_print_setting;
                item.clickListener = v -> openPrintSettings(activity, v);
                break;
            case MORE_SETTINGS:
                item.titleRes = R.string.str_more_setting;
                item.iconRes = R.drawable.personal_more_setting;
                item.clickListener = v -> openMoreSettings(activity, v);
                break;
            case SELLER_TASK:
                item.titleRes = R.string.setting_seller_task;
                item.iconRes = R.drawable.seller_task_icon;
                // Show the notice until the current user id is stored in the comma separated list
                final String integralGet = CommonPreferences
                        .getInstance()
                        .getString("integral_get","");
                // An empty stored list means no user has been recorded yet, so the badge is shown.
                if(TextUtils.isEmpty(integralGet)){
                    item.hasNotice = true;
                } else {
                    // The user id is turned into a string so that it can be matched against whole
                    // list entries; "20" does not match an entry "2002".
                    String currentUid = String.valueOf(AuthCoreImpl.getInstance().getUserId());
                    // Example: the stored value ",1001,2002" splits into "", "1001" and "2002".
                    // Uid 2002 is found, so there is no badge; uid 3003 is not found, so the badge
                    // is shown. The empty first piece comes from the leading comma that
                    // openSellerTask writes.
                    final String[] arr = integralGet.split(",");
                    // split drops trailing empty strings, so a value made only of commas, such as
                    // ",", gives a zero-length array and reaches the else branch, which shows the
                    // badge.
                    if(arr != null && arr.length > 0){
                        // The fixed-size list view is used only for contains, which compares with
                        // equals.
                        final List<String> list = Arrays.asList(arr);
                        if(!list.contains(currentUid)){
                            item.hasNotice = true;
                        }
                    } else {
                        item.hasNotice = true;
                    }
                }
                // The lambda does not pass the item, so clicking this entry does not clear
                // hasNotice on it.
                item.clickListener = v -> openSellerTask(activity, v);
                break;
            case ENTER_ROOM:
                item.titleRes = R.string.enter_room;
                item.iconRes = R.drawable.ico_live_nor_personal_center;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Navigation and the statistic happen only when the related channel sid is
                        // positive; otherwise the click is only tracked. is2Seller() is read
                        // twice, once for the test and once for the value passed on.
                        if (AssistantCore.getInstance()
                                .is2Seller()
                                .getIs2Seller().relateChannelSid > 0) {
                            // The remaining arguments are passed as zeros.
                            NavigationUtils.openWatchLiveFromSeller(activity, AssistantCore.getInstance()
                                    .is2Seller()
                                    .getIs2Seller().relateChannelSid, 0L, 0L, 0);
                            StatisticReporter.reportEvent1001Fourth("15");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case STORE_LOOK:
                item.titleRes = R.string.str_my_shop;
                item.iconRes = R.drawable.ic_my_shop;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Opens the shop of the related anchor uid when it is positive, and
                        // otherwise the shop of the logged-in user.
                        NavigationUtils.openShopPageSimple(activity,
                                AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid > 0 ?
                                AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid
                                : AuthCoreImpl.getInstance().getUserId());
                        StatisticReporter.reportEvent1001Fourth("18");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case STORE_SETTINGS:
                item.titleRes = R.string.str_shop_manager;
                item.iconRes = R.drawable.ic_shop_manager;
                // The default is true, so the badge appears while the key is absent and until the
                // first click stores false.
                final boolean showDotImg = CommonPreferences
                        .getInstance()
                        .getBoolean("SHOP_SETTING_FIRST_NOTICE",true);
                if(showDotImg){
                    item.hasNotice = true;
                }
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The flag is cleared and false is persisted before navigating, so a later
                        // create for this type returns an item with hasNotice left false.
                        item.hasNotice = false;
                        CommonPreferences.getInstance()
                                .setBoolean("SHOP_SETTING_FIRST_NOTICE",false);
                        NavigationUtils
                                .openShopSettings(activity);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case PRODUCT_MANAGE:
                item.titleRes = R.string.str_shelves;
                item.iconRes = R.drawable.ico_shelves;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The product management entry opens only in the permission callback; the
                        // statistic is reported on every click.
                        AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.PRODUCT_MANAGE, activity, new IAcctPermissonCallBack() {
                            @Override
                            public void onCheckPermisson(@NotNull PermissionState state) {
                                NavigationUtils
                                        .openProductManageEntry(activity);
                            }
                        });
                        StatisticReporter.reportEvent1001Fourth("17");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case SHARE_EARN:
                item.titleRes = R.string.distributor_info;
                item.iconRes = R.drawable.distributor_earn_money;
                // SHARE_EARN, BUY_FLOW and LIVE_NOTICE take only the view and use its context, so
                // they do not capture the activity.
                item.clickListener = v -> openDistributorInfo(v);
                break;
            case BUY_FLOW:
                item.titleRes = R.string.buy_resource;
                item.iconRes = R.drawable.icon_buy_resource;
                item.clickListener = v -> openBuyResource(v);
                break;
            case LIVE_NOTICE:
                item.titleRes = R.string.share_live;
                item.iconRes = R.drawable.share_shop_icon;
                item.clickListener = v -> shareLive(v);
                break;
            case LIVING_GIFT:
                item.titleRes = R.string.drainage_tools;
                item.iconRes = R.drawable.ic_drainage_tools;
                item.clickListener = v -> openDrainageTools(activity, v);
                break;
            case CPS_PRODUCT:
                item.titleRes = R.string.cps_product_name;
                item.iconRes = R.drawable.cps_product_icon;
                item.clickListener = v -> openCpsProduct(activity, v);
                break;
            case CPS_ORDER:
                item.titleRes = R.string.cps_product_order;
                item.iconRes = R.drawable.cps_product_order;
                item.clickListener = v -> openCpsOrder(activity, v);
                break;
            case CPS_WITHDRAW:
                item.titleRes = R.string.cps_product_record;
                item.iconRes = R.drawable.cps_product_record;
                item.clickListener = v -> openCpsWithdraw(activity, v);
                break;
            case EXPLOSION_SUPPLY_NEW:
                item.titleRes = R.string.explosion_supply;
                item.iconRes = R.drawable.explosion_entry;
                // The item is passed along so that the helper can clear its badge; create itself
                // never sets hasNotice for this case.
                item.clickListener = v -> openExplosionSupply(item, activity, v);
                break;
            case LOCK_FANS_INCOME:
                item.titleRes = R.string.str_lock_fans_income;
                item.iconRes = R.drawable.lock_fans_income;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.openLockFansIncome(activity);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            case INTENT_USER:
                item.titleRes = R.string.str_intent_user;
                item.iconRes = R.drawable.ic_intent_user;
                item.clickListener = v -> openIntentUser(activity, v);
                break;
            case GOLDEN_WITH_DRAW:
                item.titleRes = R.string.str_one_piece_golden;
                item.iconRes = R.drawable.one_piece_golden_icon;
                item.clickListener = new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NavigationUtils.openGoldenShow(activity, false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                };
                break;
            default:
                // Unmapped permission types produce no item.
                return null;

        }
        return item;
    }

    // region Item 点击事件
    @SensorsDataInstrumented
    private static void openMarketTools(FragmentActivity activity, View v) {
        AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.MARKET_TOOL, activity, new IAcctPermissonCallBack() {
            @Override
            public void onCheckPermisson(@NotNull PermissionState state) {
                NavigationUtils.openSendCoupon(activity);
            }
        });

        StatisticReporter.reportEvent1001Fourth("20");
        CouponReporter.reportMarketToolClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openActSignUp(FragmentActivity activity, View v) {
        NavigationUtils.openActSignUp(activity);
        StatisticReporter.reportEvent1001Fourth("28");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openSellerTraining(FragmentActivity activity, View v) {
        NavigationUtils.openDefaultHomeSubPage(activity);
        StatisticReporter.reportEvent1001Fourth("23");
        CouponReporter.reportSellerTrainingClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openSpreadSquare(FragmentActivity activity, View v) {
        NavigationUtils.openWebPageSimple(activity, ApiUrls.productSquareUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openProductPlan(FragmentActivity activity, View v) {
        NavigationUtils.openPlan(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openProductSpreadEffect(FragmentActivity activity, View v) {
        NavigationUtils.openSpreadEffect(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openSalesSquare(FragmentActivity activity, View v) {
        NavigationUtils.openWebPageSimple(activity, ApiUrls.productSquareUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openSalesEffect(FragmentActivity activity, View v) {
        NavigationUtils.openWebPageSimple(activity, ApiUrls.effectUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openMySpread(FragmentActivity activity, View v) {
        NavigationUtils.openWebPageSimple(activity, ApiUrls.productMineUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openVendorBook(FragmentActivity activity, View v) {
        NavigationUtils.openConsignorAppointment(activity);
        StatisticReporter.reportEvent1001Fourth("26");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openAddProduct(FragmentActivity activity, final View v) {
        AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.ADD_PRODUCT, activity, new IAcctPermissonCallBack() {
            @Override
            public void onCheckPermisson(@NotNull PermissionState state) {
                DialogManager dialogManager = new DialogManager(v.getContext());
                dialogManager.showCommodityAndLiveDialog(false, false, false);
            }
        });

        StatisticReporter.reportEvent1001Fourth("16");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openManageMember(FragmentActivity activity, View v) {
        NavigationUtils.openEmployeeAccount(activity);
        StatisticReporter.reportEvent1001Fourth("48");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openPrintSettings(FragmentActivity activity, View v) {
        NavigationUtils.openPrintSetting(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openMoreSettings(FragmentActivity activity, View v) {
        NavigationUtils
                .openMoreSetting(activity);
        StatisticReporter.reportEvent1001Fourth("29");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openSellerTask(FragmentActivity activity, View v) {
        // A Boolean tag of true marks that the current user id should be recorded
        if (v.getTag() != null && (Boolean) v.getTag()) {
            // The new uid is appended with no check for duplicates. Example with uid 2002: ""
            // becomes ",2002", and a second tagged click gives ",2002,2002". The check in create
            // still matches either form.
            String integralGet = CommonPreferences
                    .getInstance()
                    .getString("integral_get","");
            StringBuffer sb = new StringBuffer().append(integralGet);
            sb.append(",").append(String.valueOf(AuthCoreImpl.getInstance().getUserId()));
            CommonPreferences
                    .getInstance()
                    .putString("integral_get",sb.toString());
        }
        // The task list opens whether or not the uid was recorded, and two statistics, a
        // third-level and a fourth-level one, are reported.
        NavigationUtils.openWebPageSimple(activity, ApiUrls.scoreTaskListUrl);
        StatisticReporter.reportEvent1001Third("2");
        StatisticReporter.reportEvent1001Fourth("24");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openDistributorInfo(View v) {
        // Uses the view's context because this helper receives no activity.
        NavigationUtils.openWebPageSimple(v.getContext(), ApiUrls.distributionRightsUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openBuyResource(View v) {
        // Uses the view's context to open the resource sale list web page.
        NavigationUtils.openWebPageSimple(v.getContext(), ApiUrls.resourceSaleListUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void shareLive(View v) {
        // When the check fails, the toast is shown and the click is still tracked before
        // returning, so the early exit skips only navigation and the statistic.
        if (!AppUtils.isWeChatInstalled()) {
            ToastUtil.showToast("目前你的微信版本过低或未安装微信，需要安装微信才能使用");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The arguments true and 1 are passed to openCreateNoticeLive as given.
        NavigationUtils.openCreateNoticeLive(v.getContext(), true, 1);
        StatisticReporter.reportEvent1001Fourth("46");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openDrainageTools(final FragmentActivity activity, final View v) {
        // The marketing tools dialog is shown only inside the permission callback; the action is
        // reported through EventReporter instead of StatisticReporter.
        AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.LIVING_GIFT, activity, new IAcctPermissonCallBack() {
            @Override
            public void onCheckPermisson(@NotNull PermissionState state) {
                MarketingToolsDialogFragment.newInstance(false).display(activity,true);
            }
        });
        EventReporter.reportAction("52");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openCpsProduct(FragmentActivity activity, View v) {
        // Opens the CPS product home with tracking only.
        NavigationUtils.openProductCpsHome(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openCpsOrder(FragmentActivity activity, View v) {
        // Opens the commissioned order list web page.
        NavigationUtils
                .openWebPageSimple(activity, ApiUrls.sellerCommissionedOrderListUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openCpsWithdraw(FragmentActivity activity, final View v) {
        // Opens the consignment income screen.
        NavigationUtils.openConsignmentIncome(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openExplosionSupply(final PersonalCenterItem item,
                                            final FragmentActivity activity, final View v) {
        // Clears the badge on the item and persists EXPLOSION_ENTRY_FIRST_NOTICE as false before
        // navigating, in the same way as the store settings entry.
        item.hasNotice = false;
        CommonPreferences.getInstance()
                .setBoolean("EXPLOSION_ENTRY_FIRST_NOTICE", false);
        NavigationUtils.openCpsPromotePage(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void openIntentUser(FragmentActivity activity, final View v) {
        // Opens the intended users screen and reports its statistic.
        NavigationUtils.openIntendedUsers(activity);
        StatisticReporter.reportEvent1001Fourth("50");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
