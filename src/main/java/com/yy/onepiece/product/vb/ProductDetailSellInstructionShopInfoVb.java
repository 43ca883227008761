/*
 * Fills one shop-info card in a RecyclerView from a ProductSellerParams item and wires its click
 * actions. The binder inflates the card layout and hands each item to ViewHolder.bind. bind stores
 * the item in shopItem, which every click listener reads when it fires. It then copies seller
 * summary data into the views: name and avatar only for seller type 1, the first level badge, a
 * deposit line whose source depends on a config flag, and a subscribe button whose behaviour
 * depends on product.isEnabled().
 */
package com.yy.onepiece.product.vb;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.user.bean.SellerLevelModel;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.product.bean.ProductSellerParams;
import com.yy.onepiece.product.bean.ProductSellerSummary;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.List;
import java.util.Map;

/**
 * The two base-class overrides forward to the typed createViewHolder and bindViewHolder, so the
 * casts happen in one place.
 */
public class ProductDetailSellInstructionShopInfoVb extends
        ItemViewBinder {

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                     @NonNull Object item) {
        // Throws ClassCastException if the adapter sends this binder an item that is not a
        // ProductSellerParams.
        bindViewHolder((ViewHolder) holder, (ProductSellerParams) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new ViewHolder(inflater.inflate(R.layout.item_product_detail_sell_instruction_shop_info, parent, false));
    }

    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull ProductSellerParams shopSummary) {
        holder.bind(shopSummary);
    }

    /**
     * Looks up its views once, in the constructor; shopItem holds the most recently bound item for
     * the listeners to use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView headImage;
        private TextView shopNameText;
        private ImageView gradeImage;
        private LinearLayout ownerLayout;
        private TextView depositText;
        private TextView commentText;
        private TextView fansText;
        private TextView subscribeText;
        private View rootView;
        private ProductSellerParams shopItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The avatar id comes from the core library's R class; all the other ids come from the
            // app's R.
            headImage = (CircleImageView) findViewById(com.cynelix.core.R.id.iv_head);
            shopNameText = (TextView) findViewById(R.id.shopNameTxt);
            gradeImage = (ImageView) findViewById(R.id.sellerGrade);
            ownerLayout = (LinearLayout) findViewById(R.id.ll_owner);
            depositText = (TextView) findViewById(R.id.depositTxt);
            commentText = (TextView) findViewById(R.id.goodCommentText);
            fansText = (TextView) findViewById(R.id.fansText);
            subscribeText = (TextView) findViewById(R.id.subscribeOwner);
            rootView = findViewById(R.id.shop_info_layout);
            // The whole card is tappable and opens the seller's shop.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openShop();
                }
            });

            // The config flag is read once, when the holder is built, so a holder created with the
            // flag off never gets this listener.
            if (MobBaseConfig.getInstance().isDepositShow()) {
                ownerLayout.setOnClickListener((v) -> {
                    if (shopItem == null) {
                        return;
                    }
                    // shopItem is read at click time, so a recycled holder acts on its current
                    // item, not the one it had when built.
                    ProductInfo info = shopItem.getProductInfo();
                    if (info == null) {
                        return;
                    }
                    // the owner manages his own deposit, anyone else goes to the shop page
                    if (info.ownerId == AuthCoreImpl.getInstance().getUserId()) {
                        NavigationUtils.openDepositManage(getContext());
                    } else {
                        NavigationUtils.openShopPageSimple(getContext(), info.ownerId);
                    }
                });
            }
        }

        /**
         * Does nothing until bind has run or when there is no ProductInfo; otherwise it opens the
         * owner's shop and reports a product event.
         */
        private void openShop() {
            if (shopItem == null) {
                return;
            }
            ProductInfo info = shopItem.getProductInfo();
            if (info == null) {
                return;
            }

            NavigationUtils.openShopPageSimple(getContext(), info.ownerId);
            StatisticReporter.reportProductEvent("", info);
        }

        private Context getContext() {
            return itemView.getContext();
        }

        private View findViewById(@IdRes int resId) {
            return itemView.findViewById(resId);
        }

        public void bind(ProductSellerParams product) {
            shopItem = product;

            // With a null summary no shop field is written, so the views keep whatever an earlier
            // bind put there.
            ProductSellerSummary sellerSummary = product.getSummary();
            if (sellerSummary != null) {
                bindShopInfo(sellerSummary.getSellerType(), sellerSummary.getShopName(), sellerSummary.getOrderStats(),
                        sellerSummary.getSellerInfo(), sellerSummary.getFollowerCount(), sellerSummary.getExtraInfo());
                // The seller score, not a follower count, goes into fansText; concatenating with a
                // string turns the value into text.
                fansText.setText("" + sellerSummary.getScore());
                bindSellerLevel(sellerSummary.getSellerLevels());
                // With the flag on, the badge fills depositText; with it off, bindShopInfo fills
                // it from extraInfo, so only one source writes it per bind.
                if (MobBaseConfig.getInstance().isDepositShow()) {
                    if (sellerSummary.getBadge() != null) {
                        depositText.setText("" + sellerSummary.getBadge());
                    } else {
                        depositText.setText("");
                    }
                }
            }

            // A new listener replaces the old one on every bind because holders are reused. In the
            // enabled state the button is shown selected, and a tap reports the event and opens
            // the shop.
            if (product.isEnabled()) {
                subscribeText.setSelected(true);
                subscribeText.setText("");
                subscribeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shopItem.getProductInfo() != null) {
                            StatisticReporter.reportProductEvent("", shopItem.getProductInfo());
                        }
                        openShop();
                    }
                });
            } else {
                // In the other state a tap subscribes when the user is logged in, and otherwise
                // starts login.
                subscribeText.setSelected(false);
                subscribeText.setText("");
                subscribeText.setOnClickListener((v) -> {
                    if (AuthCoreImpl.getInstance().isLogined()) {
                        // Uses the update time of the product captured by this bind call.
                        SubscribeCore.getInstance().subscribe(product.getUpdateTime());
                        if (shopItem.getProductInfo() != null) {
                            StatisticReporter.reportProductEvent("", shopItem.getProductInfo());
                        }
                    } else {
                        // startLoginClearTask is handed the clicked view's context.
                        NavigationUtils.startLoginClearTask(v.getContext());
                    }
                });
            }
        }

        /**
         * Only sellerInfo, extraInfo and sellerType are used; the shop name, order stats and
         * follower count passed in are ignored.
         */
        private void bindShopInfo(int sellerType, String name, AddressInfo addressInfo,
                                  CustomerInfo sellInfo, long followerCount,
                                  Map<String, String> extraInfo) {

            // For any seller type other than 1, nothing in the card is changed, including
            // rootView's visibility.
            if (sellerType != 1) {
                return;
            }
            rootView.setVisibility(View.VISIBLE);

            if (sellInfo != null) {
                shopNameText.setText(sellInfo.nickname);
                // Glide shows the default avatar while loading, with no fade, into the circular
                // image.
                GlideUtils.getGlideRequests(getContext()).load(sellInfo.avator).placeholder(R.drawable.default_avatar).dontAnimate().into(headImage);
            }
            if (extraInfo != null) {
                // With the flag off, the 30-day paid-order count goes into depositText, and the
                // text is cleared when the key is absent.
                if (!MobBaseConfig.getInstance().isDepositShow()) {
                    if (extraInfo.containsKey("lastThirtyDaysPaidOrderNum")) {
                        depositText.setText("" + extraInfo.get("lastThirtyDaysPaidOrderNum"));
                    } else {
                        depositText.setText("");
                    }
                }

                // If the applauseRate key is missing, commentText keeps its previous text.
                if (extraInfo.containsKey("applauseRate")) {
                    String applauseRate = extraInfo.get("applauseRate");
                    if ("".equals(applauseRate)) {
                        commentText.setText(applauseRate);
                    } else {
                        commentText.setText("" + applauseRate);
                    }
                }
            }
        }

        private void bindSellerLevel(List<SellerLevelModel> levelBadgeMap) {
            // A null or empty list leaves gradeImage exactly as it was.
            if (levelBadgeMap == null || levelBadgeMap.size() <= 0) return;
            // Only the first level entry is used; a blank small picture hides the badge instead of
            // loading it.
            if (!TextUtils.isEmpty(levelBadgeMap.get(0).getSmallPic())) {
                gradeImage.setVisibility(View.VISIBLE);
                GlideUtils.getGlideRequests(getContext()).load(levelBadgeMap.get(0).getSmallPic()).into(gradeImage);
            } else {
                gradeImage.setVisibility(View.GONE);
            }
        }
    }
}
