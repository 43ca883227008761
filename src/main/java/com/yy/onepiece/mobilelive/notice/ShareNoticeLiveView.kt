/*
 * Declares the callbacks the share-notice presenter uses to drive its screen: the loading dialog,
 * exiting, and filling preview fields such as the cover, QR code and bitmaps.
 */
package com.yy.onepiece.mobilelive.notice

import android.graphics.Bitmap
import android.view.View
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.ui.widget.dialog.DialogManager

interface ShareNoticeLiveView : PresenterView {

    fun showViewLoading()

    fun dimissLoading()

    fun backToLastActivity()

    fun finishExit()

    fun setQrCode(url: String)

    fun setBitmap(bitmap: Bitmap)

    fun getViewDialogManager(): DialogManager

    /**
     * In the activity, this returns the sharePreviewContainer RelativeLayout.
     */
    fun getPreViewContainer(): View

    fun setPreviewContainerBg(bitmap: Bitmap)

    fun setNameSignAndIcon(name: String, sign: String, icon: String)

    fun setLiveTime(date: String, time: String)

    fun setCover(cover: String)

    fun setGradeLevel(grade: String)

    fun setLiveInfo(isLive: Boolean, watchNum: String, sellNum: String)

    fun setContent(content: String)
}
