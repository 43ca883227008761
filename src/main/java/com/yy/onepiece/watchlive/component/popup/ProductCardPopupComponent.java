/*
 * Shows a popup card for one product with its first picture, name and yuan price, a detail button
 * and a close icon. newInstance stores the product and SKU sequence strings in the arguments.
 * onContentViewCreated reads them back, binds the views and, when the SKU sequence is non-empty,
 * asks the ProductCardPresenter to query the product. setData, the IProductCardPopupView callback,
 * fills the bound views, so it relies on onContentViewCreated having run first. Tapping the card
 * background hides the popup, while the close icon dismisses it.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynelix.core.product.bean.ProductInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.presenter.ProductCardPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IProductCardPopupView;

public class ProductCardPopupComponent extends PopupComponent implements IProductCardPopupView {

    private ImageView ivProduct;
    private TextView tvProductName;
    private TextView tvPrice;

    /**
     * Empty until onContentViewCreated copies them from the arguments; they become null there if a
     * key is absent from the bundle.
     */
    private String productSeq = "";
    private String skuSeq = "";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected factory so a subclass can supply its own
        // ProductCardPresenter; onContentViewCreated casts presenter to that type.
        return createProductCardPresenter();
    }

    public static ProductCardPopupComponent newInstance(String productSeq, String skuSeq) {

        Bundle bundle = new Bundle();

        // These keys must match the ones read back in onContentViewCreated.
        bundle.putString("product_seq", productSeq);
        bundle.putString("sku_seq", skuSeq);

        ProductCardPopupComponent productCardPopupComponent = new ProductCardPopupComponent();

        productCardPopupComponent.setArguments(bundle);

        return productCardPopupComponent;
    }

    protected ProductCardPresenter createProductCardPresenter() {
        return new ProductCardPresenter();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.popup_product_card, container, false);

        return rootView;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        // Arguments are read without a null check, so the component has to be built through
        // newInstance.
        productSeq = getArguments().getString("product_seq");
        skuSeq = getArguments().getString("sku_seq");

        ivProduct = view.findViewById(R.id.iv_product_icon);
        tvProductName = view.findViewById(R.id.tv_product_name);
        tvPrice = view.findViewById(R.id.tv_price);

        view.findViewById(R.id.tv_product_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                NavigationUtils.openProductDetailBasic(getContext(), productSeq, skuSeq, null, 4);

                StatisticReporter.reportProductCardSecond();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(this::onDismissClick);

        // With an empty or null SKU sequence no query is made, and the views keep their layout
        // defaults.
        if(!StringUtils.isEmpty(skuSeq)) {
            ((ProductCardPresenter) presenter).queryProduct(skuSeq);
        }

        // Clicks on the card background hide the popup; the detail button and close icon have
        // their own listeners and receive their own clicks.
        view.setOnClickListener(this::onHideClick);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View v) {

        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHideClick(View v) {

        hide();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void setData(ProductInfo productInfo) {

        // Only the first picture is shown, so pic must hold at least one entry; the placeholder is
        // shown while the image loads.
        GlideUtils.getGlideRequests(getContext())
                .load(productInfo.pic.get(0))
                .placeholder(R.drawable.ic_no_data_200x200)
                .dontAnimate()
                .into(ivProduct);
        tvProductName.setText(productInfo.productName);
        tvPrice.setText("¥" + PriceUtils.formatYuanShared(productInfo.productPrice));
    }
}
