package com.yy.onepiece.consignor.liveplan

import android.graphics.Bitmap
import com.yy.onepiece.base.mvp.PresenterView

/**
 * The live plan screen. It exposes a fragment manager and a screenshot bitmap.
 */
public interface ILivePlan: PresenterView{
    val fm: androidx.fragment.app.FragmentManager
    val screenShot: Bitmap

    fun showHasData(hasData: Boolean)
}
