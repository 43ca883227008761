/*
 * Configures the chat variant of the live send-order component by building a SendOrderPresenter
 * wired to the chat presenter and an order-creator type.
 */
package com.yy.onepiece.im;

import com.cynelix.core.order.OrderPortocol;
import com.yy.onepiece.mobilelive.template.component.LiveSendOrderComponent;
import com.yy.onepiece.watchlive.component.presenter.SendOrderPresenter;
import com.yy.onepiece.watchlive.component.presenter.BaseSendOrderPresenter;

public class ChatSendOrderComponent extends LiveSendOrderComponent {
    public ChatPresenter chatPresenter;
    public boolean isXiaoEr;
    public OrderPortocol.CreateUserType createUserType;

    @Override
    protected BaseSendOrderPresenter createPresenter() {
        // Fields are copied when this runs, so chatPresenter and the user type must be set
        // beforehand.
        SendOrderPresenter sendOrderPresenter = new SendOrderPresenter();
        sendOrderPresenter.imClient = this.chatPresenter;
        sendOrderPresenter.createUserType = initCertificateController();
        return sendOrderPresenter;
    }

    /**
     * An explicit createUserType wins. Otherwise isXiaoEr true gives XiaoErImOrder and false gives
     * SellerImOrder.
     */
    private OrderPortocol.CreateUserType initCertificateController() {
        if (this.createUserType != null) {
            return this.createUserType;
        }
        return this.isXiaoEr ? OrderPortocol.CreateUserType.XiaoErImOrder : OrderPortocol.CreateUserType.SellerImOrder;
    }
}
