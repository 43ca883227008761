/*
 * Marker view contract that adds nothing to PresenterView.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface IOnlinePagerPopupView : PresenterView
