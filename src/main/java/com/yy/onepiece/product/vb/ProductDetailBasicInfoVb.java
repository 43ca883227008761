/*
 * Binds the basic-info block of a product detail popup into a RecyclerView item. The block holds a
 * cover pager with dot indicator, a price or auction panel, the name and an expandable
 * description, service tags, SKU and parameter rows, coupons, follow buttons and distribution
 * (CPS) controls. onBindViewHolder passes the ProductPopupParams to ViewHolder.bind, which runs
 * refreshContent; that picks the auction or fixed-price branch and then fills the shared sections.
 * Holders write the binder's sourcePage and maxDescLines fields, so every holder from one binder
 * shares them. Each change to sourcePage is pushed to the IUpdateExtendParam listener until the
 * popup's destroy callback clears it.
 */
package com.yy.onepiece.product.vb;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynelix.core.assistant.bean.CommonRet;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.coupon.bean.ProductSuitCoupon;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.AuctionInfo;
import com.cynelix.core.product.bean.BuyRestriction;
import com.cynelix.core.product.bean.ProductDetail;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.property.bean.PPropertyInfo;
import com.cynelix.core.product.property.bean.PPropertyInfoWrapper;
import com.cynelix.core.product.property.bean.ShowPPropertyInfo;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.autodispose.AutoDisposeHelper;
import com.yy.common.ui.widget.tagview.TagItem;
import com.yy.common.ui.widget.tagview.TagView;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.product.AuctionProductStatusBar;
import com.yy.onepiece.product.ProductDetailPicPagerAdapter;
import com.yy.onepiece.product.ProductDetailPopupComponent;
import com.yy.onepiece.product.ProductEditLauncher;
import com.yy.onepiece.product.bean.ProductPopupParams;
import com.yy.onepiece.product.createproduct.ProductPropertyDialog;
import com.yy.onepiece.product.utils.CpsSellerIdParseUtil;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.PropertyLinearLayout;
import com.yy.onepiece.ui.widget.dialog.AuctionInstructionDialog;
import com.yy.onepiece.ui.widget.dialog.BuyRestrictionDialog;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;
import com.yy.onepiece.utils.PriceFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Item binder for one ProductPopupParams entry; the holder it creates does all rendering and click
 * handling, and the binder itself only keeps state shared across its holders.
 */
public class ProductDetailBasicInfoVb extends ItemViewBinder<ProductPopupParams, ProductDetailBasicInfoVb.ViewHolder> {

    /**
     * Source tag passed to property selection and product editing; holders rewrite it through
     * CpsSellerIdParseUtil.createNativeCps whenever the distribution state changes, so it outlives
     * any one bind.
     */
    private String sourcePage;
    /**
     * Receives each rewritten sourcePage; set to null by the lifecycle callback on view
     * destruction, after which notifyExtendParam becomes a no-op for every holder of this binder.
     */
    private IUpdateExtendParam extendParamListener;
    /**
     * Starts at 0 and is only raised to Integer.MAX_VALUE by onMoreDescClick, so once a user
     * expands a description, later binds from this binder show it fully without the "more"
     * control.
     */
    private int maxDescLines;

    public ProductDetailBasicInfoVb(String sourcePage, IUpdateExtendParam extendParamListener) {
        this.sourcePage = sourcePage;
        this.extendParamListener = extendParamListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ProductDetailBasicInfoVb.ViewHolder holder =  new ProductDetailBasicInfoVb.ViewHolder(inflater.inflate(
                R.layout.item_product_detail_basic_info, parent, false));
        // Marking the holder non-recyclable keeps its views and its picAdapter tied to this one
        // holder, which refreshCover relies on when it builds the cover pager only once.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductPopupParams item) {
        holder.bind(item);
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Inner (non-static) holder so it can read and write the binder's sourcePage, maxDescLines and
     * extendParamListener and reach the binder's adapter after async calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView) returns, so findViewById can already use
         * itemView here; every view below is looked up once per holder.
         */
        private ViewPager coverPager = (ViewPager) findViewById(R.id.vp_cover);
        private ImageView noCoverBg = (ImageView) findViewById(R.id.iv_no_cover_bg);
        private RadioGroup coverIndicator = (RadioGroup) findViewById(R.id.rg_cover);

        private FrameLayout priceFrame = (FrameLayout) findViewById(R.id.fl_price);
        private AuctionProductStatusBar auctionStatusBar = (AuctionProductStatusBar) findViewById(R.id.auctionProductStatusBar);
        private LinearLayout priceContainer = (LinearLayout) findViewById(R.id.ll_price);
        private TextView intPrice = (TextView) findViewById(R.id.tv_int_price);
        private TextView decPrice = (TextView) findViewById(R.id.tv_dec_price);
        private TextView nameView = (TextView) findViewById(R.id.tv_name);
        private LinearLayout describeContainer = (LinearLayout) findViewById(R.id.rl_describe);
        private TextView describePlaceholder = (TextView) findViewById(R.id.tv_product_describe_placeholder);
        private TextView describeView = (TextView) findViewById(R.id.tv_product_describe);
        private TextView moreDescView = (TextView) findViewById(R.id.tv_more_desc);
        private View describeDivider = findViewById(R.id.divider_describe);
        private RelativeLayout introductionLayout = (RelativeLayout) findViewById(R.id.rl_introduction);
        private TextView expressFeeView = (TextView) findViewById(R.id.tv_express_fee);
        private TextView storeNumView = (TextView) findViewById(R.id.tv_store_num);
        private View storeDivider = findViewById(R.id.divider_store);
        private RelativeLayout auctionLayout = (RelativeLayout) findViewById(R.id.ll_auction);
        private ImageView auctionJumpIcon = (ImageView) findViewById(R.id.iv_auction_jump);
        private TextView auctionDelayView = (TextView) findViewById(R.id.tv_yan);
        private TextView auctionDepositView = (TextView) findViewById(R.id.tv_auction_deposit);
        private TextView addPriceView = (TextView) findViewById(R.id.tv_add_auction_price);
        private TextView auctionPriceView = (TextView) findViewById(R.id.tv_current_auction_price);
        private RelativeLayout detailLayout = (RelativeLayout) findViewById(R.id.ll_detail);
        private View detailDivider = findViewById(R.id.lineView);
        private View propertyLayout = findViewById(R.id.productProperty);
        private TextView paramAttrsView = (TextView) findViewById(R.id.tvParamAttrs);

        private ConstraintLayout skuPropertyLayout = (ConstraintLayout) findViewById(R.id.skuProperty);
        private TextView propertySelectView = (TextView) findViewById(R.id.tv_property_select);
        private PropertyLinearLayout moreInfoList = (PropertyLinearLayout) findViewById(R.id.moreInfoList);
        private LinearLayout highPriceContainer = (LinearLayout) findViewById(R.id.high_price_container);
        private TextView highIntPrice = (TextView) findViewById(R.id.high_int_price);
        private TextView highDecPrice = (TextView) findViewById(R.id.high_dec_price);
        private TextView selectLabelView = (TextView) findViewById(R.id.tv_select_label);
        private LinearLayout couponContainer = (LinearLayout) findViewById(R.id.coupon_container);
        private TextView couponOneView = (TextView) findViewById(R.id.product_coupon_one);
        private TextView couponTwoView = (TextView) findViewById(R.id.product_coupon_two);
        private ImageView auctionIconView = (ImageView) findViewById(R.id.auctionIcon);
        private TextView hookStoreNumView = (TextView) findViewById(R.id.hook_store_num);
        private RelativeLayout distributorContainer = (RelativeLayout) findViewById(R.id.distributor_stock_container);
        private TextView distributorStatusLabel = (TextView) findViewById(R.id.distributorPromoteStatusLabel);
        private TextView distributorStatusText = (TextView) findViewById(R.id.distributorPromoteStatusTxt);

        private ImageView fixPriceFollowIcon = (ImageView) findViewById(R.id.one_fix_price_follow);
        private LinearLayout fixPriceNotFollowView = (LinearLayout) findViewById(R.id.one_fix_price_not_follow);
        private TagView tagView = (TagView) findViewById(R.id.tagView);

        /**
         * Current bind's data; reassigned on every bind, and the click listeners read it when
         * clicked, so they act on the latest bound item.
         */
        private ProductPopupParams detailData;
        private ProductInfo productInfo;
        /**
         * Created lazily by refreshCover on the first bind and never replaced, so later binds keep
         * the first cover pages.
         */
        private ProductDetailPicPagerAdapter picAdapter;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        /**
         * Stores the params and their ProductInfo, then returns early without touching any view
         * when no ProductInfo is present.
         */
        public void bind(ProductPopupParams data) {
            detailData = data;
            productInfo = detailData.getProductInfo();
            if(detailData == null || productInfo == null) {
                return;
            }

            refreshContent();
        }

        /**
         * Auction items get the auction panel only; other items get the price, follow, stock and
         * distributor sections. Both paths then fill the detail info, parameters, SKU properties
         * and coupons.
         */
        private void refreshContent() {
            ProductDetail detail = detailData.getProductDetail();
            // True only when ProductInfo says auction and the detail carries an AuctionInfo, so a
            // flagged auction without AuctionInfo falls through to the fixed-price layout.
            boolean isAuction = isAuctionProduct(detail);
            if(isAuction) {
                showAuction(detail.auctionInfo, detailData.getRefreshRunnable());
            } else {
                introductionLayout.setVisibility(View.VISIBLE);
                priceContainer.setVisibility(View.VISIBLE);
                // A range is shown only for multi-SKU items whose prices differ; for example
                // minPrice 1990 and maxPrice 2990 fill both the low and high fields, while equal
                // prices or zero SKUs show productPrice alone.
                if(productInfo.skuNum > 0 && productInfo.maxPrice > productInfo.minPrice) {
                    intPrice.setText(PriceFormatter.formatYuanInteger(productInfo.minPrice));
                    decPrice.setText(PriceFormatter.formatCentPart(productInfo.minPrice));
                    highPriceContainer.setVisibility(View.VISIBLE);
                    highIntPrice.setText(PriceFormatter.formatYuanInteger(productInfo.maxPrice));
                    highDecPrice.setText(PriceFormatter.formatCentPart(productInfo.maxPrice));
                } else {
                    highPriceContainer.setVisibility(View.GONE);
                    intPrice.setText(PriceFormatter.formatYuanInteger(productInfo.productPrice));
                    decPrice.setText(PriceFormatter.formatCentPart(productInfo.productPrice));
                }
                refreshFollowButtons();
                refreshDistributeStock();
                refreshDistributor();
            }

            refreshDetailInfo(detail);
            // Registers the holder's callback so the popup can tell it when its view is destroyed;
            // the contains check stops repeated binds from adding the same callback again.
            List<ProductDetailPopupComponent.IComponentLifecycleCallback> callbackList = detailData.getLifecycleCallbacks();
            if (callbackList != null && !callbackList.contains(lifecycleCallback)) {
                callbackList.add(lifecycleCallback);
            }

            refreshParams();
            refreshProperties();
            refreshCoupons();
        }


        /**
         * Shows the distributable order count, prefixed by a fixed label, only when stock info
         * exists and allows distribution; otherwise the line is hidden.
         */
        private void refreshDistributeStock() {
            if(detailData.getStockNum() != null && detailData.getStockNum().getCanDistribute()) {
                hookStoreNumView.setVisibility(View.VISIBLE);
                String content = "可推广订单数：" + detailData.getStockNum().getStockNum();
                hookStoreNumView.setText(content);
            } else {
                hookStoreNumView.setVisibility(View.GONE);
            }
        }

        /**
         * When the item is a CPS promotion, the row switches between a selected "remove" state and
         * an "add" state. Both states rewrite sourcePage, embedding the current user id when the
         * item is already on the store and 0 when it is not, and report it to the listener.
         */
        private void refreshDistributor() {
            if (detailData.getDistributorStatus() != null && detailData.getDistributorStatus().isCpsPromote()) {
                distributorContainer.setVisibility(View.VISIBLE);
                if (detailData.getDistributorStatus().getExistOnStore()) {
                    distributorStatusLabel.setText("");
                    distributorStatusText.setText("");
                    distributorStatusText.setSelected(true);

                    sourcePage = CpsSellerIdParseUtil.createNativeCps(AuthCoreImpl.getInstance().getUserId(), sourcePage);
                    notifyExtendParam(sourcePage);
                    distributorStatusText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentActivity activity = ContextUtils.getFragmentActivity(getContext());
                            if (activity != null) {
                                // The async remove call needs a productSeq from the detail;
                                // without one the click only does nothing.
                                if (detailData.getProductDetail() != null && detailData.getProductDetail().productSeq != null) {
                                    removeCpsFromStore(detailData.getProductDetail().productSeq, activity);
                                    StatisticReporter.reportProductEvent("", productInfo);
                                }
                            }
                        }
                    });
                } else {
                    // Item not on the store yet: sourcePage carries 0 as seller id until
                    // addCpsToStore succeeds and swaps in the user id.
                    sourcePage = CpsSellerIdParseUtil.createNativeCps(0L, sourcePage);
                    notifyExtendParam(sourcePage);
                    distributorStatusText.setSelected(false);
                    distributorStatusText.setText("");
                    distributorStatusLabel.setText("设置为分销商品");

                    distributorStatusText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentActivity activity = ContextUtils.getFragmentActivity(getContext());
                            if (activity != null) {
                                if (detailData.getProductDetail() != null && detailData.getProductDetail().productSeq != null) {
                                    addCpsToStore(detailData.getProductDetail().productSeq, activity);
                                    StatisticReporter.reportProductEvent("", productInfo);
                                }
                            }
                        }
                    });
                }
            } else {
                distributorContainer.setVisibility(View.GONE);
            }
        }


        /**
         * Needs all three conditions; detail may be null when the popup has not loaded it.
         */
        private boolean isAuctionProduct(ProductDetail detail) {
            return productInfo.isAuction && detail != null && detail.auctionInfo != null;
        }


        /**
         * Shows the coupon entry only when the suit coupon allows receiving, and names at most two
         * coupons: two or more names fill both slots, one name hides the second, and an empty list
         * hides both while keeping the clickable row.
         */
        private void refreshCoupons() {
            if(detailData.getSuitCoupon() != null && detailData.getSuitCoupon().getHasReceiveEnter()) {
                couponContainer.setVisibility(View.VISIBLE);
                ProductSuitCoupon couponWrapper = detailData.getSuitCoupon();
                if(couponWrapper.getCouponNameList().size() >= 2) {
                    couponOneView.setVisibility(View.VISIBLE);
                    couponTwoView.setVisibility(View.VISIBLE);
                    couponOneView.setText(couponWrapper.getCouponNameList().get(0));
                    couponTwoView.setText(couponWrapper.getCouponNameList().get(1));
                } else if (couponWrapper.getCouponNameList().size() == 1) {
                    couponOneView.setVisibility(View.VISIBLE);
                    couponTwoView.setVisibility(View.GONE);
                    couponOneView.setText(couponWrapper.getCouponNameList().get(0));
                } else {
                    couponOneView.setVisibility(View.GONE);
                    couponTwoView.setVisibility(View.GONE);
                }
                couponContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the coupon selection for this item's owner and productSeq, read
                        // from the data current at click time.
                        PopupWebViewUtils.openCouponProductSelect(ContextUtils.getFragmentActivity(getContext()), String.valueOf(detailData.getProductInfo().ownerId), detailData.getProductInfo().productSeq);
                        StatisticReporter.reportProductEvent("", detailData.getProductInfo());
                    }
                });
            } else {
                couponContainer.setVisibility(View.GONE);
            }
        }



        /**
         * Exactly one of the two follow controls is visible, chosen by detailData.isCollected();
         * the listeners are attached to both each time, so visibility alone decides which action a
         * tap triggers.
         */
        private void refreshFollowButtons() {
            if(detailData.isCollected()) {
                fixPriceFollowIcon.setVisibility(View.VISIBLE);
                fixPriceNotFollowView.setVisibility(View.GONE);
            } else {
                fixPriceNotFollowView.setVisibility(View.VISIBLE);
                fixPriceFollowIcon.setVisibility(View.GONE);
            }
            fixPriceFollowIcon.setOnClickListener(this::onFollowClick);
            fixPriceNotFollowView.setOnClickListener(this::onUnfollowClick);
        }

        // 已收藏时点击：取消收藏
        private void onFollowClick(View view) {
            // Not logged in sends the user to login with a cleared task stack instead of changing
            // the collection.
            if (AuthCoreImpl.getInstance().isLogined()) {
                List<String> follow = new ArrayList<>();
                follow.add(productInfo.productSeq);
                // Removal takes a list, so the single productSeq is wrapped in a one-element list.
                ProductCore.getInstance().removeCollectProductList(follow);
            } else {
                NavigationUtils.startLoginClearTask(view.getContext());
            }
        }

        /**
         * Tapped while not collected: collects the product, or routes to login first when signed
         * out.
         */
        private void onUnfollowClick(View view) {
            if (AuthCoreImpl.getInstance().isLogined()) {
                ProductCore.getInstance().collectProduct(productInfo.productSeq);
            } else {
                NavigationUtils.startLoginClearTask(view.getContext());
            }
        }

        /**
         * A non-empty show list replaces the plain stock count with the SKU row; otherwise the SKU
         * row hides and the stock count returns.
         */
        private void refreshProperties() {
            if(detailData != null && detailData.getPropertyInfo() != null && detailData.getPropertyInfo().getShowPropertyList().size() > 0) {
                storeNumView.setVisibility(View.GONE);
                skuPropertyLayout.setVisibility(View.VISIBLE);
                PPropertyInfoWrapper propertyWrapper = detailData.getPropertyInfo();
                List<ShowPPropertyInfo> showList = propertyWrapper.getShowPropertyList();
                // Fills the selected-attribute text from the full property list and the selected
                // index before the show list is bound.
                refreshSaleAttrs(propertyWrapper.getPropertyList(), propertyWrapper.getShowIndex());
                moreInfoList.setData(showList);
                moreInfoList.setVisibility(View.VISIBLE);
                skuPropertyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AuthCoreImpl.getInstance().isLogined()) {
                            ((BaseActivity)getContext()).showLoginPopup();
                        } else {
                            FragmentActivity activity = ContextUtils.getFragmentActivity(getContext());
                            // The item's skuSeq is passed only when a SKU is selected; a showIndex
                            // of -1 sends an empty string so the page opens with no preselection.
                            String skuSeq = (propertyWrapper.getShowIndex() != -1) ? detailData.getProductInfo().skuSeq : "";
                            PopupWebViewUtils.openSelectProductProperty(activity, detailData.getProductInfo().productSeq, skuSeq, sourcePage);
                        }
                    }
                });
            } else {
                skuPropertyLayout.setVisibility(View.GONE);
                storeNumView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * With a valid selectIndex, joins the first value of each sale attribute of the selected
         * property; otherwise falls back to the first property's first attribute name.
         */
        private void refreshSaleAttrs(List<PPropertyInfo> propertys, int selectIndex) {
            if (selectIndex >= 0 && propertys.size() > 0 && propertys.size() > selectIndex) {
                PPropertyInfo info = propertys.get(selectIndex);
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < info.getSaleAttrList().size(); j++) {
                    sb.append(info.getSaleAttrList().get(j).getAttrValueFirst());
                    sb.append(", ");
                }
                // Removes the character two places from the end, which is the last comma: "red, L,
                // " becomes "red, L " with its trailing space kept.
                if(sb.length() >= 2){
                    sb.deleteCharAt(sb.length()-2);
                }
                propertySelectView.setText(sb.toString());
                selectLabelView.setText("");
            } else {
                String name = "";
                // Any failure reading the fallback name, such as an empty property list or an
                // empty attribute list, is swallowed and leaves name empty.
                try{
                    name = propertys.get(0).getSaleAttrList().get(0).getAttrName();
                }catch (Exception e){

                }
                propertySelectView.setText(name + "");
                selectLabelView.setText("");
            }
        }

        /**
         * The parameter row shows only when joinValueNames yields text, and tapping it opens the
         * full parameter dialog.
         */
        private void refreshParams() {
            String paramInfo = detailData.joinValueNames();
            if(paramInfo.length() > 0) {
                propertyLayout.setVisibility(View.VISIBLE);
                paramAttrsView.setText(paramInfo);
                propertyLayout.setOnClickListener(this::onParamClick);
            } else {
                propertyLayout.setVisibility(View.GONE);
            }
        }

        private void onParamClick(View view) {
            FragmentActivity activity = ContextUtils.getFragmentActivity(getContext());
            // The dialog needs a FragmentActivity's fragment manager; a context that is not one
            // skips the dialog.
            if(activity != null && activity.getSupportFragmentManager() != null) {
                ProductPropertyDialog dialog = ProductPropertyDialog.Companion.newInstance(detailData.getPropertyValues(), detailData.getProductInfo());
                dialog.show(activity.getSupportFragmentManager(), "");
            }
        }

        /**
         * Fills the cover, name, description, express fee, stock and service tags, and wires the
         * tag row to the buy-restriction dialog.
         */
        private void refreshDetailInfo(ProductDetail detail) {
            refreshCover(productInfo.pic, productInfo.video);
            nameView.setText(productInfo.productName);
            // Both views get the same text: describeView is shown clamped, while
            // describePlaceholder is only measured for its full line count.
            describeView.setText(TextUtils.isEmpty(productInfo.productDesc) ?
                        getContext().getString(R.string.str_product_no_desc) : productInfo.productDesc);
            describePlaceholder.setText(TextUtils.isEmpty(productInfo.productDesc) ?
                    getContext().getString(R.string.str_product_no_desc) : productInfo.productDesc);
                // maxDescLines is above 3 only after some holder was expanded, in which case the
                // full text shows and the "more" control stays hidden.
                if(maxDescLines > 3) {
                    describeView.setMaxLines(maxDescLines);
                    moreDescView.setVisibility(View.INVISIBLE);
                } else {
                    describeView.setMaxLines(3);
                    // Deferred with post so the placeholder is laid out before its line count is
                    // read; reading it now could report 0 lines.
                    describePlaceholder.post(this::checkDescLines);
                }
                moreDescView.setOnClickListener(this::onMoreDescClick);

            // Divides by 100 and prints the double as is, so an expressFee of 850 shows "8.5" and
            // 1000 shows "10.0".
            expressFeeView.setText(productInfo.expressFee / 100.0 + "");
            storeNumView.setText(productInfo.stock + "");

            List<TagItem> tagItems = new ArrayList<>();

            String refundPolicyStr = null;
            // Only these four refundPolicy codes produce a string; any other code leaves it null
            // so no refund tag is added.
            if (productInfo.refundPolicy == 100) {
                refundPolicyStr = "";
            } else if (productInfo.refundPolicy == 200) {
                refundPolicyStr = "";
            } else if (productInfo.refundPolicy == 300) {
                refundPolicyStr = "";
            } else if (productInfo.refundPolicy == 400) {
                refundPolicyStr = "";
            }


            if (!TextUtils.isEmpty(refundPolicyStr)) {
                tagItems.add(new TagItem(refundPolicyStr, "", "", 12, R.drawable.icon_refund));
            }


            // The certified tag is shown when hasJdbao is set, or else when certificateType is
            // positive and not 1; at most one certified tag is added.
            if (productInfo.hasJdbao) {
                tagItems.add(new TagItem("", "", "", 12, R.drawable.icon_certified));
            } else {
                if (productInfo.certificateType > 0 && productInfo.certificateType != 1) {
                    tagItems.add(new TagItem("", "", "", 12, R.drawable.icon_certified));
                }
            }

            // Auction items always get an express tag; its text is formatted from expressFee when
            // the fee is above zero.
            if (isAuctionProduct(detail)) {
                String freeExpressStr = productInfo.expressFee <= 0 ? "" : PriceFormatter.formatPrice(productInfo.expressFee);
                tagItems.add(new TagItem(freeExpressStr, "", "", 12, R.drawable.icon_express_fee));
            }

            BuyRestriction buyRestriction = BuyRestriction.fromCode(productInfo.buyRestriction, productInfo.buyLimitNum);

            // The purchase-limit tag is limited to fixed-price items; auctions never show it even
            // when restricted.
            if(buyRestriction.isRestricted() && !isAuctionProduct(detail)) {
                tagItems.add(new TagItem(buyRestriction.describe(),"", "",
                        12, R.drawable.icon_buy_restriction));
            }

            if(detail != null && detail.fansBuyRestriction) {
                tagItems.add(new TagItem("限商家分享购买", "",
                        "", 12, R.drawable.icon_lock_fans_restriction));
            }

            // Clearing first keeps repeated binds from stacking duplicate tags.
            tagView.removeAllTags();
            tagView.addTags(tagItems);

            // The dialog receives the same refund, certificate, restriction and fans flags used to
            // build the tags, so it explains what the row shows.
            detailLayout.setOnClickListener((v) -> showBuyRestriction(buyRestriction, detail, v));
        }



        // 用占位文本的行数判断是否需要显示“更多”
        private void checkDescLines() {
            // Uses the unclamped placeholder's line count, since describeView is limited to 3
            // lines and could never report more.
            if(describePlaceholder.getLineCount() > 3) {
                moreDescView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Expands this description fully, and writes maxDescLines so later binds from this binder
         * start expanded too; the control hides itself with INVISIBLE.
         */
        private void onMoreDescClick(View view) {
            StatisticReporter.reportProductEvent("", productInfo);
            describeView.setMaxLines(Integer.MAX_VALUE);
            maxDescLines = Integer.MAX_VALUE;
            view.setVisibility(View.INVISIBLE);
        }

        /**
         * Builds a new dialog per tap; detail may be null, in which case the fans restriction is
         * passed as false.
         */
        private void showBuyRestriction(BuyRestriction buyRestriction, ProductDetail detail, View view) {
            BuyRestrictionDialog restrictionDialog = new BuyRestrictionDialog(getContext(), productInfo.refundPolicy,
                    productInfo.hasJdbao, productInfo.certificateType, buyRestriction, detail != null && detail.fansBuyRestriction);
            restrictionDialog.show();
            StatisticReporter.reportProductEvent("", productInfo);
        }

        /**
         * Swaps the fixed-price panel for the auction panel: the status bar gets the AuctionInfo
         * and the popup's refresh runnable, and the price and introduction rows are hidden.
         */
        private void showAuction(AuctionInfo auction, Runnable startCountDown) {
            auctionStatusBar.setVisibility(View.VISIBLE);
            auctionStatusBar.bindAuctionInfo(auction, startCountDown);
            auctionIconView.setVisibility(View.VISIBLE);
            priceContainer.setVisibility(View.GONE);
            auctionLayout.setVisibility(View.VISIBLE);
            auctionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instruction dialog reuses whatever delay text was set on
                    // auctionDelayView by this method.
                    new AuctionInstructionDialog(getContext(), auctionDelayView.getText().toString()).show();
                    StatisticReporter.reportProductEvent("", productInfo);
                }
            });
            // The delay label depends only on whether timeDelayType equals 2.
            auctionDelayView.setText(auction.timeDelayType == 2 ? "" : "");
            auctionDepositView.setText(PriceFormatter.formatPrice(auction.deposit));
            addPriceView.setText(PriceFormatter.formatPrice(auction.increasePrice));
            auctionPriceView.setText(PriceFormatter.formatPrice(productInfo.productPrice));
            introductionLayout.setVisibility(View.GONE);
        }

        /**
         * Runs its body only on the first bind of this holder. Without pictures the pager is made
         * invisible and a placeholder image shown, and pics becomes a one-entry list so the
         * indicator count still counts one page.
         */
        private void refreshCover(List<String> pics, String video) {
            if (picAdapter == null) {
                if (pics != null && pics.size() > 0) {
                    coverPager.setVisibility(View.VISIBLE);
                    noCoverBg.setVisibility(View.GONE);
                } else {
                    coverPager.setVisibility(View.INVISIBLE);
                    noCoverBg.setVisibility(View.VISIBLE);
                    GlideUtils.withView(noCoverBg).load(R.drawable.ic_no_data_750x750).into(noCoverBg);
                    pics = new ArrayList<>();
                    pics.add("");
                }
                picAdapter = new ProductDetailPicPagerAdapter(getContext(), detailData);
                picAdapter.bindProduct(productInfo);
                picAdapter.setVideoEnabled(productInfo.isAuction);
                coverPager.setAdapter(picAdapter);

                // Dot count is the picture count plus one when a video exists; for example 3
                // pictures and a video give 4 dots, while no pictures and no video give 1 and no
                // indicator.
                setupIndicator(coverIndicator, coverPager, pics.size() + (TextUtils.isEmpty(video) ? 0 : 1));
            }
        }

        /**
         * Builds one disabled, drawable-less radio button per page and keeps the checked dot in
         * step with the pager; counts of 0 or 1 leave the group untouched and add no listener.
         */
        void setupIndicator(RadioGroup rg, ViewPager ad, int count) {
            if (count <= 1) {
                return;
            }

            // Dot size and right margin are 6dp converted to pixels, e.g. 18px at a density of
            // 3.0.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, AppUtils.getAppContext().getResources().getDisplayMetrics());
            rg.removeAllViews();
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    RadioButton rb = new RadioButton(getContext());
                    rb.setEnabled(false);
                    RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(size, size);
                    lp.setMargins(0, 0, size, 0);
                    rb.setLayoutParams(lp);
                    rb.setButtonDrawable(null);
                    rb.setBackgroundResource(R.drawable.indicator_item_seletor);
                    rg.addView(rb);
                }
                ((RadioButton) rg.getChildAt(ad.getCurrentItem() % count)).setChecked(true);
            }

            ad.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the selected page onto a dot with modulo, and the null and type check
                    // skips positions with no matching radio button.
                    int index = position % count;
                    View view = rg.getChildAt(index);
                    if (view != null && view instanceof RadioButton) {
                        ((RadioButton) view).setChecked(true);
                    }
                }
            });
        }

        /**
         * Adds the item to the user's store: the request runs on the io scheduler, results return
         * on the main thread, and the subscription is disposed with the activity's lifecycle.
         */
        private void addCpsToStore(String productSeq, FragmentActivity activity){
            ProductCore.getInstance().addCpsRecommendToStore(productSeq, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeHelper.autoDispose(activity))
                    .subscribe(new Consumer<CommonRet>() {
                        @Override
                        public void accept(CommonRet commonRet) throws Exception {
                            if(commonRet.getSuccess()){
                                // On success the seller id in sourcePage becomes the current
                                // user's, matching the "on store" branch of refreshDistributor.
                                sourcePage = CpsSellerIdParseUtil.createNativeCps(AuthCoreImpl.getInstance().getUserId(), sourcePage);
                                notifyExtendParam(sourcePage);
                                detailData.getDistributorStatus().setExistOnStore(true);

                                // Rebinding the whole adapter makes refreshDistributor run again
                                // and switch to the remove state, since existOnStore was flipped
                                // just before.
                                ProductDetailBasicInfoVb.this.getAdapter().notifyDataSetChanged();

                                // After a successful add, opens the product editor with the
                                // updated sourcePage, then notifies IProductNotify observers of
                                // the new CPS product.
                                jumpToEdit();
                                ToastUtil.show("");
                                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onAddProductCps(productSeq);
                            } else {
                                ToastUtil.show("");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show("");
                        }
                    });
        }

        /**
         * Mirror of addCpsToStore for removal: same threading and disposal, success flips
         * existOnStore to false, resets the seller id to 0 and rebinds.
         */
        private void removeCpsFromStore(String productSeq, FragmentActivity activity){
            ProductCore.getInstance().deleteCpsProduct(productSeq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDisposeHelper.autoDispose(activity))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            if(success){
                                sourcePage = CpsSellerIdParseUtil.createNativeCps(0L, sourcePage);
                                notifyExtendParam(sourcePage);
                                detailData.getDistributorStatus().setExistOnStore(false);

                                ProductDetailBasicInfoVb.this.getAdapter().notifyDataSetChanged();

                                NotificationCenter.INSTANCE.getObserver(IProductNotify.class).onDeleteProduct(0, "");
                                ToastUtil.show("");
                            } else {
                                ToastUtil.show("");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show("");
                        }
                    });
        }

        /**
         * Opens the editor only when the detail is loaded; items without AuctionInfo pass 0 as the
         * estimate price.
         */
        private void jumpToEdit() {
            FragmentActivity activity = ContextUtils.getFragmentActivity(getContext());
            if(productInfo != null && activity != null && detailData.getProductDetail() != null) {
                ProductEditLauncher.launch(activity, productInfo, productInfo.productSeq, productInfo.skuSeq,
                        sourcePage, productInfo.isAuction, "",
                        detailData.getProductDetail().auctionInfo == null ? 0 : detailData.getProductDetail().auctionInfo.estimatePrice,
                        productInfo.ownerId, null, 2);
            }
        }


        /**
         * One callback per holder, registered once into the popup's list by refreshContent; on
         * view destruction it stops the auction countdown, resets the seller id in sourcePage to 0
         * and reports it, then detaches the binder's listener for good.
         */
        private ProductDetailPopupComponent.IComponentLifecycleCallback lifecycleCallback
                = new ProductDetailPopupComponent.IComponentLifecycleCallback() {
            @Override
            public void onDestoryView() {
                if(auctionStatusBar != null) {
                    auctionStatusBar.cancelCountdown();
                }

                sourcePage = CpsSellerIdParseUtil.createNativeCps(0L, sourcePage);
                notifyExtendParam(sourcePage);
                extendParamListener = null;
            }
        };

        /**
         * Every sourcePage change goes through here; after the destroy callback has cleared the
         * listener, updates are dropped.
         */
        private void notifyExtendParam(String param) {
            if(extendParamListener != null) {
                extendParamListener.update(param);
            }
        }
    }

    /**
     * Receives the current sourcePage string each time a holder rewrites it.
     */
    public interface IUpdateExtendParam {
        void update(String param);
    }
}
