package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * 分享弹窗
 */
public interface ISharePopupView extends PresenterView {

}
