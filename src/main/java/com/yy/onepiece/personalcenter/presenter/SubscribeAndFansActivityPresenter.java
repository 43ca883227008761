/*
 * Presenter for the subscribe-and-fans activity; it adds nothing to BasePresenter beyond binding
 * the view type ISubscribeAndFansActivity.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenterview.ISubscribeAndFansActivity;

public class SubscribeAndFansActivityPresenter extends BasePresenter<ISubscribeAndFansActivity> {
}
