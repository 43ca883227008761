package com.yy.onepiece.personalcenter.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctResInfo;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.personal.bean.PersonBannerItem;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.AnnualFeeInfoBean;
import com.cynelix.core.user.bean.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.image.glide.transformation.RoundedCornersTransformation;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout;
import com.yy.common.ui.widget.tagview.DensityUtil;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.SpanUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.personalcenter.bean.PersonalCenterState;
import com.yy.onepiece.personalcenter.presenter.PersonalCenterPresenter;
import com.yy.onepiece.personalcenter.presenterview.IPersonalCenterFragment;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.LabelSpan;
import com.yy.onepiece.ui.widget.banner.PersonalCenterBanner;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.union.bean.AllIncomeBean;
import com.yy.onepiece.union.bean.InviteUserInfo;
import com.yy.onepiece.utils.BuyLevelUtils;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.List;
import java.util.Map;

/**
 * This is the personal center tab. It switches between buyer and seller layouts at the presenter's
 * request. The floating title fades in as the page scrolls, and the seller banner auto-scrolls
 * only while the fragment is resumed.
 */
public class PersonalCenterFragment extends BaseMvpFragment implements IPersonalCenterFragment {

    @BindView(R.id.person_center_banner)
    PersonalCenterBanner vBanner;
    @BindView(R.id.personal_scroller)
    NestedScrollView vScrollView;
    @BindView(R.id.float_title)
    ConstraintLayout vFloatTitle;
    @BindView(R.id.title_text)
    TextView vTitleTxt;

    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.mine_point)
    TextView vMinePoint;
    @BindView(R.id.shop_level_icon)
    ImageView vSellLevel;
    @BindView(R.id.tv_goto_order_manager)
    TextView tvGotoOrderManager;
    @BindView(R.id.personal_shop_level)
    LinearLayout shopLevelContainer;
    @BindView(R.id.personal_scorce_container)
    ShapeLinearLayout scoreContainer;
    @BindView(R.id.personal_buyer_level)
    ImageView buyLevel;
    @BindView(R.id.personal_wechat)
    TextView vWechatInfo;
    private int scrollOffset;
    @BindView(R.id.annualFeeIcon)
    ImageView annualFeeIconImg;
    @BindView(R.id.buyAnnualFee)
    ConstraintLayout buyAnnualFee;
    @BindView(R.id.examinedImg)
    ConstraintLayout distributorBannerTip;
    @BindView(R.id.annualFeeInChargeName)
    TextView annualFeeInChargeName;
    @BindView(R.id.annualFeeTimeRemind)
    TextView annualFeeTimeRemind;
    @BindView(R.id.annualFeeInChargeBg)
    ImageView annualInChargeBg;
    @BindView(R.id.inviteTile)
    View wantToSettle;
    @BindView(R.id.inviteIcon)
    ImageView inviteUserIcon;
    @BindView(R.id.inviteName)
    TextView inviteName;
    @BindView(R.id.inviteTip)
    TextView inviteTip;
    @BindView(R.id.tv_more)
    ImageView ivMore;


    private PersonalCenterHeadView headView;
    View rootView;
    Typeface customTypeface;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public View onCreateContentView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_personal_center, viewGroup, false);
        // Refresh requests from the header go back through the presenter.
        headView = new PersonalCenterHeadView(getActivity(), this::refreshData);
        headView.bind(rootView);
        // Header clicks are forwarded to the presenter, and the click is then reported to the
        // analytics auto-tracker.
        headView.setClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((PersonalCenterPresenter) presenter).onHeadViewClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (getActivity() != null) {
            customTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ShouKeSong.ttf");
        }
        return rootView;
    }

    private void refreshData(){
        ((PersonalCenterPresenter) presenter).refreshData();
    }

    protected PersonalCenterPresenter newPresenter() {
        return new PersonalCenterPresenter();
    }


    /**
     * The header is unbound and the banner cleared with the view, since both hold references to
     * views that are about to be destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headView.unbind();
        releaseBanner();
    }

    @BindView(R.id.rl_buyer_title)
    RelativeLayout rlBuyerTitle;

    @BindView(R.id.rl_to_be_sales)
    RelativeLayout rlToBeSales;

    @BindView(R.id.rv_buyer_service)
    RecyclerView rvBuyerService;
    @BindView(R.id.rl_buyer_service)
    RelativeLayout rlBuyerServiceTitle;

    @BindView(R.id.rv_more_function)
    RecyclerView vMoreFunction;

    @BindView(R.id.rl_useful_util)
    LinearLayout rlUsefulUtil;
    @BindView(R.id.rv_useful_util)
    RecyclerView rvUsefulUtil;

    @BindView(R.id.ll_product_spread)
    ViewGroup marketingSpreadContainer;
    @BindView(R.id.rv_product_spread)
    RecyclerView rvMarketingSpread;


    @BindView(R.id.rv_order_manager)
    RecyclerView rvOrderManager;

    @BindView(R.id.tv_cps_product_list)
    RecyclerView rvCpsProductList;
    @BindView(R.id.tv_cps_product_container)
    LinearLayout mCpsProductContainer;

    @BindView(R.id.ll_more_function)
    LinearLayout moreFunctionContainer;


    @BindView(R.id.wechat_help)
    TextView mWeChatHelp;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All six grids use five columns. They must have layout managers before an adapter can lay
        // out items.
        rvOrderManager.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvUsefulUtil.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvMarketingSpread.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvBuyerService.setLayoutManager(new GridLayoutManager(getContext(), 5));
        vMoreFunction.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvCpsProductList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        initScrollListener();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initScrollListener() {
        // With no activity the listener is never installed, so the floating title keeps whatever
        // alpha the layout gave it.
        if (getActivity() == null) {
            return;
        }
        // The threshold is converted from dp once, when the listener is installed. For example,
        // 200 dp at density 3.0 is 600 px.
        final int topOffset = DensityUtil.dpToPx(getActivity(), 200f);
        vFloatTitle.setAlpha(0f);
        vScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleAlpha(topOffset, scrollView, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void updateTitleAlpha(int topOffset, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // While logged out the deltas are not added to scrollOffset, and the floating title is
        // held fully transparent.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            vFloatTitle.setAlpha(0f);
            return;
        }

        // The offset is summed from per-event deltas, not read from scrollY, so it only matches
        // the real position while every scroll event passes through here. userChange clears it
        // together with the scroll position.
        scrollOffset += (scrollY - oldScrollY);
        if (scrollOffset >= topOffset) {
            // Alpha rises linearly over the 130 px past the threshold. With topOffset 600, a
            // scrollOffset of 665 gives 65 / 130 = 0.5, and full opacity comes at 730.
            float alphaVal = (scrollOffset - topOffset) / 130f;
            vFloatTitle.setAlpha(alphaVal);
        } else {
            vFloatTitle.setAlpha(0f);
        }

        // The title text is chosen again on every scroll event from the presenter's current role.
        // Only the buyer role gets the personal tab string, and every other role gets the seller
        // string.
        if (((PersonalCenterPresenter) presenter).getState().getRole().equals(PersonalCenterState.STATE_BUYYER.getRole())) {
            vTitleTxt.setText(R.string.str_home_tab_personal);
        } else {
            vTitleTxt.setText(R.string.str_home_tab_seller);
        }
    }

    @Override
    public void userChange() {
        // The alpha is set directly because the scroll listener recomputes it only on scroll
        // events.
        vFloatTitle.setAlpha(0f);
        scrollOffset = 0;
        vScrollView.scrollTo(0, 0);
    }


    @Override
    public void setOrderManagerAdapter(MultiTypeAdapter multiTypeAdapter) {
        rvOrderManager.setAdapter(multiTypeAdapter);
    }

    @Override
    public void setMarketingAdatper(MultiTypeAdapter multiTypeAdapter) {
        rvMarketingSpread.setAdapter(multiTypeAdapter);
    }

    @Override
    public void setUsefulUtilAdapter(MultiTypeAdapter multiTypeAdapter) {
        rvUsefulUtil.setAdapter(multiTypeAdapter);
    }


    @OnClick({R.id.shop_level_icon, R.id.rl_buyer_title, R.id.rl_to_be_sales, R.id.personal_buyer_level, R.id.ll_my_income, R.id.annualFeeIcon, R.id.buyAnnualFee, R.id.wechat_help})
    public void onNeedLoginViewClicked(View view) {
        // Every view routed here needs a logged-in user. A guest is sent to login, and the click
        // is dropped rather than replayed after login.
        if (!AuthCoreImpl.getInstance().isLogined()) {
            NavigationUtils.startLoginClearTask(getContext());
            return;
        }
        // Each case reports its own event code as a string, either before or after delegating to
        // the presenter. The income entry and the annual fee views report nothing.
        switch (view.getId()) {
            case R.id.shop_level_icon:
                StatisticReporter.reportEvent1001Fourth("4");
                ((PersonalCenterPresenter) presenter).onShopLevelClicked();
                break;
            case R.id.rl_buyer_title:
                StatisticReporter.reportEvent1001Fourth("9");
                ((PersonalCenterPresenter) presenter).openOrderManager();
                break;
            case R.id.personal_buyer_level:
                StatisticReporter.reportEvent1001Fourth("32");
                ((PersonalCenterPresenter) presenter).onBuyerLevelClicked();
                break;
            case R.id.rl_to_be_sales:
                ((PersonalCenterPresenter) presenter).onToBeSalesClicked();
                StatisticReporter.reportEvent1001Fourth("42");
                break;
            case R.id.ll_my_income:
                NavigationUtils.openUnion(getContext());
                break;
            case R.id.annualFeeIcon:
                ((PersonalCenterPresenter) presenter).onAnnualFeeIconClicked();
                break;
            case R.id.buyAnnualFee:
                ((PersonalCenterPresenter) presenter).onBuyAnnualFeeClicked();
                break;
            case R.id.wechat_help:
                ((PersonalCenterPresenter) presenter).onWeChatHelpClicked();
            default:
                break;
        }


    }

    @OnClick({R.id.tv_help, R.id.tv_feedback, R.id.more_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_setting:
                NavigationUtils.openSettings(getActivity());
                break;
            case R.id.tv_feedback:
                NavigationUtils.openFeedback(getContext());
                StatisticReporter.reportEvent1001Fourth("31");
                break;
            case R.id.tv_help:
                NavigationUtils.openWebPageSimple(getActivity(), ApiUrls.helpCenterUrl);
                StatisticReporter.reportEvent1001Fourth("30");
                break;
            default:
                break;
        }
    }


    @Override
    public void setUserInfoView(UserInfo userInfo) {
        headView.showUserInfo(userInfo);
    }

    @Override
    public void setLogindUserInfoView() {
        headView.showLoggedIn();
    }

    @Override
    public void setUserGrowthInfo(int fans, int subscribe) {
        headView.updateSize(fans, subscribe);
    }

    @Override
    public void setUserChannelId(String channelId) {
        headView.setSellChannel(channelId);
    }



    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        ((PersonalCenterPresenter) presenter).onHiddenChanged(hide);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PersonalCenterPresenter) presenter).onResume();
        // Auto-scroll runs only while the fragment is resumed. onPause and hideBanner stop it.
        if (vBanner != null)
            vBanner.startAutoScroll();
    }

    @Override
    public void showUnlogin() {
        headView.showLoggedOut();
        rlUsefulUtil.setVisibility(View.GONE);
        marketingSpreadContainer.setVisibility(View.GONE);
        moreFunctionContainer.setVisibility(View.GONE);
        mCpsProductContainer.setVisibility(View.GONE);

        // Resource id 0 clears the image, so the previous seller's level icon is not kept while
        // logged out.
        vSellLevel.setImageResource(0);
        vSellLevel.setVisibility(View.GONE);

        // The invite area is reset to the "want to settle" entry. The null info is never read
        // because show is false.
        showInviteSettleInfo(null, false);
    }

    @Override
    public void showReSaleAndCollectCount(long reSales, long collects) {
        // Only the collect count is shown, and the resale count is not displayed.
        headView.tvCollectCount.setText(String.valueOf(collects));
    }

    @Override
    public void showFansCount(int fans) {
        headView.tvFansNum.setText(String.valueOf(fans));
    }

    @Override
    public void showFollowCount(int follows) {
        headView.tvSubscribeNum.setText(String.valueOf(follows));
    }

    /**
     * This applies the buyer layout. It hides every seller-only section and re-enables order
     * management. When the buyer already has purchases, the to-be-sales entry is hidden.
     */
    @Override
    public void showBuyState(boolean hasBuys) {
        tvRole.setText("我的订单");
        if (hasBuys) {
            rlToBeSales.setVisibility(View.GONE);
        } else {
            rlToBeSales.setVisibility(View.VISIBLE);
        }
        rlBuyerServiceTitle.setVisibility(View.VISIBLE);
        rvBuyerService.setVisibility(View.VISIBLE);

        rlUsefulUtil.setVisibility(View.GONE);
        marketingSpreadContainer.setVisibility(View.GONE);
        moreFunctionContainer.setVisibility(View.GONE);
        mCpsProductContainer.setVisibility(View.GONE);

        vWechatInfo.setVisibility(View.GONE);
        shopLevelContainer.setVisibility(View.GONE);
        buyLevel.setVisibility(View.VISIBLE);
        showCanManageOrder(true);
    }

    /**
     * This applies the seller layout, which is the mirror of showBuyState. The score row also
     * depends on the assistant's seller flag.
     */
    @Override
    public void showSellerState(String sellerState) {
        tvRole.setText("店铺订单");
        rlToBeSales.setVisibility(View.GONE);
        rlUsefulUtil.setVisibility(View.VISIBLE);
        marketingSpreadContainer.setVisibility(View.VISIBLE);
        rlBuyerServiceTitle.setVisibility(View.GONE);
        rvBuyerService.setVisibility(View.GONE);
        moreFunctionContainer.setVisibility(View.VISIBLE);

        mCpsProductContainer.setVisibility(View.VISIBLE);

        buyLevel.setVisibility(View.GONE);
        shopLevelContainer.setVisibility(View.VISIBLE);

        // The score container is visible only when the assistant core reports the account as a
        // seller.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            scoreContainer.setVisibility(View.VISIBLE);
        } else {
            scoreContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRoleText(String text, boolean isSeller) {
        headView.updateRole(text, isSeller);
    }

    @Override
    public void showCanManageOrder(boolean visible) {
        // The order title row and its grid are always shown or hidden together.
        rlBuyerTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        rvOrderManager.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBuyerServiceAdapter(MultiTypeAdapter adapter) {
        if (rvBuyerService != null)
            rvBuyerService.setAdapter(adapter);
    }

    @Override
    public void setMoreFunctionAdapter(MultiTypeAdapter adapter) {
        if (vMoreFunction != null)
            vMoreFunction.setAdapter(adapter);
    }

    @Override
    public void hideBanner() {
        if (vBanner != null) {
            vBanner.stopAutoScroll();
            vBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vBanner != null)
            vBanner.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setLastOrderNum(int nearDaySend) {
        // The deposit and the 30-day sales count share one slot in the header. The isDepositShow
        // flag decides which setter writes it, so exactly one of this method and setDeposit takes
        // effect and they never overwrite each other.
        if (MobBaseConfig.getInstance().isDepositShow()) {
            return;
        }
        if (headView != null)
            headView.setLastOrderCount(nearDaySend);
        headView.setLastOrderHint("30天出售");
    }

    @Override
    public void setFootPrintNum(int footPrint) {
        if (headView != null)
            headView.setFootPrintCount(footPrint);
    }

    @Override
    public void setDeposit(String deposit) {
        // This is the counterpart of setLastOrderNum. It writes the slot only when the deposit is
        // configured to show.
        if (!MobBaseConfig.getInstance().isDepositShow()) {
            return;
        }

        if (headView != null)
            headView.setLastOrder(deposit);
        headView.setLastOrderHint("保证金");
    }

    @Override
    public void setGoodComment(String comment) {
        if (headView != null)
            headView.setGoodCommentCount(comment);
    }

    @Override
    public void setLockFansNum(int lockFansNum) {
        if (headView != null)
            headView.setLockFansCount(lockFansNum);
    }

    @Observe(cls = IUserNotify.class)
    public void onUserInfoChanged() {
        ((PersonalCenterPresenter) presenter).openOrderManager();
    }

    @Observe(cls = IUserNotify.class)
    public void openUserPage() {
        // The evaluation page is addressed by the logged-in user's id appended as a path segment.
        NavigationUtils.openWebPageWithTitle(getContext(), ApiUrls.evaluationListUrl + "/" + AuthCoreImpl.getInstance().getUserId(), "", true);
    }

    @Override
    public void setWeChatInfo(String wechat) {
        // A null or empty WeChat id hides the row rather than showing blank text.
        if (TextUtils.isEmpty(wechat)) {
            vWechatInfo.setVisibility(View.GONE);
        } else {
            vWechatInfo.setVisibility(View.VISIBLE);
            vWechatInfo.setText(wechat);
        }
    }

    @Override
    public void setUsefulUtil(boolean visible) {
        if (visible) {
            rlUsefulUtil.setVisibility(View.VISIBLE);
        } else {
            rlUsefulUtil.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMarketingSpread(boolean visible) {
        if (visible) {
            marketingSpreadContainer.setVisibility(View.VISIBLE);
        } else {
            marketingSpreadContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreFuctionContainer(boolean visible) {
        if (visible) {
            moreFunctionContainer.setVisibility(View.VISIBLE);
        } else {
            moreFunctionContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public void setCpsProductFunctionContainr(boolean visible) {
        if (visible) {
            mCpsProductContainer.setVisibility(View.VISIBLE);
        } else {
            mCpsProductContainer.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.ll_my_income)
    LinearLayout mMyIncome;

    @Override
    public void setMyIncomeVisibility(boolean visibile) {
        if (visibile) {
            mMyIncome.setVisibility(View.VISIBLE);
        } else {
            mMyIncome.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMinePoint(String point) {
        vMinePoint.setText(point);
    }

    @Override
    public void setSellerLevelIcon(String url) {
        // An empty URL or a detached fragment clears the drawable as well as hiding the view, so
        // an earlier level icon cannot reappear when the view is shown again.
        if (!TextUtils.isEmpty(url) && getContext() != null) {
            GlideUtils.getGlideRequests(getContext())
                    .load(url)
                    .into(vSellLevel);
            vSellLevel.setVisibility(View.VISIBLE);
        } else {
            vSellLevel.setImageResource(0);
            vSellLevel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBuyerLevel(int sellerLevel) {
        buyLevel.setImageResource(BuyLevelUtils.Companion.getBuyLevelIcon(sellerLevel));
    }

    @Override
    public void fillAndShowBanner(List<PersonBannerItem> bannerItems, boolean isSeller) {
        if (vBanner == null) {
            return;
        }
        // A null or empty list keeps the banner's previous items rather than clearing them.
        // Clearing happens only in releaseBanner.
        if (bannerItems != null && bannerItems.size() > 0) {
            vBanner.setDataSource(bannerItems);
        }
        // The banner is shown only for sellers that have items. Otherwise its visibility is left
        // as it was, and hideBanner or releaseBanner is what hides it.
        if (isSeller && vBanner.hasItems()) {
            vBanner.setVisibility(View.VISIBLE);
            vBanner.startAutoScroll();
        }
    }

    /**
     * Any auth change drops the banner data, so items loaded for the previous account are never
     * shown to the next one.
     */
    @Observe(cls = IAuthNotify.class)
    public void onAuthChanged(long userId, long uid) {
        releaseBanner();
    }

    private void releaseBanner() {
        if (vBanner != null) {
            vBanner.clearData();
            vBanner.setVisibility(View.GONE);
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onAcctResChanged(AcctResInfo brokerAccountInfo, List<AcctPermission> acctPermissions,
                                 Map<String, Boolean> acctResExistsMap) {
    }

    @Override
    public void showPayAnnualFeeBanner(boolean show, AnnualFeeInfoBean annualFeeInfo) {
        // annualFeeInfo is dereferenced only in the show branch, so callers may pass null when
        // hiding.
        if (show) {
            distributorBannerTip.setVisibility(View.VISIBLE);
            GlideUtils.getGlideRequests(annualInChargeBg.getContext()).load(annualFeeInfo.getBackgroundUrl())
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dpToPx(8.0F), 0)})
                    .placeholder(R.drawable.exaimed_bg)
                    .into(annualInChargeBg);
            String desc = annualFeeInfo.getLevelDesc();
            // Levels 200 and 100 replace the server-provided description with fixed text. Any
            // other level shows getLevelDesc as it is.
            if (annualFeeInfo.getLevel() == 200) {
                desc = "您当前是直播高级套餐商家";
            } else if (annualFeeInfo.getLevel() == 100) {
                desc = "您当前是商品基础套餐商家";
            }
            annualFeeInChargeName.setText(desc);
            // More than one day left shows the count highlighted inside the sentence. Exactly one
            // day shows "expires today", and zero or negative shows "expired".
            if (annualFeeInfo.getTrialDays() > 1) {
                String day = String.valueOf(annualFeeInfo.getTrialDays());
                StringBuffer sb = new StringBuffer();
                sb.append("距离权益到期还有").append(day).append("天");
                annualFeeTimeRemind.setText(LabelSpan.createHighlightSpan(day, sb.toString()));
            } else if (annualFeeInfo.getTrialDays() == 1) {
                annualFeeTimeRemind.setText("权益今天到期");
            } else {
                annualFeeTimeRemind.setText("权益已到期");
            }

            // The listener is replaced on every call, so a click always uses the latest
            // annualFeeInfo. Nothing opens when the jump URL is empty or the fragment is detached.
            distributorBannerTip.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (getActivity() != null && !TextUtils.isEmpty(annualFeeInfo.getAdJumpUrl())) {
                        NavigationUtils.openWebPageWithTitle(getActivity(), annualFeeInfo.getAdJumpUrl(), "", false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            distributorBannerTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWeChatHelp(boolean show, String helpStr) {
        // The text is replaced only when showing. Hiding keeps the old text in the view.
        if (show) {
            mWeChatHelp.setText(helpStr);
        }
        mWeChatHelp.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void setCpsPrductFunctionAdapter(MultiTypeAdapter adapter) {
        if (rvCpsProductList != null)
            rvCpsProductList.setAdapter(adapter);
    }

    @BindView(R.id.tv_sales)
    TextView tvSales;

    @BindView(R.id.tv_union_income)
    TextView tvUnionIncome;
    @BindView(R.id.tv_commission)
    TextView tvCommission;

    @Override
    public void updateAllShowIncomes(AllIncomeBean incomeBean) {
        // The income fields arrive as strings and are parsed as long. A null or non-numeric value
        // throws NumberFormatException here, and the fields after it are left unchanged.
        tvSales.setText(PriceUtils.formatYuanTrimmed(Long.parseLong(incomeBean.getOrderIncome())));
        tvUnionIncome.setText(PriceUtils.formatYuanTrimmed(Long.parseLong(incomeBean.getAllianceIncome())));
        tvCommission.setText(PriceUtils.formatYuanTrimmed(Long.parseLong(incomeBean.getFansCommission())));
    }

    @Override
    public void showInviteSettleInfo(InviteUserInfo info, boolean show) {
        updateInviteView(show, info);
    }

    private void updateInviteView(boolean show, InviteUserInfo info) {
        // Showing requires a logged-in user. If the user is logged out the call returns early and
        // leaves the invite views in their previous state. info is read only in this branch, which
        // lets showUnlogin pass null.
        if (show) {
            if (!AuthCoreImpl.getInstance().isLogined()) {
                return;
            }
            wantToSettle.setVisibility(View.GONE);
            inviteUserIcon.setVisibility(View.VISIBLE);
            inviteName.setVisibility(View.VISIBLE);
            // The typeface is loaded only if an activity was attached during onCreateContentView,
            // so it may be null here.
            if (customTypeface != null) {
                inviteName.setTypeface(customTypeface);
            }
            inviteTip.setVisibility(View.VISIBLE);
            GlideUtils.withActivity(getActivity())
                    .load(info.getAvatar())
                    .circleCrop()
                    .placeholder(R.drawable.default_avatar)
                    .into(inviteUserIcon);
            inviteName.setText(info.getName());

            // The apply-to-sell click handler is attached to the to-be-sales row only when invite
            // info is shown. The hide branch does not remove it.
            rlToBeSales.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NavigationUtils.openWebPageSimple(getActivity(), ApiUrls.applySellerUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            wantToSettle.setVisibility(View.VISIBLE);
            inviteUserIcon.setVisibility(View.GONE);
            inviteName.setVisibility(View.GONE);
            inviteTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAnnualFeeIcon(boolean show) {
        if (show) {
            annualFeeIconImg.setVisibility(View.VISIBLE);
        } else {
            annualFeeIconImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAnnualFeeBanner(boolean show) {
        if (show) {
            buyAnnualFee.setVisibility(View.VISIBLE);
        } else {
            buyAnnualFee.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSellerAdditionInfo() {
        SpanUtils utils = new SpanUtils();
        utils.append("根据政府部门相关要求，个人入驻商家需要标明")
                .append("主体声明")
                .setForegroundColor(Color.parseColor("#FE4F32"))
                .append("与")
                .append("经营地址")
                .setForegroundColor(Color.parseColor("#FE4F32"))
                .append("。请您立刻更新入驻资料，避免影响您后续的店铺经营活动");

        // The dialog is not cancelable, and Ok opens the address form only if the fragment still
        // has a context.
        getDialogManager().showOkCloseTitleDialog("请及时补填入驻资料", utils.create(), "立即补充资料", false,
                new DialogManager.OkDialogListener() {
                    @Override
                    public void onOk() {
                        if (getContext() != null) {
                            NavigationUtils.openWebPageWithOption(getContext(), ApiUrls.applySellerAddressUrl);
                        }
                    }
                });
    }

    @Override
    public void showUserGoldenAccount(String account) {
        if (headView != null)
            headView.setGoldenAccount(account);
    }
}
