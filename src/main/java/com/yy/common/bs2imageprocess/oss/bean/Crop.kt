package com.yy.common.bs2imageprocess.oss.bean

/**
 * 裁剪处理参数
 */
class Crop : IOssStyle {
    /**
     * 裁剪宽
     */
    var width: Int? = null

    /**
     * 裁剪高度
     */
    var height: Int? = null

    /**
     * 起点横坐标
     */
    var x: Int? = null

    /**
     * 起点纵坐标
     */
    var y: Int? = null

    /**
     * 裁剪时依据的坐标，默认左上角，取值范围：Gravity 取值范围
     */
    var gravity: Mode? = null

    /**
     * Unset fields are omitted; with none set the result is just "crop".
     */
    override val styleParam: String
        get() {
            val builder = StringBuilder("crop")

            // Parts are appended in a fixed order: width, height, x, y, then gravity. For example,
            // width 100 with height 50 gives "crop,w_100,h_50".
            if (width != null) {
                builder.append(",w_$width")
            }
            if (height != null) {
                builder.append(",h_$height")
            }
            if (x != null) {
                builder.append(",x_$x")
            }
            if (y != null) {
                builder.append(",y_$y")
            }
            gravity?.let {
                builder.append(",g_" + it.value)
            }
            return builder.toString()
        }

    /**
     * Each value is the string written after "g_".
     */
    enum class Mode(val value: String) {
        LEFT_TOP("nw"),//左上
        CENTER_TOP("north"),//中上
        RIGHT_TOP("ne"),//右上
        LEFT_CENTER("west"),//左中
        CENTER("center"),//居中
        RIGHT_CENTER("east"),//右中
        LEFT_BOTTOM("sw"),//左下
        CENTER_BOTTOM("south"),//中下
        RIGHT_BOTTOM("se");//右下
    }


}
