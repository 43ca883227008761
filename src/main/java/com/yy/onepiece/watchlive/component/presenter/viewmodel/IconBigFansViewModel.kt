/*
 * Holds the badge-editing state: the chosen color and icon as LiveData, plus the name, edit flag,
 * badge config and local image path.
 */
package com.yy.onepiece.watchlive.component.presenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cynelix.core.bigfans.model.BadgeIconInfo
import com.cynelix.core.bigfans.model.ConfigBadgeColorInfo
import com.cynelix.core.bigfans.model.ConfigBadgeInfo
import com.yy.common.proguard.ProguardKeepClass

/**
 *
 *核心粉丝勋章
 */
@ProguardKeepClass
class IconBigFansViewModel : ViewModel() {
    //选择的颜色
    val selectColor = MutableLiveData<ConfigBadgeColorInfo>()
    //选择的标识
    val selectIcon = MutableLiveData<BadgeIconInfo>()

    var name = ""
    //是否编辑过数据
    var isEditData: Boolean = false
    //勋章配置数据
    var iconConfigInfo = ConfigBadgeInfo()

    //本地选择图片的路径
    var localIconImagePath = ""

    /**
     * Clears the held color and icon objects in place rather than setting new values, so observers
     * are not notified. iconConfigInfo is kept as is.
     */
    fun reset() {
        selectColor.value?.clear()
        selectIcon.value?.clear()
        localIconImagePath = ""
        name = ""
        isEditData = false
    }
}
