/*
 * View contract extending PresenterView with one finish() operation the presenter can call.
 */
package com.yy.onepiece.splash

import com.yy.onepiece.base.mvp.PresenterView

interface ISplashView : PresenterView{

    fun finish()
}
