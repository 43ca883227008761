package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName

/**
 * 单行图片显示项
 */
data class OneLinePictureInfo(
        var id : Long = 0, //id
        var type : Int = 0,//类型
        @SerializedName("action_type")
        var actionType : Int = 0,//动作类型
        @SerializedName("action_value")
        var actionValue : String = "",//动作值
        var name : String = "",  //名字
        var thumb : String = "", //图片地址
        var width : Int = 0, //图片宽度
        var height : Int = 0 //图片高度
) : BaseItemData()
