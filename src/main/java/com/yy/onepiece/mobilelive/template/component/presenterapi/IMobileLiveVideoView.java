/*
 * View contract for the mobile live presenter; it adds nothing to PresenterView.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IMobileLiveVideoView extends PresenterView{
}
