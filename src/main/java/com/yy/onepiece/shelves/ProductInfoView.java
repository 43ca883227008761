/*
 * Product card view that inflates its own layout and fills it from a ProductRecord in bind. bind
 * chooses one of two layouts by the record's runtime type. ShelvesAuctionProductInfo records show
 * an auction row with start price, increment and deposit in place of the description line. Other
 * records show sold and stock counts, or a sales figure for CPS products. The name, activity
 * badge, price, first picture and optional collect and resale counts are set in the same pass.
 */
package com.yy.onepiece.shelves;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynelix.core.product.bean.ProductRecord;
import com.cynelix.core.product.bean.ShelvesAuctionProductInfo;
import com.yy.common.ui.widget.PriceView;
import com.yy.common.util.FP;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.ui.widget.LabelSpan;

public class ProductInfoView extends LinearLayout {

    TextView nameView;
    TextView descView;
    PriceView priceView;
    TextView productPriceView;
    ImageView picView;
    ImageView tagView;
    TextView collectAndResaleView;

    View auctionLayout;
    TextView auctionPriceView;
    TextView increasePriceView;
    TextView depositView;

    /**
     * inflate with this as root attaches the layout's views as children, so the findViewById calls
     * on this view resolve them.
     */
    public ProductInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_product_info, this);
        nameView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        priceView = (PriceView) findViewById(R.id.tv_price);
        productPriceView = (TextView) findViewById(R.id.tv_product_price);
        picView = (ImageView) findViewById(R.id.iv_icon);
        tagView = (ImageView) findViewById(R.id.iv_tag);
        collectAndResaleView = (TextView) findViewById(R.id.tvCollectAndResale);
        auctionLayout = findViewById(R.id.ll_auction);
        auctionPriceView = (TextView) findViewById(R.id.tv_auction_price);
        increasePriceView = (TextView) findViewById(R.id.tv_add_auction_price);
        depositView = (TextView) findViewById(R.id.tv_deposit_price);
    }

    public void setProductName(ProductRecord product) {
        // A non-empty source platform name is drawn as a tag span in front of the product name;
        // otherwise the name is shown as is.
        if(product.cpsSellerInfo != null && !TextUtils.isEmpty(product.cpsSellerInfo.getSourcePlatformName())) {
            nameView.setText(LabelSpan.createTagSpan(product.cpsSellerInfo.getSourcePlatformName(), product.productName));
        } else {
            nameView.setText(product.productName);
        }
    }

    public void setProductDesc(String desc) {
        descView.setText(desc);
    }

    /**
     * The price is in cents. For an auction, a price of zero or below hides PriceView and shows
     * productPriceView instead; e.g. 0 shows productPriceView, while 1500 shows PriceView with
     * 1500 cents. Non-auction prices are always shown in PriceView, even at 0.
     */
    public void setPrice(long price, boolean isAuction) {
        if (isAuction) {
            if (price > 0) {
                productPriceView.setVisibility(View.GONE);
                priceView.setVisibility(View.VISIBLE);
                priceView.setValueInCent(price);
            } else {
                productPriceView.setVisibility(View.VISIBLE);
                priceView.setVisibility(View.GONE);
            }
        } else {
            productPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            priceView.setValueInCent(price);
        }
    }

    public void setPic(String url) {
        GlideUtils.getGlideRequests(getContext()).load(url).centerCrop().into(picView);
    }

    public void setCollectAndResaleCount(int collectCount, int reSaleCount) {
        // Each count above 99 is capped, e.g. 120 collects and 5 resales give "收藏 99+ 转售 5".
        collectAndResaleView.setText("收藏 " + (collectCount > 99 ? "99+" : collectCount) + " 转售 " + (reSaleCount > 99 ? "99+" : reSaleCount));
    }

    public void bind(ProductRecord product, boolean showCollectAndResale) {
        setProductName(product);
        //活动标识
        if (product.extend.containsKey("ISACTIVITY")) {
            if (product.extend.get("ISACTIVITY").equals("true")) {
                tagView.setVisibility(VISIBLE);
            } else {
                tagView.setVisibility(GONE);
            }
        } else {
            tagView.setVisibility(GONE);
        }
        // Auction mode here follows the record's class, not its isAuction field.
        boolean isAuctionProduct = product instanceof ShelvesAuctionProductInfo;
        if (isAuctionProduct) {
            // For auctions the main price slot shows auctionPrice, while productPrice goes into
            // the auction row below.
            setPrice(product.auctionPrice, true);
        } else {
            setPrice(product.productPrice, false);
        }

        // With no pictures picView is not touched, so a recycled card keeps its previous image.
        if (FP.size(product.pics) > 0) {
            setPic(product.pics.get(0));
        }

        if (showCollectAndResale) {
            collectAndResaleView.setVisibility(VISIBLE);
            setCollectAndResaleCount(product.collectCount, product.reSaleCount);
        } else {
            collectAndResaleView.setVisibility(GONE);
        }

        // setIsAuctionProduct(false) runs before setSalesInfo, because it makes the description
        // VISIBLE and would otherwise undo the INVISIBLE that setSalesInfo sets for an empty CPS
        // sales number.
        if (isAuctionProduct) {
            ShelvesAuctionProductInfo auctionProduct = (ShelvesAuctionProductInfo) product;
            setIsAuctionProduct(true);
            auctionPriceView.setText(PriceUtils.formatYuanWithSymbolShared(auctionProduct.productPrice));
            increasePriceView.setText(PriceUtils.formatYuanWithSymbolShared(auctionProduct.increasePrice));
            depositView.setText(PriceUtils.formatYuanWithSymbolShared(auctionProduct.deposit));
        } else {
            setIsAuctionProduct(false);
            setSalesInfo(product);
        }
    }

    /**
     * Non-CPS records need both stock keys in extend; without them the description keeps whatever
     * text it had. CPS records use INVISIBLE, not GONE, so the line still takes up its space.
     */
    private void setSalesInfo(ProductRecord product) {
        if (product.cpsSellerInfo == null) {
            if (product.extend.containsKey("CANSALESTOCKCOUNT")
                    && product.extend.containsKey("SOLDSTOCKCOUNT")
                    ) {

                setProductDesc("已售 : " + product.extend.get("SOLDSTOCKCOUNT") + "     库存 : " +
                        product.extend.get("CANSALESTOCKCOUNT"));
            }
        } else {
            String salesNum = product.cpsSellerInfo.getSalesNum();
            if (TextUtils.isEmpty(salesNum)) {
                descView.setVisibility(INVISIBLE);
            } else {
                setProductDesc("已售 : " + salesNum);
            }
        }
    }

    /**
     * Shows exactly one of the description line and the auction row.
     */
    public void setIsAuctionProduct(boolean isAuctionProduct) {
        descView.setVisibility(isAuctionProduct ? GONE : VISIBLE);
        auctionLayout.setVisibility(isAuctionProduct ? VISIBLE : GONE);
    }
}
