/*
 * Central launcher for the app's screens: most public methods build an Intent for one destination,
 * fill in the extras that screen reads, and hand it to startWithSlideAnim, which leads into
 * startActivityWithAnim or startActivityForResultWithAnim. Those two first ask
 * PrivacyAgreementManager whether the privacy prompt must be shown, and if it is, the launch is
 * dropped. Intents aimed at MainActivity skip that check so the main screen stays reachable. Many
 * destinations are fragments hosted by a generic activity, chosen through the Class object stored
 * under "fragment_class_name". Web destinations pass a WebViewArgsBuilder bundle to
 * JsSupportWebActivity, while chat and live-room openers run assistant queries or channel joins
 * before launching. The only field is the log tag, and every method is static.
 */
package com.yy.onepiece.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.advertise.bean.AdvertiseBean;
import com.cynelix.core.advertise.bean.SplashLiveBean;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.SelfSupportAssistant;
import com.cynelix.core.assistant.bean.storemem.Role;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.coupon.bean.FanTask;
import com.cynelix.core.im.autoreply.ProblemInfo;
import com.cynelix.core.lookforgood.bean.LookForGoodInfo;
import com.cynelix.core.order.bean.DepositRecord;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.order.bean.WithDrawInfo;
import com.cynelix.core.prelive.LiveNoticeBean;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.UnExplosionProductInfo;
import com.cynelix.core.util.rest.NavHandler;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.activityresult.ActivityResult;
import com.yy.common.rx.activityresult.RxActivityResult;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.OneFragmentActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.advertise.AdvertiseActivity;
import com.yy.onepiece.album.PhotoPreviewActivity;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.album.event.PreviewPhotoCallBack;
import com.yy.onepiece.assistant.AddAssistantActivity;
import com.yy.onepiece.assistant.AssistantManageActivity;
import com.yy.onepiece.assistant.AssistantPermissionFragment;
import com.yy.onepiece.bargainproduct.BargainProductDetailFragment;
import com.yy.onepiece.buyerData.liveanalysis.LiveAnalysisActivity;
import com.yy.onepiece.buyerData.orderDetail.OrderDetailActivity;
import com.yy.onepiece.category.CategoryActivity;
import com.yy.onepiece.certificate.CertificateActivity;
import com.yy.onepiece.consignor.ConsignorAppointmentActivity;
import com.yy.onepiece.consignor.VendorDetailActivity;
import com.yy.onepiece.consignor.addVendorTime.AddVendorTimeActivity;
import com.yy.onepiece.consignor.editAppointment.EditAppointmentActivity;
import com.yy.onepiece.coupon.CouponRecordsActivity;
import com.yy.onepiece.coupon.SendCouponActivity;
import com.yy.onepiece.cps.CpsOfflineMaterialsActivity;
import com.yy.onepiece.datacenter.DataCenterFragment;
import com.yy.onepiece.fanstask.FansTaskActivity;
import com.yy.onepiece.fanstask.ModifyFansTaskCouponActivity;
import com.yy.onepiece.feedback.FeedBackActivity;
import com.yy.onepiece.games.redpacket.RedPacketWithdrawFragment;
import com.yy.onepiece.games.redpacket.RedPacketWithdrawRecordFragment;
import com.yy.onepiece.games.redpacket.RedPacketWithdrawResultFragment;
import com.yy.onepiece.home.view.HomeSubPageActivity;
import com.yy.onepiece.im.ChatActivity;
import com.yy.onepiece.im.MessageListActivity;
import com.yy.onepiece.im.autoresponse.ImAutoRespFragment;
import com.yy.onepiece.im.autoresponse.ImAutoRespSettingActivity;
import com.yy.onepiece.im.autoresponse.ImSettingFaqCreateFragment;
import com.yy.onepiece.im.autoresponse.ImSettingFaqEditFragment;
import com.yy.onepiece.im.bean.SendProductItem;
import com.yy.onepiece.im.bean.assistant.SelfSupportAssistantItem;
import com.yy.onepiece.intendeduser.AllIntendedUsersFragment;
import com.yy.onepiece.login.view.LoginActivity;
import com.yy.onepiece.login.view.MobilePhoneNumLoginActivity;
import com.yy.onepiece.login.view.MobilePhoneTokenAuthActivity;
import com.yy.onepiece.login.view.PolicyFragment;
import com.yy.onepiece.login.view.SMSDownVerificationActivity;
import com.yy.onepiece.login.view.SMSUpVerificationActivity;
import com.yy.onepiece.lookforgoods.fragment.CreateQuoteFragment;
import com.yy.onepiece.lookforgoods.fragment.LookForGoodCreateFragment;
import com.yy.onepiece.lookforgoods.fragment.LookForGoodDetailFragment;
import com.yy.onepiece.lookforgoods.fragment.LookingForGoodFragment;
import com.yy.onepiece.lookforgoods.fragment.SelectShelfProductFragment;
import com.yy.onepiece.messagenotifycenter.detail.AssistantInviteDetailActivity;
import com.yy.onepiece.messagenotifycenter.history.MessageHistoryActivity;
import com.yy.onepiece.mobilelive.MobileLiveActivity;
import com.yy.onepiece.mobilelive.ShareInfo;
import com.yy.onepiece.mobilelive.notice.CreateNoticeLiveActivity;
import com.yy.onepiece.mobilelive.notice.ShareNoticeLiveActivity;
import com.yy.onepiece.mobilelive.template.component.AddProductPopupComponent;
import com.yy.onepiece.personalcenter.ActSignUpActivity;
import com.yy.onepiece.personalcenter.MoreSettingActivity;
import com.yy.onepiece.personalcenter.PrintSettingActivity;
import com.yy.onepiece.personalcenter.RebateRecordDetailActivity;
import com.yy.onepiece.personalcenter.footprint.FootPrintActivity;
import com.yy.onepiece.personalcenter.officialChannel.OfficialChannelActivity;
import com.yy.onepiece.personalcenter.storemem.AdminPermissionFragment;
import com.yy.onepiece.personalcenter.storemem.EmployeeAccountFragment;
import com.yy.onepiece.personalcenter.storemem.EmployeeAcctActivity;
import com.yy.onepiece.personalcenter.storemem.RoleCreateFragment;
import com.yy.onepiece.personalcenter.storemem.RoleEditFragment;
import com.yy.onepiece.personalcenter.storemem.RoleSeePermissionFragment;
import com.yy.onepiece.personalcenter.storemem.StoreMemAcceptFragment;
import com.yy.onepiece.personalcenter.storemem.StoreMemAddFragment;
import com.yy.onepiece.personalcenter.storemem.StoreMemEditActivity;
import com.yy.onepiece.personalcenter.storemem.StoreMemEditAdminFragment;
import com.yy.onepiece.personalcenter.storemem.StoreMemInviteFragment;
import com.yy.onepiece.personalcenter.storemem.StoreMemNoAcceptFragment;
import com.yy.onepiece.personalcenter.storemem.StoreMemSearchFragment;
import com.yy.onepiece.personalcenter.view.ConsignmentIncomeActivity;
import com.yy.onepiece.personalcenter.view.CpsWithdrawMoneyActivity;
import com.yy.onepiece.personalcenter.view.DepositDetailFragment;
import com.yy.onepiece.personalcenter.view.DepositManageActivity;
import com.yy.onepiece.personalcenter.view.DepositRecordActivity;
import com.yy.onepiece.personalcenter.view.DiscountActivity;
import com.yy.onepiece.personalcenter.view.EditProfileActivity;
import com.yy.onepiece.personalcenter.view.EditProfileDetailActivity;
import com.yy.onepiece.personalcenter.view.EditUserDescribeFragment;
import com.yy.onepiece.personalcenter.view.GoldenWithDrawActivity;
import com.yy.onepiece.personalcenter.view.GoldenWithDrawResultFragment;
import com.yy.onepiece.personalcenter.view.MyContractsActivity;
import com.yy.onepiece.personalcenter.view.MyIncomeActivity;
import com.yy.onepiece.personalcenter.view.NotificationSettingFragment;
import com.yy.onepiece.personalcenter.view.OnePieceGoldenShowActivity;
import com.yy.onepiece.personalcenter.view.PayDepositActivity;
import com.yy.onepiece.personalcenter.view.PrivacySettingDetailFragment;
import com.yy.onepiece.personalcenter.view.PrivacySettingFragment;
import com.yy.onepiece.personalcenter.view.RefundPwdMgrActivity;
import com.yy.onepiece.personalcenter.view.RefundPwdMgrFragment;
import com.yy.onepiece.personalcenter.view.RefundPwdSettingFragment;
import com.yy.onepiece.personalcenter.view.RefundPwdSettingRetFragment;
import com.yy.onepiece.personalcenter.view.RefundPwdVerificationCodeFragment;
import com.yy.onepiece.personalcenter.view.ScanResultFragment;
import com.yy.onepiece.personalcenter.view.SetServiceCallFragment;
import com.yy.onepiece.personalcenter.view.SettingActivity;
import com.yy.onepiece.personalcenter.view.ShopSettingsActivity;
import com.yy.onepiece.personalcenter.view.TransactionDataActivity;
import com.yy.onepiece.personalcenter.view.TransactionDetailActivity;
import com.yy.onepiece.personalcenter.view.TransactionRecordActivity;
import com.yy.onepiece.personalcenter.view.UploadPortraitActivity;
import com.yy.onepiece.personalcenter.view.WithdrawRecordActivity;
import com.yy.onepiece.personalcenter.view.WithdrawRecordListActivity;
import com.yy.onepiece.personalcenter.view.subscribe.SubscribeAndFanActivity;
import com.yy.onepiece.personalcenter.view.subscribe.SubscribedLiveNoticeFragment;
import com.yy.onepiece.plan.NewPlanActivity;
import com.yy.onepiece.plan.OffShelvesPlanActivity;
import com.yy.onepiece.plan.PlanActivity;
import com.yy.onepiece.plan.PlanDetailActivity;
import com.yy.onepiece.product.ProductDetailActivity;
import com.yy.onepiece.product.ProductSlideActivity;
import com.yy.onepiece.product.activity.CreateOrEditProductActivity;
import com.yy.onepiece.product.explsion.fragment.ChooseToBeExplosionFragment;
import com.yy.onepiece.product.explsion.fragment.CreateOrEditExplosionFragment;
import com.yy.onepiece.product.manage.BatchHandleActivity;
import com.yy.onepiece.product.manage.CreateProductEntranceFragment;
import com.yy.onepiece.product.manage.ProductManageFragment;
import com.yy.onepiece.product.manage.PunishViolateActivity;
import com.yy.onepiece.productcps.CpsPromotePageActivity;
import com.yy.onepiece.productcps.CpsPromoteSelectActivity;
import com.yy.onepiece.productcps.ProductCpsHomeFragment;
import com.yy.onepiece.productcps.ProductCpsSearchFragmentNew;
import com.yy.onepiece.qrscan.CaptureActivity;
import com.yy.onepiece.search.SearchActivity;
import com.yy.onepiece.selectPreference.SelectPreferenceActivity;
import com.yy.onepiece.setting.AboutActivity;
import com.yy.onepiece.shelves.showcase.AddShowcaseActivity;
import com.yy.onepiece.shelves.showcase.ShowcasePagerActivity;
import com.yy.onepiece.shop.AddressManagerActivity;
import com.yy.onepiece.shop.AddressManagerPresenter;
import com.yy.onepiece.shop.EditAddressActivity;
import com.yy.onepiece.shop.EditShopActivity;
import com.yy.onepiece.shop.ShopPageActivity;
import com.yy.onepiece.shop.fragments.ShowWebInLiveRoomDialog;
import com.yy.onepiece.smallvideo.RecordVideoButton;
import com.yy.onepiece.smallvideo.edit.EditSmallVideoFragment;
import com.yy.onepiece.smallvideo.edit.reduce.SmallVideoReduceFragment;
import com.yy.onepiece.smallvideo.record.RecordVideoActivity;
import com.yy.onepiece.soloader.so.VenusSoConfig;
import com.yy.onepiece.splash.PrivacyAgreementManager;
import com.yy.onepiece.spreadeffect.EffectDetailActivity;
import com.yy.onepiece.spreadeffect.SpreadEffectActivity;
import com.yy.onepiece.test.EnvSettingActivity;
import com.yy.onepiece.test.TestActivity;
import com.yy.onepiece.test.TestApiActivity;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.fragment.CommonPicListFragment;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.union.IndirectSpreadSecondFragment;
import com.yy.onepiece.union.LockFansIncomeActivity;
import com.yy.onepiece.union.MyClientFragment;
import com.yy.onepiece.union.MySpreadFragment;
import com.yy.onepiece.union.PullNewRecordFragment;
import com.yy.onepiece.union.UnionActivity;
import com.yy.onepiece.union.UnionBindingOwnerActivity;
import com.yy.onepiece.union.UnionBrokerageCommodityFragment;
import com.yy.onepiece.union.UnionBrokerageDetailFragment;
import com.yy.onepiece.union.UnionIncomeActivity;
import com.yy.onepiece.union.UnionReportFragment;
import com.yy.onepiece.union.WithdrawUnionFragment;
import com.yy.onepiece.valuation.CollectionType;
import com.yy.onepiece.valuation.ProductType;
import com.yy.onepiece.valuation.ValuationCaptureActivity;
import com.yy.onepiece.valuation.ValuationCollectDailyFragment;
import com.yy.onepiece.valuation.ValuationCollectEmeraldFragment;
import com.yy.onepiece.valuation.ValuationCollectNephriteFragment;
import com.yy.onepiece.valuation.ValuationCollectProcessActivity;
import com.yy.onepiece.valuation.ValuationCollectVideoActivity;
import com.yy.onepiece.valuation.ValuationConfirmFragment;
import com.yy.onepiece.valuation.ValuationMissListFragment;
import com.yy.onepiece.valuation.ValuationPhotoPreviewActivity;
import com.yy.onepiece.valuation.ValuationScanActivity;
import com.yy.onepiece.vip.VIPManageActivity;
import com.yy.onepiece.vip.VipListActivity;
import com.yy.onepiece.watchlive.WatchLiveActivity;
import com.yy.onepiece.web.JsSupportWebActivity;
import com.yy.onepiece.web.module.UnBindThirdTokenWebActivity;
import com.yy.onepiece.web.NoJsWebActivity;
import com.yy.onepiece.web.WebViewArgsBuilder;
import com.yy.onepiece.withdraw.PhoneValidateActivity;
import com.yy.onepiece.withdraw.WithDrawActivity;
import com.yy.onepiece.withdraw.WithDrawMixFragment;
import com.yy.onepiece.withdraw.WithdrawDetailActivity;
import com.yy.onepiece.withdraw.WithdrawDetailInfoActivity;
import com.yy.onepiece.withdraw.bean.PhoneValidateType;
import com.yy.onepiece.yycertify.YYCertifyActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationUtils {
    /**
     * Log tag for every LogHelper call in this class except the null-context checks in the web
     * openers, which log under their own tag.
     */
    private static final String TAG = "NavigationUtils";

    /**
     * Default transition for nearly every screen, using the slide_in_from_right and
     * slide_out_from_left animation resources. It goes through startActivityWithAnim, so the
     * privacy gate and the catch-and-log error handling apply to all of these launches.
     */
    public static void startWithSlideAnim(Context context, Intent intent) {
        startActivityWithAnim(context, intent, R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    /**
     * For-result counterpart of the slide transition. It only opens anything when the context is
     * an Activity; otherwise startActivityForResultWithAnim logs and returns. Callers such as
     * startLoginClearTask, openShopSettings and the create-product openers therefore need an
     * Activity context.
     */
    public static void startForResultWithSlideAnim(Context context, Intent intent, int reqCode) {
        startActivityForResultWithAnim(context, intent, reqCode, R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }

    /**
     * Fade variant of the same path, used by openAdvertise; the privacy check and error handling
     * are the same as for the slide launch.
     */
    public static void startWithFadeAnim(Context context, Intent intent) {
        startActivityWithAnim(context, intent, R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Zero for both animation ids means no custom animation. This is used for the MainActivity
     * launches in openMainActivity and openMainWithBundleAndUri.
     */
    public static void startWithoutAnim(Context context, Intent intent) {
        startActivityWithAnim(context, intent, 0, 0);
    }

    /**
     * Shared single-intent launcher. The privacy check runs first except for intents targeting
     * MainActivity. When showPrivacyIfNeeded returns true, the intent is silently dropped, and the
     * caller gets no signal that nothing opened.
     */
    public static void startActivityWithAnim(Context context, Intent intent, int enterAnim, int exitAnim) {
        if (isNotMainActivity(intent)) {
            if (PrivacyAgreementManager.showPrivacyIfNeeded(context)) {
                return;
            }
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim);
        try {
            // Any Throwable from the start is logged and swallowed, so callers never see a launch
            // failure. Examples are an ActivityNotFoundException for an implicit intent no
            // installed app handles, or a rejected start from a non-Activity context.
            ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
        } catch (Throwable e) {
            LogHelper.logError(TAG, "startActivity " + intent + " error!", e);
        }
    }

    /**
     * Batch launcher used by startMainAndThen. Unlike the single-intent path, it always runs the
     * privacy check, even when the first intent targets MainActivity, so a pending prompt cancels
     * the whole batch. Start errors are logged with the full intent array and swallowed.
     */
    public static void startActivitiesWithAnim(Context context, Intent[] intents, int enterAnim, int exitAnim) {
        if (PrivacyAgreementManager.showPrivacyIfNeeded(context)) {
            return;
        }
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim);
        try {
            ActivityCompat.startActivities(context, intents, optionsCompat.toBundle());
        } catch (Throwable e) {
            LogHelper.logError(TAG, "startActivity " + Arrays.toString(intents) + " error!", e);
        }
    }

    /**
     * Result-returning launcher. It applies the same privacy rule as startActivityWithAnim, then
     * requires an Activity because only an Activity can receive onActivityResult. With an
     * Application or Service context it only logs at info level and returns, so the request code
     * is never delivered.
     */
    public static void startActivityForResultWithAnim(Context context, Intent intent, int reqCode, int enterAnim, int exitAnim) {
        if (isNotMainActivity(intent)) {
            if (PrivacyAgreementManager.showPrivacyIfNeeded(context)) {
                return;
            }
        }
        if (context instanceof Activity) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, enterAnim, exitAnim);
            try {
                ActivityCompat.startActivityForResult((Activity) context, intent, reqCode, optionsCompat.toBundle());
            } catch (Throwable e) {
                LogHelper.logError(TAG, "startActivityForResult " + intent + " error!", e);
            }
        } else {
            LogHelper.logInfo(TAG, "startActivityForResult error for context is not Activity. context:" + context);
        }
    }

    /**
     * True for an implicit intent (null component, as with ACTION_VIEW or ACTION_CALL) or for an
     * explicit one naming any class other than MainActivity. Only the class name is compared.
     * Example: an intent for LoginActivity returns true and is privacy-gated; an intent for
     * MainActivity returns false and is not.
     */
    private static boolean isNotMainActivity(Intent intent) {
        return intent.getComponent() == null || (!MainActivity.class.getName().equals(intent.getComponent().getClassName()));
    }

    /**
     * Wraps an ACTION_VIEW intent for the URI in a system chooser, so the user picks the handling
     * app each time instead of a remembered default. The null title leaves the chooser heading to
     * the system.
     */
    public static void openUriChooser(Context context, String uriStr) {
        Intent otherAction = new Intent(Intent.ACTION_VIEW);
        otherAction.setData(Uri.parse(uriStr));
        startWithSlideAnim(context, Intent.createChooser(otherAction, null));
    }

    /**
     * Routes a URI through MainActivity as intent data rather than viewing it directly. Because
     * the target is MainActivity, this launch is exempt from the privacy gate.
     */
    public static void openMainWithUri(Context context, String uriStr) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setData(Uri.parse(uriStr));
        startWithSlideAnim(context, intent);
    }

    /**
     * Dispatches a navigation string through the shared NavHandler. When the privacy prompt is
     * shown, the string is not dispatched by this call at all.
     */
    public static void handleNavString(Activity activity, String uriStr) {
        if (PrivacyAgreementManager.showPrivacyIfNeeded(activity)) {
            return;
        }
        NavHandler.getInstance().handleNavString(activity, uriStr);
    }

    /**
     * Same gate as handleNavString; the extra param object is handed to NavHandler together with
     * the string.
     */
    public static void handleNavStringWithParam(Activity activity, String navStr, Object param) {
        if (PrivacyAgreementManager.showPrivacyIfNeeded(activity)) {
            return;
        }
        NavHandler.getInstance().handleNavString(activity, navStr, param);
    }

    /**
     * Implicit ACTION_VIEW without a chooser: the system uses the default handler or its own
     * resolver. When no app can handle the URI, the failure is caught and logged in
     * startActivityWithAnim rather than surfacing here.
     */
    public static void openUriView(Activity activity, String uriStr) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriStr));
        startWithSlideAnim(activity, intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task and removes the screens
     * above it, instead of stacking a second login page. It is launched for result with request
     * code 0, so nothing opens unless the context is an Activity.
     */
    public static void startLoginClearTask(Context activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startForResultWithSlideAnim(activity, intent, 0);
    }

    /**
     * start {@link MainActivity} and then open a page
     */
    public static void startMainAndThen(Activity context, Intent intent, boolean clearTask) {
        // Builds a two-entry back stack: MainActivity underneath and the target page on top, so
        // pressing back from the target lands on the main screen. With clearTask, CLEAR_TOP plus
        // SINGLE_TOP make an existing MainActivity the base instead of a new copy.
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        if (clearTask) {
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        try {
            // Both intents start in one call with no animation. If that call throws, the fallback
            // starts them one after the other through the single-intent path, where the
            // MainActivity intent skips the privacy check but the second intent does not.
            startActivitiesWithAnim(context, new Intent[]{mainActivityIntent, intent}, 0, 0);
        } catch (Throwable e) {
            startWithoutAnim(context, mainActivityIntent);
            startWithoutAnim(context, intent);
        }
    }

    /**
     * Brings MainActivity forward, closing screens above it, and passes the tab to select under
     * MAIN_TAB_ID. With SINGLE_TOP, an instance already on top gets this intent through
     * onNewIntent rather than a fresh onCreate.
     */
    public static void openMainTab(Activity context, int tabId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("MAIN_TAB_ID", tabId);
        startWithSlideAnim(context, intent);
    }

    /**
     * This and the next three login-related openers put no extras on the intent; each only picks
     * the target screen.
     */
    public static void openPhoneLogin(Context context) {
        Intent intent = new Intent(context, MobilePhoneNumLoginActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openTokenAuth(Context context) {
        Intent intent = new Intent(context, MobilePhoneTokenAuthActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openSmsDownVerification(Context context) {
        Intent intent = new Intent(context, SMSDownVerificationActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openSmsUpVerification(Context context) {
        Intent intent = new Intent(context, SMSUpVerificationActivity.class);
        startWithSlideAnim(context, intent);
    }

    /**
     * The smsto URI pre-fills the recipient and the sms_body extra pre-fills the text.
     * ACTION_SENDTO opens a compose screen in the messaging app, so the user still confirms before
     * anything is sent.
     */
    public static void sendSms(String number, String smsText, Context context) {
        Uri smsToUri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsText);
        startWithSlideAnim(context, intent);
    }

    public static void openPayDeposit(Context context) {
        Intent intent = new Intent(context, PayDepositActivity.class);
        startWithSlideAnim(context, intent);
    }

    /**
     * Decides whether the app is already in the requested channel. A topSid of 0 or less means no
     * channel was asked for and always matches. Otherwise the top channel must equal the current
     * one, and the sub channel matches when either side is 0 or less or both are equal. Example
     * with current 100/5: request 100/0 matches, 100/5 matches, 100/6 does not, 200/5 does not.
     */
    public static boolean isChannelMatch(long topSid, long subSid) {
        return topSid <= 0 ||
                (ChannelCore.getInstance().getChannelInfo().topSid == topSid) &&
                        (subSid <= 0 || ChannelCore.getInstance().getChannelInfo().subSid <= 0 || ChannelCore.getInstance().getChannelInfo().subSid == subSid);
    }

    /**
     * Live-room launch carrying search data. It first lets joinChannelIfNotCurrent decide on a
     * join, then packs the channel ids, the anchor uid read from shareInfo, the share info itself,
     * template 2, the source and both search values. shareInfo must not be null because its
     * shareAnchorUid is read directly.
     */
    public static void openWatchLive(Context context, long topSid, long subSid, ShareInfo shareInfo, int from, String searchToken, long searchChannelInfo) {
        joinChannelIfNotCurrent(topSid, subSid);
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("watch_live_top_sid", topSid);
        intent.putExtra("watch_live_sub_sid", subSid);
        intent.putExtra("watch_live_anchor_uid", shareInfo.shareAnchorUid);
        intent.putExtra("live_share_info", shareInfo);
        intent.putExtra("activity_template_id", 2);
        intent.putExtra("WATCH_LIVE_FROM_KEY", from);
        intent.putExtra("WATCH_LIVE_SEATCH_TOKEN", searchToken);
        intent.putExtra("WATCH_LIVE_FROM_SEARCH_WITH_CHANNEL_INFO_KEY", searchChannelInfo);
        // All watch-live openers finish here, so the reuse-or-stack decision and the slide
        // animation are made in one place.
        startLiveWithFlags(context, intent);
    }

    public static void joinChannelIfNotCurrent(long topSid, long subSid) {
        // Bundle-less overload; it delegates with null and behaves like the three-argument form.
        joinChannelIfNotCurrent(topSid, subSid, null);
    }

    /**
     * Joins only when isChannelMatch reports a mismatch and PrivacyAgreementManager.isAgreed
     * returns false; in every other case the call does nothing.
     */
    public static void joinChannelIfNotCurrent(long topSid, long subSid, Bundle bundle) {
        if (!isChannelMatch(topSid, subSid) && !PrivacyAgreementManager.isAgreed()) {
            // Deferred startup jobs are drained before the join request, so that work always runs
            // ahead of joinChannel.
            StartUpJobs.drainPostJobs();
            ChannelCore.getInstance().joinChannel(topSid, subSid);
        }
    }

    /**
     * Variant for entries from a page module. The page id, module id and fromToast string go under
     * the WATCH_LIVE_FROM_* and WATCH_LIVE_WITH_TOAST keys instead of a search token.
     */
    public static void openWatchLiveFromPage(Context context, long topSid, long subSid, ShareInfo shareInfo, String pageId, String moudleId, String fromToast, int from) {
        joinChannelIfNotCurrent(topSid, subSid);
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("watch_live_top_sid", topSid);
        intent.putExtra("watch_live_sub_sid", subSid);
        intent.putExtra("watch_live_anchor_uid", shareInfo.shareAnchorUid);
        intent.putExtra("live_share_info", shareInfo);
        intent.putExtra("WATCH_LIVE_FROM_PAGE_ID", pageId);
        intent.putExtra("WATCH_LIVE_FROM_MOUDLE_ID", moudleId);
        intent.putExtra("WATCH_LIVE_WITH_TOAST", fromToast);
        intent.putExtra("activity_template_id", 2);
        intent.putExtra("WATCH_LIVE_FROM_KEY", from);
        startLiveWithFlags(context, intent);
    }

    /**
     * Same extras as openWatchLive minus the channel-info value, so WatchLiveActivity finds
     * nothing under WATCH_LIVE_FROM_SEARCH_WITH_CHANNEL_INFO_KEY.
     */
    public static void openWatchLiveWithToken(Context context, long topSid, long subSid, ShareInfo shareInfo, int from, String searchToken) {
        joinChannelIfNotCurrent(topSid, subSid);
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("watch_live_top_sid", topSid);
        intent.putExtra("watch_live_sub_sid", subSid);
        intent.putExtra("watch_live_anchor_uid", shareInfo.shareAnchorUid);
        intent.putExtra("live_share_info", shareInfo);
        intent.putExtra("activity_template_id", 2);
        intent.putExtra("WATCH_LIVE_FROM_KEY", from);
        intent.putExtra("WATCH_LIVE_SEATCH_TOKEN", searchToken);
        startLiveWithFlags(context, intent);
    }

    /**
     * Seller-side entry with no ShareInfo. The anchor uid is passed directly, template 2 is used,
     * and the search token is an empty string.
     */
    public static void openWatchLiveFromSeller(Context context, long topSid, long subSid, long anchorUid, int from) {
        openWatchLiveWithTemplate(context, topSid, subSid, anchorUid, 2, from, "");
    }

    public static void openWatchLiveWithModule(Context context, long topSid, long subSid, long anchorUid, String searchToken) {
        // Same template path with a fixed source value instead of one from the caller, and the
        // search token forwarded.
        openWatchLiveWithTemplate(context, topSid, subSid, anchorUid, 2, 4, searchToken );
    }

    public static void openWatchLiveWithBundle(Context context, long topSid, long subSid, Bundle bundle, int from) {
        joinChannelIfNotCurrent(topSid, subSid, bundle);
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("watch_live_top_sid", topSid);
        intent.putExtra("watch_live_sub_sid", subSid);
        // The caller's bundle is merged after the channel ids, so bundle keys named
        // watch_live_top_sid or watch_live_sub_sid would overwrite them. The template id and
        // source are written afterwards and always win over the bundle.
        intent.putExtras(bundle);
        intent.putExtra("activity_template_id", 2);
        intent.putExtra("WATCH_LIVE_FROM_KEY", from);
        startLiveWithFlags(context, intent);
    }

    /**
     * Packs a task module into the extras: module id "1" and a JSON-like parameter string built
     * with single quotes, then percent-encoded by Uri.encode. Example: taskId 7 and sellerId 9
     * give {'taskId':7,'sellerId':9}, sent as %7B'taskId'%3A7%2C'sellerId'%3A9%7D, since
     * Uri.encode leaves the quotes alone.
     */
    public static void openWatchLiveTask(Context context, long topSid, long subSid, long taskId, long sellerId, int from) {
        Bundle bundle = new Bundle();
        bundle.putString("WATCH_LIVE_MODULE_ID", "1");
        bundle.putString("WATCH_LIVE_MODULE_PARAM", Uri.encode("{'taskId':" + taskId + ",'sellerId':" + sellerId + "}"));
        openWatchLiveWithBundle(context, topSid, subSid, bundle, from);
    }

    /**
     * Common target of the seller and module openers. Unlike openWatchLive it carries no
     * ShareInfo, so the live page receives only the anchor uid, the template id, the source and
     * the search token, which may be empty.
     */
    public static void openWatchLiveWithTemplate(Context context, long topSid, long subSid, long anchorUid, int templateId, int from, String searchToken) {
        joinChannelIfNotCurrent(topSid, subSid);
        Intent intent = new Intent(context, WatchLiveActivity.class);
        intent.putExtra("watch_live_top_sid", topSid);
        intent.putExtra("watch_live_sub_sid", subSid);
        intent.putExtra("watch_live_anchor_uid", anchorUid);
        intent.putExtra("activity_template_id", templateId);
        intent.putExtra("WATCH_LIVE_FROM_KEY", from);
        intent.putExtra("WATCH_LIVE_SEATCH_TOKEN", searchToken);
        startLiveWithFlags(context, intent);
    }

    /**
     * The flags are added only when MobBaseConfig reports multi-watch off. An existing
     * WatchLiveActivity then receives the new channel through onNewIntent, and the screens opened
     * above it are closed. With multi-watch on, each call stacks another live page.
     */
    public static void startLiveWithFlags(Context context, Intent intent) {
        // Reuse the existing live page unless multiple live pages are allowed
        if (!MobBaseConfig.Companion.getInstance().isMultiWatchLiveOpen()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startWithSlideAnim(context, intent);
    }

    public static void openWebPage(Context context, String url, boolean needShare) {
        // Resolves to openWebPageFull with the page title used, refresh disabled, a title bar,
        // webViewFeature 1, no return refresh and request code 0, so the page opens with a plain
        // start.
        openWebPageFull(context, url, null, true, true, false, true, 1, null, 0, false);
    }

    public static void openWebPageSimple(Context context, String url) {
        // Target of most URL openers in this class. Through openWebPageWithTitle and
        // openWebPageWithExtra it reaches openWebPageFull with the page title used, refresh left
        // enabled, a title bar, feature 1 and no request code.
        openWebPageWithTitle(context, url, null, true);
    }

    public static void openWebPageWithTitle(Context context, String url, String title, boolean disableRefresh) {
        openWebPageWithExtra(context, url, title, disableRefresh, null);
    }

    public static void openWebPageWithParam(Context context, String url, String title, boolean disableRefresh, int requestCode) {
        // A non-zero requestCode makes openWebPageWithConfig start the page for result, so the
        // caller must be an Activity to receive it.
        openWebPageFull(context, url, title, true, false, false, disableRefresh, 1, null, requestCode, false);
    }

    public static void openWebPageWithExtra(Context context, String url, String title, boolean disableRefresh, String extra) {
        // The extra string reaches the builder as the page back style, and requestCode stays 0, so
        // this path never starts for result.
        openWebPageFull(context, url, title, true, false, false, disableRefresh, 1, extra, 0, false);
    }

    public static void openWebPageWithFlags(Context context, String url, int requestCode, boolean newTask, boolean useBoostWeb) {
        // In openWebPageFull, either newTask or useBoostWeb turns on return refresh; a non-zero
        // requestCode again means a for-result start.
        openWebPageFull(context, url, null, true, false, newTask, true, 1, null, requestCode, useBoostWeb);
    }

    public static void openWebPageFull(Context context, String url, String title, boolean needShare, boolean isScoreUrl, boolean openNewTask, boolean haveTitleBar, int webViewFeature, String extra, int requestCode, boolean useBoostWeb) {
        // A null context is logged and ignored instead of crashing. openWebPageWithConfig repeats
        // the check for callers that reach it directly.
        if (context == null) {
            LogHelper.logDebug("toJSSupportedWebView", "context is null");
            return;
        }

        // Each argument feeds one builder setter: needShare to setUsePageTitle, isScoreUrl to
        // setDisableRefresh, haveTitleBar to setHaveTitleBar, extra to setPageBackStyle and
        // requestCode to setRequestId. The return-refresh flag is the OR of openNewTask and
        // useBoostWeb.
        WebViewArgsBuilder builder = new WebViewArgsBuilder(url)
                .setTitle(title)
                .setUsePageTitle(needShare)
                .setDisableRefresh(isScoreUrl)
                .setReturnRefresh(openNewTask || useBoostWeb)
                .setHaveTitleBar(haveTitleBar)
                .setWebViewFeature(webViewFeature)
                .setPageBackStyle(extra)
                .setRequestId(requestCode);

        openWebPageWithConfig(context, builder);
    }

    public static void openWebPageWithOption(Context context, String url) {
        // Sets only the URL and the boost-web flag; every other option, including the request id,
        // keeps the builder's own default.
        WebViewArgsBuilder builder = new WebViewArgsBuilder(url)
                .setUseBoostWeb(true);
        openWebPageWithConfig(context, builder);
    }

    /**
     * Final step of every openWebPage* method. The builder's args travel as a single Bundle extra,
     * param_bundle, to JsSupportWebActivity. A non-zero request id selects the for-result path,
     * which needs an Activity context; zero opens normally.
     */
    public static void openWebPageWithConfig(Context context, @NonNull WebViewArgsBuilder webViewArgsBuilder) {
        if (context == null) {
            LogHelper.logDebug("toJSSupportedWebView", "context is null");
            return;
        }

        Bundle bundle = webViewArgsBuilder.getArgs();
        Intent intent = new Intent();
        intent.setClass(context, JsSupportWebActivity.class);
        intent.putExtra("param_bundle", bundle);
        if (webViewArgsBuilder.getRequestId() != 0) {
            startForResultWithSlideAnim(context, intent, webViewArgsBuilder.getRequestId());
        } else {
            startWithSlideAnim(context, intent);
        }
    }

    /** The promotion's page, a web page (no screen of its own) given the ids of the deep link. */
    public static void toPromotionDetail(Activity activity, String activityId, String promotionId, String shopId, String categoryId) {
        // appendQueryParameter percent-encodes each id, so characters such as & or = inside an id
        // cannot break the query. The finished URL then takes openWebPageSimple's defaults.
        openWebPageSimple(activity, Uri.parse(ApiUrls.promotionDetailUrl).buildUpon()
                .appendQueryParameter("activityId", activityId).appendQueryParameter("promotionId", promotionId)
                .appendQueryParameter("shopId", shopId).appendQueryParameter("categoryId", categoryId).toString());
    }

    /**
     * The third-party account page; after an unbind (reload true) the open page is handed the intent again
     * (onNewIntent) instead of stacking a second one.
     */
    public static void toThirdAccountBind(Activity activity, boolean reload) {
        // A null activity is ignored. Unlike the openWebPage* family, this targets
        // UnBindThirdTokenWebActivity directly, with builder args that hold only the URL.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UnBindThirdTokenWebActivity.class);
        intent.putExtra("param_bundle", new WebViewArgsBuilder(ApiUrls.thirdAccountBindUrl).getArgs());
        if (reload) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startWithSlideAnim(activity, intent);
    }

    public static void openMainAndExit(Context context, boolean needExitWithoutAnim) {
        // Clears everything above MainActivity and hands it needExitWithoutAnim under EXIT_APP.
        // The target is MainActivity, so the privacy gate does not block this launch.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXIT_APP", needExitWithoutAnim);
        startWithSlideAnim(context, intent);
    }

    public static void openImAutoResponseSettings(Context context) {
        // Settings screen for automatic IM replies, opened with no extras.
        Intent intent = new Intent(context, ImAutoRespSettingActivity.class);
        startWithSlideAnim(context, intent);
    }

    /**
     * The int isHuman goes under the generic key "type" and the assistant id under "id". The FAQ
     * create and edit openers below write the same pair, so the three must keep these keys in
     * step.
     */
    public static void openImAutoRespFragment(Context context, int isHuman, long assistantId) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ImAutoRespFragment.class);
        intent.putExtra("type", isHuman);
        intent.putExtra("id", assistantId);
        startWithSlideAnim(context, intent);
    }

    public static void openImFaqCreate(Context context, int isHuman, long assistantId) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ImSettingFaqCreateFragment.class);
        intent.putExtra("type", isHuman);
        intent.putExtra("id", assistantId);
        startWithSlideAnim(context, intent);
    }

    /**
     * Edit variant: besides the shared type and id pair, the problem being edited rides under
     * problem_info.
     */
    public static void openImFaqEdit(Context context, int isHuman, long assistantId, ProblemInfo problemInfo) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ImSettingFaqEditFragment.class);
        intent.putExtra("type", isHuman);
        intent.putExtra("id", assistantId);
        intent.putExtra("problem_info", problemInfo);
        startWithSlideAnim(context, intent);
    }

    public static void openChatWithSeller(Context context, long sellerId) {
        // No product and fromUid 0: a plain chat with the seller with an empty prefilled text.
        startChatWithProductText(context, sellerId, null, 0, "");
    }

    public static void openChatWithSellerText(Context context, long sellerId, String text) {
        // Same as openChatWithSeller, but the given text becomes the optional string passed to
        // ChatActivity.
        startChatWithProductText(context, sellerId, null, 0, text);
    }

    private static void startChatWithProduct(Context context, long toUid, @Nullable ProductInfo productInfo, long fromUid) {
        startChatWithProductText(context, toUid, productInfo, fromUid, "");
    }

    /**
     * A product, when given, is wrapped in a SendProductItem for the chat to offer. A null product
     * yields an empty list, never a null one.
     */
    private static void startChatWithProductText(Context context, long toUid, @Nullable ProductInfo productInfo, long fromUid, @Nullable String optString) {
        ArrayList<Serializable> arrayList = new ArrayList<>();
        if (productInfo != null) {
            arrayList.add(new SendProductItem(productInfo));
        }
        startChatActivity(context, toUid, fromUid, arrayList, optString);
    }

    private static void startChatActivity(Context context, long toUid, long assistantUid, @Nullable ArrayList<Serializable> list, @Nullable String optString) {
        // ChatActivity builds its own intent from the target uid, assistant uid, pending items and
        // text; this method only adds the slide launch and its privacy gate.
        Intent sendProductItem = ChatActivity.createIntent(context, toUid, assistantUid, list, optString);
        startWithSlideAnim(context, sendProductItem);
    }

    public static void openChat(Context context, long sellerId) {
        // Seller chat entry that tries the seller's self-support assistant first; the servant
        // lookup in openChatWithServant is the fallback.
        openChatWithAssistant(context, sellerId, (ProductInfo) null);
    }

    /**
     * Asks AssistantCore for the seller's self-support assistant while a cancelable loading dialog
     * is shown. On success the dialog closes and the chat opens with the assistant as target,
     * carrying the assistant item first and then the product if any. On any error the same
     * DialogManager goes to openChatWithServant, whose dialog check keeps a single dialog on
     * screen.
     */
    public static void openChatWithAssistant(final Context context, final long toUid, @Nullable final ProductInfo productInfo) {
        final DialogManager manager = new DialogManager(context);
        AssistantCore.getInstance().querySelfSupportAssistant(toUid)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) throws Exception {
                        // The listener runs when the dialog is cancelled; disposing the
                        // subscription stops the pending query, so no chat opens later.
                        manager.showPayingDialogWithListener("", false, true,
                                dialogInterface -> {
                                    if (disposable != null && !disposable.isDisposed()) {
                                        disposable.dispose();
                                    }
                                });
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SelfSupportAssistant>() {
                    @Override
                    public void accept(final SelfSupportAssistant selfSupportAssistant) throws Exception {
                        manager.dismissDialog();
                        ArrayList<Serializable> pendingDatas = new ArrayList<>();
                        pendingDatas.add(new SelfSupportAssistantItem(selfSupportAssistant));
                        if (productInfo != null) {
                            pendingDatas.add(new SendProductItem(productInfo));
                        }
                        // The assistant itself is the chat target, so no separate assistant uid is
                        // passed.
                        startChatActivity(context, selfSupportAssistant.getUid(), 0, pendingDatas, "");
                        com.yy.onepiece.statistic.StatisticReporter.reportEvent1202SecondA();
                    }
                }, throwable -> openChatWithServant(context, toUid, 0, productInfo, manager));
    }

    /**
     * Finds the servant account that should handle a chat with seller toUid. If fromUid is 0, the
     * last servant saved for this seller is used with autoSelect on. Example: fromUid 0 and saved
     * servant 55 query (toUid, 55, true); nothing saved queries (toUid, 0, false). The resolved
     * servant becomes the chat target and is saved; any error opens a direct chat with the seller.
     */
    public static void openChatWithServant(final Context context, final long toUid,
                                           long fromUid, @Nullable final ProductInfo productInfo,
                                           @Nullable DialogManager manager) {
        // Captured before fromUid may be replaced below, so it reflects only whether the caller
        // chose a servant.
        final boolean bindServant = fromUid > 0;

        boolean autoSelect = false;
        if (fromUid == 0) {
                long lastServant = AssistantCore.getInstance().getLastServantBySeller(toUid);
                if (lastServant > 0) {
                    autoSelect = true;
                    fromUid = lastServant;
                }
            }

        // Reuses the manager passed from openChatWithAssistant so its loading dialog carries over;
        // direct callers get a fresh one.
        if (manager == null) {
            manager = new DialogManager(context);
        }
        // The lambdas below need an effectively final reference, which the reassignable parameter
        // cannot provide.
        final DialogManager finalManager = manager;

        AssistantCore.getInstance().queryAssistantServant(toUid, fromUid, autoSelect)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable disposable) throws Exception {
                        // Showing is skipped while the dialog from openChatWithAssistant is still
                        // up, so only one loading dialog appears; cancelling that dialog still
                        // reaches this query only if it is shown here.
                        if (!finalManager.isDialogShowing()) {
                            finalManager.showPayingDialogWithListener("", false, true,
                                    dialogInterface -> {
                                        if (disposable != null && !disposable.isDisposed()) {
                                            disposable.dispose();
                                        }
                                    });
                        }
                    }
                })
                .doFinally((Action) () -> finalManager.dismissDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long servant) throws Exception {

                        // The servant is the chat target and the seller uid becomes fromUid, which
                        // startChatActivity passes on as the assistant uid.
                        startChatWithProduct(context, servant, productInfo, toUid);
                        // Saved so that the next call with fromUid 0 finds this servant through
                        // getLastServantBySeller and queries with autoSelect on.
                        AssistantCore.getInstance().saveServantBySeller(toUid, servant);

                        // The analytics event fires only when the caller did not bind a servant
                        // and the resolved servant is someone other than the seller.
                        if (!bindServant && toUid != servant) {
                            UmengAnalytics.onEvent(AppUtils.getAppContext(), "");
                        }

                        if (servant != toUid){
                            com.yy.onepiece.statistic.StatisticReporter.reportEvent1202SecondB();
                        }
                    }
                }, throwable -> startChatWithProduct(context, toUid, productInfo, 0));
    }

    public static void openShopPage(Context context, long uid, boolean fromMobile) {
        // fromMobile travels under from_liveroom; openShopPageSimple passes false.
        Intent intent = new Intent(context, ShopPageActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("from_liveroom", fromMobile);
        startWithSlideAnim(context, intent);
    }

    public static void openShopPageSimple(Context context, long uid) {
        openShopPage(context, uid, false);
    }

    /**
     * The JS callback is handed over through a static setter on AddressManagerPresenter rather
     * than as an extra, and it is set before the start. Request code 7100 marks the result, which
     * only arrives when the context is an Activity.
     */
    public static void openAddressManager(Context context, String orderId, IApiModule.IJSCallback jsCallback) {
        Intent intent = new Intent(context, AddressManagerActivity.class);
        intent.putExtra("orderId", orderId);
        AddressManagerPresenter.setJsCallback(jsCallback);
        startForResultWithSlideAnim(context, intent, 7100);
    }

    public static void showManagerDialog(Context context) {
        // Only shows a dialog through DialogManager; no screen is started.
        DialogManager dialogManager = new DialogManager(context);
        dialogManager.showWithDrawCheckDialog(context);
    }

    public static void openDepositManage(Context context) {
        Intent intent = new Intent(context, DepositManageActivity.class);
        startWithSlideAnim(context, intent);
    }

    /**
     * Builds the auth page URL by hand: appid, ticketType 0, the current token as ticket, the user
     * id and callback=js, with none of the values URL-encoded. The context is cast to Activity, so
     * any other Context throws ClassCastException. Request code 100 makes the page open for
     * result.
     */
    public static void openInternationalAuthWeb(Context context) {
        StringBuffer urlStr = new StringBuffer(UriProvider.bsmyyPageUrl);
        urlStr.append("?").append("appid=").append(InternationalAuthCore.getAppId())
                .append("&ticketType=").append(0)
                .append("&ticket=").append(InternationalAuthCore.getInstance().getToken())
                .append("&uid=").append(AuthCoreImpl.getInstance().getUserId()).append("")
                .append("&callback=").append("js");
        Activity activity = (Activity) context;
        String url = urlStr.toString();
        openWebPageWithParam(activity, url, null, true, 100);
    }

    public static void openCertifyFromActivity(Activity activity, long uid) {
        openCertify(activity);
    }

    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCertifyWithParam(Context context, String param) {
        // param goes under EXTRA_PARAM; openCertify starts the same screen without it.
        Intent intent = new Intent(context, YYCertifyActivity.class);
        intent.putExtra("EXTRA_PARAM", param);
        startWithSlideAnim(context, intent);
    }

    public static void openCertify(Context context) {
        Intent intent = new Intent(context, YYCertifyActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        startWithSlideAnim(context, intent);
    }


    public static void openMobileLive(Context context) {
        // Live broadcasting depends on the VenusSoConfig resources. Until isReady returns true the
        // user only gets a toast and no screen opens.
        if(!VenusSoConfig.Companion.getInstance().isReady()){
            ToastUtil.showToast(context, R.string.str_resources_download_ing);
            return;
        }
        Intent intent = new Intent(context, MobileLiveActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCaptureWithTitle(Context context, String title) {
        // The scanner opens for result with request code 8100, so its result returns to the
        // calling Activity's onActivityResult; the title is shown through the title extra.
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("title", title);
        startForResultWithSlideAnim(context, intent, 8100);
    }

    public static void openShopSettings(Context context) {
        Intent intent = new Intent(context, ShopSettingsActivity.class);
        // Request code 7200 identifies the shop settings result; a non-Activity context opens
        // nothing.
        startForResultWithSlideAnim(context, intent, 7200);
    }

    public static void openDiscount(Context context) {
        Intent intent = new Intent(context, DiscountActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openTransactionData(Context context) {
        Intent intent = new Intent(context, TransactionDataActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openLiveAnalysisEntry(Context context) {
        // Thin alias that opens the same LiveAnalysisActivity as openLiveAnalysis.
        openLiveAnalysis(context);
    }

    public static void openMyContracts(Context context) {
        Intent intent = new Intent(context, MyContractsActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openRebateRecordDetail(Context context, String recordId) {
        Intent intent = new Intent(context, RebateRecordDetailActivity.class);
        intent.putExtra("extra_record_id", recordId);
        startWithSlideAnim(context, intent);
    }

    public static void openOfficialChannel(Context context) {
        Intent intent = new Intent(context, OfficialChannelActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openMessageHistory(Context context) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openMessageHistoryByClassify(Context context, String title, int classify) {
        // Same screen as openMessageHistory with a title and classifyId added; without these
        // extras the screen gets no classification.
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("classifyId", classify);
        startWithSlideAnim(context, intent);
    }

    public static void openProductDetail(Context context, String productSeq, String unitSeq, String b, int disableWebHeader, String searchToken) {
        // All product-detail openers converge on openProductDetailFull. Note the argument order
        // differs: here disableWebHeader comes before searchToken, in openProductDetailFull after
        // it.
        openProductDetailFull(context, productSeq, unitSeq, b, searchToken, disableWebHeader, null);
    }

    public static void openProductDetailBasic(Context context, String productSeq, String unitSeq, String b, int disableWebHeader) {
        openProductDetailFull(context, productSeq, unitSeq, b, "", disableWebHeader, null);
    }

    public static void openProductDetailWithIds(Context context, String productSeq, String unitSeq, String b, int disableWebHeader, String pageId, String moudleId) {
        // The session id is always empty on this path, so only the page and module ids can create
        // a bundle.
        openProductDetailWithBundle(context, productSeq, unitSeq, b, disableWebHeader, pageId, moudleId, "");
    }

    public static void openProductDetailWithBundle(Context context, String productSeq, String unitSeq, String b, int disableWebHeader, String pageId, String moudleId, String sessionId) {
        Bundle bundle = null;
        // A bundle is built only when at least one of pageId and moudleId is non-empty, and then
        // all three values go in, sessionId included. Example: pageId "home" with an empty
        // moudleId gives a bundle with both ids and the token; both empty gives no bundle, so
        // sessionId is dropped.
        if (!(TextUtils.isEmpty(pageId) && TextUtils.isEmpty(moudleId))) {
            bundle = new Bundle();
            bundle.putString("EXTRA_PAGE_ID", pageId);
            bundle.putString("EXTRA_MODULE_ID", moudleId);
            bundle.putString("EXTRA_RECOMMEND_TOKEN", sessionId);
        }

        openProductDetailFull(context, productSeq, unitSeq, b, "", disableWebHeader, bundle);
    }

    /**
     * disableWebHeader is stored as EXTRA_FROM_TYPE. The optional bundle is merged last, so its
     * keys override any of the five values put before it.
     */
    public static void openProductDetailFull(Context context, String productSeq, String skuSeq, String b, String searchToken, int disableWebHeader, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("PRODUCT_SEQ_BUNDLE_ID", productSeq);
        intent.putExtra("SKU_SEQ_BUNDLE_ID", skuSeq);
        intent.putExtra("EXTEND_PARAM_BUNDLE_ID", b);
        intent.putExtra("EXTRA_FROM_TYPE", disableWebHeader);
        intent.putExtra("EXTRA_SEARCH_TOKEN", searchToken);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startWithSlideAnim(context, intent);
    }

    /**
     * Plan variant: it adds PLAN_SEQ_BUNDLE_ID and writes unitSeq under the SKU key, but sets no
     * from-type or search token.
     */
    public static void openProductDetailWithPlan(Context context, String productSeq, String planSeq, String unitSeq, String b) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("PRODUCT_SEQ_BUNDLE_ID", productSeq);
        intent.putExtra("SKU_SEQ_BUNDLE_ID", unitSeq);
        intent.putExtra("EXTEND_PARAM_BUNDLE_ID", b);
        intent.putExtra("PLAN_SEQ_BUNDLE_ID", planSeq);
        startWithSlideAnim(context, intent);
    }

    public static void openMyIncome(Context context, String code) {
        Intent intent = new Intent(context, MyIncomeActivity.class);
        intent.putExtra("code", code);
        startWithSlideAnim(context, intent);
    }

    public static void openProductManageEntry(Context context) {
        openProductManageFragment(context);
    }

    public static void openProductManageFragment(@NonNull Context context) {
        // The Class object stored under fragment_class_name is Serializable, which is how the
        // generic host receives the fragment to show.
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ProductManageFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCreateProductEntrance(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", CreateProductEntranceFragment.class);
        // Unlike the product manage list, this opens for result with request code 0, so only an
        // Activity caller can open it.
        startForResultWithSlideAnim(context, intent, 0);
    }

    public static void openPunishViolate(@NonNull Context context) {
        Intent intent = new Intent(context, PunishViolateActivity.class);
        startForResultWithSlideAnim(context, intent, 0);
    }

    public static void openBatchHandle(Context context, int role, int type, int count) {
        // BatchHandleActivity builds the intent itself from role, type and count; the result comes
        // back under request code 0.
        Intent intent = BatchHandleActivity.createIntent(role, type, count, context);
        startForResultWithSlideAnim(context, intent, 0);
    }

    public static void pickSmallVideo(@NonNull final FragmentActivity activity, int reqCode) {
        // Activity-level entry: with no fragment, the create screen's result returns to the
        // activity.
        pickSmallVideoForFragment(activity, null, reqCode);
    }

    public static void pickSmallVideoForFragment(@NonNull final FragmentActivity activity, @Nullable final Fragment fragment, final int reqCode) {
        // A recorded video goes to openCreateProductWithVideo, and picked files arrive through
        // onPhotoPick as a path list for openCreateProductFromFragment. Both forward reqCode as
        // their productType argument and start from the fragment when it is non-null, otherwise
        // from the activity.
        RecordVideoButton recordVideoButton = new RecordVideoButton(publishSmallVideo -> {
            openCreateProductWithVideo(activity, fragment, publishSmallVideo.getPath(), reqCode);
            return null;
        });
        PhotoPickListener pickListener = new PhotoPickListener() {
            @Override
            public void onPhotoPick(@NonNull ArrayList<String> photoList) {
                openCreateProductFromFragment(activity, fragment, photoList, reqCode);
            }

            @Override
            public void onPickCancel() {

            }
        };
        // Picker limits: video only, exactly one item, duration between 5000 and 31000 ms, and a
        // file no larger than 20971520 bytes, which is 20 × 1024 × 1024. Each limit carries the
        // message shown when it is broken.
        com.yy.onepiece.album.PhotoPicker.builder()
                .setPickListener(pickListener)
                .setVideoOnly(true)
                .setVideoLimit(1, "仅能选择一个视频")
                .setVideoMaxDuration(31000L, "仅能选取5-30秒内的视频")
                .setVideoMinDuration(5000L, "仅能选取5-30秒内的视频")
                .setVideoFileLengthLimit(20971520L, "视频大小不能超过20MB")
                .showPickerDialog(activity, recordVideoButton.createRecordButton(true, activity));

    }

    public static void openWithdrawRecord(Context context) {
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        startWithSlideAnim(context, intent);
    }

    /**
     * Two ways into WithdrawDetailInfoActivity, each setting a different extra: a record id string
     * here, or a whole WithDrawInfo object in openWithdrawDetail.
     */
    public static void openWithdrawDetailById(Context context, String infoId) {
        Intent intent = new Intent(context, WithdrawDetailInfoActivity.class);
        intent.putExtra("EXTRA_STRING_RECORD_ID", infoId);
        startWithSlideAnim(context, intent);
    }

    public static void openWithdrawDetail(Context context, WithDrawInfo info) {
        Intent intent = new Intent(context, WithdrawDetailInfoActivity.class);
        intent.putExtra("EXTRA_SERIALIZABLE_WITHDRAW_INFO", info);
        startWithSlideAnim(context, intent);
    }

    public static void openSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openSearchWithText(Context context, String text) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The initial query travels under KEY_SEARCH_TEXT; openSearch opens the same screen
        // without it.
        intent.putExtra("KEY_SEARCH_TEXT", text);
        startWithSlideAnim(context, intent);
    }

    public static void openOrderDetail(Context context, long role, long statusType) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(OrderDetailActivity.Companion.getTypeKey(), OrderDetailActivity.Companion.getRangeType());
        intent.putExtra(OrderDetailActivity.Companion.getStartTimeKey(), role);
        intent.putExtra(OrderDetailActivity.Companion.getEndTimeKey(), statusType);
        startWithSlideAnim(context, intent);
    }

    public static void openPlan(Context context) {
        Intent intent = new Intent(context, PlanActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openNewPlan(Context context) {
        Intent intent = new Intent(context, NewPlanActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openOffShelvesPlan(Context context) {
        Intent intent = new Intent(context, OffShelvesPlanActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openPlanDetail(Context context, String planSeq) {
        // PlanDetailActivity's companion builds the intent, so the plan key is defined only in
        // that class.
        Intent intent = PlanDetailActivity.Companion.createIntent(context, planSeq);
        startWithSlideAnim(context, intent);
    }

    public static void openMessageList(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openOrderDetailWeb(Context context, String uid) {
        // Wraps uid in a JSONObject, serializes it and URL-encodes the JSON onto
        // sellerOrderDetailPathUrl. A JSONException is only logged, and the URL is still built
        // from whatever the object holds.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("", uid);
        } catch (JSONException e) {
            LogHelper.logError(TAG, "toOrderDetail error", e);
        }
        String url = ApiUrls.sellerOrderDetailPathUrl + URLEncoder.encode(jsonObj.toString());
        openWebPageSimple(context, url);
    }

    public static void openSubscribeList(Context context) {
        Intent intent = new Intent(context, SubscribeAndFanActivity.class);
        // Subscriptions and fans share SubscribeAndFanActivity; the type string, subscribe here
        // and fans below, is the only difference between the two launches.
        intent.putExtra("type", "subscribe");
        startWithSlideAnim(context, intent);
    }

    public static void openFansList(Context context) {
        Intent intent = new Intent(context, SubscribeAndFanActivity.class);
        intent.putExtra("type", "fans");
        startWithSlideAnim(context, intent);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openEditProfile(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openDefaultHomeSubPage(Context context) {
        openHomeSubPage(context, 679);
    }

    public static void openSendCoupon(Context context) {
        Intent intent = new Intent(context, SendCouponActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCouponRecords(Context context) {
        Intent intent = new Intent(context, CouponRecordsActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCouponRecordsWithType(int type, Context context) {
        Intent intent = new Intent(context, CouponRecordsActivity.class);
        // The task type key comes from CouponRecordsActivity's companion rather than a literal
        // string.
        intent.putExtra(CouponRecordsActivity.Companion.getTASK_TYPE_EXTRA_KEY(), type);
        startWithSlideAnim(context, intent);
    }

    public static void openCpsOfflineMaterials(Context context) {
        Intent intent = new Intent(context, CpsOfflineMaterialsActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openRefundPwdVerification(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", RefundPwdVerificationCodeFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openRefundPwdSetting(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", RefundPwdSettingFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openRefundPwdSettingRet(Context context, int op) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", RefundPwdSettingRetFragment.class);
        // The operation type uses the PWD_OP_TYPE constant declared on the fragment itself.
        intent.putExtra(RefundPwdSettingRetFragment.PWD_OP_TYPE, op);
        startWithSlideAnim(context, intent);
    }

    public static void openRefundPwdMgr(Activity activity, int enterAnim, int exitAnim) {
        Intent intent = new Intent(activity, RefundPwdMgrActivity.class);
        intent.putExtra("fragment_class_name", RefundPwdMgrFragment.class);
        // The slide path starts the screen, then overridePendingTransition replaces that animation
        // with the caller's. The override has to follow the start call immediately to take effect.
        // RefundPwdMgrActivity also receives its fragment through fragment_class_name.
        startWithSlideAnim(activity, intent);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    public static void openSubModuleHome(Context context, int homeTabId) {
        // openSubModuleHome and openHomeSubPage build identical intents for HomeSubPageActivity,
        // with the tab under tab_id.
        Intent intent = new Intent(context, HomeSubPageActivity.class);
        intent.putExtra("tab_id", homeTabId);
        startWithSlideAnim(context, intent);
    }

    public static void openHomeSubPage(Context context, int homeTabId) {
        Intent intent = new Intent(context, HomeSubPageActivity.class);
        intent.putExtra("tab_id", homeTabId);
        startWithSlideAnim(context, intent);
    }

    public static void openActSignUp(Context context) {
        Intent intent = new Intent(context, ActSignUpActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openMoreSetting(@NonNull Context context) {
        Intent intent = new Intent(context, MoreSettingActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openMoreSettingWithAnim(@NonNull Activity activity, int enterAnim, int exitAnim) {
        Intent intent = new Intent(activity, MoreSettingActivity.class);
        // Unlike most openers, this lets the caller choose both animations and passes them
        // straight to startActivityWithAnim.
        startActivityWithAnim(activity, intent, enterAnim, exitAnim);
    }

    public static void openStoreMemInvite(@NonNull Context context, long storeId) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", StoreMemInviteFragment.class);
        // storeId is stored under invite_record_id, the same key the accept and no-accept openers
        // use for their invite id.
        intent.putExtra("invite_record_id", storeId);
        startWithSlideAnim(context, intent);
    }

    public static void openEmployeeAccount(@NonNull Context context) {
        Intent intent = new Intent(context, EmployeeAcctActivity.class);
        // EmployeeAcctActivity receives its fragment through the same fragment_class_name key the
        // generic host uses.
        intent.putExtra("fragment_class_name", EmployeeAccountFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openStoreMemSearch(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", StoreMemSearchFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openStoreMemAdd(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", StoreMemAddFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openStoreMemAccept(@NonNull Context context, long uid, long inviteRecordId) {
        // The accept and no-accept pages share StoreMemEditActivity and the uid and
        // invite_record_id pair; only the fragment class differs.
        Intent intent = new Intent(context, StoreMemEditActivity.class);
        intent.putExtra("fragment_class_name", StoreMemAcceptFragment.class);
        intent.putExtra("uid", uid);
        intent.putExtra("invite_record_id", inviteRecordId);
        startWithSlideAnim(context, intent);
    }

    public static void openStoreMemNoAccept(@NonNull Context context, long uid, long inviteRecordId) {
        Intent intent = new Intent(context, StoreMemEditActivity.class);
        intent.putExtra("fragment_class_name", StoreMemNoAcceptFragment.class);
        intent.putExtra("uid", uid);
        intent.putExtra("invite_record_id", inviteRecordId);
        startWithSlideAnim(context, intent);
    }

    public static void openRoleCreate(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", RoleCreateFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openPullNewRecord(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", PullNewRecordFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openWithdrawUnion(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", WithdrawUnionFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openUnionBinding(@NonNull Context context) {
        Intent intent = new Intent(context, UnionBindingOwnerActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openMyClient(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", MyClientFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openMySpread(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", MySpreadFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openIndirectSpread(@NonNull Context context, Long uid, String nickName) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", IndirectSpreadSecondFragment.class);
        // The uid is a boxed Long and the nickname goes under nickname, alongside the second-level
        // spread fragment.
        intent.putExtra("uid", uid);
        intent.putExtra("nickname", nickName);
        startWithSlideAnim(context, intent);
    }

    public static void openRoleEdit(@NonNull Context context, Role role, int from) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        // The edit and see-permission pages take the same ROLE and FROM pair.
        intent.putExtra("fragment_class_name", RoleEditFragment.class);
        intent.putExtra("ROLE", role);
        intent.putExtra("FROM", from);
        startWithSlideAnim(context, intent);
    }

    public static void openRoleSeePermission(@NonNull Context context, Role role, int from) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", RoleSeePermissionFragment.class);
        intent.putExtra("ROLE", role);
        intent.putExtra("FROM", from);
        startWithSlideAnim(context, intent);
    }

    public static void openStoreMemEditAdmin(@NonNull Context context, long uid) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", StoreMemEditAdminFragment.class);
        intent.putExtra("uid", uid);
        startWithSlideAnim(context, intent);
    }

    public static void openUnion(@NonNull Context context) {
        Intent intent = new Intent(context, UnionActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openUnionIncome(@NonNull Context context, int identity) {
        Intent intent = new Intent(context, UnionIncomeActivity.class);
        // identity is the only extra and is passed through as an int.
        intent.putExtra("identity", identity);
        startWithSlideAnim(context, intent);
    }

    public static void openLockFansIncome(@NonNull Context context) {
        Intent intent = new Intent(context, LockFansIncomeActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openAdminPermission(@NonNull Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", AdminPermissionFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openPrintSetting(@NonNull Context context) {
        Intent intent = new Intent(context, PrintSettingActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openFansTask(Context context) {
        Intent intent = new Intent(context, FansTaskActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openModifyFansTaskCoupon(Context context, FanTask task) {
        Intent intent = new Intent(context, ModifyFansTaskCouponActivity.class);
        intent.putExtra("FANS_TASK_IFNO", task);
        startWithSlideAnim(context, intent);
    }

    public static void openCertificate(Context context) {
        Intent intent = new Intent(context, CertificateActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void dialPhone(Context context, String phone) {
        // Substitutes phone into the sellerOrderSearchUrl format template and opens the result as
        // a web page; no dialer is involved.
        String url = String.format(ApiUrls.sellerOrderSearchUrl, phone);
        openWebPageSimple(context, url);
    }

    public static void openConsignorAppointment(Context context) {
        Intent intent = new Intent(context, ConsignorAppointmentActivity.class);
        startWithSlideAnim(context, intent);
    }


    public static void openProductSlide(Context context, int pageId, int moduleId, String skuSeq, int fromType) {
        Intent intent = new Intent(context, ProductSlideActivity.class);
        // fromType is stored under EXTRA_FROM_TYPE, the same key openProductDetailFull uses for
        // disableWebHeader.
        intent.putExtra("extra_page_id", pageId);
        intent.putExtra("extra_module_id", moduleId);
        intent.putExtra("extra_sku_seq", skuSeq);
        intent.putExtra("EXTRA_FROM_TYPE", fromType);
        startWithSlideAnim(context, intent);
    }

    public static void openCreateProduct(Context context) {
        // Blank create: an empty picture list and product_type 1, opened for result with request
        // code 0.
        Intent intent = new Intent(context, CreateOrEditProductActivity.class);
        intent.putExtra("SELECT_PIC_LIST", new ArrayList<String>());
        intent.putExtra("product_type", 1);
        startForResultWithSlideAnim(context, intent, 0);
    }

    public static void openEditProductDefault(Context context, String productSeq, String skuSeq, boolean isAuction) {
        // Default edit entry with isEdit and createNew both false, so only isAuction affects the
        // product type.
        openEditProductAuction(context, productSeq, skuSeq, isAuction, false);
    }

    public static void openEditProductAuction(Context context, String productSeq, String skuSeq, boolean isAuction, boolean isEdit) {
        openEditProduct(context, productSeq, skuSeq, isAuction, isEdit, false);
    }

    public static void openEditProduct(Context context, String productSeq, String skuSeq, boolean isAuction, boolean isEdit, boolean createNew) {
        Intent intent = new Intent(context, CreateOrEditProductActivity.class);
        // product_type from the flags: auction with isEdit gives 5, auction without gives 4, and
        // non-auction gives 3 whatever isEdit is. KEY_IS_EDIT is always written as true here; the
        // isEdit flag only changes the type.
        if (isAuction) {
            if (isEdit) {
                intent.putExtra("product_type", 5);
            } else {
                intent.putExtra("product_type", 4);
            }
        } else {
            intent.putExtra("product_type", 3);
        }
        intent.putExtra("KEY_PRODUCT_SEQ", productSeq);
        intent.putExtra("KEY_SKU_SEQ", skuSeq);
        intent.putExtra("KEY_IS_AUCTION", isAuction);
        intent.putExtra("KEY_IS_EDIT", true);
        intent.putExtra("KEY_CREATE_NEW_DELETE_OLD", createNew);
        startForResultWithSlideAnim(context, intent, 0);
    }

    public static void openCreateProductWithPics(@NonNull Context context, List<String> picPathList, int productType) {
        // Delegates with no fragment, so the result returns to the calling Activity.
        openCreateProductFromFragment(context, null, picPathList, productType);
    }

    public static void openCreateProductFromFragment(@NonNull Context context, @Nullable Fragment fragment, List<String> picPathList, int productType) {
        Intent intent = new Intent(context, CreateOrEditProductActivity.class);
        // The list is cast to Serializable for putExtra, so the List passed in must be a
        // serializable implementation such as ArrayList, or the cast throws ClassCastException.
        intent.putExtra("SELECT_PIC_LIST", (Serializable) picPathList);
        intent.putExtra("product_type", productType);
        if (fragment == null) {
            startForResultWithSlideAnim(context, intent, 0);
        } else {
            // With a fragment, its startActivityForResult routes the result to that fragment's
            // onActivityResult. This branch bypasses the helper launchers, so it has no privacy
            // check and no custom animation.
            fragment.startActivityForResult(intent, 0);
        }
    }

    public static void openCreateProductWithVideo(@NonNull Context context, @Nullable Fragment fragment, String smallVideoPath, int productType) {
        LogHelper.logVerbose(TAG, "toCreateProductOrAuctionActivity smallVideo:" + smallVideoPath);
        Intent intent = new Intent(context, CreateOrEditProductActivity.class);
        // Video counterpart: an empty picture list plus the video path under SELECT_SMALL_VIDEO,
        // with the same fragment-or-activity result routing.
        intent.putExtra("SELECT_PIC_LIST", new ArrayList<String>());
        intent.putExtra("SELECT_SMALL_VIDEO", smallVideoPath);
        intent.putExtra("product_type", productType);
        if (fragment == null) {
            startForResultWithSlideAnim(context, intent, 0);
        } else {
            fragment.startActivityForResult(intent, 0);
        }
    }

    public static void openCreateProductOfType6(Context context) {
        // Same as openCreateProduct with product_type 6.
        Intent intent = new Intent(context, CreateOrEditProductActivity.class);
        intent.putExtra("SELECT_PIC_LIST", new ArrayList<String>());
        intent.putExtra("product_type", 6);
        startForResultWithSlideAnim(context, intent, 0);
    }

    public static void openServiceCallSetting(Context context, String serviceCall) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", SetServiceCallFragment.class);
        intent.putExtra("SERVICE_CALL", serviceCall);
        startWithSlideAnim(context, intent);
    }

    public static void openEditUserDescribe(Context context, String describe, boolean isSignature) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", EditUserDescribeFragment.class);
        intent.putExtra("describe", describe);
        // isSignature travels under IS_EDIT_SIGN with the current text under describe.
        intent.putExtra("IS_EDIT_SIGN", isSignature);
        startWithSlideAnim(context, intent);
    }

    public static void openCommonPicList(Context context, String title, String userName, ArrayList<String> picList, boolean disableShareMenu) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", CommonPicListFragment.class);
        intent.putExtra("title", title);
        intent.putExtra("sub_title", userName);
        intent.putStringArrayListExtra("", picList);
        // disableShareMenu is written under disable_zoom.
        intent.putExtra("disable_zoom", disableShareMenu);
        startWithSlideAnim(context, intent);
    }

    public static void openLookingForGood(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", LookingForGoodFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openLookForGoodDetail(Context context, long requirementId) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", LookForGoodDetailFragment.class);
        // Three ways into the detail fragment: by id, by id with a scroll flag, or with a full
        // LookForGoodInfo. The full object goes under REQUIRMENT_INFO, a different key from the
        // REQUIREMENT_INFO used by the create opener.
        intent.putExtra("REQUIREMENT_ID", requirementId);
        startWithSlideAnim(context, intent);
    }

    public static void openLookForGoodDetailScroll(Context context, long requirementId, boolean needScrollToFirst) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", LookForGoodDetailFragment.class);
        intent.putExtra("REQUIREMENT_ID", requirementId);
        intent.putExtra("NEED_SCROLL_TO_FIRST", needScrollToFirst);
        startWithSlideAnim(context, intent);
    }

    public static void openLookForGoodDetailInfo(Context context, LookForGoodInfo requirementInfo) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", LookForGoodDetailFragment.class);
        intent.putExtra("REQUIRMENT_INFO", requirementInfo);
        startWithSlideAnim(context, intent);
    }

    public static void openLookForGoodCreate(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", LookForGoodCreateFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openLookForGoodCreateEdit(Context context, long requirementId) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", LookForGoodCreateFragment.class);
        // Edit entry for the create fragment: a requirement id here, or a full info object in the
        // next opener.
        intent.putExtra("REQUIREMENT_ID", requirementId);
        startWithSlideAnim(context, intent);
    }

    public static void openLookForGoodCreateWithInfo(Context context, LookForGoodInfo requirementInfo) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", LookForGoodCreateFragment.class);
        intent.putExtra("REQUIREMENT_INFO", requirementInfo);
        startWithSlideAnim(context, intent);
    }

    public static void openCreateQuote(Context context, long requirementId) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", CreateQuoteFragment.class);
        intent.putExtra("REQUIREMENT_ID", requirementId);
        startWithSlideAnim(context, intent);
    }

    public static void openSelectShelfProduct(Context context, ArrayList<String> productSeqs) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", SelectShelfProductFragment.class);
        // Product sequences already chosen go in as a string list under SELECTED_PRODUCT_LIST.
        intent.putStringArrayListExtra("SELECTED_PRODUCT_LIST", productSeqs);
        startWithSlideAnim(context, intent);
    }

    public static void openSelectPreference(Context context, boolean fromBeginning) {
        Intent intent = new Intent(context, SelectPreferenceActivity.class);
        // The flag key comes from SelectPreferenceActivity's companion.
        intent.putExtra(SelectPreferenceActivity.Companion.getFromSettingKey(), fromBeginning);
        startWithSlideAnim(context, intent);
    }

    public static void openLiveAnalysis(Context context) {
        Intent intent = new Intent(context, LiveAnalysisActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openPhoneValidateByType(Context context, String scene, String type) {
        // Fixes the platform at 1 and forwards the withdraw type; no extra type is set.
        openPhoneValidateWithWithdraw(context, scene, 1, type);
    }

    public static void openPhoneValidateWithPlatform(Context context, String scene, int platform) {
        openPhoneValidateWithWithdraw(context, scene, platform, null);
    }

    public static void openPhoneValidateWithWithdraw(Context context, String scene, int platform, @Nullable String withdrawType) {
        openPhoneValidate(context, scene, platform, withdrawType, null);
    }

    public static void openBindBankPhoneValidate(Context context) {
        // Bind-bank entry: empty scene, platform 0, no withdraw type, and the BIND_BANK_TYPE value
        // as the extra type.
        openPhoneValidate(context, "", 0, null, PhoneValidateType.BIND_BANK_TYPE.getType());
    }

    public static void openPhoneValidate(Context context, String scene, int platform, @Nullable String withdrawType, @Nullable String extraType) {
        Intent intent = new Intent(context, PhoneValidateActivity.class);
        intent.putExtra("valus", scene);
        intent.putExtra("platform", platform);
        // Optional values become extras only when non-null, so the screen sees the key missing
        // rather than a null value.
        if (withdrawType != null) {
            intent.putExtra("with_draw_type", withdrawType);
        }
        if (extraType != null) {
            intent.putExtra("PHONE_VALIDATE_TYPE", extraType);
        }
        startWithSlideAnim(context, intent);
    }

    public static void openAssistantInviteDetail(Context context, Long messageId, Long adminUid) {
        Intent intent = new Intent(context, AssistantInviteDetailActivity.class);
        intent.putExtra("messageId", messageId);
        intent.putExtra("sellerId", adminUid);
        startWithSlideAnim(context, intent);
    }

    public static void openVipList(Context context) {
        Intent intent = new Intent(context, VipListActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity launches bypass both the animation and the privacy gate.
        startWithoutAnim(context, intent);
    }

    public static void openMainWithBundle(Context context, Bundle extra) {
        openMainWithBundleAndUri(context, extra, null);
    }

    public static void openMainWithBundleAndUri(Context context, Bundle extra, Uri uri) {
        Intent intent = new Intent(context, MainActivity.class);
        // A null bundle or null uri is skipped; otherwise the extras are merged and the uri
        // becomes the intent data.
        if(extra!=null){
            intent.putExtras(extra);
        }
        if (uri != null) {
            intent.setData(uri);
        }
        startWithoutAnim(context, intent);
    }

    public static void openAdvertise(Context context, AdvertiseBean bean,  SplashLiveBean res) {
        Intent intent = new Intent(context, AdvertiseActivity.class);
        intent.putExtra(AdvertiseActivity.KEY_AD, bean);
        intent.putExtra("live_info", res);
        // Fade rather than slide. The ad bean goes under AdvertiseActivity.KEY_AD and the splash
        // live data under live_info.
        startWithFadeAnim(context, intent);
    }

    public static void openAddAssistant(Context context) {
        Intent intent = new Intent(context, AddAssistantActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openEditAppointment(Context context) {
        Intent intent = new Intent(context, EditAppointmentActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openVendorDetail(Context context, long vendorId, boolean isOutOfDate) {
        Intent intent = new Intent(context, VendorDetailActivity.class);
        // Both extra keys come from VendorDetailActivity's companion.
        intent.putExtra(VendorDetailActivity.Companion.getAppointmentIdKey(), vendorId);
        intent.putExtra(VendorDetailActivity.Companion.isOutOfDateKey(), isOutOfDate);
        startWithSlideAnim(context, intent);
    }

    public static void openAddVendorTime(Context context, String startDate, boolean status, long taskId) {
        Intent intent = new Intent(context, AddVendorTimeActivity.class);
        // startDate goes under the data key, status under the edit key and taskId under the
        // selected-day key, all from the companion.
        intent.putExtra(AddVendorTimeActivity.Companion.getDataKey(), startDate);
        intent.putExtra(AddVendorTimeActivity.Companion.isEditKey(), status);
        intent.putExtra(AddVendorTimeActivity.Companion.getSelectedDayKey(), taskId);
        startWithSlideAnim(context, intent);
    }

    public static void openTransactionDetail(Context context, TranRecordInfo transactionRecordInfo) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("extra_transaction_record_info", transactionRecordInfo);
        startWithSlideAnim(context, intent);
    }


    public static void dialPhoneCall(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + phoneNumber));
        startWithSlideAnim(context, intent);
    }


    public static void openPhotoPreview(@NonNull Context context, @NonNull ArrayList<String> url, int index, Bundle bundle) {
        // The optional bundle is merged last and can override extra_photos or extra_cur_position.
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("extra_photos", url);
        intent.putExtra("extra_cur_position", index);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startWithSlideAnim(context, intent);
    }

    /**
     * Result-returning preview through RxActivityResult with request code 9999. The context is
     * cast to FragmentActivity, so other contexts throw. The Disposable from subscribe is not
     * kept, which is why the CheckResult lint warning is suppressed. This path skips the privacy
     * check and animations of the helper launchers.
     */
    @SuppressLint("CheckResult")
    public static void openPhotoPreviewForResult(Context context, ArrayList<String> url, int index, Bundle bundle, final PreviewPhotoCallBack callBack) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("extra_photos", url);
        intent.putExtra("extra_cur_position", index);
        intent.putExtra("NEED_CALL_BACK_INDEX", true);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        RxActivityResult.startForResult((FragmentActivity) context,intent,9999).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ActivityResult>() {
            @Override
            public void accept(ActivityResult activityResult) throws Exception {
                // The callback fires only for RESULT_OK with a data intent that holds PHOTO_INDEX;
                // a cancelled preview produces no call.
                if(activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData()!=null && activityResult.getData().hasExtra("PHOTO_INDEX")){
                   int last_index = activityResult.getData().getIntExtra("PHOTO_INDEX",-1);
                   if(callBack!=null){
                       callBack.currentPhotoIndex(last_index);
                   }
                }
            }
        });
    }

    public static void openVipManage(Context context) {
        Intent intent = new Intent(context, VIPManageActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openDataCenter(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        // The generic host shows DataCenterFragment with no arguments; the union openers below
        // follow the same pattern.
        intent.putExtra("fragment_class_name", DataCenterFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openUnionReport(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", UnionReportFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openUnionBrokerageCommodity(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", UnionBrokerageCommodityFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openUnionBrokerageDetail(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", UnionBrokerageDetailFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openSpreadEffect(Context context) {
        Intent intent = new Intent(context, SpreadEffectActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openEditNickname(Context context, String nickname) {
        Intent intent = new Intent(context, EditProfileDetailActivity.class);
        // Nickname and signature editing share EditProfileDetailActivity; edit_type selects the
        // mode, and the current value rides under a key of the same name.
        intent.putExtra("edit_type", "type_nickname");
        intent.putExtra("nickname", nickname);
        startWithSlideAnim(context, intent);
    }

    public static void openEditSignature(Context context, String signature) {
        Intent intent = new Intent(context, EditProfileDetailActivity.class);
        intent.putExtra("edit_type", "type_signature");
        intent.putExtra("signature", signature);
        startWithSlideAnim(context, intent);
    }

    public static void openUploadPortrait(Context context, String url, int index) {
        Intent intent = new Intent(context, UploadPortraitActivity.class);
        // The portrait url and its index are the screen's only inputs.
        intent.putExtra("url", url);
        intent.putExtra("index", index);
        startWithSlideAnim(context, intent);
    }

    public static void openWithDraw(Context context) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openWithDrawMix(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", WithDrawMixFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openWithDrawByKind(Context context, int kind) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        // Same screen as openWithDraw with a kind under bundle_kind.
        intent.putExtra("bundle_kind", kind);
        startWithSlideAnim(context, intent);

    }

    public static void openEnvSetting(Context context) {
        Intent intent = new Intent(context, EnvSettingActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openTest(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openDepositRecord(Context context) {
        Intent intent = new Intent(context, DepositRecordActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openEditAddressType3(Context context) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        // The address editor is chosen by the type extra: 3 here, 1 in openEditAddressType1.
        intent.putExtra("type", 3);
        startWithSlideAnim(context, intent);
    }

    public static void openAssistantManage(Context context) {
        Intent intent = new Intent(context, AssistantManageActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openTransactionRecord(Context context) {
        Intent intent = new Intent(context, TransactionRecordActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openShowcasePager(Context context) {
        Intent intent = new Intent(context, ShowcasePagerActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openEditAddressType1(Context context) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("type", 1);
        startWithSlideAnim(context, intent);
    }

    public static void openEffectDetail(Context context) {
        Intent intent = new Intent(context, EffectDetailActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openTestApi(Context context) {
        Intent intent = new Intent(context, TestApiActivity.class);
        startWithSlideAnim(context, intent);
    }


    public static void openWithdrawDetailResult(Context context, String account, long money, long fee) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);
        // Success and failure share WithdrawDetailActivity and are told apart by withdraw_result:
        // 0 here with account, value and fee, and 1 in openWithdrawError with errorInfo.
        intent.putExtra("withdraw_result", 0);
        intent.putExtra("account", account);
        intent.putExtra("value", money);
        intent.putExtra("EXTRA_TRANSACTION_FEE", fee);
        startWithSlideAnim(context, intent);
    }

    public static void openWithdrawError(Context context, String errorInfo) {
        Intent intent = new Intent(context, WithdrawDetailActivity.class);
        intent.putExtra("errorInfo", errorInfo);
        intent.putExtra("withdraw_result", 1);
        startWithSlideAnim(context, intent);
    }

    public static void openAssistantPermission(Context context, long adminUid, String adminName, String adminIcon) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", AssistantPermissionFragment.class);
        // Arguments come from the fragment companion's createArguments and are merged into the
        // host intent's extras.
        intent.putExtras(AssistantPermissionFragment.Companion.createArguments(adminUid, adminName, adminIcon));
        startWithSlideAnim(context, intent);
    }

    public static void openAddShowcaseOrPopup(Context context, boolean isAuction) {
        // Auction items go to AddShowcaseActivity, where KEY_IS_AUCTION is always true on that
        // branch. Others open AddProductPopupComponent inside the generic host.
        if (isAuction) {
            Intent intent = new Intent(context, AddShowcaseActivity.class);
            intent.putExtra("KEY_IS_AUCTION", isAuction);
            startWithSlideAnim(context, intent);
        } else {
            Intent intent = new Intent(context, OneFragmentActivity.class);
            intent.putExtra("fragment_class_name", AddProductPopupComponent.class);
            startWithSlideAnim(context, intent);
        }
    }

    public static void openWebPageEncodedD(Context context, String d) {
        String url = ApiUrls.buyerOrderDetailUrl + URLEncoder.encode(String.format("", d));
        openWebPageSimple(context, url);
    }

    public static void openWebPageEncodedK(Context context, String k) {
        String url = ApiUrls.sellerOrderDetailUrl + URLEncoder.encode(String.format("", k));
        openWebPageSimple(context, url);
    }

    public static void openGoldenWeb(Context context, Boolean isBuyer, String transType) {
        // isLiveRoomOpenWeb is fixed to false, so this always opens a full web page.
        openGoldenWebWithDialog(context, isBuyer, transType, false);
    }

    public static void openGoldenWebWithDialog(Context context, Boolean isBuyer, String transType, Boolean isLiveRoomOpenWeb) {
        String url = ApiUrls.yuanbaoBuyerRecordUrl;
        // Chooses the buyer or seller record URL, then appends transTypes when transType is
        // non-empty. Example: a seller with transType "1,3" gets yuanbaoSellerRecordUrl +
        // "&transTypes=1,3". isBuyer and isLiveRoomOpenWeb are unboxed and transType is
        // dereferenced, so null for any of them throws.
        if (!isBuyer) {
            url = ApiUrls.yuanbaoSellerRecordUrl;
        }
        if (!transType.isEmpty()) {
            url += "&transTypes=" + transType;
        }
        if (isLiveRoomOpenWeb) {
            // Inside a live room the page is shown as a dialog over the room. If no
            // FragmentActivity can be resolved from the context, nothing is shown.
            FragmentActivity fragmentActivity = ContextUtils.getFragmentActivity(context);
            if (fragmentActivity != null) {
                ShowWebInLiveRoomDialog dialog = ShowWebInLiveRoomDialog.newInstance(ShowWebInLiveRoomDialog.WebInLiveRoomType.GOLDEN_DEDUCT_WEB, url);
                dialog.show(fragmentActivity.getSupportFragmentManager(), "");
            }
        } else {
            openWebPageSimple(context, url);
        }
    }

    public static void openBargainProductDetail(Context context, String productSeq, String skuSeq, int disableWebViewHeader) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", BargainProductDetailFragment.class);
        // Arguments are built by the fragment companion's buildArguments.
        intent.putExtras(BargainProductDetailFragment.Companion.buildArguments(productSeq, skuSeq, disableWebViewHeader));
        startWithSlideAnim(context, intent);
    }

    public static void openEditShop(Context context) {
        Intent intent = new Intent(context, EditShopActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openSmallVideoReduce(Context context, String videoPath, boolean needAddWaterLable) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", SmallVideoReduceFragment.class);
        intent.putExtra("video_path", videoPath);
        // needAddWaterLable is written under need_edit.
        intent.putExtra("need_edit", needAddWaterLable);
        startWithSlideAnim(context, intent);
    }

    public static void openEditSmallVideo(Context context, String videoPath) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", EditSmallVideoFragment.class);
        intent.putExtra("video_path", videoPath);
        startWithSlideAnim(context, intent);
    }

    public static void openRecordVideo(Context context) {
        // Same readiness gate as openMobileLive: a toast and no launch until the resources are
        // ready.
        if(VenusSoConfig.Companion.getInstance().isReady()){
            Intent intent = new Intent(context, RecordVideoActivity.class);
            startWithSlideAnim(context, intent);
        }else{
            ToastUtil.showToast("资源准备中，请稍后重试");
        }
    }

    public static void openFootPrint(Context context) {
        Intent intent = new Intent(context, FootPrintActivity.class);
        startWithSlideAnim(context, intent);
    }


    public static void openCreateNoticeLive(Context context, boolean isEdit, int fromType) {
        Intent intent = new Intent(context, CreateNoticeLiveActivity.class);
        // The entrance value goes under COME_FROM_ENTRANCE, the key openShareNoticeLive also uses.
        intent.putExtra("IS_EDIT", isEdit);
        intent.putExtra("COME_FROM_ENTRANCE", fromType);
        startWithSlideAnim(context, intent);
    }

    public static void openShareNoticeLive(Context context, long uId, LiveNoticeBean liveNoticeBean, String fromLiveAnnouncement, int fromType) {
        Intent intent = new Intent(context, ShareNoticeLiveActivity.class);
        // Mixes companion keys for the user id and notice bean with the literal keys COME_FROM and
        // COME_FROM_ENTRANCE.
        intent.putExtra(ShareNoticeLiveActivity.Companion.getUserIdKey(), uId);
        intent.putExtra("COME_FROM", fromLiveAnnouncement);
        intent.putExtra(ShareNoticeLiveActivity.Companion.getLiveNoticeBeanKey(), liveNoticeBean);
        intent.putExtra("COME_FROM_ENTRANCE", fromType);
        startWithSlideAnim(context, intent);
    }

    public static void openProductCpsHome(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ProductCpsHomeFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openProductCpsSearch(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ProductCpsSearchFragmentNew.class);
        startWithSlideAnim(context, intent);
    }

    public static void openConsignmentIncome(Context context) {
        Intent intent = new Intent(context, ConsignmentIncomeActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openChooseExplosion(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ChooseToBeExplosionFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCreateExplosion(Context context, ArrayList<UnExplosionProductInfo> explosionInfos, boolean isCreate) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        // The product list rides under choose_product_info and the create flag under
        // is_create_explosion.
        intent.putExtra("choose_product_info", explosionInfos);
        intent.putExtra("is_create_explosion", isCreate);
        intent.putExtra("fragment_class_name", CreateOrEditExplosionFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCpsWithdrawMoney(Context mContext) {
        // CpsWithdrawMoneyActivity builds its own intent.
        startWithSlideAnim(mContext, CpsWithdrawMoneyActivity.createIntent(mContext));
    }

    public static void openWithdrawRecordList(Context context, int type) {
        Intent intent = new Intent(context, WithdrawRecordListActivity.class);
        intent.putExtra("withdraw_type", type);
        startWithSlideAnim(context, intent);
    }

    public static void openIntendedUsers(Context context) {
        Intent intent = new Intent(context,OneFragmentActivity.class);
        intent.putExtra("fragment_class_name",AllIntendedUsersFragment.class);
        startWithSlideAnim(context,intent);
    }

    public static void openRedPacketWithdraw(Context context) {
        // Among the generic-host openers, only this one checks for a null context first.
        if(context == null){
            return;
        }
        Intent intent = new Intent(context,OneFragmentActivity.class);
        intent.putExtra("fragment_class_name",RedPacketWithdrawFragment.class);
        startWithSlideAnim(context,intent);
    }

    public static void openRedPacketWithdrawRecord(Context context) {
        Intent intent = new Intent(context,OneFragmentActivity.class);
        intent.putExtra("fragment_class_name",RedPacketWithdrawRecordFragment.class);
        startWithSlideAnim(context,intent);
    }

    public static void openRedPacketWithdrawResult(Context context, Long periodId){
        Intent intent = new Intent(context,OneFragmentActivity.class);
        // periodId travels under key_period_id.
        intent.putExtra("key_period_id",periodId);
        intent.putExtra("fragment_class_name",RedPacketWithdrawResultFragment.class);
        startWithSlideAnim(context,intent);
    }

    public static void openServiceWeb(Context context) {
        // Customer service page through the default web opener; openAppWeb builds a fuller URL on
        // the same base.
        openWebPageSimple(context, ApiUrls.customerServiceImUrl);
    }

    public static void openFreeBuyState(Context context) {
        openWebPageSimple(
                context,
                "https://static.shop.example/cms/help/issue/free-buy-state.html");
    }

    public static void toLuckyDrawGuide(Context context) {
        openWebPageSimple(context, ApiUrls.LUCKY_DRAW_GUIDE_URL);
    }

    public static void openEmptyWeb(Context context) {
        openWebPageSimple(context, "");
    }

    public static void openNotificationSetting(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", NotificationSettingFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openPolicy(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", PolicyFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openPrivacyPolicy(Context context) {
        // With network the hosted policy page opens; without it, a copy bundled in the app's
        // assets, so the policy stays viewable offline. Both open in NoJsWebActivity rather than
        // the JS-enabled web screen.
        if (NetworkUtils.isNetworkAvailable(context)) {
            NoJsWebActivity.start(context, "https://static.shop.example/cms/help/issue/privacy-policy.html");
        } else {
            NoJsWebActivity.start(context, "file:///android_asset/privacy-policy.html");
        }
    }

    public static void openAgreementWeb(Context context) {
        // Same online-or-offline choice as the privacy policy, with both URLs taken from ApiUrls.
        if (NetworkUtils.isNetworkAvailable(context)) {
            NoJsWebActivity.start(context, ApiUrls.userAgreementUrl);
        } else {
            NoJsWebActivity.start(context, ApiUrls.offlineUserAgreementUrl);
        }
    }

    public static void openSubscribedLiveNotice(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", SubscribedLiveNoticeFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCpsPromoteSelect(Context context) {
        Intent intent = new Intent(context, CpsPromoteSelectActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openCpsPromotePage(Context context) {

        Intent intent = new Intent(context, CpsPromotePageActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openAppWeb(Context context) {
        // Adds uid and ticket only for a logged-in user, so guests get the page with only the ft
        // and appid parameters. None of the values are URL-encoded.
        StringBuilder url = new StringBuilder(ApiUrls.customerServiceImUrl);
        url.append("?");
        url.append("ft=app");
        url.append("&appid=YOUR_APP_ID");
        if (AuthCoreImpl.getInstance().isLogined()) {
            url.append("&uid=");
            url.append(AuthCoreImpl.getInstance().getUserId());
            url.append("&ticket=");
            url.append(InternationalAuthCore.getInstance().getToken());
        }
        openWebPageWithTitle(context, url.toString(), null, true);
    }


    public static void openPrivacySetting(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", PrivacySettingFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openPrivacySettingDetail(Context context, String type, String title) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", PrivacySettingDetailFragment.class);
        // Arguments come from the fragment companion's newArguments.
        intent.putExtras(PrivacySettingDetailFragment.Companion.newArguments(type, title));
        startWithSlideAnim(context, intent);
    }

    public static void openValuationEmerald(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ValuationCollectEmeraldFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationCollectDaily(Context context, CollectionType collectType, ProductType productType, int date) {
        // This opener uses the upper-case keys KEY_COLLECTION_TYPE and KEY_PRODUCT_TYPE, while the
        // process and miss-list openers use key_product_type and key_collection_type.
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ValuationCollectDailyFragment.class);
        intent.putExtra("KEY_COLLECTION_TYPE", collectType);
        intent.putExtra("KEY_PRODUCT_TYPE", productType);
        intent.putExtra("KEY_DATE", date);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationConfirm(Context context, String dfcode, String productType, String collectType, String videoFilepath, ArrayList<String> picFilepaths, boolean isEdit, boolean isMiss) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ValuationConfirmFragment.class);
        // Product and collection types are passed as strings here, unlike the typed values in the
        // other valuation openers. isMiss is stored under key_is_buqi.
        intent.putExtra("key_df_code", dfcode);
        intent.putExtra("key_product_type", productType);
        intent.putExtra("key_collect_type", collectType);
        intent.putExtra("key_video_filepath", videoFilepath);
        intent.putStringArrayListExtra("key_pic_filepaths", picFilepaths);
        intent.putExtra("key_is_edit", isEdit);
        intent.putExtra("key_is_buqi", isMiss);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationCollectProcess(Context context, ProductType productType, CollectionType collectionType) {
        Intent intent = new Intent(context, ValuationCollectProcessActivity.class);
        intent.putExtra("key_product_type", productType);
        intent.putExtra("key_collection_type", collectionType);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationCollectProcessMiss(Context context, ProductType productType, CollectionType collectionType, String missItemCode) {
        // Same as openValuationCollectProcess, plus the missing item code under
        // key_miss_item_code.
        Intent intent = new Intent(context, ValuationCollectProcessActivity.class);
        intent.putExtra("key_product_type", productType);
        intent.putExtra("key_collection_type", collectionType);
        intent.putExtra("key_miss_item_code", missItemCode);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationMissList(Context context, ProductType productType, CollectionType collectionType) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ValuationMissListFragment.class);
        intent.putExtra("key_product_type", productType);
        intent.putExtra("key_collection_type", collectionType);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationScan(Context context, String dfCode) {
        Intent intent = new Intent(context, ValuationScanActivity.class);
        intent.putExtra("key_df_code", dfCode);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationCollectVideo(Context context) {
        Intent intent = new Intent(context, ValuationCollectVideoActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationCapture(Context context, String mode) {
        Intent intent = new Intent(context, ValuationCaptureActivity.class);
        intent.putExtra("key_mode", mode);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationCollectNephrite(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ValuationCollectNephriteFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openValuationPhotoPreview(@NonNull Context context, @NonNull ArrayList<String> url, int index, Boolean isBusiness, String mode) {
        // Shares the extra_photos and extra_cur_position keys with the regular photo preview,
        // adding isBusiness under key_show_re_shoot and the mode.
        Intent intent = new Intent(context, ValuationPhotoPreviewActivity.class);
        intent.putStringArrayListExtra("extra_photos", url);
        intent.putExtra("extra_cur_position", index);
        intent.putExtra("key_show_re_shoot", isBusiness);
        intent.putExtra("key_mode", mode);
        startWithSlideAnim(context, intent);
    }

    public static void openScanResult(@NonNull Context context, String qrcode, String uri) {
        // The scanned code and the uri parameter go under key_qrcode and key_uri_param.
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", ScanResultFragment.class);
        intent.putExtra("key_qrcode", qrcode);
        intent.putExtra("key_uri_param", uri);
        startWithSlideAnim(context, intent);
    }

    public static void openGoldenWithDraw(Context context) {
        Intent intent = new Intent(context, GoldenWithDrawActivity.class);
        startWithSlideAnim(context, intent);
    }

    public static void openGoldenShow(Context context, Boolean reqType) {
        // reqType is unboxed, so a null Boolean throws NullPointerException before any intent is
        // built.
        Intent intent = OnePieceGoldenShowActivity.createIntent(context, reqType.booleanValue());
        startWithSlideAnim(context, intent);
    }

    public static void openDepositDetail(Context context, DepositRecord depositRecord) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", DepositDetailFragment.class);
        // The record key comes from DepositDetailFragment's companion.
        intent.putExtra(DepositDetailFragment.Companion.getRecordKey(), depositRecord);
        startWithSlideAnim(context, intent);
    }

    public static void openGoldenWithDrawResult(Context context) {
        Intent intent = new Intent(context, OneFragmentActivity.class);
        intent.putExtra("fragment_class_name", GoldenWithDrawResultFragment.class);
        startWithSlideAnim(context, intent);
    }

    public static void openGoldenWebAuth(Context context, boolean isBuyer) {

        // Builds the URL from acctOffNoticeUrl with appid, the current uid from AuthAccess, the
        // token as ticket, ticketType 0 and a fixed lang of zh-CN. All values are appended
        // unencoded.
        String url = new StringBuilder(UriProvider.acctOffNoticeUrl)
                .append("?appid=").append(InternationalAuthCore.getAppId())
                .append("&uid=").append(tv.athena.auth.api.AuthAccess.INSTANCE.getUid())
                .append("&ticket=").append(InternationalAuthCore.getInstance().getToken())
                .append("&ticketType=").append("0")
                .append("&lang=zh-CN").toString();
        openWebPageSimple(context, url);
    }

    public static void openCategory(Context context) {
        Intent intent = new Intent(context,CategoryActivity.class);
        startWithSlideAnim(context,intent);
    }

}
