/*
 * Builds and sends a single order for a chosen product and buyer from a popup, and blocks a second
 * send while one is pending. attachView requests the express fee. showBuyerChooser opens the
 * online-user popup in buyer-choosing mode, and setBuyerId records the pick, after which
 * onBuyerInfoUpdated adds that buyer's info to the view. sendOrder fills an OrderRequest from the
 * ProductInfo, the chosen buyer and the seller's refund policies, then hands it to OrderManager.
 * The outcome arrives in onOrderSent, which on success reopens the product list and hides this
 * popup.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.intendeduser.IntendedUserCore;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.OrderRequest;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.util.FP;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.basicchanneltemplate.component.IPopupComponent;
import com.yy.onepiece.mobilelive.template.component.ProductListPopupComponent;
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISendBatchOrderPopupView;
import com.yy.onepiece.watchlive.component.popup.UserOnlinePopupComponent;

import java.util.List;
import java.util.Map;

/**
 *
 * 批量发送订单
 */
public class SendBatchOrderPopupPresenter extends TemplatePresenter<ISendBatchOrderPopupView> {


    /**
     * true means no order is in flight. sendOrder sets it false, and only onOrderSent sets it
     * back, so sends stay blocked until that callback arrives.
     */
    private boolean sending = true;
    /**
     * Zero until a buyer is chosen. sendOrder refuses any value of zero or below.
     */
    private long buyerId;


    @Override
    public void attachView(ISendBatchOrderPopupView view) {
        super.attachView(view);
        // Fires a request each time a view attaches; the fee itself is not read back here.
        OrderManager.getInstance().getExpressFee();
    }

    public void showBuyerChooser() {
        // The Bundle flags tell UserOnlinePopupComponent to open for choosing a buyer;
        // choose_buyer_from is always 1 from this presenter.
        Bundle arg = new Bundle();
        arg.putBoolean("is_choose_buyer", true);
        arg.putInt("choose_buyer_from", 1);
        template.getComponent(UserOnlinePopupComponent.class).show(arg);
    }

    public void setBuyerId(long buyerId) {
        this.buyerId = buyerId;
    }

    /**
     * The buyer check runs before the in-flight check. For example, with buyerId 0 the user sees
     * the choose-buyer toast even while an order is pending, and sending is not touched.
     */
    public void sendOrder(ProductInfo productInfo, int count) {
        if (buyerId <= 0) {
            ToastUtil.show(view.getContext(),"请选择买家");
            return;
        }
        if (!sending) {
            ToastUtil.show(view.getContext(),"正在发送订单，请稍后");
            return;
        }

        // Cleared before the request is built, so any exception below leaves sends blocked until
        // an onOrderSent callback arrives.
        sending = false;
        OrderRequest request = new OrderRequest();
        request.name = productInfo.productName;
        request.price = productInfo.productPrice;
        // The fee is narrowed to int by this cast.
        request.expressPrice = (int)productInfo.expressFee;
        // Only the first picture is sent, and url is left unset when the product has no pictures.
        if(FP.size(productInfo.pic) > 0) {
            request.url =  productInfo.pic.get(0);
        }
        request.uid = buyerId;
        request.productNum = count;
        // refundPolicy is set only when a seller policy with this code exists; otherwise the
        // request keeps its default value.
        String refundKey = getRefundKey(productInfo.refundPolicy);
        if (!TextUtils.isEmpty(refundKey)) {
            request.refundPolicy = refundKey;
        }
        request.productSeq = productInfo.productSeq;
        request.skuSeq = productInfo.skuSeq;
        request.orderType = "PRODUCT";
        request.remark = view.getSellerRemark();
        request.categoryId = productInfo.categoryId;

        // The certificateId entry of the product's extend map is parsed with NumberParser and
        // passed with the create-user type, which may be null.
        OrderManager.getInstance().sendOrder(request,NumberParser.parseLong(productInfo.extend.get("certificateId")),resolveCreateUserType());
    }

    private OrderPortocol.CreateUserType resolveCreateUserType() {
        // Returns null for a buyer who is not an intended user. Otherwise the seller variant is
        // chosen when is2Seller is true, and XiaoErIntendedUserOrder when it is false.
        boolean hasRegistered = IntendedUserCore.getInstance().hasIntendedUser(buyerId);
        if (hasRegistered) {
            if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
               return OrderPortocol.CreateUserType.SellerIntendedUserOrder;
            } else {
                return OrderPortocol.CreateUserType.XiaoErIntendedUserOrder;
            }
        } else {
            return null;
        }
    }

    /**
     * Linear search that returns the key of the first policy whose refundCode matches; it returns
     * null when the list is empty or nothing matches.
     */
    private String getRefundKey(int refundCode) {
        String refundKey = null;
        List<RefundPolicyInfo> policies = OrderManager.getInstance().getSellerRefundPolicyControl().getRefundPolicies();
        if (FP.size(policies) > 0) {
            for (RefundPolicyInfo policy : policies) {
                if (refundCode == policy.refundCode) {
                    refundKey = policy.refundKey;
                    break;
                }
            }
        }
        return refundKey;
    }

    public void closePopup() {
        //返回商品列表
        showProductList();
        view.hide();
    }

    private void showProductList() {
        if (template != null) {
            IPopupComponent popupComponent = template.getComponent(ProductListPopupComponent.class);
            if (popupComponent != null) {
                popupComponent.show(null);
            }
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderSent(int code, String message,Map<String,String> resultMap) {
        // Re-enabled for every result code, so a failed send can be retried at once.
        sending = true;
        // Here code 1 means success; on any other code the popup stays open and the server
        // message, or a default text, is shown.
        if (code == 1) {
            //返回商品列表
            showProductList();
            view.hide();
            ToastUtil.show("订单发送成功");
        } else {
            ToastUtil.show(TextUtils.isEmpty(message) ? "订单发送失败" : message);
        }
    }

    @Observe(cls = IUserNotify.class)
    public void onBuyerInfoUpdated(long userId, UserInfo userInfo, boolean hasIntendedUser, CoreError error) {
        // Only updates for the currently chosen buyer are added, and only while a view is
        // attached; hasIntendedUser and error are not used.
        if (view != null && buyerId > 0 && userId == buyerId) {
            view.addBuyer(userInfo);
        }
    }

}
