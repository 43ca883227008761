/*
 * Serializable data for one buyer requirement, carrying its price bounds, description, media,
 * category and buyer details; ILookForGoodCore takes it when creating a requirement, and
 * LookForGoodListResult holds lists of them.
 */
package com.cynelix.core.lookforgood.bean

import com.cynelix.core.assistant.bean.MediaInfo
import java.io.Serializable

class LookForGoodInfo : Serializable {
    var avatar: String = ""                 //头像URL
    var minPrice: Long = 0                  //最小报价
    var maxPrice: Long = 0                  //最大报价
    var content: String = ""                //求货描述
    var buyerNickName: String = ""          //买家昵称
    /**
     * Starts as an empty list rather than null, so isEmpty can read its size directly.
     */
    var media: ArrayList<MediaInfo> = ArrayList() //图片 URL
    var updateTime: Long = 0                //更新时间
    var categoryName: String = ""           //分类名称
    var categoryId: Long = 0                //分类ID
    var requirementId: Long = 0             //求货ID
    var buyerId: Long = 0                   //买家id
    var title: String = ""                  //求货标题
    var quoteNum: Int = 0                   //报价单数量
    var buyerPhone: String = ""             //买家电话
    /**
     * Defaults to true, so a fresh object allows blinking unless it is set otherwise.
     */
    var canBlink: Boolean = true            //是否可以闪烁买家头像
    var showDateStr = ""                    //显示的时间

    /**
     * True when every field holds its default, except requirementId and canBlink, which are not
     * checked; an object with only requirementId set still counts as empty.
     */
    fun isEmpty(): Boolean {
        return avatar.isEmpty() && minPrice == 0L && maxPrice == 0L && content.isEmpty() && buyerNickName.isEmpty()
                && media.size == 0 && updateTime == 0L && categoryName.isEmpty() && categoryId == 0L && buyerId == 0L
                && title.isEmpty() && quoteNum == 0 && buyerPhone.isEmpty() && showDateStr.isEmpty()
    }

    override fun toString(): String {
        return "LookForGoodInfo(avatar='$avatar', minPrice=$minPrice, maxPrice=$maxPrice, " +
                "content='$content', buyerNickName='$buyerNickName', media=$media, updateTime=$updateTime, " +
                "categoryName='$categoryName', categoryId=$categoryId, requirementId=$requirementId, " +
                "buyerId=$buyerId, title='$title', quoteNum=$quoteNum, buyerPhone='$buyerPhone', canBlink=$canBlink, showDateStr='$showDateStr')"
    }
}
