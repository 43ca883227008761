/*
 * Declares what the live-plan view must supply: a fragment manager, a bitmap and a has-data
 * toggle.
 */
package com.yy.onepiece.consignor.liveplan

import android.graphics.Bitmap
import com.yy.onepiece.base.mvp.PresenterView

public interface ILivePlan: PresenterView{
    fun getFm(): androidx.fragment.app.FragmentManager
    fun getScreenShot(): Bitmap

    fun showHasData(hasData: Boolean)
}
