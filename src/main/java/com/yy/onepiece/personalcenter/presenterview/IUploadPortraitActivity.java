/*
 * View contract for portrait upload; the presenter pushes the portrait URL to display.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IUploadPortraitActivity extends PresenterView {

    void showPortrait(String portraitUrl);
}
