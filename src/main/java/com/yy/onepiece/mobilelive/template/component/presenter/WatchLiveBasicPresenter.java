/*
 * Presenter typed to an IWatchLiveBasicFounctionView whose detachView override only calls the
 * BasePresenter version, adding no behaviour of its own.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchLiveBasicFounctionView;

public class WatchLiveBasicPresenter extends BasePresenter<IWatchLiveBasicFounctionView> {
    @Override public void detachView() {
        super.detachView();
    }
}
