package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * 添加商品弹窗
 */
public interface IAddProductPopupView extends PresenterView {

}
