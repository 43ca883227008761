package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * 粉丝任务弹窗
 */
public interface IFansTaskPopupView extends PresenterView {

}
