/*
 * Drives the header panel of a personal-center screen. It holds views injected by ButterKnife,
 * switches between logged-out, logged-in, buyer and seller layouts, fills counters, and routes
 * taps to navigation, login or a listener. Construct it first, then call bind(view) before any
 * setter or show method, and call unbind when the host view is released. updateRole stores
 * currentRole and picks the visible sections through updateSectionVisibility. onViewClick later
 * reads currentRole and, for most taps, checks login state through AuthCore, sending users who are
 * not logged in to showLogin.
 */
package com.yy.onepiece.personalcenter.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.personalcenter.bean.PersonalCenterState;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.utils.NavigationUtils;

import tv.athena.auth.api.AuthState;

public class PersonalCenterHeadView {

    @BindView(R.id.iv_unlogin_head)
    ImageView mUnloginIcon;
    @BindView(R.id.layout_info_text)
    View layoutInfoText;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.layout_subscribe_and_fans)
    RelativeLayout bottomContainer;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_nick)
    TextView tvNickname;
    @BindView(com.cynelix.core.R.id.iv_head)
    CircleImageView ivHead;

    @BindView(R.id.tv_subscribe_num)
    TextView tvSubscribeNum;
    /**
     * This field and the next are bound by literal numeric ids rather than R constants, so they
     * resolve only while the layout's generated ids equal these values.
     */
    @BindView(2131300795)
    TextView tvSubscribe;
    @BindView(2131300564)
    TextView tvFansNum;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tvFootPrintNum)
    TextView tvFootPrintTxt;
    @BindView(R.id.layoutFootPrint)
    FrameLayout mFootPrintContainer;
    @BindView(R.id.ll_collect)
    FrameLayout mLlCollect;
    @BindView(R.id.divider_foot_print)
    View mFootPrintLine;
    @BindView(R.id.divider_subscribe)
    View mSpSubcribeLine;
    @BindView(R.id.layout_subscribe)
    FrameLayout mSubscribeContainer;
    @BindView(R.id.line_lock_fans_num)
    View mLineLockFans;
    @BindView(R.id.tv_lock_fans)
    TextView mTvLockFans;
    @BindView(R.id.ll_lock_fans)
    LinearLayout mLockFansContainer;
    /**
     * 主播和二级货主才能点的转卖
     */
    @BindView(R.id.ll_resale)
    LinearLayout mLlResale;
    /**
     * 主播和二级货主才能点的关注
     */
    @BindView(R.id.divider_fanse)
    View mSpFanLine;
    @BindView(R.id.ll_fans)
    LinearLayout mLlFans;
    @BindView(R.id.good_comment_count)
    TextView vGoodComment;
    @BindView(R.id.good_comment_container)
    LinearLayout mGoodCommentContainer;

    /**角色切换*/
    @BindView(R.id.tv_switch_role)
    TextView tvSwitchRole;
    @BindView(R.id.tv_last_order)
    TextView tvLastOrder;
    @BindView(R.id.tv_last_order_hint)
    TextView tvLastOrderHint;
    @BindView(R.id.live_room_id)
    TextView tvSellChannel;
    @BindView(R.id.good_comment_sp)
    View mSpGoodComment;

    /**
     * 金币账户
     */
    @BindView(R.id.tv_user_golden_account)
    TextView userGoldenAccount;

    @BindView(R.id.user_bottom_container)
    LinearLayout userBottomContainer;
    @BindView(R.id.seller_bottom_container)
    LinearLayout sellerBottomContainer;

    /**
     * The activity is used for asset loading, Glide and every navigation call, so it must outlive
     * this object's use.
     */
    private Activity activity;
    /**
     * Notified only from the role-switch tap, and only when the user is logged in.
     */
    private RoleChangeListener listener;
    /**
     * Called only by the resale tap when the deposit config is on and the user is logged in. If it
     * is null, that tap does nothing.
     */
    private View.OnClickListener clickListener;
    private Unbinder unbinder;
    /**
     * Loaded once in the constructor, then applied to the nickname in showUserInfo and to the
     * login tips in bind.
     */
    Typeface typeface;

    /**
     * Typeface.createFromAsset throws if the font asset cannot be found, so construction fails
     * rather than falling back to a default font.
     */
    public PersonalCenterHeadView(Activity activity, RoleChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
        typeface = Typeface.createFromAsset(
                activity.getAssets(), "fonts/ShouKeSong.ttf");
    }

    /**
     * A null info leaves every view unchanged. Otherwise it makes the same visibility swap as
     * showLoggedIn, then loads the avatar and nickname.
     */
    public void showUserInfo(UserInfo info) {
        if (info != null) {
            tvLoginTips.setVisibility(View.GONE);
            layoutInfoText.setVisibility(View.VISIBLE);
            mUnloginIcon.setVisibility(View.GONE);
            ivHead.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(ivHead, info.getFixIconUrl(), info.iconIndex);
            tvNickname.setText(info.getNickName());
            tvNickname.setTypeface(typeface);
        }
    }

    /**
     * Only toggles visibility. The avatar and nickname keep their previous content until
     * showUserInfo runs, and the bottom container is left to updateSectionVisibility.
     */
    public void showLoggedIn() {
        tvLoginTips.setVisibility(View.GONE);
        layoutInfoText.setVisibility(View.VISIBLE);
        mUnloginIcon.setVisibility(View.GONE);
        ivHead.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.VISIBLE);

    }

    /**
     * A null or empty value keeps whatever text is already shown instead of clearing it.
     */
    public void setSellChannel(String sellChannel){
        if (!TextUtils.isEmpty(sellChannel)){
            tvSellChannel.setText(sellChannel);
        }
    }

    /**
     * Loads the default avatar before hiding the image, so a later showLoggedIn shows the default
     * until showUserInfo replaces it.
     */
    public void showLoggedOut() {
        GlideUtils.withActivity(activity)
                .load(R.drawable.default_avatar)
                .into(ivHead);
        ivHead.setVisibility(View.GONE);
        tvEdit.setVisibility(View.GONE);
        mUnloginIcon.setVisibility(View.VISIBLE);
        layoutInfoText.setVisibility(View.GONE);
        // Hidden here. Only updateSectionVisibility makes the bottom container visible again.
        bottomContainer.setVisibility(View.GONE);
        tvLoginTips.setVisibility(View.VISIBLE);
        // Only the subscribe, collect and footprint counters are cleared. Lock fans, good comment,
        // last order and golden account keep their text.
        tvSubscribeNum.setText("");
        tvCollectCount.setText("");
        tvFootPrintTxt.setText("");

    }

    /**
     * This method and setLastOrder write the same TextView, so the last call wins. A count of 3
     * shows "3".
     */
    public void setLastOrderCount(int count) {
        tvLastOrder.setText(String.valueOf(count));
    }
    
    public void setLastOrderHint(String hint) {
        tvLastOrderHint.setText(hint);
    }

    public void setLastOrder(String orderCount) {
        tvLastOrder.setText(orderCount);
    }

    public void setFootPrintCount(int count) {
        tvFootPrintTxt.setText(String.valueOf(count));
    }

    /**
     * Only stored. It is read later in the resale case of onViewClick.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setLockFansCount(int lockFansCount) {
        this.mTvLockFans.setText(String.valueOf(lockFansCount));
    }

    public void setGoodCommentCount(String goodCommentCount) {
        this.vGoodComment.setText(goodCommentCount);
    }

    /**设置金钻账户*/
    public void setGoldenAccount(String account) {
        userGoldenAccount.setText(account);
    }

    // 角色选择
    String currentRole;
    /**
     * When show is false, role is still stored but both flags stay false, so the sections fall
     * back to the buyer layout (or are hidden when logged out). When show is true, role must be
     * non-null. For example, a role equal to STATE_2SELLER's role sets is2Seller, which shows the
     * seller sections without the lock-fans row.
     */
    public void updateRole(String role, boolean show) {
        currentRole = role;
        boolean isSeller = false;
        boolean is2Seller = false;
        String showText = "";
        if (!show) {
            tvSwitchRole.setVisibility(View.GONE);
        } else {
            isSeller = role.equals(PersonalCenterState.STATE_SELLER.getRole());
            is2Seller = role.equals(PersonalCenterState.STATE_2SELLER.getRole());
            tvSwitchRole.setVisibility(View.VISIBLE);
            showText = role + "";
            tvSwitchRole.setText(showText);
        }
        updateSectionVisibility(isSeller, is2Seller);
    }

    /**
     * Each listed id has its own case below. Most of them record a statistic event before
     * navigating.
     */
    @OnClick({
            R.id.tv_nick,
            R.id.tv_edit,
            R.id.tv_switch_role,
            R.id.layout_subscribe,
            R.id.layoutFootPrint,
            R.id.iv_unlogin_head,
            R.id.tv_login_tips,
            R.id.ll_fans,
            R.id.ll_collect,
            R.id.ll_lock_fans,
            R.id.ll_resale,
            R.id.user_golden_account_container,
            R.id.good_comment_container,
            R.id.personal_scorce_container,
            R.id.iv_settings
    })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.good_comment_container:
                StatisticReporter.reportEvent1001Fourth("");
                NotificationCenter.INSTANCE.getObserver(IUserNotify.class).goToGoodComment();
                break;
            case R.id.iv_settings:
                StatisticReporter.reportEvent1001Fourth("");
                NavigationUtils.openSettings(activity);
                break;
            case R.id.iv_unlogin_head:
            case R.id.tv_login_tips:
                StatisticReporter.reportEvent1001Fourth("");
                showLogin();
                break;
            case R.id.layoutFootPrint:
                StatisticReporter.reportEvent1001Fourth("");
                NavigationUtils.openFootPrint(v.getContext());
                break;
            case R.id.layout_subscribe:
                // Subscribe and fans test login by comparing getLoginState with SUCCESS, while the
                // other cases use isLogined. In both forms, a user who is not logged in goes to
                // showLogin and no event is reported.
                if(!AuthCore.getInstance().getLoginState().equals(AuthState.SUCCESS)) {
                    showLogin();
                }else{
                    StatisticReporter.reportEvent1001Fourth("");
                    NavigationUtils.openSubscribeList(activity);
                }
                break;
            case R.id.ll_fans:
                if(!AuthCore.getInstance().getLoginState().equals(AuthState.SUCCESS)) {
                    showLogin();
                }else{
                    StatisticReporter.reportEvent1001Fourth("");
                    NavigationUtils.openFansList(activity);
                }
                break;
            case R.id.ll_collect:

                UmengAnalytics.onEvent(AppUtils.getContext(), "");
                if (!AuthCore.getInstance().isLogined()) {
                    showLogin();
                } else {
                    StatisticReporter.reportEvent1001Fourth("");
                    // The web-booster config only chooses which opener loads the same favorites
                    // URL.
                    boolean isWebBoosterOpen = MobBaseConfig.Companion.getInstance().isWebBoosterOpen();
                    if (isWebBoosterOpen) {
                        NavigationUtils.openWebPageWithOption(activity, ApiUrls.favoritesListUrl);
                    } else {
                        NavigationUtils.openWebPageSimple(activity, ApiUrls.favoritesListUrl);
                    }
                }
                break;
            case R.id.ll_resale:
                // The deposit config decides whether the resale tap is handed to clickListener or
                // opens the order detail through the IUserNotify observer. Both branches require
                // login first.
                if(MobBaseConfig.getInstance().isDepositShow()) {
                    if (!AuthCore.getInstance().isLogined()) {
                        showLogin();
                    } else {
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                }else {
                    UmengAnalytics.onEvent(AppUtils.getContext(), "");
                    if (!AuthCore.getInstance().isLogined()) {
                        showLogin();
                    } else {
                        StatisticReporter.reportEvent1001Fourth("");
                        NotificationCenter.INSTANCE.getObserver(IUserNotify.class).goToOrderDetial();
                    }
                }
                break;
            // 跳转金币界面
            case R.id.user_golden_account_container:
                // The golden account and lock-fans cases navigate without any login check.
                NavigationUtils.openGoldenShow(v.getContext(), true);
                break;
            case R.id.ll_lock_fans:
                NavigationUtils.openMyClient(v.getContext());
                break;
            case R.id.tv_switch_role:
                // The listener runs before the event is reported. A user who is not logged in is
                // sent to login and the role stays unchanged.
                if (AuthCore.getInstance().isLogined()) {
                    if (listener != null) {
                        listener.onRoleChange();
                    }
                    StatisticReporter.reportEvent1001Fourth("");
                } else {
                    showLogin();
                }
                break;
            case R.id.personal_scorce_container:
                // Score tasks open only for second-level sellers. For anyone else the tap does
                // nothing.
                if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
                    NavigationUtils.openWebPageSimple(v.getContext(), ApiUrls.scoreTaskListUrl);
                    StatisticReporter.reportEvent1001Fourth("");
                }
                break;
            case R.id.tv_nick:
            case R.id.tv_edit:
                // A second-level seller edits the profile only while currentRole equals the buyer
                // role, and edits the shop otherwise. Everyone else always edits the profile.
                // currentRole comes from the last updateRole call, so updateRole must have run
                // before this tap.
                if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
                    if (currentRole.equals(PersonalCenterState.STATE_BUYYER.getRole())) {
                        NavigationUtils.openEditProfile(activity);
                    }else {
                        NavigationUtils.openEditShop(activity);
                    }
                } else {
                    NavigationUtils.openEditProfile(activity);
                }
                StatisticReporter.reportEvent1001Fourth("");
                break;
            default:
                break;
        }
    }

    public void updateSize(int  w,int h){

    }

    /**
     * Keeps the Unbinder for unbind and gives the login tips the same typeface that the nickname
     * receives in showUserInfo.
     */
    public void bind(View v) {
        unbinder = ButterKnife.bind(this, v);
        tvLoginTips.setTypeface(typeface);
    }

    /**
     * Does nothing if bind never ran. After ButterKnife unbinds, the view fields are cleared, so
     * no setter should be called until bind runs again.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //登陆页面
    private void showLogin() {
        // Every login redirect in onViewClick goes through this method.
        NavigationUtils.startLoginClearTask(activity);
    }

    //通过二级货主的权限来控制显示功能
    private void updateSectionVisibility(boolean isSeller, boolean is2Seller) {
        // Only a full seller sees the lock-fans row and its divider. A second-level seller does
        // not.
        if (isSeller) {
            mLineLockFans.setVisibility(View.VISIBLE);
            mLockFansContainer.setVisibility(View.VISIBLE);

            tvEdit.setText(""); //edit
        } else {
            mLineLockFans.setVisibility(View.GONE);
            mLockFansContainer.setVisibility(View.GONE);
            tvEdit.setText("");
        }

        // Either seller kind gets the seller bottom bar with resale, fans, good comment and the
        // sell channel, while subscribe, collect and footprint are hidden.
        if ((isSeller || is2Seller)) {

            bottomContainer.setVisibility(View.VISIBLE);
            sellerBottomContainer.setVisibility(View.VISIBLE);
            userBottomContainer.setVisibility(View.GONE);

            mLlResale.setVisibility(View.VISIBLE);
            mSpFanLine.setVisibility(View.VISIBLE);
            mLlFans.setVisibility(View.VISIBLE);
            mGoodCommentContainer.setVisibility(View.VISIBLE);
            mSpGoodComment.setVisibility(View.VISIBLE);


            mLlCollect.setVisibility(View.GONE);
            mFootPrintLine.setVisibility(View.GONE);
            mSpSubcribeLine.setVisibility(View.GONE);
            mSubscribeContainer.setVisibility(View.GONE);
            mFootPrintContainer.setVisibility(View.GONE);
            tvSellChannel.setVisibility(View.VISIBLE);

        } else {

            // A logged-in buyer gets the user bottom bar with subscribe, collect and footprint.
            // Seller-only items are hidden.
            if(AuthCore.getInstance().isLogined()){
                sellerBottomContainer.setVisibility(View.GONE);
                userBottomContainer.setVisibility(View.VISIBLE);
                bottomContainer.setVisibility(View.VISIBLE);

                mSpSubcribeLine.setVisibility(View.VISIBLE);
                mSubscribeContainer.setVisibility(View.VISIBLE);
                mFootPrintContainer.setVisibility(View.VISIBLE);
                mLlCollect.setVisibility(View.VISIBLE);
                mFootPrintLine.setVisibility(View.VISIBLE);

                mLlResale.setVisibility(View.GONE);
                mSpFanLine.setVisibility(View.GONE);
                mLlFans.setVisibility(View.GONE);
                mSpGoodComment.setVisibility(View.GONE);
                mGoodCommentContainer.setVisibility(View.GONE);
                tvSellChannel.setVisibility(View.GONE);
            }else {
                // When logged out, only the bottom container and the channel are hidden. The other
                // sections keep the visibility set by the last call.
                bottomContainer.setVisibility(View.GONE);
                tvSellChannel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Package-private callback that the host implements to switch roles when the role label is
     * tapped.
     */
    interface RoleChangeListener {
        void onRoleChange();
    }
}
