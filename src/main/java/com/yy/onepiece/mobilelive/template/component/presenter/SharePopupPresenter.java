/*
 * Presenter bound to an ISharePopupView that adds nothing to BasePresenter's behaviour.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISharePopupView;

public class SharePopupPresenter extends BasePresenter<ISharePopupView> {
}
