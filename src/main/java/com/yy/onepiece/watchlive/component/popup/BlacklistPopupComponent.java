/*
 * Shows a centred dialog card for one user, with a blacklist toggle. newInstance stores the user
 * uid and the product owner id as arguments. onCreate reads them, passes them to the
 * BlacklistPopupPresenter, and dismisses the dialog when the arguments are missing or either id is
 * not positive. Tapping outside the card dismisses it, while taps on the card itself are only
 * reported to analytics. The presenter drives the card through the view callbacks: fillDateToViews
 * sets the avatar and name, showBlacklistBtn and showIsBlackUser set up the blacklist row, and
 * setDisabledText shows the disabled marker.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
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

import com.cynelix.core.user.bean.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.ImageLoader;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.watchlive.component.presenter.BlacklistPopupPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IBlacklistPopupView;

public class BlacklistPopupComponent extends PopupComponent implements IBlacklistPopupView {

    /**
     * These fields are injected by ButterKnife from the card layout and can be used only after the
     * view has been bound.
     */
    @BindView(R.id.iv_user_card_close)
    RecycleImageView ivUserCardClose;
    @BindView(R.id.civ_user_head)
    CircleImageView civUserCardHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_black_user)
    View ivBlackUser;
    @BindView(R.id.tv_blacklist)
    TextView tvBlacklist;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.iv_vip)
    View ivVip;

    @BindView(R.id.rl_black_fans)
    RelativeLayout rlBlackFans;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_black_count)
    TextView tvBlackCount;
    @BindView(R.id.tv_black_fans_tips)
    TextView tvBlackFansTips;
    @BindView(R.id.rl_black_fans_icon)
    View rlBlackFansIcon;
    @BindView(R.id.iv_disabled_text)
    ImageView ivDisabledText;
    @BindView(R.id.flSendCouponTips)
    View flSendCouponTips;

    private View rootView;

    /**
     * Holds the uid read from the arguments in onCreate.
     */
    private long userUid;

    @Override
    public BasePresenter getPresenter() {
        // Returns whatever createPresenter builds, so a subclass changes the presenter by
        // overriding that method.
        return createPresenter();
    }

    /**
     * The bundle keys must match the ones onCreate reads. For example, newInstance(1001, 2002)
     * passes both positivity checks and sets both ids on the presenter.
     */
    public static BlacklistPopupComponent newInstance(long userUid, long product2Uid){
        BlacklistPopupComponent popupComponent = new BlacklistPopupComponent();
        Bundle b = new Bundle();
        b.putLong("user_uid", userUid);
        b.putLong("user_product_own_id", product2Uid);
        popupComponent.setArguments(b);
        return popupComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a normal style with a light, title-less platform theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
        Bundle bundle = getArguments();
        // Without arguments there is nothing to show, so the dialog is dismissed at once.
        if(bundle == null){
            hide();
            return;
        }

        // The user_info argument is optional. When present, it seeds the presenter with the full
        // UserInfo.
        if (bundle.containsKey("user_info")) {
            UserInfo userInfo = (UserInfo) getArguments().getSerializable("user_info");
            if (userInfo != null){
                userUid = userInfo.userId;
                ((BlacklistPopupPresenter) presenter).setUserInfo(userInfo);
            }
        }

        // A missing key reads as 0, which fails the check below. The field ends up holding this
        // argument even if user_info set it above.
        long userUid = bundle.getLong( "user_uid", 0);
        this.userUid = userUid;

        // A non-positive uid dismisses the dialog before the presenter receives any uid.
        if(userUid <= 0){
            hide();
            return;
        }

        ((BlacklistPopupPresenter) presenter).setUserUid(userUid);

        long product2Uid = bundle.getLong("user_product_own_id", 0);
        // The product owner id must also be positive, or the dialog is dismissed after the uid has
        // already been given to the presenter.
        if(product2Uid <= 0){
            hide();
            return;
        }
        ((BlacklistPopupPresenter) presenter).setProductOwnerId(product2Uid);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept so that listeners and the shadow can be attached to it in
        // onContentViewCreated.
        rootView = inflater.inflate(R.layout.popup_user_info_card_blacklist, container, false);
        return rootView;
    }

    @SensorsDataInstrumented
    private static void onCardClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Any tap on the root outside the card dismisses the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rootView.findViewById(R.id.rl_card).setOnClickListener(BlacklistPopupComponent::onCardClick);
        initShadow();
    }

    private void initShadow() {
        // The gradient fades from a partly transparent black to fully transparent. It is radial
        // with a 70 dp radius inside a 140 by 70 dp box, used as a shade behind the card.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x8A000000, 0x00000000, 0x00000000});
        gradientDrawable.setSize(SizeUtils.dp2px(140.0f), SizeUtils.dp2px(70.0f));
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(SizeUtils.dp2px(70.0f));
        // setBackground exists from API 16, and older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            rootView.findViewById(R.id.view_shade).setBackground(gradientDrawable);
        } else {
            rootView.findViewById(R.id.view_shade).setBackgroundDrawable(gradientDrawable);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside cancels the dialog. The window has a transparent background and no
        // title, so only the card layout is drawn.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // The content behind the dialog is dimmed to 0.55 of full dim.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().dimAmount = 0.55f;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // From KitKat the status bar is made translucent while the dialog shows.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The window has a fixed size from dimension resources instead of wrapping its content.
        dialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.user_card_width), getResources().getDimensionPixelSize(R.dimen.user_card_height));
        return dialog;
    }

    @OnClick({R.id.iv_user_card_close, R.id.civ_user_head, R.id.tv_fans_num,
            R.id.rl_black_fans_icon, R.id.tv_order, R.id.iv_level})
    public void onViewClicked(View v) {
        // The close button dismisses the popup, and tv_order forwards to the presenter. The other
        // annotated ids reach the default case and do nothing here.
        switch (v.getId()) {
            case R.id.iv_user_card_close:
                hide();
                break;
            case R.id.ll_bottom:
                ((BlacklistPopupPresenter) presenter).onBlacklistClick();
                break;
            case R.id.tv_order:
                ((BlacklistPopupPresenter) presenter).onOrderClick();
                break;
            default:
                break;
        }
    }

    protected BlacklistPopupPresenter createPresenter() {
        return new BlacklistPopupPresenter();
    }

    @Override
    public void fillDateToViews(UserInfo userInfo) {
        // A null user leaves the current avatar and name unchanged.
        if (userInfo == null) {
            return;
        }
        ImageLoader.loadAvatar(civUserCardHead, userInfo.getFixIconUrl(), userInfo.iconIndex);
        mTvUserName.setText(userInfo.nickName);

    }


    @Override
    public void hide() {
        // Dismissing while allowing state loss lets hide be called even after the host's state has
        // been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void addFansCount() {

    }

    @Override
    public void removeFansCount() {

    }

    @Override
    public void setAttenVisiable(boolean isVisiable) {

    }

    @Override
    public void setBottomFounctionVisiable(boolean isVisiable) {

    }

    @Override
    public void setFansCount(int count) {

    }

    @Override
    public void setFounctionLayoutVisiable(boolean isVisiable) {

    }

    @Override
    public void setIntendedUser(boolean isVisiable) {

    }

    @Override
    public void setMultimicButtonText(String str) {

    }

    @Override
    public void showMicListFull() {

    }

    @Override
    public void setPrivateChatText(CharSequence s) {

    }

    @Override
    public void setReportLayoutVisibility(boolean isVisiable) {

    }

    @Override
    public void showManagerView(boolean isShow) {

    }

    @Override
    public void showStoreNewUser(boolean isShow, boolean hasStoreNew, boolean hasSellerNew){

    }

    @Override
    public void showUserAccountId(String id) {

    }

    @Override
    public void updateCardContentVisiable() {

    }

    @Override
    public void showBlacklistBtn(boolean show) {
        // INVISIBLE keeps the row's space in the layout, so hiding the button does not shift the
        // card's content.
        llBottom.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        bottomLine.setVisibility(!show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void hidePrivateChat() {
    }

    @Override
    public void showIsXiaoer() {
    }

    @Override
    public void showTuorenSuccessTips(String phone) {

    }

    @Override
    public void showSendCouponTips(long userId){

    }

    @Override
    public void showIsSeller() {

    }

    @Override
    public void setUserLevel(int level,boolean isPublic) {
    }

    @Override
    public void showRankIcon(int rank) {
    }

    @Override
    public void showBuyCount(long serial) {
    }

    @Override
    public void showBigFanIcon(String url) {

    }

    /**
     * When the black-user icon is shown, the name's right margin grows from 20 dp to 50 dp to
     * leave room for it. The label switches between the remove and add texts to match.
     */
    @Override
    public void showIsBlackUser(boolean visibility) {
        ((RelativeLayout.LayoutParams) mTvUserName.getLayoutParams()).rightMargin = visibility ? SizeUtils.dp2px(50.0f) : SizeUtils.dp2px(20.0f);
        ivBlackUser.setVisibility(visibility ? View.VISIBLE : View.GONE);
        tvBlacklist.setText(visibility ? "取消黑名单" : "加入黑名单");
    }

    @Override
    public void setDisabledText(boolean disableState) {
        // The disabled marker is GONE rather than INVISIBLE when it is off, so it takes no space.
        ivDisabledText.setVisibility(disableState? View.VISIBLE : View.GONE);
    }
}
