/*
 * View contract for a home sub-page presenter: toasts, loading state, sharing and a screen bitmap.
 */
package com.yy.onepiece.home.view

import android.graphics.Bitmap
import com.yy.onepiece.base.mvp.PresenterView

interface IHomeSubPageView: PresenterView {

    fun showToast(msg: String)

    fun canShare()

    fun showLoadingView()

    fun getScreenBitmap(): Bitmap

    fun dimissLoading()
}
