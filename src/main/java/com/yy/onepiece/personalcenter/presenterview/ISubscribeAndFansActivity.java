/*
 * Marker view contract for the subscriptions and fans host screen.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

public interface ISubscribeAndFansActivity extends PresenterView {

}
