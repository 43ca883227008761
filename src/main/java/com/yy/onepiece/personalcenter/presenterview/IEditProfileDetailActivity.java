/*
 * Marker view contract for profile detail editing; it adds nothing to PresenterView.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IEditProfileDetailActivity extends PresenterView {

}
