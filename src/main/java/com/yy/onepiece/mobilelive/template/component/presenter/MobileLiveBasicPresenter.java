package com.yy.onepiece.mobilelive.template.component.presenter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.product.bean.ProductInfo;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.basicchanneltemplate.component.IPopupComponent;
import com.yy.onepiece.mobilelive.ShareInfo;
import com.yy.onepiece.mobilelive.share.OnepieceShareImpl;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MarketingToolsPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveSettingPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.PrivateChatListPopupComponent;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveBasicFounctionView;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PopupWebViewUtils;

/**
 * The anchor's bottom bar presenter: each entry of the bar opens its popup of the live template.
 */
public class MobileLiveBasicPresenter extends TemplatePresenter<IMobileLiveBasicFounctionView> {

    public void onMoreFunctionClick() {
        showPopup(MobileLiveSettingPopupComponent.class);
    }

    public void onProductListClick() {
        showPopup(LiveAuctionPopupComponent.class);
    }

    public void onShareClick() {
        if (view != null && view.getContext() instanceof Activity) {
            new OnepieceShareImpl().requestShare((Activity) view.getContext(), new ShareInfo(), null, true);
        }
    }

    public void onScanOrderClick() {
        if (view != null && view.getContext() instanceof FragmentActivity) {
            PopupWebViewUtils.openWebPopup((FragmentActivity) view.getContext(), ApiUrls.sellerOrderListUrl, true);
        }
    }

    public void onPrivateChatClick() {
        showPopup(PrivateChatListPopupComponent.class);
    }

    public void onSendOrderClick() {
        showPopup(MobileSendOrderPopupComponent.class);
    }

    public void onMarketingToolsClick() {
        showPopup(MarketingToolsPopupComponent.class);
    }

    public void onRecommendProductClick(ProductInfo product) {
        if (view != null && product != null) {
            NavigationUtils.openProductDetailBasic(view.getContext(), product.productSeq, product.skuSeq, "", 0);
        }
    }

    private void showPopup(Class<? extends IPopupComponent> type) {
        IPopupComponent popup = template == null ? null : template.getComponent(type);
        if (popup != null) {
            popup.show(null);
        }
    }
}
