/*
 * Shows a product as a full-screen popup whose content is a RecyclerView of typed rows, each row a
 * params object kept by ProductDetailPopupPresenter under a position key (0 seller, 10 basic info,
 * 20 to 22 and 80 base rows, 40 comment, 60 pictures, 70 more products). Arguments are read in
 * onCreate, and the views and adapter are built in onCreateContentView. onContentViewCreated then
 * renders either a preset ProductDetail or one fetched from ProductCore. updateProductDetail fans
 * out many requests; their Rx results and @Observe notifications each fetch a row with
 * findOrCreateItem, change it and hand it back with upsertItem, and the presenter reports row
 * changes through the notify* view callbacks. Fields such as skuSeq, productInfo and the order
 * sequences are shared between these callbacks, so their assignment order matters.
 */
package com.yy.onepiece.product;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.AuctionInfo;
import com.cynelix.core.product.bean.ProductDetail;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductMoreInfo;
import com.cynelix.core.product.bean.QueryProductException;
import com.cynelix.core.product.property.bean.PPropertyInfo;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.user.UserRecordCore;
import com.cynelix.core.user.bean.DistributorLockPos;
import com.cynelix.core.user.bean.SellerLevelModel;
import com.cynelix.core.user.level.UserLevelCore;
import com.cynelix.core.webaction.event.IWebViewClient_GetProductPropertySelect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.callback.ResponseObserver;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.tagview.DensityUtil;
import com.yy.common.util.ListUtils;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.price.Price;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.marketingtools.OtherShopWelfareListDialog;
import com.yy.onepiece.product.bean.ProductBaseParams;
import com.yy.onepiece.product.bean.ProductBiddingParams;
import com.yy.onepiece.product.bean.ProductComment;
import com.yy.onepiece.product.bean.ProductExtraParams;
import com.yy.onepiece.product.bean.ProductLabelParams;
import com.yy.onepiece.product.bean.ProductMoreParams;
import com.yy.onepiece.product.bean.ProductPopupParams;
import com.yy.onepiece.product.bean.ProductSellerParams;
import com.yy.onepiece.product.bean.ProductSkuSelection;
import com.yy.onepiece.product.vb.ProductDetailBaselineVb;
import com.yy.onepiece.product.vb.ProductDetailBasicInfoVb;
import com.yy.onepiece.product.vb.ProductDetailBiddingRecordVb;
import com.yy.onepiece.product.vb.ProductDetailCommentVb;
import com.yy.onepiece.product.vb.ProductDetailDescPicVb;
import com.yy.onepiece.product.vb.ProductDetailGuaranteeVb;
import com.yy.onepiece.product.vb.ProductDetailJdbaoVb;
import com.yy.onepiece.product.vb.ProductDetailProductListVb;
import com.yy.onepiece.product.vb.ProductDetailPropertyVb;
import com.yy.onepiece.product.vb.ProductDetailSellInstructionShopInfoVb;
import com.yy.onepiece.product.vb.ProductDetailValuationVb;
import com.yy.onepiece.shop.ShopCommentHttpApi;
import com.yy.onepiece.statistic.ReportContext;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Popup component that acts as the view for ProductDetailPopupPresenter; the
 * IProductDetailPopupView overrides below are the hooks through which the presenter updates the
 * bottom bar, toasts, loading dialog and adapter.
 */
public class ProductDetailPopupComponent extends PopupComponent implements IProductDetailPopupView {

    /**
     * Value returned by openPayOrderWebDialog in openAuctionPay; onJsWebViewPopupComponentDismiss
     * compares a dismissed dialog's url to it to decide whether to re-query the order.
     */
    protected String lastOrderSeq = "";
    /**
     * Order whose status queryOrderStatusAgain re-reads; set in openAuctionPay before the pay
     * dialog opens.
     */
    protected String orderSeq = "";

    protected SimpleTitleBar titleBar;
    protected RecyclerView recyclerView;
    protected TextView earnMoneyView;
    protected TextView buyButton;
    protected LinearLayout buyContainer;
    protected TextView customServiceView;
    protected TextView auctionBuyView;
    protected TextView ownerShopView;
    protected TextView shareEarnMoneyView;
    protected View loadingLayout;
    protected ImageView loadingImage;
    protected TextView customerServiceView;
    protected LinearLayout refreshContainer;
    protected TextView auctionPayTipsView;
    private TextView luckDrawView;
    /**
     * Set together with liveArg1 and liveArg2 by onAnchorLivingInfo; onTaskClick uses them to
     * choose the live-room route over the welfare dialog.
     */
    private boolean hasLiveRoom;
    private long liveArg1;
    private long liveArg2;
    private View shareTipLayout;
    private View shareArrowView;

    /**
     * Listeners collected in lifecycleCallbacks and handed to the basic-info row; onDestroyView
     * calls each of them before the view is torn down.
     */
    public interface IComponentLifecycleCallback {
        public void onDestoryView();
    }
    /**
     * requestComment returns early unless this flag is true.
     */
    private boolean firstLoad = true;
    protected MultiTypeAdapter adapter;

    // 按视图类型选择绑定器
    private static Class linkBaseParams(int i, ProductBaseParams p) {
        // Picks the binder for a ProductBaseParams row from its position: 20 guarantee, 21 jdbao,
        // 22 valuation, any other value baseline. For example, the row created by
        // renderProductFirst at position 80 is drawn by ProductDetailBaselineVb.
        return p.getPosition() == 20 ? ProductDetailGuaranteeVb.class : (
                p.getPosition() == 21 ? ProductDetailJdbaoVb.class : (
                        p.getPosition() == 22 ? ProductDetailValuationVb.class : ProductDetailBaselineVb.class
                )
        );
    }

    /**
     * Inflated layout; findView and therefore initViews need it, so neither may run before
     * onCreateContentView assigns it.
     */
    protected View rootView;

    /**
     * Identifiers read from the arguments in onCreate; skuSeq is later replaced by
     * onPropertySelect, and every reload and sku check uses the current value.
     */
    protected String productSeq;
    protected String skuSeq;
    protected String extendParam;
    protected int fromType;

    /**
     * Statistics context from the arguments, pushed into ReportContext by applyStatisticsParams
     * and cleared in onDestroy.
     */
    protected String pageId;
    protected String moduleId;
    protected String recommendToken;
    protected String searchToken;
    /**
     * Owner of the shown product, copied from productInfo in updateProductDetail and passed to
     * ProductEditLauncher by the share button.
     */
    protected long ownerId;
    /**
     * Stores the detail before the arguments; a non-null detail lets onContentViewCreated render
     * at once instead of querying ProductCore.
     */
    public static ProductDetailPopupComponent newInstance(Bundle args, ProductDetail productDetail) {
        ProductDetailPopupComponent fragment = new ProductDetailPopupComponent();
        fragment.setProductDetail(productDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegates to newPresenter, so a subclass can supply its own presenter by overriding that
     * method; the many casts below expect a ProductDetailPopupPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen light theme without a title, so the popup covers its host like a page.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
        // Missing keys fall back to empty strings and 0, so later code never sees null identifiers
        // from the arguments.
        if (getArguments() != null) {
            productSeq = getArguments().getString("PRODUCT_SEQ_BUNDLE_ID", "");
            skuSeq = getArguments().getString("SKU_SEQ_BUNDLE_ID", "");
            extendParam = getArguments().getString("EXTEND_PARAM_BUNDLE_ID", "");
            fromType = getArguments().getInt("EXTRA_FROM_TYPE", 0);
            // Static reporter fields are shared by the whole app; this component overwrites the
            // from-type flag and the last referrer on creation.
            StatisticReporter.reportFlag = fromType;
            pageId = getArguments().getString("EXTRA_PAGE_ID", "");
            moduleId = getArguments().getString("EXTRA_MODULE_ID", "");
            recommendToken = getArguments().getString("EXTRA_RECOMMEND_TOKEN", "");
            searchToken = getArguments().getString("EXTRA_SEARCH_TOKEN", "");
            StatisticReporter.lastReferrer = productSeq;
        }

        // An empty sku only ends the screen when the host is ProductDetailActivity; in other hosts
        // the popup stays open, but updateProductDetail then rejects every detail, since no
        // non-empty skuSeq equals an empty one.
        if (TextUtils.isEmpty(skuSeq) ) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ProductDetailActivity) {
                ToastUtil.showError("");
                activity.finish();
            }
        }

        // Applied here and undone in onDestroy, so the report context covers the component's whole
        // life.
        applyStatisticsParams();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the popup base class places the returned view.
        rootView = inflater.inflate(R.layout.popup_product_detail, container, false);
        // Built here so the basic-info row, which receives it in updateBasicInfo, can trigger a
        // full re-query with the current skuSeq.
        refreshRunnable = () -> refreshProductDetail();
        // Created before initViews and before any detail arrives, because updateBasicInfo hands
        // this list to the basic-info row and onDestroyView iterates it.
        lifecycleCallbacks = new ArrayList<>();

        initViews();
        return rootView;
    }

    /**
     * Runs refreshProductDetail, which re-queries via reloadProductDetail.
     */
    protected Runnable refreshRunnable;

    private void refreshProductDetail() {
        reloadProductDetail();
    }

    /**
     * Inserts the position 80 and 20 rows first so they are listed even while the detail is still
     * loading, then renders a preset detail directly or starts the query.
     */
    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        renderProductFirst();
        renderProductSecond();

        // A preset detail also needs the comment request and the share check from the presenter,
        // which a queried detail gets through updateProductDetail alone.
        if (productDetail != null) {
            renderProductDetail(productDetail);
            requestComment();
            ((ProductDetailPopupPresenter) presenter).checkShareExist(skuSeq, productDetail.ownerId);
        } else {
            queryProductDetail(skuSeq, productSeq);
        }

        // Reads the productDetail field, which in this class is only set by setProductDetail, so
        // the task entry appears only for a preset detail.
        showTaskInfo();
    }

    /**
     * Factory used by createPresenter.
     */
    protected ProductDetailPopupPresenter newPresenter() {
        return new ProductDetailPopupPresenter();
    }

    /**
     * Looks up the bottom-bar and overlay views, configures the list, registers the row binders
     * and wires the click handlers; loadingImage and shareArrowView are looked up inside their
     * parent views.
     */
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.rv_product_detail);
        titleBar = (SimpleTitleBar) findView(R.id.stb_product_detail);
        loadingLayout = findView(R.id.rl_loading_layout);
        loadingImage = (ImageView) loadingLayout.findViewById(R.id.iv_loading_img);
        buyButton = (TextView) findView(R.id.tv_buy);
        earnMoneyView = (TextView) findView(R.id.tv_earn_money);
        buyContainer = (LinearLayout) findView(R.id.fixBuyContainer);
        customServiceView = (TextView) findView(R.id.tv_custom_service);
        auctionBuyView = (TextView) findView(R.id.tvAuctionBuy);
        ownerShopView = (TextView) findView(R.id.ll_owner_shop);
        shareEarnMoneyView = (TextView) findView(R.id.tv_share_earn_money);
        customerServiceView = (TextView) findView(R.id.customer_Service);
        auctionPayTipsView = (TextView) findView(R.id.tvAuctionPayTips);
        refreshContainer = (LinearLayout) findView(R.id.refresh_data);
        shareTipLayout = findView(R.id.rlShareTip);
        shareArrowView = shareTipLayout.findViewById(R.id.ivShareArrow);
        luckDrawView = (TextView) findView(R.id.tvLuckDraw);

        // Rows are replaced many times as async results arrive; zero durations and disabled change
        // animations stop each upsert from cross-fading or sliding the list.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        itemAnimator.setChangeDuration(0);
        itemAnimator.setAddDuration(0);
        itemAnimator.setRemoveDuration(0);
        itemAnimator.setMoveDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // One binder per params class; ProductBaseParams is the exception and maps to four binders
        // chosen per row by linkBaseParams.
        adapter = new MultiTypeAdapter();
        // The basic-info binder starts from the current extendParam and writes changes back, so
        // the buy page and share launcher receive the latest value.
        adapter.register(ProductPopupParams.class, new ProductDetailBasicInfoVb(extendParam, (e) -> {
            this.extendParam = e;
        }));
        adapter.register(ProductSellerParams.class, new ProductDetailSellInstructionShopInfoVb());
        adapter.register(ProductSkuSelection.class, new ProductDetailPropertyVb());
        adapter.register(ProductLabelParams.class, new ProductDetailDescPicVb());
        adapter.register(ProductMoreParams.class, new ProductDetailProductListVb());
        adapter.register(ProductBiddingParams.class, new ProductDetailBiddingRecordVb());
        adapter.register(ProductExtraParams.class, new ProductDetailCommentVb());

        // One-to-many registration: every ProductBaseParams row goes through withClassLinker,
        // which returns the binder class for the row's position.
        adapter.register(ProductBaseParams.class)
                .to(new ProductDetailBaselineVb(),
                        new ProductDetailValuationVb(),
                        new ProductDetailJdbaoVb(),
                        new ProductDetailGuaranteeVb((e) -> {
                            // Clicks on the guarantee row open the guarantee popup.
                            showGuaranteePopup(e);
                        }))
                .withClassLinker((p, baseParams) -> {
                    return linkBaseParams(p, baseParams);
                });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given the presenter's item list; later row changes reach it through the
        // notify* methods of this class.
        adapter.setItems(((ProductDetailPopupPresenter) presenter).getProductItems());
        recyclerView.setAdapter(adapter);

        titleBar.setTitle("");
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_white));
        // Back button; it closes whatever hosts this component.
        titleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Inside ProductDetailActivity the activity finishes; nested in another popup the
                // parent is dismissed; otherwise only this popup hides.
                if (getActivity() instanceof ProductDetailActivity) {
                    getActivity().finish();
                } else if (getParentFragment() instanceof PopupComponent) {
                    ((PopupComponent) getParentFragment()).dismiss();
                } else {
                    hide();
                }
                // The click-tracking call sits at the end of every handler, including early-return
                // paths such as the login branch of the buy handler.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Buy flow: report, require login, report the distributor lock position, then either check
        // the fans-only restriction or open the buy page.
        buyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                StatisticReporter.reportLiveTertiaryClick();
                // Not logged in: show the login popup and stop; nothing is bought until the user
                // logs in and taps again.
                if (!AuthCoreImpl.getInstance().isLogined()) {
                    ((BaseActivity)getActivity()).showLoginPopup();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (presenter != null) {
                    ((ProductDetailPopupPresenter) presenter).reportEvent(DistributorLockPos.PRODUCT_DETAIL_BUY.getValue());
                }

                // Fans-only products with a zero buyRestriction are first checked by the
                // presenter; its answer arrives in checkFansRestrictionMsg, which opens the buy
                // page only for an empty message.
                if (productInfo.fansBuyRestriction && productInfo.buyRestriction == 0) {
                    ((ProductDetailPopupPresenter) presenter).checkFansRestriction(productSeq);
                } else {
                    openBuyPage();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ownerShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 进入店铺信息
                if (productInfo != null && productInfo.ownerId > 0) {
                    // Opens the owner's shop only when the owner id is positive.
                    NavigationUtils.openShopPageSimple(getActivity(), productInfo.ownerId);
                    StatisticReporter.reportProductEvent("", productInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareEarnMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the product editor from the share-to-earn button; the estimate price is 0
                // when the detail carried no auction info.
                if (productInfo != null) {
                    ProductEditLauncher.launch(getActivity(), productInfo, productSeq, skuSeq,
                            extendParam, productInfo.isAuction, "",
                            auctionInfo == null ? 0 : auctionInfo.estimatePrice,
                            ownerId, null);
                    StatisticReporter.reportProductEvent("", productInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both customer-service buttons lead to the same startChat flow.
        customServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startChat();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        customerServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                startChat();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shown in the child fragment manager, so the guarantee popup belongs to this component and
     * goes away with it.
     */
    @SensorsDataInstrumented
    private void showGuaranteePopup(View view) {
        new ProductDetailGuaranteePopupComponent().show(new Bundle(), getChildFragmentManager());
        StatisticReporter.reportProductEvent("", productInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Chooses between the stock-detail web page and the presenter's pay flow by the sku count of
     * the basic-info row.
     */
    private void openBuyPage() {
        if (getBuyCount() > 0) {
            // 已有sku, 打开paypage
            ProductPopupParams params = ((ProductPopupParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(10));
            if (params.getPropertyInfo() != null) {
                String netShowIndex = params.getPropertyInfo().getShowIndex() == -1 ? "" : skuSeq;
                PopupWebViewUtils.openStockDetailWithParams(getActivity(), productSeq, netShowIndex, extendParam, null);
            } else {
                PopupWebViewUtils.openStockDetailWithParams(getActivity(), productSeq, "", extendParam, null);
            }
        } else {
            // Without skus, payment needs a non-empty skuSeq and a presenter; the from type is
            // passed as a string.
            if (!TextUtils.isEmpty(skuSeq) && presenter != null) {
                ((ProductDetailPopupPresenter) presenter).handlePayClick(getActivity(), extendParam, String.valueOf(fromType));
            }
        }
    }

    /**
     * Chat requires login, a known owner with a positive id, and an owner different from the
     * logged-in user; each failing check ends in a login popup or a toast.
     */
    private void startChat() {
        StatisticReporter.reportLiveEntryClick();
        if (!AuthCoreImpl.getInstance().isLogined()) {
            ((BaseActivity)getActivity()).showLoginPopup();
            return;
        }
        if (productInfo != null && productInfo.ownerId > 0) {
            if (productInfo.ownerId == AuthCoreImpl.getInstance().getUserId()) {
                toast("不能和自己聊天");
            } else {
                StatisticReporter.reportProductEvent(productInfo.isAuction ? "" : "", productInfo);
                NavigationUtils.openChatWithAssistant(getActivity(), productInfo.ownerId, productInfo);
            }
        } else {
            toast(getResources().getString(R.string.no_anchor_to_chat));
        }

    }

    /**
     * Used by newInstance; this is the only assignment of productDetail in this class.
     */
    protected void setProductDetail(ProductDetail p) {
        this.productDetail = p;
    }

    /**
     * Valid only after onCreateContentView, since it searches rootView.
     */
    public View findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    /**
     * Uses the current skuSeq, so after a property selection the reload fetches the newly chosen
     * sku.
     */
    protected void reloadProductDetail() {
        queryProductDetail(skuSeq, productSeq);
    }

    /**
     * The subscription is tied to the component lifecycle through bindToLifecycle; results go to
     * updateProductDetail, failures to onProductDetailError.
     */
    protected void queryProductDetail(final String skuSeq, String productSeq) {
        ProductCore.getInstance().queryProductDetail(productSeq, skuSeq, true, true).as(bindToLifecycle())
                .subscribe(
                        p -> onProductDetailLoaded(p),
                        e -> onProductDetailError(e)
                );
    }

    private void onProductDetailLoaded(ProductDetail productDetail) throws Exception {
        updateProductDetail(productDetail);
    }

    /**
     * Outside ProductDetailActivity the failure is only logged and the popup stays as it is.
     */
    private void onProductDetailError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductDetailPopupComponent", "queryProductDetail error!", throwable, new Object[0]);
        FragmentActivity activity = getActivity();
        if (activity instanceof ProductDetailActivity) {
            if (throwable instanceof QueryProductException) {
                QueryProductException e = (QueryProductException) throwable;
                // A deleted product shows the server's message when present and a fixed text
                // otherwise; other failures show the generic error, and in all three cases the
                // activity finishes.
                if (e.isDeleted()) {
                    String msg = e.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.show(msg);
                    } else {
                        ToastUtil.show("该商品已被删除");
                    }
                } else {
                    ToastUtil.showError("");
                }
            } else {
                ToastUtil.showError("");
            }
            activity.finish();
        }
    }

    /**
     * Preset-detail entry point; it goes through the same path as a queried detail.
     */
    protected void renderProductDetail(ProductDetail productDetail) {
        updateProductDetail(productDetail);
    }

    /**
     * Built from the detail in updateProductDetail and read by click handlers, notification
     * handlers and the buy-button logic.
     */
    protected ProductInfo productInfo;
    protected ProductDetail productDetail;
    /**
     * Kept only for the estimate price passed to the product editor.
     */
    protected AuctionInfo auctionInfo;
    protected List<IComponentLifecycleCallback> lifecycleCallbacks;

    /**
     * Central render step: validates the detail, stores the derived state, then starts every
     * request and row update that depends on it.
     */
    public void updateProductDetail(ProductDetail productDetail) {
        // A null detail ends the host activity with an error toast.
        if (productDetail == null) {
            LogHelper.logError("rendy", "ProductDetailPopupComponent.updateProductDetail:productDetail == null", null);
            FragmentActivity activity = getActivity();
            ToastUtil.showError("");
            activity.finish();
            return;
        }

        // Drops any detail whose sku differs from the current skuSeq. Example: the user switches
        // from sku A to B while A's query is in flight; A's response returns here and cannot
        // overwrite the rows with A's data.
        if (TextUtils.isEmpty(productDetail.skuSeq) || !productDetail.skuSeq.equals(skuSeq)) {
            return;
        }

        // The local and the field refer to the same object, so later edits through the field, such
        // as hasCoupon or shareEarnMoney, change what this method passed on.
        final ProductInfo productInfo = new ProductInfo().fromProductDetail(productDetail);

        ownerId = productInfo.ownerId;
        // Must be assigned before the calls below, because the seller, basic-info and comment rows
        // copy this.productInfo.
        this.productInfo = productInfo;
        auctionInfo = productDetail.auctionInfo;

        // Owner-keyed loads first: shop info, seller levels, deposit and the owner's other
        // products.
        queryShopInfo(ownerId);
        queryMoreProducts(ownerId);

        requestComment();

        updateBuyInfo(productDetail);

        // Property and sku loading is skipped when the product has no skus.
        loadSkuList(productDetail.skuNum, productDetail.productSeq);
        if (presenter != null) {
            ((ProductDetailPopupPresenter) presenter).loadProductValues(productDetail.productSeq);
            ((ProductDetailPopupPresenter) presenter).updateSubtitle(productDetail.skuSeq);
        }

        // Passes the owner id, sku seq, price and express fee, in that order, to the presenter's
        // share-earn lookup.
        loadShareEarnMoney(productDetail.ownerId, productDetail.skuSeq, productDetail.price, productDetail.expressFee);

        updateBasicInfo(productDetail);
        updateJdbaoItem(productDetail);
        updateValuationItem(productDetail);
        loadProductExtras(productDetail.productSeq);
        loadDistributorStatus(productDetail.productSeq);

        // Rebuilds the picture rows; this may fill descPic from pic, as described in
        // updateDescPics.
        updateDescPics(productInfo);
        loadOwnerData(productInfo.ownerId);
        // Sets the bar from the data known now; updateToCouponPay and showEarnMoneyInfo redraw it
        // when later results arrive.
        updateBuyButton(productDetail, productInfo);

        StatisticReporter.reportEvent0401Detail(productDetail.productSeq, productDetail.skuSeq, productDetail.isAuction, fromType, productDetail.ownerId);
    }

    /**
     * Collect state is re-requested on every resume so it is current after returning from other
     * screens; the answer arrives in onQueryCollectState.
     */
    @Override
    public void onResume() {
        super.onResume();

        requestCollectState(productDetail);
    }

    /**
     * Coupons are only looked up for non-auction products.
     */
    private void updateBuyInfo(ProductDetail productDetail) {
        if (!productDetail.isAuction) {
            // 优惠券信息
            ((ProductDetailPopupPresenter) presenter).loadSuitCoupon(productDetail);
        }
    }

    /**
     * Thin forwarders to the presenter; each skips when no presenter exists.
     */
    private void loadShareEarnMoney(long skuNum, String productSeq, long presentPrice, long expressFee) {
        if (presenter != null) {
            ((ProductDetailPopupPresenter) presenter).loadShareEarnMoney(skuNum, productSeq, presentPrice, expressFee);
        }
    }

    /**
     * Despite its name this asks the presenter for the distribute stock of the product.
     */
    private void loadProductExtras(String productSeq) {
        if (presenter != null) {
            ((ProductDetailPopupPresenter) presenter).loadDistributeStock(productSeq);
        }
    }

    private void loadDistributorStatus(String productSeq) {
        if (presenter != null) {
            ((ProductDetailPopupPresenter) presenter).loadDistributorStatus(productSeq);
        }
    }

    /**
     * Only for a known, non-auction product; with a queried detail the field stays null, so
     * nothing is requested.
     */
    private void requestCollectState(ProductDetail productDetail) {
        if (productDetail != null && !productDetail.isAuction) {
            ProductCore.getInstance().requestIsCollectProduct(productDetail.productSeq);
        }
    }

    /**
     * A skuNum of 0 or less means no property list to load.
     */
    private void loadSkuList(int skuNum, String productSeq) {
        if (skuNum > 0) {
            ((ProductDetailPopupPresenter) presenter).loadProductProperties(productSeq, false);
        }
    }

    /**
     * Fetches only the first page with one entry, which is enough for the comment count and one
     * sample comment in row 40.
     */
    protected void requestComment() {
        if (!firstLoad) {
            firstLoad = false;
            return;
        }
        // Prefix for the log lines below.
        String COMMENT_REQ = "COMMENT_REQ";

        Map<String, String> params = new HashMap<>();
        params.put("productSeq", productSeq);
        params.put("evaluate", "500");
        params.put("pageNum", "1");
        params.put("pageSize", "1");
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // row updates must happen.
        HttpManager.getInstance().createService(ShopCommentHttpApi.class)
                .getComment(ApiUrls.productCommentListUrl, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<retrofit2.Response<ResponseBody>>() {
                    @Override
                    public void onResult(retrofit2.Response<ResponseBody> response) {
                        try {
                            // Any failure reading or parsing, including a missing body or a
                            // missing data object, falls into the catch below and is only logged.
                            String resp = response.body().string();
                            LogHelper.logInfo("ProductDetailPopupComponent", COMMENT_REQ + " onResponse:" + resp);
                            JSONObject json = new JSONObject(resp);

                            // A missing or false success flag leaves the comment row unchanged.
                            if (json.optBoolean("success", false)) {
                                JSONObject data = json.getJSONObject("data");
                                // Total defaults to 0; only the first element of the comment list
                                // is parsed.
                                int commentCount = data.optInt("total", 0);
                                JSONArray jsonArray = data.optJSONArray("commentVoList");
                                ProductComment productComment = null;
                                if (jsonArray != null) {
                                    if (jsonArray.length() > 0)
                                        productComment = ProductComment.parseComment(jsonArray.getJSONObject(0).toString());
                                }
                                // With no parsable comment the row is not created. Example: total
                                // 5 with an empty commentVoList returns here and no comment row
                                // appears.
                                if (productComment == null) {
                                    return;
                                }
                                updateComment(commentCount, productComment);
                            }
                        } catch (Exception e) {
                            LogHelper.logError("ProductDetailPopupComponent", COMMENT_REQ + " parseComment error:" + e, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs, then lets the base observer handle the error.
                        LogHelper.logError("ProductDetailPopupComponent", COMMENT_REQ + " onError:" + e, null);
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests 11 entries so updateMoreProducts can tell whether more than 10 exist.
     */
    protected void queryMoreProducts(final long userId) {
        ProductCore.getInstance().queryMoreProductList(userId, 1, 11)
                .as(bindToLifecycle())
                .subscribe(
                        result -> updateMoreProducts(result),
                        t -> onQueryMoreProductsError(t)
                );
    }

    /**
     * Failures only log; the previous more-products rows stay.
     */
    private void onQueryMoreProductsError(Throwable t) throws Exception {
        LogHelper.logError(this, "queryMoreProduct error!", t, new Object[0]);
    }

    /**
     * Owner id 0 means no shop, so no lookup starts.
     */
    protected void queryShopInfo(final long userId) {
        if (userId == 0) {
            return;
        }

        // These core calls return nothing here; the @Observe handlers below fill the seller row
        // from their notifications.
        OrderManager.getInstance().queryShopInfo(userId);
        SubscribeCore.getInstance().getFansCount(userId);
        ShopCore.getInstance().getAnchorLivingInfo(userId);

        querySellerLevels(String.valueOf(userId));

        queryDeposit(userId);
    }

    /**
     * Deposit badge for the seller row, skipped when the config hides deposits.
     */
    private void queryDeposit(long uid) {
        if (!MobBaseConfig.getInstance().isDepositShow()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "" + uid);
        HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.depositQueryUrl, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        JSONObject json = new JSONObject(body.string());
                        if (!json.optBoolean("success", false)) {
                            return;
                        }

                        // Missing data counts as a deposit of 0.
                        long deposit = json.optLong("data", 0);
                        String err = "";

                        // A positive deposit adds its yuan-formatted amount to the badge text;
                        // otherwise the text depends on whether the owner is the logged-in user.
                        if (deposit > 0) {
                            err = "";
                            err += PriceUtils.formatYuan(deposit);
                        } else {
                            err = uid == AuthCoreImpl.getInstance().getUserId() ? "" : "";
                        }

                        // The badge goes into the seller row at position 0, which is created if no
                        // earlier result made it.
                        ProductSellerParams p = (ProductSellerParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(0);
                        p.getSummary().setBadge(err);

                        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
                    }
                }, new Consumer<Throwable>() {
                    // Deposit failures are ignored and the badge stays unset.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Seller level badges for row 0, delivered on the main thread and tied to the lifecycle.
     */
    protected void querySellerLevels(String ownerId) {
        UserLevelCore.Companion.getInstance().querySellerLevels(ownerId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindToLifecycle())
                .subscribe(new Consumer<List<SellerLevelModel>>() {

                    @Override
                    public void accept(List<SellerLevelModel> levels) throws Exception {
                        // Also refreshes the row's productInfo, since this result may arrive
                        // before updateBasicInfo has set it.
                        ProductSellerParams p = (ProductSellerParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(0);
                        p.setProductInfo(productInfo);
                        p.getSummary().setSellerLevels(levels);

                        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
                    }
                }, t -> LogHelper.logError(this, "querySellerLevels error!", t));
    }

    /**
     * Order notification for shop info; only a first argument equal to 1 updates the seller row.
     */
    @Observe(cls = IOrderNotify.class)
    public void onQueryShopInfo(int errorCode, String error, AddressInfo addressList, CustomerInfo serviceInfo, long activeShopId, Map<String, String> hotKey) {
        if (errorCode == 1) {
            ProductSellerParams p = (ProductSellerParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(0);
            p.setProductInfo(productInfo);
            // The six arguments are copied positionally into the summary setters: the code into
            // setSellerType, the string into setShopName, and so on, to the map into setExtraInfo.
            p.getSummary().setSellerType(errorCode).setShopName(error).setOrderStats(addressList).setSellerInfo(serviceInfo).setFollowerCount(activeShopId).setExtraInfo(hotKey);

            ((ProductDetailPopupPresenter) presenter).upsertItem(p);
        }
    }

    /**
     * A fan count with error 0 is stored as the seller row's score.
     */
    @Observe(cls = ISubscribeNotify.class)
    public void onQueryFansCount(int error, long subscribedAnchorId, int count) {
        if (error == 0) {
            ProductSellerParams p = (ProductSellerParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(0);
            p.getSummary().setScore(count);

            ((ProductDetailPopupPresenter) presenter).upsertItem(p);
        }
    }

    /**
     * Live status of the owner; on error 0 it records the live flag and ids for onTaskClick and
     * shows or hides the live entry.
     */
    @Observe(cls = IShopNotify.class)
    public void onAnchorLivingInfo(int error, Boolean isLive, long shopId, String shopName, String mobLiveId, long ownerId, long liveId, String liveSession, String msg, int tag) {
        if (error == 0) {
            hasLiveRoom = isLive;
            liveArg1 = ownerId;
            liveArg2 = liveId;
            // Live: the loading layout turns into a tappable entry, and its image is animated when
            // it is an AnimationDrawable.
            if (isLive) {
                loadingLayout.setVisibility(View.VISIBLE);
                if (loadingImage.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
                    drawable.start();
                }

                loadingLayout.setOnClickListener(view -> {
                    // A logged-in user who is broadcasting right now is not sent into another live
                    // room; only the click is tracked.
                    if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Reports the click, opens the room with source 10 and tells ProductCore which
                    // product led there.
                    StatisticReporter.reportLiveSecondaryClick();
                    StatisticReporter.reportEvent0901Detail2(productSeq, String.valueOf(ownerId), String.valueOf(liveId), String.valueOf(shopId), productInfo.isAuction);

                    NavigationUtils.openWatchLiveFromSeller(getContext(), ownerId, liveId, shopId, 10);
                    ProductCore.getInstance().toLiveRoomFromProductDetail(ownerId, liveId, productSeq, skuSeq);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                // Not live: the entry hides and any running animation stops.
                loadingLayout.setVisibility(View.GONE);
                if (loadingImage.getDrawable() instanceof AnimationDrawable) {
                    AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
                    drawable.stop();
                }
            }
        }
    }

    /**
     * Sets the label and enabled state of the buy bar; coupon and earn-money state are read from
     * this.productInfo, which every caller shown passes as the second argument.
     */
    protected void updateBuyButton(ProductDetail productDetail, ProductInfo productInfo) {
        // Invalid products disable the bar.
        if (productInfo.valid) {
            // Non-auction products with skus are buyable; the coupon label wins over the
            // earn-money hint, which shows only for a positive amount.
            if (productInfo.skuNum > 0 && !productInfo.isAuction) {
                if (this.productInfo.hasCoupon) {
                    buyButton.setText("");
                    earnMoneyView.setVisibility(View.GONE);
                } else {
                    buyButton.setText("");
                    if (this.productInfo.shareEarnMoney > 0) {
                        earnMoneyView.setVisibility(View.VISIBLE);
                        earnMoneyView.setText("" + Price.toMoneyTextWithTag(this.productInfo.shareEarnMoney));
                    }
                }
                // Enables the bar for the sku branch above.
                buyContainer.setEnabled(true);
            } else if (productInfo.isUpShelve) {
                // On shelf but stock 0 or below: the bar is disabled.
                if (productInfo.stock <= 0) {
                    buyButton.setText("");
                    buyContainer.setEnabled(false);
                } else {
                    if (productInfo.isAuction) {
                    } else {
                        // Same choice as the sku branch. Example: valid, no skus, on shelf, stock
                        // 5, not auction, no coupon, shareEarnMoney 300 makes the earn view
                        // visible with Price.toMoneyTextWithTag(300) and enables the bar.
                        if (this.productInfo.hasCoupon) {
                            buyButton.setText("");
                            earnMoneyView.setVisibility(View.GONE);
                        } else {
                            if (this.productInfo.shareEarnMoney > 0) {
                                earnMoneyView.setVisibility(View.VISIBLE);
                                earnMoneyView.setText("" + Price.toMoneyTextWithTag(this.productInfo.shareEarnMoney));
                            }

                            buyButton.setText("");
                        }
                        buyContainer.setEnabled(true);
                    }
                }
            } else {
                // Off shelf: disabled.
                buyButton.setText("");
                buyContainer.setEnabled(false);
            }
        } else {
            buyContainer.setEnabled(false);
            buyButton.setText("");
        }
    }

    /**
     * Called once a coupon applies; flips the flag and redraws the buy bar.
     */
    @Override
    public void updateToCouponPay() {
        productInfo.hasCoupon = true;
        updateBuyButton(productDetail, productInfo);
    }

    /**
     * Empty order sequences are ignored; the state is applied on the main thread.
     */
    protected void queryOrderStatus(final String orderSeq) {
        if (TextUtils.isEmpty(orderSeq)) {
            return;
        }

        ProductCore.getInstance().queryOrderStatus(orderSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindToLifecycle())
                .subscribe(
                        state -> onOrderStatus(orderSeq, state),
                        t -> {
                            LogHelper.logError(this, "queryMyOrderState error!", t, new Object[0]);
                        }
                );
    }

    /**
     * States from 100 up to but not including 200 enable the pay path; any other state links to
     * the order detail. Example: 150 opens payment, 200 opens the detail page.
     */
    private void onOrderStatus(final String orderSeq, final Integer state) throws Exception {
        if (state >= 100 && state < 200) {
            auctionPayTipsView.setVisibility(View.VISIBLE);

            auctionBuyView.setText("");
            auctionBuyView.setEnabled(true);
            auctionBuyView.setBackgroundResource(R.drawable.bg_btn_fcc968);
            auctionBuyView.setOnClickListener(view -> {
                openAuctionPay(orderSeq, view);
            });
        } else {
            // Hides the pay tips; the button stays enabled and opens the order detail.
            auctionPayTipsView.setVisibility(View.GONE);
            auctionBuyView.setText("");
            auctionBuyView.setEnabled(true);
            auctionBuyView.setBackgroundResource(R.drawable.bg_btn_fcc968);
            auctionBuyView.setOnClickListener(view -> {
                openAuctionDetail(orderSeq, view);
            });
        }
    }

    /**
     * Remembers the order and the dialog's returned value so the dismissal handler can recognise
     * this payment dialog.
     */
    @SensorsDataInstrumented
    private void openAuctionPay(String orderSeq, View view) {
        this.orderSeq = orderSeq;
        lastOrderSeq = PopupWebViewUtils.openPayOrderWebDialog(getActivity(), orderSeq, "auction");
        StatisticReporter.reportProductEvent("", productInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens the order detail web page.
     */
    @SensorsDataInstrumented
    private void openAuctionDetail(String orderSeq, View view) {
        NavigationUtils.openOrderDetailWeb(getContext(), orderSeq);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A dismissed web dialog matching lastOrderSeq triggers one status query now and one 2000 ms
     * later, giving the payment time to settle.
     */
    @Observe(cls = IOrderNotify.class)
    public void onJsWebViewPopupComponentDismiss(String url) {
        LogHelper.logInfo("ProductDetailPopupComponent", "onJsWebViewPopupComponentDismiss " + lastOrderSeq);

        if (!TextUtils.isEmpty(lastOrderSeq) && TextUtils.equals(url, lastOrderSeq)) {
            LogHelper.logInfo("ProductDetailPopupComponent", "queryMyOrderState " + orderSeq + ", " + lastOrderSeq);
            queryOrderStatus(orderSeq);

            getHandler().postDelayed(
                    () -> queryOrderStatusAgain(),
                    2000
            );
        }
    }

    /**
     * Reads orderSeq when it runs, not when it was posted.
     */
    private void queryOrderStatusAgain() {
        LogHelper.logInfo("ProductDetailPopupComponent", "queryMyOrderState " + orderSeq + ", " + lastOrderSeq);
        queryOrderStatus(orderSeq);
    }

    /**
     * Sku count from the basic-info row's productInfo; openBuyPage uses it to pick the purchase
     * path.
     */
    protected int getBuyCount() {
        ProductPopupParams params = (ProductPopupParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(10);
        return params.getProductInfo().skuNum;
    }

    /**
     * Refreshes seller row 0 and basic-info row 10; row 10 also receives the refresh runnable and
     * lifecycle callbacks it needs.
     */
    protected void updateBasicInfo(ProductDetail productDetail) {
        ProductSellerParams p = (ProductSellerParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(0);
        // Passes the owner id to setUpdateTime.
        p.setUpdateTime(productDetail.ownerId);
        p.setProductInfo(productInfo);
        ((ProductDetailPopupPresenter) presenter).upsertItem(p);

        ProductPopupParams params = (ProductPopupParams) ((ProductPopupParams) ((ProductDetailPopupPresenter) presenter)
                .findOrCreateItem(10))
                .setRefreshRunnable(refreshRunnable)
                .setLifecycleCallbacks(lifecycleCallbacks)
                .setProductDetail(productDetail)
                .setProductInfo(productInfo);
        ((ProductDetailPopupPresenter) presenter).upsertItem(params);
    }

    /**
     * Creates or updates comment row 40 with the count, the sample comment and a reference back to
     * this component.
     */
    public void updateComment(int commentCount, ProductComment productComment) {
        ProductExtraParams p = (ProductExtraParams) ((ProductExtraParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(40))
                .setProductSeq(productSeq)
                .setCommentCount(commentCount)
                .setComment(productComment)
                .setComponent(this)
                .setProductInfo(productInfo);
        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
    }

    /**
     * Only updates an existing row that already holds a comment; it never creates row 40.
     */
    public void updateCommentProductInfo(ProductInfo productInfo) {
        ProductExtraParams p = (ProductExtraParams) ((ProductDetailPopupPresenter) presenter).findItem(40);
        if (p == null || p.getComment() == null) {
            return;
        }
        p.setProductSeq(productSeq).setProductInfo(productInfo);
        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
    }

    /**
     * Removes all picture rows, then adds one row per description picture.
     */
    public void updateDescPics(ProductInfo productInfo) {
        ((ProductDetailPopupPresenter) presenter).removeItemsOfType(60);

        // With no description pictures the main pictures are appended into descPic itself, so
        // later calls find it filled. Example: descPic empty and pic of 3 gives 3 rows.
        if (productInfo.descPic.size() == 0) {
            productInfo.descPic.addAll(productInfo.pic);
        }

        // Each row gets the whole list plus its own picture.
        for (int index = 0; index < productInfo.descPic.size(); index++) {
            ProductLabelParams p = (ProductLabelParams) new ProductLabelParams()
                    .setPictures(productInfo.descPic)
                    .setPicture(productInfo.descPic.get(index))
                    .setPosition(60)
                    .setViewType(60).setProductInfo(this.productInfo);
            ((ProductDetailPopupPresenter) presenter).upsertItem(p);
        }
    }

    /**
     * Asks the presenter whether the user follows the owner; skipped without a presenter.
     */
    private void loadOwnerData(long ownerId) {
        if (presenter == null) {
            return;
        }

        ((ProductDetailPopupPresenter) presenter).checkSubscribed(ownerId);
    }

    /**
     * Removes the previous more-products rows, keeps at most 10 entries, and adds one row per
     * group from ListUtils.split.
     */
    protected void updateMoreProducts(Pair<Boolean, List<ProductMoreInfo>> result) {
        ((ProductDetailPopupPresenter) presenter).removeItemsOfType(70);

        boolean hasMore;
        List<ProductMoreInfo> data;
        // 11 or more results keep the first 10 and set hasMore; 10 or fewer keep all with hasMore
        // false.
        if (result.second.size() > 10) {
            data = result.second.subList(0, 10);
            hasMore = true;
        } else {
            data = result.second;
            hasMore = false;
        }

        if (data == null) {
            return;
        }
        List<List<ProductMoreInfo>> dataList = ListUtils.split(data, 2);

        // Only the final row is flagged as the last row.
        for (int index = 0; index < dataList.size(); index++) {
            ProductMoreParams p = (ProductMoreParams) new ProductMoreParams()
                    .setHasMore(hasMore)
                    .setLastRow(index == dataList.size() - 1)
                    .setMoreInfos(dataList.get(index))
                    .setViewType(70)
                    .setPosition(70)
                    .setProductInfo(productInfo);
            ((ProductDetailPopupPresenter) presenter).upsertItem(p);
        }
    }

    /**
     * Position 80 row, drawn by the baseline binder through linkBaseParams.
     */
    protected void renderProductFirst() {
        ProductBaseParams p = ((ProductDetailPopupPresenter) presenter).findOrCreateItem(80);
        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
    }

    /**
     * Position 20 row, the guarantee binder.
     */
    protected void renderProductSecond() {
        ProductBaseParams p = ((ProductDetailPopupPresenter) presenter).findOrCreateItem(20);
        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
    }

    /**
     * Position 21 row with the current detail.
     */
    private void updateJdbaoItem(ProductDetail productDetail) {
        ProductBaseParams p = ((ProductDetailPopupPresenter) presenter).findOrCreateItem(21).setProductDetail(productDetail);
        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
    }

    /**
     * Position 22 row with the current detail.
     */
    private void updateValuationItem(ProductDetail productDetail) {
        ProductBaseParams p = ((ProductDetailPopupPresenter) presenter).findOrCreateItem(22).setProductDetail(productDetail);
        ((ProductDetailPopupPresenter) presenter).upsertItem(p);
    }

    /**
     * No-op before the adapter exists.
     */
    public void notifyDataChanged(boolean reset) {
        if (adapter == null) {
            return;
        }

        if (reset) {
            adapter.notifyDataSetChanged();
        } else {
            // The partial refresh starts at index 1, so index 0 is not rebound.
            adapter.notifyItemRangeChanged(1, ((ProductDetailPopupPresenter) presenter).getItemCount());
        }
    }

    /**
     * Rebinds the one item at index.
     */
    @Override
    public void notifyItemRangeChanged(int index) {
        if (adapter == null) {
            return;
        }

        adapter.notifyItemRangeChanged(index, 1);
    }

    /**
     * Adapter notifications mirror the presenter's list edits; each is skipped before initViews
     * builds the adapter.
     */
    @Override
    public void notifyItemInserted(int index) {
        if (adapter == null) {
            return;
        }

        adapter.notifyItemInserted(index);
    }

    @Override
    public void notifyItemRemoved(int index) {
        if (adapter == null) {
            return;
        }

        adapter.notifyItemRemoved(index);
    }

    /**
     * Points the tip arrow at the share button and hides the tip after 5 seconds.
     */
    @Override
    public void showShareTip() {
        int[] location = new int[2];
        shareEarnMoneyView.getLocationOnScreen(location);
        // Centre of the share view minus half the arrow width minus 10 dp. Example: view at x 600,
        // width 200, arrow 40 wide, 10 dp as 30 px gives 600 + 100 - 20 - 30 = 650.
        shareArrowView.setX(location[0] + shareEarnMoneyView.getWidth() / 2
                - shareArrowView.getWidth() / 2 - DensityUtil.dip2px(getActivity(), 10.0F));

        shareTipLayout.setVisibility(View.VISIBLE);
        // The timer is tied to the lifecycle, so it cannot touch views after destruction.
        Flowable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.bindToLifecycle())
                .subscribe(
                        a -> shareTipLayout.setVisibility(View.GONE)
                );
    }

    /**
     * Notifies row callbacks, records the footprint and trims shared report flags before the base
     * view teardown.
     */
    @Override
    public void onDestroyView() {
        for (IComponentLifecycleCallback cb : lifecycleCallbacks) {
            cb.onDestoryView();
        }

        recordFootPrint();

        // The AND keeps only the bits of the shared flags that are set in the mask and clears the
        // rest.
        StatisticReporter.userFlags &= 0x100101;
        super.onDestroyView();
    }

    /**
     * Records this product and sku in the user's footprint.
     */
    private void recordFootPrint() {
        UserRecordCore.getInstance().recordUserFootPrint(2, productSeq, skuSeq, "");
    }

    /**
     * Bus event from the web property picker; skuSeq is updated first so later reloads and sku
     * checks use the new sku.
     */
    @BusEvent
    public void onPropertySelect(IWebViewClient_GetProductPropertySelect jsBridge) {
        skuSeq = jsBridge.getSkuSeq();
        updatePropertySelect(jsBridge);
    }

    private void updatePropertySelect(IWebViewClient_GetProductPropertySelect jsBridgeClient) {
        ProductPopupParams params = (ProductPopupParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(10);
        // Writes the new sku into the basic-info row's productInfo.
        params.getProductInfo().skuSeq = jsBridgeClient.getSkuSeq();

        List<PPropertyInfo> propertyInfoList;
        // A null property list leaves showIndex untouched.
        if ((propertyInfoList = params.getPropertyInfo().getPropertyList()) != null) {
            int i;
            // Finds the matching sku; with no match i ends at the list size. Example: [A, B, C]
            // and B gives 1; an unknown sku gives 3.
            for (i = 0; i < propertyInfoList.size(); i++) {
                if (propertyInfoList.get(i).getSkuSeq().equals(jsBridgeClient.getSkuSeq())) {
                    break;
                }
            }
            params.getPropertyInfo().setShowIndex(i);
        }

        ((ProductDetailPopupPresenter) presenter).upsertItem(params);
    }

    /**
     * Applies collect state only for the product shown.
     */
    @Observe(cls = IProductNotify.class)
    public void onQueryCollectState(int error, String msg, boolean isCollect, String productSeq) {
        if (error == 0) {
            if (TextUtils.equals(productSeq, this.productInfo.productSeq)) {
                updateCollectState(isCollect);
            }
        }
    }

    /**
     * Success for this product marks it collected, reports and toasts; otherwise the toast shows
     * errorMsg or a fallback.
     */
    @Observe(cls = IProductNotify.class)
    public void onCollectProduct(int error, String errorMsg, String productSeq) {

        if (error == 0 && TextUtils.equals(productSeq, this.productInfo.productSeq)) {
            updateCollectState(true);
            if (productInfo != null) {
                StatisticReporter.reportProductEvent("", productInfo);
            } else {
                StatisticReporter.reportEvent0901Simple("", false);
            }
            toast("");
        } else {
            toast(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        }

    }

    /**
     * Checks only the first cancelled sequence, against the productSeq from the arguments.
     */
    @Observe(cls = IProductNotify.class)
    public void onCancelCollectProducts(int error, String errorMsg, List<String> cancelProductSeqs) {
        if (cancelProductSeqs == null || cancelProductSeqs.size() <= 0) {
            return;
        }
        String productSeq = cancelProductSeqs.get(0);
        if (this.productSeq.equals(productSeq)) {
            if (error == 0) {
                updateCollectState(false);
                toast("");
            } else {
                toast(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
            }
        }
    }

    /**
     * Collect state lives on the basic-info row 10.
     */
    private void updateCollectState(boolean isCollect) {
        ProductPopupParams params = (ProductPopupParams) ((ProductDetailPopupPresenter) presenter).findOrCreateItem(10);
        params.setCollected(isCollect);
        ((ProductDetailPopupPresenter) presenter).upsertItem(params);
    }

    /**
     * Presenter-driven toast and loading dialog hooks.
     */
    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showViewLoading() {
        getDialogManager().showPayingDialog("");
    }

    @Override
    public void dismissLoading() {
        getDialogManager().dismissDialog();
    }

    /**
     * Shows the zero-purchase task entry only for a preset detail carrying a task; task type 2
     * gets its own label, and any failure is logged.
     */
    private void showTaskInfo() {
        if (productDetail != null && productDetail.zeroPurchaseTask != null) {
            try {
                Map<String, String> staticsMap = new HashMap<>();
                StatisticReporter.reportProductEvent("", productInfo);
                luckDrawView.setVisibility(View.VISIBLE);
                luckDrawView.setText(productDetail.zeroPurchaseTask.getTaskType() == 2 ? "" : "");
                luckDrawView.setOnClickListener(this::onTaskClick);
            } catch (Throwable e) {
                LogHelper.logError("ProductDetailPopupComponent", "handleTaskInfo", e, new Object[0]);
            }
        }
    }

    /**
     * Goes to the live room with the task id when onAnchorLivingInfo reported a live room,
     * otherwise opens the welfare list dialog if an activity is attached.
     */
    @SensorsDataInstrumented
    private void onTaskClick(View view) {
        LogHelper.logInfo("ProductDetailPopupComponent", "handleTaskInfo click " + productDetail.zeroPurchaseTask);
        StatisticReporter.reportProductEvent("", productInfo);
        if (hasLiveRoom) {
            NavigationUtils.openWatchLiveTask(getContext(), liveArg1, liveArg2, productDetail.zeroPurchaseTask.getTaskId().longValue(), productDetail.ownerId, 10);
        } else if (getActivity() != null) {
            OtherShopWelfareListDialog.Companion.newInstance("" + productDetail.ownerId, "" + productDetail.zeroPurchaseTask.getTaskId(),
                    "" + productDetail.zeroPurchaseTask.getTaskType()).display(getActivity(), true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A zero amount is ignored, keeping any earlier value.
     */
    @Override
    public void showEarnMoneyInfo(long shareEarnMoney, long skuNum) {
        if (shareEarnMoney == 0) {
            return;
        }
        // Stored on productInfo so updateBuyButton can show the earn hint.
        productInfo.shareEarnMoney = shareEarnMoney;
        // Formatted with trailing zeros for the share button, then the buy bar is redrawn.
        String price = Price.toMoneyTextWithEndZero(shareEarnMoney);
        shareEarnMoneyView.setText("" + price + "");
        updateBuyButton(productDetail, productInfo);
    }

    /**
     * Clears the report context set in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearStatisticsParams();
    }

    /**
     * Pushes page, module and recommend token into ReportContext.
     */
    private void applyStatisticsParams() {
        ReportContext.setPageIdOutChannel(pageId);
        ReportContext.setModuleIdOutChannel(moduleId);
        ReportContext.setRecommendTokenOutChannel(recommendToken);
    }

    // 清空统计上下文
    private void clearStatisticsParams() {
        ReportContext.setPageIdOutChannel("");
        ReportContext.setModuleIdOutChannel("");
        ReportContext.setRecommendTokenOutChannel("");
    }

    /**
     * Subscription result for the current owner only; the flag goes into seller row 0.
     */
    @Override
    public void shopOwenSubscribe(long userId, boolean isSubscribed) {
        if (productInfo != null && productInfo.ownerId == userId) {
            if (presenter == null) {
                return;
            }
            ProductSellerParams p = (ProductSellerParams) ((ProductDetailPopupPresenter) presenter)
                    .findOrCreateItem(0);
            p.setEnabled(isSubscribed);
            ((ProductDetailPopupPresenter) presenter).upsertItem(p);

        }
    }

    /**
     * An empty message means the fans restriction passed and the buy page opens; otherwise the
     * message is shown.
     */
    @Override
    public void checkFansRestrictionMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            openBuyPage();
        } else {
            toast(msg);
        }
    }

    /**
     * Paired with onStop; reports true on start and false on stop, only for a preset detail.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (productDetail != null) {
            StatisticReporter.reportEvent0401Third(productDetail.productSeq, productDetail.ownerId, true);
        }
    }

    /**
     * Counterpart of onStart, reporting false.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (productDetail != null) {
            StatisticReporter.reportEvent0401Third(productDetail.productSeq, productDetail.ownerId, false);
        }
    }
}
