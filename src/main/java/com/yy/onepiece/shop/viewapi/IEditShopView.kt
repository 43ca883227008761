package com.yy.onepiece.shop.viewapi

import com.cynelix.core.user.bean.UserInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface IEditShopView : PresenterView {
    fun setUserInfo(userInfo: UserInfo)

    fun fillImageList(adapter: MultiTypeAdapter)

    fun setUserInstruction(instruct: String)

    fun setYYiD(id: String)

    fun setLiveId(sid: String)

    fun setPhoneNum(num: String)

    fun showDistributor(isShow: Boolean)

    fun showUserRealName()

    fun setAddressAndPostCost(postCost: String, address: String)

    fun setCertificate(text: String)

    fun showQualificationInfoEntrance()

    fun showSubjectInfoEntrance()
}
