package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveBasicFounctionView;

/**
 * The anchor's bottom bar presenter; the bar handles its clicks and events itself.
 */
public class MobileLiveBasicPresenter extends BasePresenter<IMobileLiveBasicFounctionView> {
}
