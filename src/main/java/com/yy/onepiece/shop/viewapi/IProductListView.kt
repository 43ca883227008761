package com.yy.onepiece.shop.viewapi

import androidx.annotation.DrawableRes
import com.yy.onepiece.base.mvp.PresenterView

interface IProductListView : PresenterView {
    val sellerUid: Long

    fun showNoData(@DrawableRes id: Int, desc: CharSequence)

    fun hideStatus()

    fun adapterDataChange(objects: ArrayList<Any>)
}
