/*
 * Shows a profile card dialog for a user tapped in a live channel, with the actions the viewer may
 * take on that user. The target user comes from the fragment arguments, as a uid, a serialized
 * UserInfo or both, and is handed to the UserInfoCardPresenter in onCreate. The presenter then
 * calls back through the IUserInfoCardPopupView methods to fill and toggle views. Manager-only
 * actions are gated by shouldShowManageActions, and their buttons then wait on asynchronous
 * account-permission checks. Button clicks are routed back to the presenter, apart from a few
 * purely local view toggles.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.transition.Transition;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl;
import com.cynelix.core.shop.DishonestyInfo;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.vip.VipCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.ImageLoader;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.shop.BuyCountIcons;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.utils.medal.MedalUtil;
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior;
import com.yy.onepiece.watchlive.component.bean.OpenUserCardFrom;
import com.yy.onepiece.watchlive.component.presenter.UserInfoCardPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IUserInfoCardPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 观众用户卡片
 * 在频道里点击一个用户的头像出现的弹窗
 */
public class UserInfoCardPopupComponent extends PopupComponent<UserInfoCardPresenter> implements IUserInfoCardPopupView {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_id)
    TextView userId;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_multimic)
    TextView tvMultiMic;
    @BindView(R.id.tv_private_chat)
    TextView tvPrivateChat;
    @BindView(R.id.tv_intended_user)
    TextView tvIntendedUser;

    @BindView(R.id.tv_send_coupon)
    TextView tvSendCoupon;

    @BindView(R.id.tv_report)
    View layoutReport;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_founction)
    LinearLayout llFounction;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.ivRank)
    ImageView ivRank;

    @BindView(R.id.tv_attention)
    TextView tvAttention;

    @BindView(R.id.tv_send_order)
    TextView tvSendOrder;

    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.tv_manage)
    TextView tvManage;


    @BindView(R.id.rl_black_fans)
    RelativeLayout rlBlackFans;

    @BindView(R.id.tv_black_count)
    TextView tvBlackCount;

    @BindView(R.id.tv_black_fans_tips)
    TextView tvBlackFansTips;

    @BindView(R.id.rl_black_fans_icon)
    View rlBlackFansIcon;

    @BindView(R.id.iv_user_card_close)
    RecycleImageView ivUserCardClose;

    @BindView(R.id.iv_disabled_text)
    ImageView ivDisabledText;

    @BindView(R.id.civ_user_card_head)
    CircleImageView civUserCardHead;

    @BindView(R.id.iv_vip)
    View ivVip;
    @BindView(R.id.iv_black_user)
    View ivBlackUser;

    @BindView(R.id.iv_level)
    ImageView ivLevel;

    @BindView(R.id.big_fans_icon)
    ImageView bigFansIcon;

    @BindView(R.id.flSendCouponTips)
    View flSendCouponTips;
    /**
     * Inflated card root, kept so later callbacks can look up views that are not bound by
     * annotation and can attach the outside-tap hide listener.
     */
    private View rootView;

    /**
     * Uid of the user shown on the card; it stays 0 when neither argument supplies one, and
     * shouldShowManageActions compares it with the channel owner uid.
     */
    private long currentUid;

    @Override
    protected UserInfoCardPresenter createPresenter() {
        UserInfoCardPresenter userInfoCardPresenter = new UserInfoCardPresenter();
        // The open source is copied only when the argument exists and really is an
        // OpenUserCardFrom, so a missing or mismatched value leaves the presenter's default
        // untouched.
        if(getArguments() != null && getArguments().containsKey("open_from") &&
                getArguments().getSerializable("open_from") instanceof OpenUserCardFrom){
            userInfoCardPresenter.openFrom = (OpenUserCardFrom)getArguments().getSerializable("open_from");
        }
        return userInfoCardPresenter;
    }

    /**
     * Builds a card that carries only the target uid; any other argument, such as user_info or
     * open_from, has to be added by callers through setArguments.
     */
    public static UserInfoCardPopupComponent newInstance(long uid){
        UserInfoCardPopupComponent userInfoCardPopupComponent = new UserInfoCardPopupComponent();
        Bundle bundle = new Bundle();
        bundle.putLong("user_uid", uid);
        userInfoCardPopupComponent.setArguments(bundle);
        return userInfoCardPopupComponent;
    }

    /**
     * Gives the same uid bundle as newInstance for callers that create the fragment themselves;
     * the key must stay "user_uid" so that onCreate finds it.
     */
    public static Bundle createArguments(long uid){
        Bundle bundle = new Bundle();
        bundle.putLong("user_uid", uid);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen light theme with no title bar; onCreateDialog then shrinks the window to
        // the card's fixed size.
        setStyle(0, android.R.style.Theme_Light_NoTitleBar);
        if(getArguments() != null){
            // The presenter must already exist here, since both branches push data into it.
            if(getArguments().containsKey("user_info")){
                UserInfo userInfo = (UserInfo)getArguments().getSerializable("user_info");
                if(userInfo != null){
                    currentUid = userInfo.userId;
                    presenter.setUserInfo(userInfo);
                }
            }

            // Runs after the user_info branch, so a positive user_uid overrides the uid taken from
            // UserInfo; for example, user_info with id 10 and user_uid 20 leaves currentUid at 20.
            // A zero or negative uid is ignored.
            if(getArguments().containsKey("user_uid") && getArguments().getLong("user_uid") > 0){
                currentUid = getArguments().getLong("user_uid");
                presenter.setTargetUserId(currentUid);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popup_user_info_card, container, false);
        return rootView;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // A statistics event is reported every time the card's content view is created.
        EventStatisticReporter.INSTANCE.reportSimpleKeyAlt("22");
        // Taps on the dimmed area around the card land on the root view and close the popup.
        rootView.setOnClickListener(View ->
        {
            hide();
        });
        // This empty listener makes the card itself consume taps, so a tap inside the card never
        // reaches the root listener above and the popup stays open.
        rootView.findViewById(R.id.rl_card).setOnClickListener(View ->
        {

        });
        // throttleFirst drops further taps within one second of a handled tap, so a quick double
        // tap cannot toggle the intended-user state twice. bindToLifecycle ends the subscription
        // with the component.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvIntendedUser).throttleFirst(1, TimeUnit.SECONDS).as(bindToLifecycle())
                .subscribe(r -> {
                    if(presenter != null) {
                        presenter.toggleIntendedUser();
                    }
                });
        setupShadeGradient();
    }

    /**
     * The manage button is fully removed (GONE) when hidden, so it takes no space in the layout.
     */
    @Override
    public void showManagerView(boolean showStatue) {
        if (showStatue){
            tvManage.setVisibility(View.VISIBLE);
        }else {
            tvManage.setVisibility(View.GONE);
        }
    }

    @Override
    public void fillDateToViews(UserInfo info) {
        // A null user leaves every view as it was.
        if (info == null) return;

        // The VIP badge is only ever switched on here and is never hidden, so it keeps whatever
        // visibility the layout gave it for non-star users.
        if (VipCore.getInstance().getStarUids().contains(info.getUserId())) {
            ivVip.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadAvatar(civUserCardHead, info.getFixIconUrl(), info.iconIndex);

        mTvUserName.setText(info.nickName);

        boolean inChannel = ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel;

        // Manager actions are shown only when shouldShowManageActions passes. Of these, the
        // intended-user, multi-mic and order buttons also need the viewer to be inside a channel.
        if (shouldShowManageActions()) {
            if (inChannel){
                tvIntendedUser.setVisibility(View.VISIBLE);
                tvMultiMic.setVisibility(View.VISIBLE);
                // The first label is used when the channel runs voice multi-mic or the viewer is a
                // seller; otherwise the plain label is used.
                if(VoiceMultiMicCoreImpl.Companion.getInstance().isChannelVoiceMultiMic()
                        || AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller){
                    tvMultiMic.setText("预约连麦");
                } else {
                    tvMultiMic.setText("连麦");
                }
                if (getActivity() != null){
                    // The check reports back asynchronously; the order list and send-order buttons
                    // appear together or disappear together, depending on visible permission.
                    AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ORDER_MANAGE, new IAcctPermissonCallBack() {
                        @Override
                        public void onCheckPermisson(@NotNull PermissionState permissionState) {
                            boolean visible = permissionState.hasVisiblePermission();
                            tvOrder.setVisibility(visible ? View.VISIBLE : View.GONE);
                            tvSendOrder.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                    },getActivity());
                }
            }
            // Managers never see the shop and follow buttons on this card, whether or not they are
            // in a channel.
            tvShop.setVisibility(View.GONE);
            tvAttention.setVisibility(View.GONE);

            // This reads only from the cache, so a user whose record is not cached yet simply
            // shows no black-fans badge.
            DishonestyInfo dishonestyInfo = ShopCore.getInstance().queryDishonestyInfoInCache(info.userId); //接口只会从缓存内拿值，这里不会用到网络请求
            if (dishonestyInfo != null && dishonestyInfo.dishonestyCount > 0){
                rlBlackFans.setVisibility(View.VISIBLE);
                // Counts above 99 are capped for display: 150 shows "99+", while 7 shows "7".
                tvBlackCount.setText(dishonestyInfo.dishonestyCount > 99 ? "99+" :  String.valueOf(dishonestyInfo.dishonestyCount));
            }
        }
    }

    @Override
    public void updateCardContentVisiable() {
        boolean inChannel = ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel;
        if (shouldShowManageActions() && inChannel && getActivity() != null ){
            AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.MARKET_TOOL, new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState permissionState) {
                    tvSendCoupon.setVisibility(permissionState.hasVisiblePermission() ? View.VISIBLE : View.GONE);
                }
            },getActivity());

            AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.SERVANT, new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState permissionState) {
                    tvPrivateChat.setVisibility(permissionState.hasVisiblePermission() ? View.VISIBLE : View.GONE);
                }
            },getActivity());
        }
    }

    // 查看者有管理权限、是频道外的房管或正在开播，且被查看者不是频道所有者时，展示管理选项
    boolean shouldShowManageActions() {
        // True when the viewer is outside any channel but holds channel-manager status.
        boolean notAssistantInActanyChannel =
                ChannelCore.getInstance().getChannelState() != ChannelState.In_Channel
                        && AssistantCore.getInstance().is2Seller().isChannelManager();
        // For example, a viewer outside a channel who is a channel manager, looking at a user who
        // is not the current channel owner, gets true. Looking at the owner always gives false,
        // whatever the viewer's role.
        return (AssistantCore.getInstance().is2Seller().getIs2Seller().hasRole()
                || notAssistantInActanyChannel || MobileLiveCoreImpl.getInstance().isLoginUserMobileLive())
                && ChannelCore.getInstance().getCurrentChannelOWUid() != currentUid;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the dialog window dismisses it, on top of the root-view tap handling in
        // onContentViewCreated.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // The translucent status flag is applied only from KitKat on, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.getWindow().setGravity(Gravity.CENTER);

        // The window takes its fixed width and height from dimension resources rather than
        // wrapping its content.
        dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.user_card_width), getResources().getDimensionPixelSize(R.dimen.user_card_height));
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The background behind the card is dimmed to 55 percent, which needs the FLAG_DIM_BEHIND
        // set just above.
        windowParams.dimAmount = 0.55f;
        return dialog;
    }

    /**
     * A single handler for every clickable card button; each id listed here needs a matching case
     * below, or its clicks do nothing.
     */
    @OnClick({R.id.tv_report, R.id.rl_black_fans, R.id.tv_multimic, R.id.tv_private_chat, R.id.tv_send_order,
            R.id.tv_attention, R.id.tv_shop, R.id.tv_order, R.id.tv_manage, R.id.iv_user_card_close, R.id.civ_user_card_head,
            R.id.iv_level,R.id.tv_send_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_coupon:
                // The coupon is sent from inside the permission callback, so nothing is sent until
                // checkPermissionWithDialog reports back.
                AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.MARKET_TOOL, getActivity(), new IAcctPermissonCallBack() {
                    @Override
                    public void onCheckPermisson(@NotNull PermissionState permissionState) {
                        presenter.sendCoupon();
                    }
                });
                break;
            // The report entry point is passed to the presenter's openPrivateMessage.
            case R.id.tv_report:
                presenter.openPrivateMessage();
                break;
            case R.id.tv_multimic:
                presenter.requestMultiMic();
                break;
            case R.id.tv_private_chat:
                presenter.openPrivateChat();
                break;

            case R.id.tv_send_order:
                presenter.sendOrder();
                break;

            case R.id.tv_order:
                presenter.openOrders();
                break;

            case R.id.tv_attention:
                // The action is chosen from the label that setAttenVisiable last set. Any other
                // text, such as the layout's initial text, makes the tap do nothing.
                if (tvAttention.getText().toString().equals("关注")) {
                    presenter.subscribeUser();
                } else if (tvAttention.getText().toString().equals("取消关注")) {
                    presenter.unsubscribeUser();
                }
                break;
            // The shop button and the avatar both open the same profile page.
            case R.id.tv_shop:
            case R.id.civ_user_card_head:
                presenter.openProfile();
                break;
            case R.id.tv_manage:
                presenter.showManageMenu();
                break;
            case R.id.rl_black_fans:
                // Each tap toggles between the badge icon and its tip text. Showing the tip also
                // starts a 3-second timer that switches back, even if the user has already toggled
                // it back by hand.
                if (rlBlackFansIcon.getVisibility() ==View.VISIBLE){
                    rlBlackFansIcon.setVisibility(View.GONE);
                    tvBlackFansTips.setVisibility(View.VISIBLE);
                    io.reactivex.Observable.timer(3000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Long aLong) -> {
                        resetBlackFansTips(aLong);
                    });
                }else {
                    rlBlackFansIcon.setVisibility(View.VISIBLE);
                    tvBlackFansTips.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_level:
                presenter.openLevelPage();
                break;
            case R.id.iv_user_card_close:
                hide();
                break;
        }
    }

    /**
     * Restores the badge icon and hides the tip text. Each view is checked for null first, because
     * this runs from a timer after the click.
     */
    private void resetBlackFansTips(Long aLong) throws Exception {
        View view = rlBlackFansIcon;
        if (view != null){
            view.setVisibility(View.VISIBLE);
        }
        TextView textView = tvBlackFansTips;
        if (textView != null){
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAttenVisiable(boolean isVisiable) {
        tvAttention.setText(isVisiable ? "关注" : "取消关注");
    }

    @Override
    public void setFounctionLayoutVisiable(boolean isVisiable) {
        llFounction.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBottomFounctionVisiable(boolean isVisiable) {
        bottomLine.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        llBottom.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFansCount(int countNum) {
        // The raw number is written as text, so the add and remove methods below can parse it
        // back.
        tvFansNum.setVisibility(View.VISIBLE);
        tvFansNum.setText(String.valueOf(countNum));
    }

    @Override
    public void removeFansCount() {
        try {
            // The count is parsed from the displayed text. Text that is not a number, for example
            // before setFansCount has run, throws NumberFormatException, which is logged and
            // leaves the text unchanged.
            int num = Integer.valueOf(tvFansNum.getText().toString());
            // The count never drops below zero: "5" becomes "4", but "0" stays "0".
            if (num > 0) {
                tvFansNum.setText("" + (Integer.valueOf(tvFansNum.getText().toString()) - 1));
            }
        } catch (NumberFormatException err) {
            LogHelper.logInfo("UserInfoCardPopupComponent", "removeFansCount:" + err.getMessage());
        }
    }

    @Override
    public void addFansCount() {
        try {
            int num = Integer.valueOf(tvFansNum.getText().toString());
            // Only a non-negative parsed count is incremented, so "0" becomes "1"; text that is
            // not a number is caught below and left as it is.
            if (num >= 0) {
                tvFansNum.setText("" + (Integer.valueOf(tvFansNum.getText().toString()) + 1));
            }
        } catch (NumberFormatException err) {
            LogHelper.logInfo("UserInfoCardPopupComponent", "addFansCount:" + err.getMessage());
        }
    }

    private void setupShadeGradient() {
        // The ARGB colors run from semi-transparent black at the centre to fully transparent at
        // the edge.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x8A000000, 0, 0});
        // Draws a radial gradient 140 by 70 dp with a 70 dp radius, used as the background of the
        // shade view.
        gradientDrawable.setSize(SizeUtils.dpToPx(140), SizeUtils.dpToPx(70));
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(SizeUtils.dpToPx(70));
        // setBackground exists only from Jelly Bean on; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootView.findViewById(R.id.view_shade).setBackground(gradientDrawable);
        } else {
            rootView.findViewById(R.id.view_shade).setBackgroundDrawable(gradientDrawable);
        }
    }

    @Override
    public void setReportLayoutVisibility(boolean visiable) {
        layoutReport.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDisabledText(boolean isShow) {
        ivDisabledText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a positive count shows the badge. The long is narrowed to int for the icon lookup, and
     * the loaded bitmap is rescaled before it is shown.
     */
    @Override
    public void showBuyCount(long buyCount) {
        if (buyCount > 0) {
            ImageView ivBuyCount = rootView.findViewById(R.id.iv_buy_count);
            ivBuyCount.setVisibility(View.VISIBLE);
            GlideUtils.getGlideRequests(getContext())
                    .asBitmap()
                    .load(BuyCountIcons.getBuyCountIcon((int) buyCount))
                    .into(new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, @Nullable Transition transition) {
                            setBuyCountBitmap((Bitmap) resource, transition);
                        }

                        public void setBuyCountBitmap(Bitmap buyCountBitmap, Transition<? super Bitmap> transition) {
                            int width = buyCountBitmap.getWidth();
                            int height = buyCountBitmap.getHeight();
                            int newWidth = SizeUtils.dpToPx(16.5f);
                            // Both scale factors are the target size divided by the bitmap height,
                            // so the image scales evenly until its height is 16.5 dp. For example,
                            // a bitmap 33 px tall on a device where 16.5 dp is 33 px keeps its
                            // size.
                            float scaleWidth = ((float) newWidth * 1f / height);
                            float scaleHeight = ((float) newWidth * 1f / height);
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            Bitmap newbm = Bitmap.createBitmap(buyCountBitmap, 0, 0, width, height, matrix, true);
                            ivBuyCount.setImageBitmap(newbm);
                        }
                    });
        }
    }

    @Override
    public void showStoreNewUser(boolean isPlatformNewUser, boolean isStoreNewUser, boolean isSevenDayNewUser) {
        ImageView ivStoreNewUser = rootView.findViewById(R.id.iv_store_new_user);
        ivStoreNewUser.setVisibility(View.VISIBLE);
        // The width change takes effect through the same LayoutParams object, which the view reads
        // on its next layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivStoreNewUser.getLayoutParams();
        if (isPlatformNewUser) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.card_store_new_user_width);
            ivStoreNewUser.setImageDrawable(getResources().getDrawable(R.drawable.platform_new_user));
        } else if (isSevenDayNewUser) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.card_new_user_seven_width);
            ivStoreNewUser.setImageDrawable(getResources().getDrawable(R.drawable.new_user_seven));
        } else if (isStoreNewUser) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.card_store_new_user_width);
            ivStoreNewUser.setImageDrawable(getResources().getDrawable(R.drawable.store_new_user));
        } else {
            ivStoreNewUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSendCouponTips(long showTime) {
        flSendCouponTips.setVisibility(View.VISIBLE);
        // The tip hides after showTime milliseconds on the main thread; bindToLifecycle drops the
        // timer if the component goes away first.
        Flowable.timer(showTime, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).as(bindToLifecycle()).
                subscribe(this::hideSendCouponTips);
    }

    private void hideSendCouponTips(Long aLong) throws Exception {
        flSendCouponTips.setVisibility(View.GONE);
    }

    @Override
    public void showIsSeller() {
        // The seller icon is set as the name's right compound drawable, replacing any icon there
        // before, so whichever of showIsSeller and showIsXiaoer runs last wins.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_seller);
        mTvUserName.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        mTvUserName.setCompoundDrawablePadding(SizeUtils.dpToPx(5));
    }

    @Override
    public void showIsXiaoer() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_shop2_icon);
        mTvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTvUserName.setCompoundDrawablePadding(SizeUtils.dpToPx(5));
    }

    @Override
    public void showIsBlackUser(boolean isVip) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mTvUserName.getLayoutParams();
        layoutParams.rightMargin = isVip ? SizeUtils.dpToPx(50) : SizeUtils.dpToPx(20);
        ivBlackUser.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserLevel(int iconRes, boolean isVisable) {
        if(isVisable){
            ivLevel.setImageResource(iconRes);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMultimicButtonText(String text) {
        tvMultiMic.setText(text);
    }

    @Override
    public void showMicListFull() {
        // "Go clean up" opens tab index 2 of the online list popup with multi-mic mode turned off,
        // then closes this card. Cancel only closes the card.
        DialogManager dialogManager = new DialogManager(getView().getContext());
        dialogManager.showOkCancelTwoButtonDialog("麦序列表已满，请清理后再加入", "去清理", "取消", new DialogManager.OkCancelDialogListener() {
            @Override
            public void onOk() {
                getTemplate().getComponent(OnlinePagerPopupComponent.class).selectTab(2).setMultiMicMode(false);
                dismiss();
            }

            @Override
            public void cancel() {
                dismiss();
            }
        },true);
    }

    @Override
    public void showTuorenSuccessTips(String tips) {
        // Nothing is shown when the template has no top-info behavior.
        IWatchLiveTopBasicInfoBehavior behavior = getTemplate().getBehavior(IWatchLiveTopBasicInfoBehavior.class);
        if(behavior != null){
            behavior.showTipsOnOnlineButton(tips);
        }
    }

    @Override
    public void setPrivateChatText(CharSequence privateChatText) {
        tvPrivateChat.setText(privateChatText);
    }

    @Override
    public void hidePrivateChat() {
        tvPrivateChat.setVisibility(View.GONE);
    }

    @Override
    public void setIntendedUser(boolean isIntend) {
        if(isIntend){
            tvIntendedUser.setText("移除意向用户");
        } else {
            tvIntendedUser.setText("加入意向用户");
        }
    }

    @Override
    public void showBigFanIcon(String iconUrl) {
        GlideUtils.withActivity(getActivity()).
                load(iconUrl).into(bigFansIcon);
        bigFansIcon.setOnClickListener(v -> {
            if (getActivity() == null) return;
            StatisticReporter.reportEvent0601Thirty("2");
            // When the viewer is the current channel anchor, the direct version of the fans
            // homepage opens; anyone else gets the regular one.
            if (ChannelCore.getInstance().getCurrentChannelAnchorUid() == AuthCoreImpl.getInstance().getUserId()) {
                PopupWebViewUtils.openFansHomepageDirect(getActivity(), "");
            } else {
                PopupWebViewUtils.openFansHomepage(getActivity(), "");
            }
        });
    }

    @Override
    public void showUserAccountId(String accountId) {
        // An empty or null account id leaves the id view with its layout default.
        if (!TextUtils.isEmpty(accountId)){
            userId.setVisibility(View.VISIBLE);
            userId.setText("账号: "+ accountId);
        }
    }


    @Override
    public void showRankIcon(int level) {
        ivRank.setVisibility(View.VISIBLE);
        ivRank.setImageResource(MedalUtil.getUserLevelTopIcon(level));
        ivRank.setOnClickListener(v -> {
            // The card is closed first, allowing state loss, and then the shop navigation opens
            // only if the fragment is still attached to an activity.
            dismissAllowingStateLoss();
            if (getActivity() != null){
                MedalUtil.openShopNav(getActivity());
            }
        });
    }
}
