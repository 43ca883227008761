/*
 * Stands in as a full-screen popup while a product's details load, then swaps in the matching
 * detail popup. onCreate reads the product and SKU sequence numbers from the arguments, and
 * onContentViewCreated starts the query. onProductDetail writes the resolved sequence numbers back
 * into the same arguments Bundle. It then hands that Bundle to an auction or a regular detail
 * component placed in R.id.fl_placeholder. Query errors and a missing SKU sequence close the host
 * only when it is a ProductDetailActivity.
 */
package com.yy.onepiece.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.ProductDetail;
import com.cynelix.core.product.bean.QueryProductException;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.IPopupComponent;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;

public class ProductDetailPlaceholderPopupComponent extends PopupComponent {

    private String productSeq;
    private String skuSeq;
    /**
     * Same Bundle instance as getArguments(); onProductDetail edits it so the child popup sees the
     * resolved sequence numbers.
     */
    private Bundle arguments;

    private ProductDetailPopupComponent detailPopup;
    /**
     * The auction popup is kept and reused across results; the regular detail popup is rebuilt for
     * each result.
     */
    private ProductDetailAuctionPopupComponent auctionPopup;

    public static PopupComponent newInstance() {
        return new ProductDetailPlaceholderPopupComponent();
    }

    public static Class<? extends IPopupComponent> getComponentClass() {
        return ProductDetailPlaceholderPopupComponent.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
        arguments = getArguments();
        // Without arguments both sequence fields stay null, which the check below treats as empty.
        if (arguments != null) {
            productSeq = arguments.getString("PRODUCT_SEQ_BUNDLE_ID", "");
            skuSeq = arguments.getString("SKU_SEQ_BUNDLE_ID", "");
        }

        // Only a ProductDetailActivity host is closed; in any other host the query still runs with
        // the empty SKU sequence.
        if (TextUtils.isEmpty(skuSeq)) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ProductDetailActivity) {
                ToastUtil.showErrorToast("");
                activity.finish();
            }
        }
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_product_detail_placeholder, container, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Querying after the placeholder layout exists means fl_placeholder is present when the
        // child popup replaces it.
        queryProduct(skuSeq, productSeq);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void queryProduct(String skuSeq, String productSeq) {
        // The product sequence is passed first and the SKU sequence second.
        ProductCore.getInstance().queryProductDetail(productSeq, skuSeq, true, true)
                .as(bindToLifecycle())
                .subscribe(this::onProductDetail, this::onQueryError);
    }

    private void onProductDetail(ProductDetail productDetail) throws Exception {
        // A result without a SKU sequence is ignored, leaving the placeholder on screen.
        if (TextUtils.isEmpty(productDetail.skuSeq)) {
            return;
        }
        skuSeq = productDetail.skuSeq;
        arguments.putString("SKU_SEQ_BUNDLE_ID", productDetail.skuSeq);
        // A product sequence from the arguments is kept; the result's value fills it only when it
        // was empty, with an empty string if the result also lacks one.
        if (TextUtils.isEmpty(productSeq)) {
            arguments.putString("PRODUCT_SEQ_BUNDLE_ID", TextUtils.isEmpty(productDetail.productSeq) ? "" : productDetail.productSeq);
        }
        if (productDetail.isAuction) {
            if (auctionPopup == null)
                auctionPopup = ProductDetailAuctionPopupComponent.newInstance(arguments, productDetail);
            // The isAdded check stops a repeated result from committing the same fragment twice;
            // commitAllowingStateLoss lets a late result commit after the state is saved.
            if (!auctionPopup.isAdded()) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_placeholder, auctionPopup)
                        .commitAllowingStateLoss();
            }
        } else {
            detailPopup = ProductDetailPopupComponent.newInstance(arguments, productDetail);
            if (!detailPopup.isAdded()) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_placeholder, detailPopup)
                        .commitAllowingStateLoss();
            }
        }

    }

    private void onQueryError(Throwable throwable) throws Exception {
        LogHelper.logError("ProductDetailPlaceholderPopupComponent", "queryProductDetail error!", throwable);
        FragmentActivity activity = getActivity();
        if (activity instanceof ProductDetailActivity) {
            // A deleted product shows the server message or a fixed fallback text; every other
            // failure shows the generic error toast.
            if (throwable instanceof QueryProductException) {
                QueryProductException exception = (QueryProductException) throwable;
                if (exception.isDeleted()) {
                    String msg = exception.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showToast(msg);
                    } else {
                        ToastUtil.showToast("该商品已被删除");
                    }
                } else {
                    ToastUtil.showErrorToast("");
                }
            } else {
                ToastUtil.showErrorToast("");
            }

            // The host closes after any error, but only when it is a ProductDetailActivity;
            // elsewhere the placeholder stays up.
            activity.finish();
        }
    }


}
