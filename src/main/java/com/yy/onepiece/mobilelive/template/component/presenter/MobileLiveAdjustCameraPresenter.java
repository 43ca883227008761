package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveAdjustCameraView;

/**
 * <p> 移动直播间摄像头调节Presenter </p>
 */
public class MobileLiveAdjustCameraPresenter extends TemplatePresenter<IMobileLiveAdjustCameraView> {
}
