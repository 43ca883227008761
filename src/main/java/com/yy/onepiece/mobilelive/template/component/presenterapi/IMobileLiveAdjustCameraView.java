package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * 开播界面的画面和声音调整界面
 */
public interface IMobileLiveAdjustCameraView extends PresenterView {

}
