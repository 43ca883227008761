/*
 * View contract a component implements to take MotionEvents for channel sliding, giving back a
 * Boolean for each event.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import android.view.MotionEvent
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior

interface ISlideChangeChannelView : PresenterView, IComponentBehavior {
    fun onTouchEvent(event: MotionEvent): Boolean
}
