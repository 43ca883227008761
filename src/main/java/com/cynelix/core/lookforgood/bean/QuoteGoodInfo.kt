/*
 * Serializable record of one seller's quote on a requirement, with its price range, description,
 * images, invite status and timing fields; QuoteGoodListResult carries lists of them.
 */
package com.cynelix.core.lookforgood.bean

import java.io.Serializable

class QuoteGoodInfo : Serializable {
    var id: Long = 0                    //报价单Id
    var requirementId: Long = 0         //求货Id
    var buyerId: Long = 0               //买家Id
    var sellerId: Long = 0              //卖家Id
    var selllerNickName = ""            //卖家昵称
    var sellerAvatar = ""               //卖家Avtar
    var quoteTime: Long = 0             //报价时间
    var quotePriceMin: Long = 0         //最低报价
    var quotePriceMax: Long = 0         //最高报价
    var quoteContent = ""               //报价描述
    var inviteBuyerStatus: Int = 0      //是否邀请买家改价 0-未邀请，1-已邀请
    var inviteBuyerTime: Long = 0       //邀请买家改价时间
    var createTime: Long = 0            //开启时间
    var updateTime: Long = 0            //改价时间
    /**
     * Holds QuoteGoodPicInfo entries and starts empty, not null; toString prints each entry
     * through QuoteGoodPicInfo.toString.
     */
    var imageList = ArrayList<QuoteGoodPicInfo>()    //imageUrl
    var isLiving: Int = 0               //是否正在开播
    var sid: Long = 0
    var ssid: Long = 0
    /**
     * Defaults to 1, while every other numeric field defaults to 0.
     */
    var vaild: Int = 1
    var showDateStr = ""                //显示时间
    var deleteTimeStr = ""              //开播超过删除时间再删除

    /**
     * Unlike the other string fields, deleteTimeStr is printed without quotes.
     */
    override fun toString(): String {
        return "QuoteGoodInfo(id=$id, requirementId=$requirementId, buyerId=$buyerId, sellerId=$sellerId, selllerNickName='$selllerNickName', sellerAvatar='$sellerAvatar', quoteTime=$quoteTime, quotePriceMin=$quotePriceMin, quotePriceMax=$quotePriceMax, quoteContent='$quoteContent', inviteBuyerStatus=$inviteBuyerStatus, inviteBuyerTime=$inviteBuyerTime, createTime=$createTime, updateTime=$updateTime, imageList=$imageList, isLiving=$isLiving, sid=$sid, ssid=$ssid, vaild=$vaild, showDateStr='$showDateStr', deleteTimeStr=$deleteTimeStr)"
    }


}
