/*
 * Runs the product entry point of a live-watch room: a product button, a count badge and a bubble
 * that advertises one product. Product notifications (recommend, push, plan) go through
 * updateProduct, which stores currentProduct, starts a coupon query and fills the bubble.
 * showBubble and hideBubble only toggle requestShown and ask the enclosing container's priority
 * control to refresh; the fade animations live in show() and hide(). The assistant switch chooses
 * both the badge's count source and the target of a button click. View fields are bound in
 * onCreateComponentView, and the handlers that touch views assume it has already run.
 */
package com.yy.onepiece.watchlive.component;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.coupon.CouponCoreImpl;
import com.cynelix.core.coupon.bean.ProductSuitCoupon;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.plan.IPlanNotify;
import com.cynelix.core.plan.PlanCore;
import com.cynelix.core.plan.model.SpreadSalesProduct;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.CpsSellerInfo;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.TriggerCpsMarqueeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer;
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority;
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.watchlive.behavior.IShelfListComponentBehavior;
import com.yy.onepiece.watchlive.component.weiget.ProductBubbleView;
import com.yy.onepiece.web.model.WebViewPopupParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductComponent extends Component implements View.OnClickListener, IComponentPriority {

    private static final String TAG = "ProductComponent";

    private View rootView;
    private ImageView productButton;
    private ProductBubbleView bubbleView;
    private TextView productCountView;

    /**
     * Product the bubble currently advertises; set by updateProduct, cleared by hide(), and read
     * by the popup, buy and coupon handlers.
     */
    private ProductInfo currentProduct;
    /**
     * Latest result of queryProductCoupon, written asynchronously; openProductDetail uses it to
     * choose between claiming a coupon first and opening the detail page directly.
     */
    private ProductSuitCoupon suitCoupon;
    /**
     * When false, onCreateComponentView hides the button and badge, and updateCountBadge updates
     * the text but never makes the badge visible.
     */
    private boolean visible = true;
    /**
     * Set only by onAssistantChanged for the current anchor; chooses between the HTTP count and
     * the ProductCore count, and between the H5 shelf and the shelf list on click.
     */
    private boolean assistantOn;
    /**
     * Together with buttonClickListener, set by setButtonClick; when both are present, button taps
     * go to that listener instead of onClick.
     */
    private boolean xiaoerMode;
    private View.OnClickListener buttonClickListener;

    /**
     * Does nothing until the channel has an anchor uid above 0. It asks ProductCore for the
     * recommended product, whose result comes back through onProductUpdate, and clears the badge
     * with a count of 0 until a real count arrives. It also queries the anchor's sales switch.
     */
    private void loadProductData() {
        if (ChannelCore.getInstance().getCurrentChannelAnchorUid() > 0) {
            ProductCore.getInstance().queryProductRecommend(ChannelCore.getInstance().getCurrentChannelAnchorUid());
            updateCountBadge(0L);
            AssistantCore.getInstance().querySalesSwitch(ChannelCore.getInstance().getCurrentChannelAnchorUid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reached through the throttled click subscription. Only the product button acts, and
     * trackViewOnClick runs for every view passed in.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_product) {
            EventStatisticReporter.INSTANCE.reportClickSimple("15");
            OrderManager.getInstance().uploadPurchaseAction(1);
            // The callback ignores permissionState. Once the check answers, it resets state,
            // refreshes the badge, then opens the H5 shelf if the assistant is on, or the shelf
            // list component otherwise.
            AcctPermissionHelper.checkPermissionForChannel(AcctPermissionType.PRODUCT_MANAGE, this.getActivity(), new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState permissionState) {
                    resetState();
                    refreshProductCount();
                    if (assistantOn) {
                        openH5Page();
                    } else {
                        showShelfComponent();
                    }
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Reads currentProduct.productSeq, so it needs a non-null currentProduct; its only caller, the
     * gotoUri branch of onPopupClick, has already checked that. The result and any error are only
     * logged on the main thread, and bindToLifecycle ties the subscription to the component's
     * lifecycle.
     */
    private void sendCpsMarquee(){
        // 触发cps跑马灯上报接口
        TriggerCpsMarqueeBean triggerCpsMarqueeBean = new TriggerCpsMarqueeBean(currentProduct.productSeq ,1,  AuthCoreImpl.getInstance().getUid(), ChannelCore.getInstance().getCurrentChannelOWUid(), AuthCoreImpl.getInternationalCookie());
        ProductCore.getInstance().triggerCpsMarquee(triggerCpsMarqueeBean)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody response) throws Exception {
                        // response.string() reads the whole body, and the JSONObject constructor
                        // throws if that body is not JSON.
                        LogHelper.logDebug(TAG, "triggerCpsMarquee accept : ", new JSONObject(response.string()).toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogHelper.logError(TAG, "triggerCpsMarquee accept error : ", throwable);
                    }
                });
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);

        // Casts without a check, so the button's drawable must be an AnimationDrawable;
        // productButton is bound in onCreateComponentView, which runs before this.
        AnimationDrawable animationDrawable = (AnimationDrawable) productButton.getDrawable();
        animationDrawable.start();
    }

    private void showShelfComponent() {
        // Silently does nothing when there is no template or it offers no
        // IShelfListComponentBehavior.
        if (getTemplate() != null && getTemplate().getBehavior(IShelfListComponentBehavior.class) != null) {
            getTemplate().getBehavior(IShelfListComponentBehavior.class).showComponent();
        }
    }

    /**
     * The optional "webPosition" config entry is parsed as a JSON object, and its "extendList"
     * member configures the half-window popup. A missing key leaves the default parameters. A
     * malformed value or a wrong cast is logged, and the popup still opens at the shelf URL.
     */
    private void openH5Page() {
        Map<String, String> configs = MobBaseConfig.getInstance().getConfigs();
        WebViewPopupParam param = new WebViewPopupParam();
        try {
            if (configs.containsKey("webPosition")) {
                com.google.gson.JsonObject elementArray = (com.google.gson.JsonObject) new JsonParser().parse(configs.get("webPosition"));
                param.loadHalfWindowJson(elementArray.getAsJsonObject("extendList"));
            }
        } catch (Exception e) {
            LogHelper.logWarn(this, "openH5 error" + e);
        }

        param.url = ApiUrls.productShelfUrl;
        PopupWebViewUtils.showPopupWebView(getActivity(), param);
    }

    /**
     * A single shared instance, so scheduleHide can cancel the pending hide before posting a new
     * one.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideBubble();
        }
    };


    /**
     * 推荐商品通知：商品属于当前主播，或其CPS卖家为当前主播时展示气泡，10秒后隐藏。
     */
    @Observe(cls = IProductNotify.class)
    public void onProductUpdate(int errorCode, String message, final ProductInfo data) {
        // cpsSellerId starts at -1, so a product with no extend or no seller info matches only
        // through ownerId. Example: ownerId 500, anchor 700 and a cpsSellerInfo seller of 700
        // still show the bubble. Gson returns null for a null string, which leaves -1.
        if (errorCode == 0 && data != null) {
            long cpsSellerId = -1;
            if(data.extend != null){
                CpsSellerInfo seller = new Gson().fromJson(data.extend.get("cpsSellerInfo"), CpsSellerInfo.class);
                if (seller != null) {
                    cpsSellerId = seller.getCpsSellerId();
                }
            }
            if ((data.ownerId == ChannelCore.getInstance().getCurrentChannelAnchorUid())
                    || cpsSellerId == ChannelCore.getInstance().getCurrentChannelAnchorUid()
            ) {
                // forceShow skips the owner check inside updateProduct, because the seller match
                // above may have been the reason for accepting the product.
                updateProduct(data, true);
                showBubble();
                // A recommended product stays shown for 10 seconds, unless a later scheduleHide
                // replaces the timer.
                scheduleHide(10000);
            }
        }
    }


    /**
     * With forceShow false, it ignores null products and products owned by anyone but the current
     * anchor; with forceShow true, the caller must pass a non-null product.
     */
    private void updateProduct(ProductInfo productInfo, boolean forceShow) {
        if (!forceShow) {
            if (productInfo == null) {
                return;
            }
            if (productInfo.ownerId != ChannelCore.getInstance().getCurrentChannelAnchorUid()) {
                return;
            }
        }
        currentProduct = productInfo;

        // Every accepted product starts a fresh coupon query, so suitCoupon follows the latest
        // product once the response arrives.
        queryProductCoupon(productInfo);

        // The image is replaced only when the product has at least one picture; otherwise the
        // previous image stays in the bubble.
        if (productInfo.pic != null && productInfo.pic.size() > 0) {
            bubbleView.setImageUrl(productInfo.pic.get(0));
        }
        bubbleView.setPrice(productInfo.productPrice);
    }


    private void showBubble() {
        requestShow();
    }


    /**
     * Removing the callback first means only the latest delay counts. Example: a push at 0 s posts
     * a hide for 30 s, and a second push at 20 s moves it to 50 s.
     */
    private void scheduleHide(int delayMillis) {
        getHandler().removeCallbacks(hideRunnable);
        getHandler().postDelayed(hideRunnable, delayMillis);
    }

    private void hideBubble() {
        requestHide();
    }

    /**
     * 商品数量通知。
     */
    @Observe(cls = IProductNotify.class)
    public void onProductCountChanged(int errorCode, String message, long productCount, long uid) {
        // Counts for any uid other than the current anchor are dropped; errorCode is not checked.
        if (uid != ChannelCore.getInstance().getCurrentChannelAnchorUid()) {
            return;
        }
        updateCountBadge(productCount);
    }

    /**
     * A count from 1 to 100 shows the number, above 100 shows "99+", and 0 or less hides the
     * badge. Example: 100 gives "100", 101 gives "99+".
     */
    private void updateCountBadge(long count) {
        if (count > 0 && count <= 100) {
            productCountView.setText(count + "");
            if (visible) {
                productCountView.setVisibility(View.VISIBLE);
            }
        } else if (count > 100) {
            productCountView.setText("99+");
            if (visible) {
                productCountView.setVisibility(View.VISIBLE);
            }
        } else {
            productCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 推商品通知。
     */
    @Observe(cls = IProductNotify.class)
    public void onProductPushed(ProductInfo data) {
        // Accepts the product if the current anchor owns it, or if its extend entry equals the
        // anchor uid as a string.
        if (data != null
                && (data.ownerId == ChannelCore.getInstance().getCurrentChannelAnchorUid()
                || (data.extend != null && String.valueOf(ChannelCore.getInstance().getCurrentChannelAnchorUid()).equals(data.extend.get(""))))) {
            // If the same productSeq and skuSeq are already shown, only the 30-second hide timer
            // is restarted, and the bubble is not rebuilt.
            if (currentProduct != null && currentProduct.productSeq.equals(data.productSeq) && currentProduct.skuSeq.equals(data.skuSeq)) {
                scheduleHide(30000);
            } else {
                updateProduct(data, true);
                showBubble();
                scheduleHide(30000);
            }
        }
    }

    /**
     * 切换频道
     */
    @Observe(cls = IChannelClient.class)
    public void onChannelChange(ChannelDetail detail) {
        // Only withdraws the display request; currentProduct is cleared later, when hide() runs.
        hideBubble();
    }

    /**
     * 切换主播
     */
    @Observe(cls = IChannelClient.class)
    public void onAnchorChanged(long newAnchorUid) {
        // Reloads the recommendation, badge and sales switch for the new anchor.
        loadProductData();
    }

    @Nullable
    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view field; the notification handlers and the margin code rely on these
        // being set.
        rootView = inflater.inflate(R.layout.component_product, container, false);
        productButton = rootView.findViewById(R.id.bt_product);
        if (xiaoerMode && buttonClickListener != null) {
            productButton.setOnClickListener(buttonClickListener);
        }
        // throttleFirst passes the first tap in each 500 ms window and drops the rest, so a double
        // tap cannot open two shelves. In xiaoer mode with a listener, taps go to that listener;
        // otherwise they go to onClick.
        com.jakewharton.rxbinding3.view.RxView.clicks(productButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(xiaoerMode && buttonClickListener != null){
                            buttonClickListener.onClick(productButton);
                        }else{
                            onClick(productButton);
                        }
                    }
                });
        bubbleView = rootView.findViewById(R.id.rl_popup);
        initBubble();
        productCountView = rootView.findViewById(R.id.tv_product_num);
        // Runs after productCountView is bound, because it resets the badge right away.
        loadProductData();

        if (!visible) {
            productButton.setVisibility(View.GONE);
            productCountView.setVisibility(View.GONE);
        }

        PlanCore.Companion.getInstance();

        // Posting the margin change defers it until the button has been attached and laid out.
        postButtonMargin(xiaoerMode);
        return rootView;
    }

    /**
     * Tapping the bubble body always opens the product. The buy button is wired only for
     * non-sellers; sellers get the anchor layout instead. isSeller is checked once here, at view
     * creation.
     */
    private void initBubble() {
        bubbleView.setContainerClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                OrderManager.getInstance().uploadPurchaseAction(3);
                onPopupClick();
                return null;
            }
        });
        if (isSeller()) {
            bubbleView.setIsAnchor(true);
        } else {
            bubbleView.setBuyClick(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    OrderManager.getInstance().uploadPurchaseAction(3);
                    onBuyClick();
                    return null;
                }
            });
        }
    }

    /**
     * Any exception along the call chain, including a null in between, counts as not a seller.
     */
    private boolean isSeller() {
        try {
            return AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller;
        } catch (Throwable e) {
            return false;
        }
    }


    /**
     * Stores the mode and listener first, so a call made before the view exists is applied later
     * by onCreateComponentView. After that, it updates the margin and click listener right away.
     */
    public void setButtonClick(boolean isXiaoer, View.OnClickListener listener) {
        LogHelper.logVerbose(TAG, "productButtonIsXiaoer:" + isXiaoer + " mBtProduct:" + productButton);
        buttonClickListener = listener;
        xiaoerMode = isXiaoer;
        if (productButton == null) {
            return;
        }
        postButtonMargin(isXiaoer);
        if (isXiaoer) {
            productButton.setOnClickListener(buttonClickListener);
        } else {
            productButton.setOnClickListener(this);
        }

    }

    private void postButtonMargin(boolean isXiaoer) {
        productButton.post(() -> applyButtonMargin(isXiaoer));
    }

    /**
     * Xiaoer mode gives a 12 dp bottom and 1 dp right margin; otherwise 10 dp bottom and 0 right.
     * The cast requires the button's parent to be a RelativeLayout.
     */
    private void applyButtonMargin(boolean isXiaoer) {
        RelativeLayout.LayoutParams marginLayoutParam = (RelativeLayout.LayoutParams) productButton.getLayoutParams();
        if (marginLayoutParam != null) {
            marginLayoutParam.bottomMargin = SizeUtils.dpToPx(isXiaoer ? 12 : 10);

            marginLayoutParam.rightMargin = isXiaoer ? SizeUtils.dpToPx(1) : 0;
            productButton.setLayoutParams(marginLayoutParam);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductListChanged(int errorCode, String message) {
        // Any change to the product list refreshes the badge, whatever the errorCode.
        refreshProductCount();
    }

    @Observe(cls = IProductNotify.class)
    public void onProductCleared(int errorCode, String message) {
        // Clearing the list also refreshes the badge, whatever the errorCode.
        refreshProductCount();
    }


    /**
     * 小助手开关变化。
     */
    @Observe(cls = IAssistantNotify.class)
    public void onAssistantChanged(int errorCode, String message, long anchorUid, boolean on) {
        // Failed notifications and those for other anchors leave assistantOn unchanged.
        if (errorCode != 0) {
            return;
        }
        if (anchorUid != ChannelCore.getInstance().getCurrentChannelAnchorUid()) {
            return;
        }
        this.assistantOn = on;
        refreshProductCount();
    }

    /**
     * The assistant switch picks the source: the spread-count HTTP endpoint when it is on, or
     * ProductCore's count query when it is off.
     */
    private void refreshProductCount() {
        if (assistantOn) {
            requestProductCount();
        } else {
            ProductCore.getInstance().getProductCount(ChannelCore.getInstance().getCurrentChannelAnchorUid());
        }
    }

    private void requestProductCount() {
        // With no anchor, the badge is cleared and no request is sent.
        if (ChannelCore.getInstance().getCurrentChannelAnchorUid() == 0) {
            updateCountBadge(0L);
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(ChannelCore.getInstance().getCurrentChannelAnchorUid()));

        // The request runs on the IO scheduler, and the parsing and badge update run on the main
        // thread.
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.spreadCountUrl, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(this.bindToLifecycle())
                .subscribe(response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response.string());
                        JSONObject datas = jsonObject.getJSONObject("data");
                        // A missing "total" falls back to 0, which hides the badge. A missing
                        // "data" object throws and is logged, leaving the badge as it was.
                        // Example: {"data":{"total":120}} shows "99+".
                        long count = datas.optLong("total", 0L);
                        updateCountBadge(count);
                    } catch (Exception e) {
                        LogHelper.logError(TAG, "requestPromoteProductCount error!", e);
                    }
                }, error -> {
                    LogHelper.logError(TAG, "requestPromoteProductCount error!", error);
                });
    }

    /**
     * 收到推广商品信息。
     */
    @Observe(cls = IPlanNotify.class)
    public void onPlanProduct(int errorCode, @NonNull String message, boolean isRecommend,
                              @NonNull SpreadSalesProduct data) {
        // Only successful, recommended plan products are shown. The ProductInfo is built with
        // ownerId set to the current anchor, so updateProduct's owner check passes even without
        // forceShow.
        if (errorCode == 0 && isRecommend) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.ownerId = ChannelCore.getInstance().getCurrentChannelAnchorUid();
            productInfo.pic = data.getPics();
            // longValue drops any fractional part of the price.
            productInfo.productPrice = data.getPrice().longValue();
            productInfo.productName = data.getName();
            productInfo.productSeq = data.getProductSeq();
            productInfo.skuSeq = data.getSkuSeq();
            updateProduct(productInfo, false);
            showBubble();
            scheduleHide(30000);
        }
    }

    /**
     * Does nothing without a current product. A non-empty gotoUri is followed directly and
     * triggers the CPS marquee report. Otherwise, the product detail page opens, carrying extra
     * JSON only when a CPS seller uid is found.
     */
    private void onPopupClick() {
        if (currentProduct != null) {
            StatisticReporter.reportSecondaryEvent(currentProduct.productSeq);
            if (!TextUtils.isEmpty(currentProduct.gotoUri)) {
                LogHelper.logDebug(this, "mCurrentPopupProductInfo.gotoUri = " + currentProduct.gotoUri);
                NavigationUtils.handleNavString(getActivity(), currentProduct.gotoUri);
                sendCpsMarquee();
            } else {
                String ext = "";
                if (currentProduct != null && currentProduct.extend != null) {

                    // The seller uid comes from cpsSellerInfo when that parses, otherwise from
                    // extend's fallback entry, defaulting to 0. A uid of 0 leaves ext as an empty
                    // string.
                    CpsSellerInfo seller = new Gson().fromJson(currentProduct.extend.get("cpsSellerInfo"), CpsSellerInfo.class);
                    long cpsSellerUid;
                    if (seller != null) {
                        cpsSellerUid = seller.getCpsSellerId();
                    } else {
                        cpsSellerUid = NumberParser.parseLong(currentProduct.extend.get(""), 0L);
                    }

                    if (cpsSellerUid != 0) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("", cpsSellerUid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ext = jsonObject.toString();
                    }
                }
                NavigationUtils.openProductDetailBasic(getActivity(), currentProduct.productSeq, currentProduct.skuSeq, ext, 4);
                StatisticReporter.userFlags |= 0x10000;

            }

        }
    }

    /**
     * Needs a logged-in user, otherwise a login popup is shown. A product with skuNum above 0
     * opens the property selector; otherwise it goes straight to the stock detail.
     */
    private void onBuyClick() {
        if (ensureLogined()) {
            if (currentProduct != null && currentProduct.skuNum > 0) {

                PopupWebViewUtils.openSelectProductProperty(getActivity(), currentProduct.productSeq, "", "");
            } else {
                openProductDetail();
            }
        }
    }

    /**
     * Needs an activity, a current product and non-empty productSeq and skuSeq; otherwise it
     * returns without doing anything.
     */
    private void openProductDetail() {
        if (getActivity() == null) {
            return;
        }
        if (currentProduct != null && !TextUtils.isEmpty(currentProduct.productSeq) && !TextUtils.isEmpty(currentProduct.skuSeq)) {

        } else {
            return;
        }
        // With a suit coupon, autoGetCoupon claims it and then opens the detail page; without one,
        // the detail page opens directly. The same product event is reported either way.
        if (suitCoupon != null && suitCoupon.getHasSuitCoupon()) {
            autoGetCoupon();
            StatisticReporter.reportProductEvent("",currentProduct);
        } else {
            PopupWebViewUtils.openStockDetailWithParams(getActivity(), currentProduct.productSeq, currentProduct.skuSeq, "", "");
            StatisticReporter.reportProductEvent("",currentProduct);
        }
    }


    /**
     * The price is sent as the decimal string of the raw long field. On success, suitCoupon is
     * replaced; on error, it is only logged and the earlier value stays.
     */
    void queryProductCoupon(ProductInfo product) {
        String price = String.valueOf(product.productPrice);
        CouponCoreImpl
                .getInstance()
                .queryProductSuitCoupon(String.valueOf(product.ownerId), product.productSeq, price)
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindToLifecycle())
                .subscribe(this::setSuitCoupon, ProductComponent::onCouponError);

    }

    private void setSuitCoupon(ProductSuitCoupon response) throws Exception {
        suitCoupon = response;
    }

    private static void onCouponError(Throwable throwable) throws Exception {
        LogHelper.logInfo(TAG, "queryCouponInfo error" + throwable.toString());
    }


    /**
     * Returns false whenever the user is not logged in; the login popup appears only when the
     * activity is a BaseActivity.
     */
    private boolean ensureLogined() {
        if (!AuthCoreImpl.getInstance().isLogined()) {
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showLoginPopup();
            }
            return false;
        }
        return true;
    }

    /**
     * No presenter is created; everything here is driven by notifications and direct core calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * 自动领券后打开商品详情，失败时同样打开。
     */
    private void autoGetCoupon() {
        CouponCoreImpl.getInstance()
                .autoGetProductCoupon(String.valueOf(currentProduct.ownerId), String.valueOf(currentProduct.productPrice), currentProduct.productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String coupon) throws Exception {
                        PopupWebViewUtils.openStockDetailWithParams(getActivity(), currentProduct.productSeq, currentProduct.skuSeq, "", "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PopupWebViewUtils.openStockDetailWithParams(getActivity(), currentProduct.productSeq, currentProduct.skuSeq, "", "");
                    }
                });
    }

    @Override
    public int getPriority() {
        // Reuses the priority value of the PriorityComponent entry it names, for the container's
        // ordering.
        return PriorityComponent.HotFixedPriceProductComponent.getPriority();
    }

    /**
     * Whether this component wants its bubble displayed. requestShow and requestHide refresh the
     * container only when this flag actually changes; setRequestShow changes it without any
     * refresh.
     */
    boolean requestShown = false;

    @Override
    public boolean isRequestShow() {
        return requestShown;
    }

    @Override
    public void setRequestShow(boolean show) {
        this.requestShown = show;
    }

    @Override
    public void requestShow() {
        if (!requestShown) {
            requestShown = true;
            // Refresh happens only when the template's content is a ComponentContainer; otherwise
            // only the flag changes.
            if (getTemplate() != null && getTemplate().getContentHolder() != null && getTemplate().getContentHolder().getContent() != null && getTemplate().getContentHolder().getContent() instanceof ComponentContainer) {
                ((ComponentContainer) getTemplate().getContentHolder().getContent()).getPriorityControl().refreshComponents();
            }
        }
    }

    @Override
    public void requestHide() {
        if (requestShown) {
            requestShown = false;
            // Same checks as requestShow, so repeated hide requests cost no extra refresh.
            if (getTemplate() != null && getTemplate().getContentHolder() != null && getTemplate().getContentHolder().getContent() != null && getTemplate().getContentHolder().getContent() instanceof ComponentContainer) {
                ((ComponentContainer) getTemplate().getContentHolder().getContent()).getPriorityControl().refreshComponents();
            }
        }
    }

    @Override
    public void hide() {
        // currentProduct is cleared at once, even though the bubble keeps fading for another
        // second.
        currentProduct = null;
        // The fade-out runs only if the bubble is visible; onAnimationEnd then sets it to GONE.
        if (bubbleView != null && bubbleView.getVisibility() == View.VISIBLE) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bubbleView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            bubbleView.startAnimation(animation);
        }
    }

    @Nullable
    @Override
    public Boolean isVisiable() {
        // Returns false before the view is created, while bubbleView is still null.
        if (bubbleView == null){
            return false;
        }
        return bubbleView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void show() {
        if (bubbleView == null){
            return;
        }
        // Each call reports a simple click statistic before fading in.
        EventStatisticReporter.INSTANCE.reportClickSimple("9");
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(1000);
        // The bubble is made visible before the 1-second fade-in starts, so the animation can be
        // seen.
        bubbleView.setVisibility(View.VISIBLE);
        bubbleView.startAnimation(animation);
    }

    /**
     * Called from the permission callback in onClick before the badge refresh; it is empty here,
     * and subclasses may override it.
     */
    protected void resetState() {

    }


}
