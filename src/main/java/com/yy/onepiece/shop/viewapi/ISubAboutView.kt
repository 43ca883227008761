package com.yy.onepiece.shop.viewapi

import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.yy.onepiece.base.mvp.PresenterView

interface ISubAboutView : PresenterView {
    fun showSignature(text: String)

    fun showDeposit(deposit: Long)

    fun showQualification(cName: String, specialName: String)

    fun showLocation(location: String)

    fun showPhoto(media: ArrayList<ShopMediaInfo>)
}
