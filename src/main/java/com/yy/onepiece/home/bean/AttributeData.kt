package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description tag标签的模板和卡片个数
 */
class AttributeData : Serializable {

    /**
     * 0:正常情况 模板
     * 1:在播 模板
     */
    @SerializedName("tag_template")
    var tagTemplate: String? = null

    /**
     * 卡片个数
     */
    @SerializedName("fold_size")
    var foldSize: Int = 6

}
