/*
 * View that the presenter tells which live-quality level is currently selected.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IMobileLiveChangeLiveQualityView extends PresenterView {

    void setCurrentLevel(int level);
}
