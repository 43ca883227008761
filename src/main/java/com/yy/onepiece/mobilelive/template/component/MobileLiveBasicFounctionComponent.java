/*
 * Drives the anchor's bottom control bar in a mobile live room: it binds the bar's buttons, badges
 * and tips, turns clicks into presenter calls, and updates counters from core notifications
 * received by the @Observe methods. When the view is created it starts unread-message,
 * product-count and recommendation queries, and the badges are set later by those observer
 * methods. A recommended-product bubble is not drawn directly. requestShow and requestHide only
 * flip requestShown and ask the container's priority control to refresh, while show and hide do
 * the actual fading. Temporary tips are removed by lifecycle-bound RxJava timers or by runnables
 * posted on the component handler.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.StorageDirs;
import com.cynelix.core.im.ImUserCore;
import com.cynelix.core.im.nofity.IImUserNotify;
import com.cynelix.core.mobilelive.IMobileLiveNotify;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.user.DistributorCore;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.ui.widget.shapeview.ShapeTextView;
import com.yy.common.ui.widget.tagview.DensityUtil;
import com.yy.common.util.FP;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer;
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority;
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent;
import com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveBasicPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveBasicFounctionView;
import com.yy.onepiece.ui.widget.TipsPopupWindow;
import com.yy.onepiece.utils.ViewUtils;
import com.yy.onepiece.watchlive.component.weiget.ProductBubbleView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class MobileLiveBasicFounctionComponent extends Component<MobileLiveBasicPresenter> implements IComponentPriority, IMobileLiveBasicFounctionView {

    @BindView(R.id.iv_more_founction)
    RecycleImageView ivMoreFounction;
    @BindView(R.id.iv_more_founction_red)
    ImageView ivMoreFounctionRed;
    @BindView(R.id.tvMarketingToolsTips)
    TextView tvMarketingToolsTips;
    @BindView(R.id.tvMarketingToolsTime)
    TextView tvMarketingToolsTime;
    @BindView(R.id.civ_notice_head)
    CircleImageView civNoticeHead;
    @BindView(2131300667)
    TextView tvNickname;
    @BindView(R.id.iv_scan_order)
    RecycleImageView ivScanOrder;
    @BindView(R.id.tv_notice_count)
    TextView tvNoticeCount;
    @BindView(R.id.iv_live_private_chat)
    ImageView ivLivePrivateChat;
    @BindView(R.id.tv_private_chat_count)
    TextView tvPrivateChatCount;
    @BindView(R.id.iv_product_list)
    ImageView ivProductList;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_kefu_tips)
    TextView tvKefuTips;
    @BindView(R.id.iv_share)
    SVGAImageView ivShare;
    @BindView(R.id.tv_notify_msg)
    TextView tvNotifyMsg;
    @BindView(R.id.live_distributor_tip_Top)
    View liveDistributorTipTop;
    @BindView(R.id.live_distributor_tip_bottom)
    ShapeTextView distributorBottom;
    /**
     * Created on the first popup message, reused for every later one, and dismissed and set to
     * null in onDestroy.
     */
    private TipsPopupWindow tipPopup;
    @BindView(R.id.newProductRed)
    View newProductRed;
    @BindView(R.id.rl_live_basic_founction)
    RelativeLayout rlLiveBasicFounction;

    /**
     * Static, so it is shared by every instance in the process. It keeps the one-minute
     * distributor timer to a single arming until onDestroy clears it.
     */
    public static boolean distributorTimerArmed = false;

    /** Set by the preview: false while it shows, true once the live starts. */
    public static boolean isShowDistributorDialog = false;

    @BindView(R.id.newPlayRedPot)
    TextView newPlayRed;

    @BindView(R.id.rl_popup_recommond)
    ProductBubbleView mRlPopup;

    @BindView(R.id.iv_down)
    ImageView mArrow;

    /**
     * Last product received from a recommendation or an anchor change. show and both click paths
     * read it, and while it is null show returns without drawing.
     */
    ProductInfo currentProduct;

    /**
     * Incremented by each marketing tip. A timer only hides the tip if its captured value still
     * matches, so an older timer cannot cut short a newer tip.
     */
    private long marketingTipsSeq = 0;

    /**
     * Posted ten seconds after each show. It is removed before every repost and in onDestroy.
     */
    private Runnable hideBubbleRunnable = new Runnable() {
        @Override
        public void run() {
            hideProductBubble();
        }
    };

    /**
     * Posted 3000 ms after each popup message and restarted by every new message.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (tipPopup != null) tipPopup.fadeOut();
        }
    };

    @Override
    protected MobileLiveBasicPresenter createPresenter() {
        return createBasicPresenter();
    }

    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_live_basic_founction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        // These calls only start the queries. The private-chat, product-count and bubble views are
        // filled in later by the observer methods.
        ImUserCore.getInstance().queryNotReadMsgCount();
        ProductCore.getInstance().getMyProductCount();
        ProductCore.getInstance().queryProductRecommend(AuthCoreImpl.getInstance().getUserId());
        ((AnimationDrawable) ivProductList.getDrawable()).start();

        updateSettingRedDot();
        showKefuTipsOnce();
        observeDistributorStatus();

        // The dot stays until the seckill entry is clicked, which stores this key as true.
        if (!CommonPreferences.getInstance().getBoolean(StorageDirs.secKillFunctionKey, false)) {
            newProductRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results are delivered on the main thread and disposed with the lifecycle. A true result
     * shows the bottom label and arms the timed tip, a false one does nothing, and errors are only
     * logged.
     */
    private void observeDistributorStatus() {
        DistributorCore.getInstance()
                .queryIsDistributor()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onDistributorState((Boolean) o);
                    }

                    public void onDistributorState(Boolean isDistributor) throws Exception {
                        if (isDistributor) {
                            distributorBottom.setVisibility(View.VISIBLE);
                            scheduleDistributorTip();
                        }
                    }
                }, e -> LogHelper.logDebug(this, "queryIsDistributor error:" + e));
    }

    private void scheduleDistributorTip() {
        // If another instance already armed the timer and has not been destroyed, no second tip is
        // scheduled.
        if (distributorTimerArmed) return;
        distributorTimerArmed = true;
        // A one-shot timer. Because it is bound to the lifecycle, it does not fire after the
        // component is torn down.
        Flowable.timer(1, TimeUnit.MINUTES)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(tick -> onDistributorTimerTick(tick));
    }

    private void onDistributorTimerTick(Long tick) throws Exception {
        // 显示提醒
        showDistributorTipTop();
    }

    /**
     * Centres the tip horizontally over the share icon and places it 4dp above it, using screen
     * coordinates that are only meaningful once both views are laid out.
     */
    private void showDistributorTipTop() {
        int[] location = new int[2];
        ivShare.getLocationOnScreen(location);
        int shareTabX = location[0];
        int shareTabY = location[1];
        // Example: if the share icon sits at x=300 with width 80, its centre is 340, so a tip 200
        // wide gets a left margin of 240.
        int leftMargin = shareTabX + ivShare.getWidth() / 2;
        // Example: with the icon at y=1800, a tip 60 high and 4dp equal to 12px, the value is
        // 1800-60-12=1728.
        int bottomMargin = shareTabY - liveDistributorTipTop.getHeight() - DensityUtil.dip2px(getActivity(), 4);
        ViewUtils.setViewMargins(liveDistributorTipTop, bottomMargin,
                leftMargin - liveDistributorTipTop.getWidth() / 2);
        // It is hidden again by the five-second timer below. If the component is destroyed first,
        // the lifecycle binding drops that timer.
        liveDistributorTipTop.setVisibility(View.VISIBLE);

        // 5秒后消失
        Flowable.timer(5, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(tick -> hideDistributorTipTop(tick));
    }

    private void hideDistributorTipTop(Long tick) throws Exception {
        liveDistributorTipTop.setVisibility(View.GONE);
    }

    private void showKefuTipsOnce() {
        // The flag is written as soon as the tip is made visible. As a result, the tip appears at
        // most once for as long as the preferences are kept, even if the user never taps it.
        if (!CommonPreferences.getInstance().getBoolean("PREF_HAS_SHOW_KEFU_TIPS", false)) {
            // 显示后立即标志为已经显示过
            tvKefuTips.setVisibility(View.VISIBLE);
            CommonPreferences.getInstance().putBoolean("PREF_HAS_SHOW_KEFU_TIPS", true);
        }
    }

    private void updateSettingRedDot() {
        // The default is true, so the dot shows until something stores false. hideSettingRedDot
        // only hides the view and leaves the preference unchanged.
        if (CommonPreferences.getInstance().getBoolean(StorageDirs.mobLiveBulletinSettingHintKey, true)) {
            ivMoreFounctionRed.setVisibility(View.VISIBLE);
        } else {
            ivMoreFounctionRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Stops a pending bubble hide from running against a destroyed component.
        getHandler().removeCallbacks(hideBubbleRunnable);
        super.onDestroy();
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
        // Lets the next instance arm the distributor timer again.
        distributorTimerArmed = false;
    }

    /**
     * Protected, so a subclass can return a different presenter, which createPresenter then uses.
     */
    protected MobileLiveBasicPresenter createBasicPresenter() {
        return new MobileLiveBasicPresenter();
    }

    @OnClick({R.id.iv_product_list, R.id.iv_more_founction, R.id.iv_share, R.id.iv_scan_order,
            R.id.iv_live_private_chat, R.id.iv_send_order_2, R.id.tvMarketingTools, R.id.rl_popup_recommond})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more_founction://更多功能
                presenter.onMoreFunctionClick();
                break;
            case R.id.iv_product_list://上架商品
                presenter.onProductListClick();
                break;
            case R.id.iv_share://分享
                presenter.onShareClick();
                break;
            case R.id.iv_scan_order://订单通知
                // Clearing the text resets the count, so the next order notification starts again
                // at 1.
                tvNoticeCount.setVisibility(View.GONE);
                tvNoticeCount.setText("");
                presenter.onScanOrderClick();
                break;
            case R.id.iv_live_private_chat://私聊
                presenter.onPrivateChatClick();
                tvKefuTips.setVisibility(View.GONE);
                break;
            case R.id.iv_send_order_2:
                // Persisting the key keeps the new-product dot hidden on later screens, because
                // onComponentViewCreated checks it.
                CommonPreferences.getInstance().putBoolean(StorageDirs.secKillFunctionKey, true);
                newProductRed.setVisibility(View.GONE);
                presenter.onSendOrderClick();
                break;
            case R.id.tvMarketingTools:
                presenter.onMarketingToolsClick();
                break;
            case R.id.rl_popup_recommond:
                presenter.onRecommendProductClick(currentProduct);
                break;
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderNotify(int result, String msg, String orderId) {
        // Results 0, 1 and 2 raise the badge and any other result is ignored. The count lives only
        // in the text view.
        switch (result) {
            case 0:
            case 1:
            case 2:
                if (tvNoticeCount.getText().toString().equals("")) {
                    tvNoticeCount.setText("1");
                } else {
                    // The addition happens before the string concatenation. For example, a badge
                    // reading "4" becomes 1+4=5 and is then shown as "5".
                    tvNoticeCount.setText(1 + Integer.valueOf(tvNoticeCount.getText().toString()) + "");
                }
                tvNoticeCount.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Observe(cls = IImUserNotify.class)
    public void onPrivateChatCountChanged(int count) {
        if (count > 0) {
            // Example: 7 is shown as "7" and 150 as "99+". Zero or a negative count hides the
            // badge.
            tvPrivateChatCount.setText(count > 99 ? "99+" : String.valueOf(count));
            tvPrivateChatCount.setVisibility(View.VISIBLE);
        } else {
            tvPrivateChatCount.setVisibility(View.GONE);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductCountResult(int result, String msg, long count, long ownerId) {
        LogHelper.logDebug(this, "onQueryProductCount result=" + result + " msg=" + msg
                + " count=" + count + " ownerId=" + ownerId);
        // Counts for any other owner are ignored, so only the logged-in user's products affect the
        // badge.
        if (ownerId == AuthCoreImpl.getInstance().getUserId()) {
            if (count > 0) {
                if (count > 99) {
                    tvProductCount.setText("99+");
                } else {
                    tvProductCount.setText(String.valueOf(count));
                }
                tvProductCount.setVisibility(View.VISIBLE);
            } else {
                tvProductCount.setVisibility(View.GONE);
            }
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductInfoResult(int result, String msg, ProductInfo info) {
        // Only a successful result with a non-empty productSeq replaces the current product and
        // leads to a bubble.
        if (result == 0 && info != null) {
            if (FP.length(info.productSeq) > 0) {
                currentProduct = info;
                showProductBubble(info);
            }
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onAnchorProductChanged(ProductInfo product) {
        // Only products owned by the current channel's anchor are accepted.
        if (product != null && product.ownerId == ChannelCore.getInstance().getCurrentChannelAnchorUid()) {
            currentProduct = product;
            showProductBubble(product);
        }
    }

    /**
     * A bubble already shown is redrawn with the new product. Otherwise it does not show the bubble
     * directly: it marks this component as wanting display and refreshes the priority control.
     */
    private void showProductBubble(ProductInfo info) {
        if (requestShown && isVisiable()) {
            show();
        } else {
            requestShow();
        }
    }

    private void hideProductBubble() {
        requestHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The product count is re-queried on each resume, so the badge reflects changes made on
        // other screens.
        ProductCore.getInstance().getMyProductCount();
    }

    @Override
    public void showMarketingToolsTips(CharSequence tips, long duration, View.OnClickListener onClickListener) {
        tvMarketingToolsTips.setText(tips);
        tvMarketingToolsTips.setVisibility(View.VISIBLE);
        tvMarketingToolsTips.setOnClickListener(onClickListener);
        // The pre-increment gives each call its own seq. Example: calls at t=0 (seq 1) and t=2s
        // (seq 2) with a 5 s duration. The first timer sees 1≠2 and leaves the tip alone, and the
        // tip hides at t=7s.
        final long seq = ++marketingTipsSeq;
        Flowable.timer(duration, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(tick -> {
                    if (seq == marketingTipsSeq) {
                        onMarketingToolsTimeout(tick);
                    }
                });
    }

    private void onMarketingToolsTimeout(Long tick) throws Exception {
        hideMarketingToolsTips();
    }

    @Override
    public void hideMarketingToolsTips() {
        tvMarketingToolsTips.setVisibility(View.GONE);
    }

    @Override
    public void hideSettingRedDot() {
        ivMoreFounctionRed.setVisibility(View.GONE);
    }

    @Observe(cls = IMobileLiveNotify.class)
    public void onMobileLiveMessage(String message) {
        if (message != null) {
            showPopupMessage(message);
        }
    }

    public void showPopupMessage(String message) {
        if (tipPopup == null) {
            // getActivity is used only on first creation. The same window then serves every later
            // message.
            tipPopup = new TipsPopupWindow(getActivity());
        }
        tipPopup.setMessage(message);
        tipPopup.showAt(ivMoreFounction, true);

        // Removing before posting restarts the window. Messages at t=0 and t=2s therefore fade out
        // at t=5s, not t=3s.
        getHandler().removeCallbacks(hideTipRunnable);
        getHandler().postDelayed(hideTipRunnable, 3000);
    }

    @Override
    public SVGAImageView getShareView() {
        return ivShare;
    }

    @Override
    public void onShareClick() {
        if (presenter != null) {
            presenter.onShareClick();
        }
    }

    @Override
    public TextView getShopWelfareTimeView() {
        return tvMarketingToolsTime;
    }

    @Override
    public void showMarketingToolRed(boolean isShow) {
        if (isShow) {
            newPlayRed.setVisibility(View.VISIBLE);
        } else {
            newPlayRed.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPriority() {
        // Reuses the priority value of the HotFixedPriceProductComponent entry rather than having
        // one of its own.
        return PriorityComponent.HotFixedPriceProductComponent.getPriority();
    }

    /**
     * True while the bubble wants to be displayed. requestShow and setRequestShow set it, and
     * requestHide and setRequestShow clear it.
     */
    boolean requestShown = false;

    @Override
    public boolean isRequestShow() {
        return requestShown;
    }

    @Override
    public void setRequestShow(boolean isRequest) {
        requestShown = isRequest;
    }

    @Override
    public void requestShow() {
        // Only a change from false to true triggers a refresh, so repeated requests do nothing.
        if (!requestShown) {
            requestShown = true;
            // The refresh happens only when the template's content is a ComponentContainer.
            // Otherwise just the flag changes.
            if (getTemplate() != null && getTemplate().getContentHolder() != null && getTemplate().getContentHolder().getContent() != null && getTemplate().getContentHolder().getContent() instanceof ComponentContainer) {
                ComponentContainer componentContainer = (ComponentContainer) getTemplate().getContentHolder().getContent();
                componentContainer.getPriorityControl().refreshComponents();
            }
        }
    }

    @Override
    public void requestHide() {
        // Mirrors requestShow: only a change from true to false refreshes the priority control.
        if (requestShown) {
            requestShown = false;
            if (getTemplate() != null && getTemplate().getContentHolder() != null && getTemplate().getContentHolder().getContent() != null && getTemplate().getContentHolder().getContent() instanceof ComponentContainer) {
                ComponentContainer componentContainer = (ComponentContainer) getTemplate().getContentHolder().getContent();
                componentContainer.getPriorityControl().refreshComponents();
            }
        }
    }

    @Override
    public void hide() {
        // Fades the bubble and arrow out over one second and sets both to GONE when the animation
        // ends. It does not change requestShown, and it does nothing when the bubble is not
        // visible.
        if (mRlPopup != null && mRlPopup.getVisibility() == View.VISIBLE) {
            Animation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRlPopup.setVisibility(View.GONE);
                    mArrow.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRlPopup.startAnimation(animation);
            mArrow.startAnimation(animation);
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public Boolean isVisiable() {
        // Reports true only when the bubble view exists and is VISIBLE.
        if (mRlPopup == null) {
            return false;
        } else {
            return mRlPopup.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void show() {
        // Without a bound bubble view or a product there is nothing to draw, so neither the views
        // nor the hide timer are touched.
        if (mRlPopup == null || currentProduct == null) {
            return;
        }
        // Only the first picture is used, and with no pictures the bubble keeps whatever image it
        // had before.
        if (currentProduct.pic != null && currentProduct.pic.size() > 0) {
            String url = currentProduct.pic.get(0);
            mRlPopup.setImageUrl(url);
        }

        mRlPopup.setIsAnchor(true);
        // The click handler reads currentProduct when it is tapped, so a newer product set later
        // is the one passed to the presenter.
        mRlPopup.setContainerClick(new Function0() {
            @Override
            public Object invoke() {
                return onContainerClick();
            }

            public Unit onContainerClick() {
                if (presenter != null) {
                    presenter.onRecommendProductClick(currentProduct);
                }
                return null;
            }
        });
        mRlPopup.setPrice(currentProduct.productPrice);

        // Both views get a one-second fade-in, after being made visible so the animation can be
        // seen.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(1000);
        mRlPopup.setVisibility(View.VISIBLE);
        mArrow.setVisibility(View.VISIBLE);
        mRlPopup.startAnimation(animation);
        mArrow.startAnimation(animation);

        // Each show restarts a ten-second countdown. When it ends, hideProductBubble calls
        // requestHide rather than hiding the bubble directly.
        getHandler().removeCallbacks(hideBubbleRunnable);
        getHandler().postDelayed(hideBubbleRunnable, 10 * 1000);
    }
}
