/*
 * Drives a user info card popup shown for one target user in a live channel. attachView loads the
 * profile and the subscription, seller, assistant, buyer level, badge, rank, blacklist and
 * intended-user state, and decides which controls the card shows. Action methods such as
 * subscribe, send order, coupon, manage menu, blacklist, mic invite, multi-mic request and
 * intended-user toggle send requests through shared core singletons. Results come back later
 * through @Observe and @BusEvent handlers, which check targetUserId before updating the view.
 * setUserInfo or setTargetUserId must run before attachView, because every query and every filter
 * reads targetUserId.
 */
package com.yy.onepiece.watchlive.component.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.bigfans.BigFansCoreImpl;
import com.cynelix.core.bigfans.model.UserBadgeInfo;
import com.cynelix.core.channel.AdminInfo;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.client.IChannelBlackUserNotify;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.control.ChannelBlackUserListManager;
import com.cynelix.core.channel.mic.ChannelMicCoreHolder;
import com.cynelix.core.channel.mic.IChannelMicNotify;
import com.cynelix.core.channel.permission.ChannelRole;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.intendeduser.IntendedUserCore;
import com.cynelix.core.intendeduser.IntendedUserList;
import com.cynelix.core.intendeduser.IntendedUserStatistic;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient;
import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl;
import com.cynelix.core.multimic.voice.MultiMicUserInfo;
import com.cynelix.core.multimic.voice.MultiMicUtils;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.user.DistributorCore;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.DistributorLockPos;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.user.level.BuyerLevel;
import com.cynelix.core.user.level.SpecialLevel;
import com.cynelix.core.user.level.UserLevelCore;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.coupon.CouponReporter.CouponManager;
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.SendCouponPopupComponent;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.report.ReportManager;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.component.bean.OpenUserCardFrom;
import com.yy.onepiece.watchlive.component.presenterapi.IUserInfoCardPopupView;
import com.yy.onepiece.watchlive.component.util.AssistantInfoRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Mobile UserInfoCard
 */
public class UserInfoCardPresenter extends TemplatePresenter<IUserInfoCardPopupView> {

    /**
     * Profile shown on the card. attachView clears it if it belongs to a different id, then fills
     * it from the cache; onUserInfoUpdated replaces it. requestMultiMic and shareYyId dereference
     * it, so it must be loaded before those run.
     */
    protected UserInfo userInfo;
    /**
     * Id of the user the card is for. Every notify handler compares the incoming uid with it, and
     * it stays 0 until a setter is called.
     */
    protected long targetUserId;

    /**
     * Updated only by the blacklist notify handlers. It picks the branch in toggleBlacklist and
     * the blacklist button label in showManageMenu.
     */
    protected boolean isBlacklisted;

    /**
     * Passed unchanged to the send-order popup so it knows where the card was opened from.
     */
    public OpenUserCardFrom openFrom;

    /**
     * Set only by onSellerStateChanged. openProfile and onFansCountChanged read it.
     */
    private boolean isSeller;
    /**
     * Set to true by onAssistantStateChanged. When it is true and isSeller is false, openProfile
     * opens the shop of assistantUid.
     */
    private boolean isChannelSeller; // 是否是某个员工的小二
    /**
     * Copied from sellerUid in onAssistantStateChanged at the same moment isChannelSeller becomes
     * true.
     */
    private long assistantUid; // 如果是小二，小二对应的2品的uid.
    /**
     * Set to 1 by inviteToMic and to 2 by the queue branch of requestMultiMic. onMicResult uses it
     * to pick its toast text and shows nothing while it is still 0.
     */
    private int micRequestType;

    /**
     * Asks the user core whether the target is new to the platform or to the store, then passes
     * the three flags to the view. The subscription is bound to the presenter lifecycle, and
     * errors are only logged.
     */
    public void queryIsNewUser(final long deviceId, final long uid) {
        UserCoreImpl.getInstance().queryIsMewUser(deviceId, uid)
                .as(bindToLifecycle2()).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                // string() consumes the response body, so it is read exactly once here.
                JSONObject rsp = new JSONObject(responseBody.string());
                // A missing "success" key defaults to false, so the view is left unchanged.
                if (!rsp.optBoolean("success", false)) {
                    return;
                }
                JSONObject data = rsp.getJSONObject("data");
                if (data == null) return;
                // Each flag uses optBoolean, so a missing key shows as false.
                boolean isNewPlatformAccount = data.optBoolean("newPlatformAccount");
                boolean isNewStoreAccount = data.optBoolean("newStoreAccount");
                boolean storeFirstPay = data.optBoolean("storeFirstPay");
                LogHelper.logDebug("UserInfoCardPopupPresenter", "isNewPlatformAccount = " + isNewPlatformAccount + " isNewStoreAccount = " + isNewStoreAccount + " isStoreFirstPay = " + storeFirstPay);
                getView2().showStoreNewUser(isNewPlatformAccount, isNewStoreAccount, storeFirstPay);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogHelper.logInfo("UserInfoCardPopupPresenter", "queryIsMewUser callback error:" + throwable.toString());
            }
        });
    }

    /**
     * Sets only the id. The profile is then fetched from the cache or the network inside
     * attachView.
     */
    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * userInfo must not be null because its id is read here. attachView keeps it only while that
     * id still equals targetUserId.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        setTargetUserId(userInfo.getUserId());
    }

    /**
     * Does nothing for guests, where checkLogin opens the login popup, or when the target is the
     * logged-in user. The result arrives in onSubscribeResult.
     */
    public void subscribeUser() {
        if (!checkLogin() || AuthCoreImpl.getInstance().getUserId() == targetUserId) {
            return;
        }
        SubscribeCore.getInstance().subscribe(targetUserId);
    }

    /**
     * Mirror of subscribeUser. The result arrives in onUnsubscribeResult.
     */
    public void unsubscribeUser() {
        if (!checkLogin() || AuthCoreImpl.getInstance().getUserId() == targetUserId) {
            return;
        }
        SubscribeCore.getInstance().unsubscribe(targetUserId);
    }

    /**
     * isSeller wins over isChannelSeller. A seller target opens its own shop, a channel-seller
     * target opens the shop of assistantUid, and any other target does nothing.
     */
    public void openProfile() {
        if (isSeller) {
            UmengAnalytics.onEvent(view.getContext(), "");
            NavigationUtils.openShopPageSimple(view.getContext(), targetUserId);
        } else if (isChannelSeller) {
            UmengAnalytics.onEvent(view.getContext(), "");
            NavigationUtils.openShopPageSimple(view.getContext(), assistantUid);
        }
    }

    /**
     * The seller's orders of the user on the card.
     */
    public void openOrders() {
        // The order page takes the target id as a decimal string.
        NavigationUtils.openOrderDetailWeb(view.getContext(), String.valueOf(targetUserId));
    }

    /**
     * The click is reported before the login check, so guests' clicks are counted too.
     */
    public void openPrivateChat() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_3");
        if (!checkLogin()) {
            return;
        }
        NavigationUtils.openChat(view.getContext(), targetUserId);
    }

    /**
     * When the view context is a FragmentActivity, the order popup opens from the ORDER_MANAGE
     * permission callback; any other context opens it directly. In both paths the first argument
     * is true when the logged-in user is not mobile-live. reportSellerClick is called after the
     * branch whether or not a popup opened.
     */
    public void sendOrder() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_1");
        Context c = this.getView2().getContext();
        if (c instanceof FragmentActivity) {
            AcctPermissionHelper.checkPermissionSynchronized(AcctPermissionType.ORDER_MANAGE, (FragmentActivity)c, new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState permissionState) {
                    // The popup needs the template to hold a MobileSendOrderPopupComponent;
                    // without one the callback changes nothing.
                    if (template != null && template.getComponent(MobileSendOrderPopupComponent.class) != null) {
                        template.getComponent(MobileSendOrderPopupComponent.class)
                                .showWithBuyerAndFrom(!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive(), targetUserId, openFrom);
                        // The card is hidden only after the order popup is shown, and only then is
                        // the intended-user event reported.
                        getView2().hide();
                        IntendedUserStatistic.reportIntendedUserEvent(targetUserId);
                    }
                }
            });

        } else if (template != null && template.getComponent(MobileSendOrderPopupComponent.class) != null) {
            template.getComponent(MobileSendOrderPopupComponent.class)
                    .showWithBuyerAndFrom(!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive(), targetUserId, openFrom);
            getView2().hide();
            IntendedUserStatistic.reportIntendedUserEvent(targetUserId);
        }
        reportSellerClick();
    }

    /**
     * Only logged-in users trigger the distributor auto-lock, using the position code for a seller
     * click on send order.
     */
    private void reportSellerClick() {
        if (AuthCoreImpl.getInstance().isLogined()) {
            DistributorCore.getInstance().distributorAutoLockFans(targetUserId,
                    DistributorLockPos.SELLER_CLICK_TO_SEND_ORDER.getValue(), "UserInfoCardPopupPresenter");
        }
    }

    /**
     * The click is always reported, but the coupon popup opens, the card hides and the coupon
     * manager is notified only when the template has a SendCouponPopupComponent.
     */
    public void sendCoupon() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_4");
        if (template != null && template.getComponent(SendCouponPopupComponent.class) != null) {
            template.getComponent(SendCouponPopupComponent.class).showForUser(targetUserId);
            getView2().hide();
            CouponManager.onSendCouponShown();
        }
    }

    /**
     * A logged-in user gets ReportManager.reportUser for the target; a guest is sent to the login
     * screen with the task cleared. The view context is cast to Activity, so it must be one.
     */
    public void openPrivateMessage() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_5");
        if (AuthCoreImpl.getInstance().isLogined()) {
            new ReportManager((Activity) getView2().getContext()).reportUser(targetUserId);
        } else {
            NavigationUtils.startLoginClearTask(getView2().getContext());
        }
    }

    /**
     * Scans the mic queue uid list in order and returns the target's position, or -1 when the list
     * is empty or lacks the target. Example: a list of [5, 9, 7] with target 9 returns 1.
     */
    private int findMicIndex() {
        if (ChannelMicCoreHolder.Companion.getCore().getMicInfo().getUidList().isEmpty()) {
            return -1;
        } else {
            for (int i = 0; i < ChannelMicCoreHolder.Companion.getCore().getMicInfo().getUidList().size(); i++) {
                if (ChannelMicCoreHolder.Companion.getCore().getMicInfo().getUidList().get(i) == targetUserId) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Runs only in an official channel. A viewer who is VP/OW or may add users to the mic queue
     * gets a kick button if findMicIndex finds the target, otherwise an invite button. Only VP/OW
     * viewers also get the ban button. isCurrentChannel must be true for any button.
     */
    private void addChannelButtons(boolean isCurrentChannel, List<ButtonItem> list) {
        if (!ChannelCore.getInstance().isCurrentOfficialChannel()) {
            return;
        }

        long channelId = ChannelCore.getInstance().getCurrentChannelInfo().getChannelId();
        if (isCurrentChannel
                && (ChannelCore.getInstance().getUserChannelPermission().getChannelRole().isVPorOw()
                || ChannelCore.getInstance().hasAddUserToMicQueuePermission(channelId))) {
            if (findMicIndex() != -1) {
                // The lambdas run at click time, so they use targetUserId and the mic state as
                // they are then.
                list.add(new ButtonItem("", () -> kickFromMic()));
            } else {
                list.add(new ButtonItem("", () -> inviteToMic()));
            }
        }
        if (isCurrentChannel && ChannelCore.getInstance().getUserChannelPermission().getChannelRole().isVPorOw()) {
            list.add(new ButtonItem("封用户ID(需要网页端频道后台解封)", new ButtonItem.OnClickListener() {
                public void onClick() {
                    ChannelCore.getInstance().bandID(targetUserId, "一件APP官频管理员操作封禁");
                }
            }));
        }
    }

    /**
     * Leaves the mic when the target is the logged-in user, otherwise sends a kick request for the
     * target. The toast appears right away, without waiting for a result.
     */
    private void kickFromMic() {
        if (targetUserId == AuthCoreImpl.getInstance().getUserId()) {
            ChannelMicCoreHolder.Companion.getCore().reqLeaveMic();
        } else {
            ChannelMicCoreHolder.Companion.getCore().reqKickMicQueueReq(targetUserId);
        }
        ToastUtil.showToast("已踢出麦序列表");
    }

    /**
     * micRequestType is set to 1 so the later onMicResult shows the mic-queue toasts.
     */
    private void inviteToMic() {
        ChannelMicCoreHolder.Companion.getCore().reqSessMicTuorenReq(targetUserId);
        micRequestType = 1;
    }

    /**
     * Builds the manage dialog. A target with no admin info counts as ChannelRole.NULL. An
     * official channel gets only the buttons from addChannelButtons. Other channels get the
     * blacklist, text-mute and admin buttons, chosen by the target's current role. The dialog is
     * shown even when the list is empty, leaving only the cancel footer.
     */
    public void showManageMenu() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_6");
        UmengAnalytics.onEvent(view.getContext(), "");

        List<ButtonItem> list = new ArrayList<>();
        AdminInfo adminInfo = ChannelCore.getInstance().getChannelAdminRoles(targetUserId);
        ChannelRole curRole = adminInfo == null ? ChannelRole.NULL : adminInfo.role;
        boolean isCurrentChannel = ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel;

        // curRole can be null here only when adminInfo exists but its role field is null; then no
        // dialog is shown.
        if (curRole == null) {
            return;
        }

        if (ChannelCore.getInstance().isCurrentOfficialChannel()) {
            addChannelButtons(isCurrentChannel, list);
        } else {
            // The label is fixed from isBlacklisted when the menu is built, and only channel
            // managers get the button added.
            ButtonItem blacklistButton = new ButtonItem(isBlacklisted ? "" : "", new ButtonItem.OnClickListener() {
                public void onClick() {
                    toggleBlacklist();
                }
            });
            if (AssistantCore.getInstance().is2Seller().isChannelManager()) {
                list.add(blacklistButton);
            }

            // Roles are compared by their numeric value, so a target at OW or above gets no mute
            // button.
            if (isCurrentChannel && curRole.getRole() < ChannelRole.OW.getRole()) {
                // Membership in the disabled-text set decides whether the button enables or
                // disables text.
                if (ChannelCore.getInstance().getDisabledTextUsers().contains(targetUserId)) {
                    ButtonItem enableTextButton = new ButtonItem("", new ButtonItem.OnClickListener() {
                        public void onClick() {
                            // The extra string starts with "-" when enabling and "+" when
                            // disabling, followed by elapsedRealtime. onBandResult reads only that
                            // first character; for example, "+83412" on failure shows
                            // disable_text_fail.
                            ChannelCore.getInstance().disableUserText(false, targetUserId, "", "-" + (SystemClock.elapsedRealtime()));
                        }
                    });
                    list.add(enableTextButton);
                } else {
                    ButtonItem disableTextButton = new ButtonItem("", new ButtonItem.OnClickListener() {
                        public void onClick() {
                            EventStatisticReporter.INSTANCE.reportClickSimple("22_10");
                            ChannelCore.getInstance().disableUserText(true, targetUserId, "", "+" + (SystemClock.elapsedRealtime()));
                        }
                    });
                    list.add(disableTextButton);
                }
            }

            // A target below MANAGER can be promoted, a target exactly at MANAGER can be demoted
            // to NULL, and a higher role gets neither button. curRole is passed as the old role,
            // and the same +/- prefix rule applies to the tag.
            if (isCurrentChannel && curRole.getRole() < ChannelRole.MANAGER.getRole()) {
                ButtonItem setAdminButton = new ButtonItem(getString(R.string.str_channel_role_manager_add), new ButtonItem.OnClickListener() {
                    public void onClick() {
                        ChannelCore.getInstance().setUserChannelRole(targetUserId, curRole, ChannelRole.MANAGER, "+" + (SystemClock.elapsedRealtime()));
                    }
                });
                list.add(setAdminButton);
            } else if (isCurrentChannel && curRole == ChannelRole.MANAGER) {
                ButtonItem cancelAdminButton = new ButtonItem(getString(R.string.str_channel_role_manager_remove), new ButtonItem.OnClickListener() {
                    public void onClick() {
                        ChannelCore.getInstance().setUserChannelRole(targetUserId, curRole, ChannelRole.NULL, "-" + (SystemClock.elapsedRealtime()));
                    }
                });
                list.add(cancelAdminButton);
            }

        }

        getView2().getDialogManager().showPopupDialogWithFooter(list, getString(R.string.cancel));
    }

    /**
     * Removal runs at once without confirmation, while adding asks for confirmation first and acts
     * only on OK. isBlacklisted does not change here; it changes only when the blacklist result
     * handlers report success.
     */
    public void toggleBlacklist() {
        if (isBlacklisted) {
            // remove from blacklist
            ChannelBlackUserListManager.Companion.getInstance().delUserFromBlackList(targetUserId);
            UmengAnalytics.onEvent(AppUtils.getContext(), "");
        } else {
            EventStatisticReporter.INSTANCE.reportClickSimple("22_9");
            UmengAnalytics.onEvent(AppUtils.getContext(), "");
            this.view.getDialogManager().showOkCancelTwoButtonDialog("加入黑名单后，用户将无法\n进入直播间\n并且无法购买店铺商品", "",
                    "", new DialogManager.OkCancelDialogListener() {
                        @Override
                        public void onOk() {
                            // add to blacklist
                            ChannelBlackUserListManager.Companion.getInstance().addUserToBlackList(targetUserId);
                        }

                        @Override
                        public void cancel() {

                        }
                    }, true);
        }
    }

    /**
     * Resolves through the view's context, so a view must be attached.
     */
    private String getString(@StringRes int id) {
        return getView2().getContext().getString(id);
    }

    /**
     * initData
     */
    @Override
    public void attachView(IUserInfoCardPopupView view) {
        // Runs first so that view and getView2 are set before anything below uses them.
        super.attachView(view);

        // Drops a profile passed in for a different user so the card cannot show stale data.
        if (userInfo != null) {
            if (userInfo.getUserId() != targetUserId) {
                userInfo = null;
            }
        }

        // The role query for a channel seller answers in onAssistantStateChanged.
        if (AssistantCore.getInstance().is2Seller().getmChannel2SellerList().contains(targetUserId)) {
            AssistantCore.getInstance().queryOtherUserRole(targetUserId);
        }

        // A cached profile replaces userInfo and is also refreshed from the network; the fresh
        // copy arrives through onUserInfoUpdated.
        if (UserCoreImpl.getInstance().getCacheUserInfoByUid(targetUserId) != null) {
            userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(targetUserId);
            UserCoreImpl.getInstance().requestDetailUserInfo(targetUserId, true);
        }
        // With no cache and no matching profile, only the network request is made and the view
        // waits for onUserInfoUpdated. Otherwise the view fills right away.
        if (this.userInfo == null) {
            UserCoreImpl.getInstance().requestDetailUserInfo(targetUserId, true);
        } else {
            view.fillDateToViews(this.userInfo);
        }
        // The follow state is queried for everyone except the logged-in user viewing their own
        // card; the answer comes to onHasSubscribed.
        if (!(AuthCoreImpl.getInstance().isLogined() && AuthCoreImpl.getInstance().getUserId() == targetUserId)) {
            //查看是否已经关注了主播
            SubscribeCore.getInstance().hasSubscribed(targetUserId);
        }

        view.setFounctionLayoutVisiable(!isOperationHidden());
        // The bottom controls need both presence in a channel and visible operations.
        view.setBottomFounctionVisiable(
                ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel
                        && !isOperationHidden());
        view.updateCardContentVisiable();

        // For a mobile-live host or an assistant, a target that is not a valid international uid
        // also gets its purchase amount queried (answered in onBuyCountChanged) and a follow-state
        // query.
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
                || AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            if (!InternationalAuthCore.isValidUid(targetUserId)) {
                // 查询账号的交易额
                List<Long> anchorIds = new ArrayList<>();
                anchorIds.add(targetUserId);
                ShopCore.getInstance().batchQueryPurchaseAmountByAnchor(anchorIds);

                // 查询订阅
                SubscribeCore.getInstance().hasSubscribed(targetUserId);
            }
        }

        getView2().setDisabledText(ChannelCore.getInstance().getDisabledTextUsers().contains(targetUserId));

        // The flag is written before the tip is shown, so the 3000 ms coupon tip appears at most
        // once for as long as the preference is kept.
        if (shouldShowCouponTips() &&
                !CommonPreferences.getInstance().getBoolean("PREF_SEND_COUPON_TIPS_SHOWN", false)) {

            CommonPreferences.getInstance().putBoolean("PREF_SEND_COUPON_TIPS_SHOWN", true);

            getView2().showSendCouponTips(3000L);
        }

        // Inside a channel, the seller check runs only for the owner or the top mic user, matching
        // the filter in onSellerStateChanged; outside a channel it always runs.
        if (ChannelCore.getInstance().getChannelState().equals(ChannelState.In_Channel)) {
            if (targetUserId == ChannelCore.getInstance().getCurrentChannelOWUid()
                    || targetUserId == ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid()) {
                OrderManager.getInstance().queryIsSeller(targetUserId, false);
            }
        } else {
            OrderManager.getInstance().queryIsSeller(targetUserId, false);
        }

        queryBuyerLevel();

        // The answer arrives in onBlackUserAdded.
        ChannelBlackUserListManager.Companion.getInstance().isUserInChannelBlackList(targetUserId);

        getView2().showManagerView(shouldShowManagerView());
        // An anchor or owner target gets different private chat button text.
        if (isAnchorOrOwner()) {
            getView2().setPrivateChatText("");
        }
        checkPrivateChat();
        refreshIntendedUser();
        queryBigFansIcon();
        showAccountId();
        queryUserRankIcon();
    }

    /**
     * Gets the display account id from the repository on the main thread and shows it only while a
     * view is attached; errors are only logged.
     */
    private void showAccountId() {
        new AssistantInfoRepository().queryYyUid(targetUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String uiAccountId) throws Exception {
                        LogHelper.logVerbose("UserInfoCardPopupPresenter","showUserAccountId is " + uiAccountId);
                        if (view != null) {
                            view.showUserAccountId(uiAccountId);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.logVerbose("UserInfoCardPopupPresenter","showUserAccountId error  " + throwable.getMessage());
                    }
                });

    }

    /**
     * Looks up the fan badge of the target for the current channel's anchor. The icon is shown
     * only when the badge flag is true and a view is attached.
     */
    private void queryBigFansIcon() {
        BigFansCoreImpl.Companion.getInstance()
                .getBadgeByUserId(ChannelCore.getInstance()
                        .getCurrentChannelAnchorUid(), targetUserId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<UserBadgeInfo>() {
                    @Override
                    public void accept(UserBadgeInfo badgeInfo) throws Exception {
                        LogHelper.logVerbose("strong", "queryBigFansIcon ok " + badgeInfo.toString());
                        if (badgeInfo.getBadge()) {
                            if (getView2() != null) {
                                getView2().showBigFanIcon(badgeInfo.getFinalUrl());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.logVerbose("UserInfoCardPopupPresenter", "queryBigFansIcon error " + throwable.getMessage());
                    }
                });
    }

    /**
     * Queries the target's special level for the current channel and sub-channel on the IO
     * scheduler. Only ranks 1 to 10 get an icon, so rank 0 or rank 11 shows nothing.
     */
    private void queryUserRankIcon() {
        UserLevelCore.Companion.getInstance()
                .queryUserSpecialLevel(targetUserId,
                        ChannelCore.getInstance().getChannelInfo().getChannelId(),
                        ChannelCore.getInstance().getChannelInfo().getSsid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<SpecialLevel>() {
                    @Override
                    public void accept(SpecialLevel specialLevel) throws Exception {
                        if (specialLevel.getRank() > 0 && specialLevel.getRank() < 11) {
                            if (getView2() != null) {
                                getView2().showRankIcon(specialLevel.getRank());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.logVerbose("UserInfoCardPopupPresenter", "queryUserRankIcon error " + throwable.getMessage());
                    }
                });
    }


    /**
     * In an official channel this equals "VP/OW, or may add to the mic queue, or may ban", and the
     * target is not the viewer. Elsewhere the viewer must be a channel manager, and the target
     * must be neither the related uid nor the viewer.
     */
    private boolean shouldShowManagerView() {
        if (ChannelCore.getInstance().isCurrentOfficialChannel()) {
            return !(!ChannelCore.getInstance().getUserChannelPermission().getChannelRole().isVPorOw() &&
                    !ChannelCore.getInstance().hasAddUserToMicQueuePermission(ChannelCore.getInstance().getCurrentChannelInfo().getChannelId())
                    &&
                    !ChannelCore.getInstance().hasBandIdPermission(ChannelCore.getInstance().getCurrentChannelInfo().getChannelId()))
                    && targetUserId != AuthCoreImpl.getInstance().getUserId();
        } else {
            return AssistantCore.getInstance().is2Seller().isChannelManager()
                    && !(AssistantCore.getInstance().is2Seller().getIs2Seller().getRelateUid() == targetUserId
                    || targetUserId == AuthCoreImpl.getInstance().getUserId());
        }
    }

    /**
     * Sends the login token to the self-seller check. Only the "data" boolean is read; true hides
     * the private chat entry, and a missing key counts as false.
     */
    private void checkPrivateChat() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.selfSellerCheckUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String string = responseBody.string();
                        JSONObject object = new JSONObject(string);
                        boolean data = object.optBoolean("data", false);
                        if (data) {
                            getView2().hidePrivateChat();
                        }
                    }
                });
    }

    /**
     * The level answer is delivered on the main thread to showUserLevel.
     */
    protected void queryBuyerLevel() {
        UserLevelCore.Companion.getInstance().queryUserLevel(targetUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle2())
                .subscribe(this::showUserLevel);
    }

    /**
     * Maps the level number to an icon id; the icon is visible only when that id is positive.
     */
    private void showUserLevel(BuyerLevel userLevel) throws Exception {
        int userLevel2 = MedalUtil.getUserLevelIcon(userLevel.getLevel());
        view.setUserLevel(userLevel2, userLevel2 > 0);
    }

    /**
     * Guests get the login popup instead of the level page.
     */
    public void openLevelPage() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_8");
        if (!checkLogin()) {
            return;
        }
        MedalUtil.showShopDetail(view.getContext());
    }

    /**
     * Applies only a successful batch (ret 0) that holds an amount for the target.
     */
    @Observe(cls = IShopNotify.class)
    public void onBuyCountChanged(int ret, long anchorId, Map<Long, Long> userIdToPurchase) {
        if (ret == 0) {
            if (userIdToPurchase.containsKey(targetUserId)) {
                getView2().showBuyCount(userIdToPurchase.get(targetUserId));
            }
        }
    }

    /**
     * Ignores updates once the view is gone, and ignores userId 0. A matching update refills the
     * card and then asks for the follower list.
     */
    @Observe(cls = IUserNotify.class)
    public void onUserInfoUpdated(long userId, UserInfo userInfo, boolean isInternational, CoreError coreError) {
        if (this.view == null) return;

        if (userId != 0 && userId == this.targetUserId) {
            this.userInfo = userInfo;
            view.fillDateToViews(this.userInfo);
            UserCoreImpl.getInstance().requestFollowers(targetUserId, true);
        }
    }

    /**
     * On success the follow button hides and the fans count is raised locally without a new query;
     * a failure only shows a toast.
     */
    @Observe(cls = ISubscribeNotify.class)
    public void onSubscribeResult(boolean success, long uid) {
        if (this.view == null) return;
        if (uid == targetUserId) {
            if (success) {
                EventStatisticReporter.INSTANCE.reportClickSimple("22_11");
                view.setAttenVisiable(false);
                view.addFansCount();
            } else {
                ToastUtil.showToast(view.getContext(), "");
            }
        }
    }

    /**
     * Only a positive answer changes the view: the follow button hides and is never re-shown here.
     */
    @Observe(cls = ISubscribeNotify.class)
    public void onHasSubscribed(boolean hasSubscribe, long objectUid) {
        LogHelper.logVerbose("UserInfoCardPopupPresenter", "onQueryHasSubscribed hasSubscribe:" + hasSubscribe + " objectUid:" + objectUid);
        if (targetUserId == objectUid && hasSubscribe && view != null) {
            view.setAttenVisiable(false);
        }
    }

    /**
     * The count is applied only for a seller or channel-seller target and only with ret 0. The
     * count is requested by onSellerStateChanged or onAssistantStateChanged.
     */
    @Observe(cls = ISubscribeNotify.class)
    public void onFansCountChanged(int ret, long uid, int fansCount) {
        //目标用户粉丝改变
        if (uid == targetUserId && this.view != null) {
            if ((this.isSeller || this.isChannelSeller) && ret == 0) {
                view.setFansCount(fansCount);
            }
        }
    }

    /**
     * On success the follow button returns and the local fans count drops.
     */
    @Observe(cls = ISubscribeNotify.class)
    public void onUnsubscribeResult(boolean success, long uid) {
        if (this.view == null) return;
        if (uid == targetUserId) {
            if (success) {
                view.setAttenVisiable(true);
                view.removeFansCount();
            } else {
                ToastUtil.showToast(view.getContext(), "");
            }
        }
    }

    /**
     * Uses the same owner-or-top-mic filter as attachView. A positive answer marks the card as a
     * seller card and requests the fans count for onFansCountChanged.
     */
    @Observe(cls = IOrderNotify.class)
    public void onSellerStateChanged(long oUid, boolean ret) {
        if (oUid == this.targetUserId
                && (this.targetUserId == ChannelCore.getInstance().getCurrentChannelOWUid()
                || this.targetUserId == ChannelMicCoreHolder.Companion.getCore().getCurrentTopMicUid())) {
            isSeller = ret;
            if (ret) {
                getView2().showIsSeller();
                SubscribeCore.getInstance().getFansCount(this.targetUserId);
            }
        }
    }

    /**
     * Picks the toast from the role number: MANAGER means an add result and NULL means a remove
     * result; other roles are ignored. This handler does not check the target uid.
     */
    @Observe(cls = IChannelClient.class)
    public void onRoleChanged(boolean ok, int role) {
        if (role == ChannelRole.MANAGER.getRole()) {
            if (ok) {
                getView2().toast(getString(R.string.str_channel_role_manager_add_success));
            } else {
                getView2().toast(getString(R.string.str_channel_role_manager_add_fail));
            }
        } else if (role == ChannelRole.NULL.getRole()) {
            if (ok) {
                getView2().toast(getString(R.string.str_channel_role_manager_remove_success));
            } else {
                getView2().toast(getString(R.string.str_channel_role_manager_remove_fail));
            }
        }
    }
    /**
     * Reacts only when the role change is for the target and was made by the logged-in user. A
     * role at MANAGER or higher counts as an add.
     */
    @Observe(cls = IChannelClient.class)
    public void onRoleSet(ChannelRole role, long uid, long currentUid) {
        if (uid == targetUserId && currentUid == AuthCoreImpl.getInstance().getUserId()) {
            if (role.getRole() >= ChannelRole.MANAGER.getRole()) {
                getView2().toast(getString(R.string.str_channel_role_manager_add_success));
            } else {
                getView2().toast(getString(R.string.str_channel_role_manager_remove_success));
            }
        }
    }

    /**
     * Only failures by the logged-in user are shown, with the text picked from the +/- prefix set
     * in showManageMenu.
     */
    @Observe(cls = IChannelClient.class)
    public void onBandResult(boolean ok, long optUid, String extra) {
        if (ok) return;
        if (optUid == AuthCoreImpl.getInstance().getUserId() && extra != null) {
            if (extra.startsWith("+")) {
                getView2().toast(getString(R.string.disable_text_fail));
            } else if (extra.startsWith("-")) {
                getView2().toast(getString(R.string.enable_text_fail));
            }
        }
    }

    /**
     * Needs ret 0 and a target that matches and is in the channel seller list. The fans count is
     * requested only when AssistantCore reports the is2Seller flag.
     */
    @Observe(cls = IAssistantNotify.class)
    public void onAssistantStateChanged(int ret, String errMsg, long targetUid, long sellerUid, boolean is2Seller,
                                        boolean isChannelSeller, boolean isChannelSellerAssistant) {
        if (ret == 0) {
            if (targetUid == targetUserId
                    && AssistantCore.getInstance().is2Seller().getmChannel2SellerList().contains(targetUserId)) {
                if (isChannelSeller) {
                    this.isChannelSeller = true;
                    this.assistantUid = sellerUid;
                    getView2().showIsXiaoer();
                    if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
                        SubscribeCore.getInstance().getFansCount(targetUserId);
                    }
                }
            }
        }
    }

    /**
     * The mute state on the card follows every change for the target; the toast is shown only when
     * the logged-in user made the change.
     */
    @Observe(cls = IChannelClient.class)
    public void onDisabledTextChanged(boolean disabled, long targetUid, long optUid, String extra) {
        if (targetUid == targetUserId) {
            getView2().setDisabledText(disabled);

            if (optUid == AuthCoreImpl.getInstance().getUserId()) {
                if (disabled) {
                    getView2().toast(getString(R.string.disable_text_success));
                } else {
                    getView2().toast(getString(R.string.enable_text_success));
                }
            }
        }
    }

    /**
     * Checks run in order. Viewing yourself hides operations. Being mobile-live or an assistant, a
     * channel-seller target, or an anchor/owner target shows them. In any other case operations
     * are hidden inside a channel, and outside a channel they are hidden unless the viewer is a
     * channel manager.
     */
    private boolean isOperationHidden() {
        if (AuthCoreImpl.getInstance().getUserId() == targetUserId) {
            return true;
        }
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
                || AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            return false;
        }
        if (AssistantCore.getInstance().is2Seller().getmChannel2SellerList().contains(targetUserId)) {
            return false;
        }
        if (isAnchorOrOwner()) {
            return false;
        }

        return ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel
                || !AssistantCore.getInstance().is2Seller().isChannelManager();
    }

    /**
     * The owner match needs a positive owner uid; the anchor uid is compared as it is.
     */
    private boolean isAnchorOrOwner() {
        if ((ChannelCore.getInstance().getCurrentChannelOWUid() > 0
                && ChannelCore.getInstance().getCurrentChannelOWUid() == targetUserId)
                || ChannelCore.getInstance().getCurrentChannelAnchorUid() == targetUserId) {
            return true;
        }

        return false;
    }

    /**
     * Returns true when logged in; otherwise shows the login popup and returns false.
     */
    private boolean checkLogin() {
        // The view context must be a BaseActivity, because a guest is shown the login popup
        // through that cast.
        if (AuthCoreImpl.getInstance().isLogined()) {
            return true;
        }
        ((BaseActivity) view.getContext()).showLoginPopup();
        return false;
    }

    /**
     * True only for a mobile-live host or an assistant viewing a target that is not a valid
     * international uid and whose operations are visible.
     */
    private boolean shouldShowCouponTips() {
        if ((MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
                || AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller)
                && !InternationalAuthCore.isValidUid(targetUserId)
                && !isOperationHidden()) {
            return true;
        }

        return false;
    }

    /**
     * A full mic slot only shows a notice. Without multi-mic mode, a request already waiting gets
     * a toast; otherwise a request is built from userInfo, and result 0 hides the card. In
     * multi-mic mode the current multi-mic user is skipped, and anyone else is invited to the
     * queue with micRequestType 2.
     */
    public void requestMultiMic() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_2");
        if (MultiMicUtils.INSTANCE.isMicSlotFull(targetUserId)) {
            getView2().showMicListFull();
            return;
        }

        if (!VoiceMultiMicCoreImpl.Companion.getInstance().isChannelVoiceMultiMic()
                && !VoiceMultiMicCoreImpl.Companion.getInstance().isLoginUserVoiceMultiMic()) {
            UmengAnalytics.onEvent(AppUtils.getContext(), "");
            if (VoiceMultiMicCoreImpl.Companion.getInstance().isWaitForResponse()) {
                ToastUtil.showToast("已发起连麦申请");
            } else {
                MultiMicUserInfo userInfo = new MultiMicUserInfo();
                userInfo.setUid(targetUserId);
                userInfo.setAvatarUrl(this.userInfo.getFixIconUrl());
                userInfo.setNickname(this.userInfo.getNickName());
                VoiceMultiMicCoreImpl.Companion.getInstance().anchorRequestMultiMic(userInfo)
                        .subscribe(new Consumer<LianMaiProtocols.SellerLinkUserRsp>() {
                            @Override
                            public void accept(LianMaiProtocols.SellerLinkUserRsp sellerLinkUserRsp) throws Exception {
                                if (sellerLinkUserRsp.getResult().intValue() == 0) {
                                    ToastUtil.showToast("正在发起语音连麦申请");
                                    view.hide();
                                } else {
                                    ToastUtil.showToast(sellerLinkUserRsp.getMessage().isEmpty() ?
                                            "发起连麦失败" : sellerLinkUserRsp.getMessage());
                                }
                            }
                        });
            }
        } else {
            if (VoiceMultiMicCoreImpl.Companion.getInstance().getCurrentMultiMicUserInfo() != null
                    && VoiceMultiMicCoreImpl.Companion.getInstance().getCurrentMultiMicUserInfo().getUid() == targetUserId) {
                return;
            } else {
                ChannelMicCoreHolder.Companion.getCore().reqSessMicTuorenReq(targetUserId);
                micRequestType = 2;
                if (VoiceMultiMicCoreImpl.Companion.getInstance().isLoginUserVoiceMultiMic()) {
                    UmengAnalytics.onEvent(AppUtils.getContext(), "");
                }
            }
        }
    }

    @Observe(cls = IChannelBlackUserNotify.class)
    public void onBlackUserAdded(int ret, @NonNull String errorMsg, boolean ok, long uid) {
        // Handles the membership answer to the query from attachView; the target counts as
        // blacklisted only when ret is 0 and ok is true.
        if (uid > 0 && targetUserId == uid) {
            isBlacklisted = ret == 0 && ok;
            updateBlacklistState();
        }
    }

    @Observe(cls = IChannelBlackUserNotify.class)
    public void onBlackUserAddResult(int resCode, @NonNull String errMsg, long uid) {
        // All add results go through handleBlackUserAdd.
        handleBlackUserAdd(resCode, uid, errMsg);
    }

    protected void handleBlackUserAdd(int resCode, long uid, String errMsg) {
        // Success needs resCode 0, a positive uid and a match with the target. Any other case,
        // including results for other users, shows errMsg.
        if (resCode == 0 && uid > 0 && targetUserId == uid) {
            isBlacklisted = true;
            ToastUtil.showToast("加入黑名单成功");

            updateBlacklistState();
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(errMsg) ? "" : errMsg);
        }
    }

    @Observe(cls = IChannelBlackUserNotify.class)
    public void onBlackUserRemoveResult(int resCode, @NonNull String errMsg, long uid) {
        // Same rule as handleBlackUserAdd, but on success the target is marked as not blacklisted.
        if (resCode == 0 && uid > 0 && targetUserId == uid) {
            isBlacklisted = false;
            ToastUtil.showToast("移除黑名单成功");

            updateBlacklistState();
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(errMsg) ? "" : errMsg);
        }
    }

    @Observe(cls = IVoiceMultiMicClient.class)
    public void updateMultimicButton() {
        if (VoiceMultiMicCoreImpl.Companion.getInstance().isChannelVoiceMultiMic()
                || VoiceMultiMicCoreImpl.Companion.getInstance().isLoginUserVoiceMultiMic()) {
            getView2().setMultimicButtonText("");
        } else {
            getView2().setMultimicButtonText("");
        }
    }

    protected void updateBlacklistState() {
        // The blacklist mark is shown only to channel managers.
        if (AssistantCore.getInstance().is2Seller().isChannelManager()) {
            getView2().showIsBlackUser(isBlacklisted);
        }
    }

    public void shareYyId() {
        EventStatisticReporter.INSTANCE.reportClickSimple("22_7");
        UmengAnalytics.onEvent(view.getContext(), "");
        // Needs userInfo to be loaded, because yyId is read from it.
        NavigationUtils.openWebPageEncodedD(getView2().getContext(),
                String.valueOf(userInfo.yyId));
    }

    /**
     * Removal goes straight to the server. Adding first captures a video screenshot and sends it
     * with the request from the screenshot callback. Statistics are reported right away in both
     * branches, without waiting for the result.
     */
    public void toggleIntendedUser() {
        if (isIntendedUser()) {

            IntendedUserCore.getInstance().removeIntendedUser(targetUserId, "")
                    .subscribeOn(AndroidSchedulers.mainThread()).as(view.bindToLifecycle())
                    .subscribe(body -> handleIntendedUserResult("移除意向用户失败，请稍后重试", body)
                    , throwable -> showErrorToast("移除意向用户失败，请稍后重试", throwable));
            IntendedUserStatistic.reportUserEventC(targetUserId);
        } else {
            MediaWatchVideoCoreHolder.getCore().getVideoScreenshot(bitmap -> {
                IntendedUserCore.getInstance().addIntendedUser(targetUserId, bitmap, "")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .as(view.bindToLifecycle())
                        .subscribe(body -> handleAddResult("添加意向用户失败，请稍后重试", body)
                        , throwable -> showErrorToast("添加意向用户失败，请稍后重试", throwable));
                // The callback returns null, as the screenshot callback type requires.
                return null;
            });
            IntendedUserStatistic.reportUserEventB(targetUserId);
        }
    }

    /**
     * Success hides the card; a failure shows the server message, or the fallback s when that
     * message is empty.
     */
    private void handleIntendedUserResult(String s, BaseHttpRespBody body) throws Exception {
        if (body.success()) {
            view.hide();
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(body.getMessage()) ? s : body.getMessage());
        }
    }

    /**
     * The throwable is not shown; the user always sees the fixed message s.
     */
    private static void showErrorToast(String s, Throwable throwable) throws Exception {
        ToastUtil.showToast(s);
    }

    private void handleAddResult(String s, BaseHttpRespBody body) throws Exception {
        if (body.success()) {
            view.hide();
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(body.getMessage()) ? s : body.getMessage());
        }
    }

    @BusEvent
    public void onIntendedUserChanged(IntendedUserList intendedUserList) {
        refreshIntendedUser();
    }

    private void refreshIntendedUser() {
        // Reads membership from IntendedUserCore each time instead of keeping its own flag.
        view.setIntendedUser(isIntendedUser());
    }

    private boolean isIntendedUser() {
        return IntendedUserCore.getInstance().hasIntendedUser(targetUserId);
    }

    @Observe(cls = IChannelMicNotify.class)
    public void onMicResult(boolean success, String errTips) {
        // Type 2 is a multi-mic queue invite, whose success text depends on whether the user is
        // mobile-live; type 1 is a mic queue invite. Type 0 shows nothing.
        if (micRequestType == 2) {
            if (success) {
                getView2().showTuorenSuccessTips(MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
                        ? "已加入连麦队列，可在列表内发起连麦" : "已加入连麦队列");
            } else {
                ToastUtil.showToast("");
            }
        } else if (micRequestType == 1) {
            if (success) {
                ToastUtil.showToast("已加入麦序列表");
            } else {
                ToastUtil.showToast("");
            }
        }
    }
}
