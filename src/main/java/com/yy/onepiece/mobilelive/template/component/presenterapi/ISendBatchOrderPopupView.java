/*
 * Batch order popup view: the presenter adds buyers to it, reads the seller remark from it and
 * hides it.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.base.mvp.PresenterView;

/**
 * 发送批量下单
 */
public interface ISendBatchOrderPopupView extends PresenterView {

    void addBuyer(UserInfo userInfo);

    String getSellerRemark();

    void hide();

}
