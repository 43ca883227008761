/*
 * View contract for the big-fans dialog. The presenter sets the name, text, icon image and
 * background colour, and supplies adapters for colour and icon choices. It reads back the edit
 * field, the icon view, the JoinBigFansUtils instance and whether the view was created.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.RelativeLayout
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.watchlive.component.popup.util.JoinBigFansUtils

interface IBigBrotherView : PresenterView {
    fun setName(name: String)

    fun setIconBgColor(bgColorDrawable: Drawable)

    fun setText(text: String)

    fun dimissDialog()

    fun getIconView(): RelativeLayout

    fun setIconImg(img: String)

    fun setColorAdapter(adapter: MultiTypeAdapter)

    fun setIconAdapter(adapter: MultiTypeAdapter)

    fun getBigFansUtils(): JoinBigFansUtils

    fun getEditText(): EditText

    fun getIsCreate(): Boolean
}
