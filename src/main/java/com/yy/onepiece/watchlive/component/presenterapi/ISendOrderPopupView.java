package com.yy.onepiece.watchlive.component.presenterapi;

import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController;

/**
 * What BaseSendOrderPresenter asks of its view.
 */
public interface ISendOrderPopupView extends IBaseLiveCreateProductView {

    void addBuyer(UserInfo userInfo);

    SelectCertificateDialogController getSelectController();

    String getSellerRemark();

    boolean isValuationServiceChoose();

    void setSendOrderEnable(boolean enable);

    void showCommissionOrder(String commission);

    int getSelectRefundPoliciesCode();

    RefundPolicyInfo getCheckedRefundPolicy();

    void setSaveOrderEnable(boolean enable);

    void hide();
}
