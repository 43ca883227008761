/*
 * Describes a resize step as a set of optional settings. styleParam starts with "resize" and
 * appends each non-null setting as a comma-separated key_value pair in a fixed order: mode, width,
 * height, long side, short side, limit, colour. Settings that are left unset are omitted.
 */
package com.yy.common.bs2imageprocess.oss.bean

class Resize : IOssStyle{
    /**
     * 缩放模式
     */
    var mode: Mode? = null
    /**
     * 指定缩放的宽度。默认单位：像素(px)。
     */
    var width: Int? = null
    /**
     * 指定缩放的高度。默认单位：像素(px)。
     */
    var height: Int? = null
    /**
     * 指定限制输出图像长边的最大值。默认单位：像素(px)。
     */
    var longSide: Int? = null
    /**
     * 指定限制输出图像短边的最小值。默认单位：像素(px)。
     */
    var shortSide: Int? = null
    /**
     * 如果指定的宽或高比原图大时进行缩放，则返回原图。true 不处理，false 处理。
     */
    var limit : Boolean? = null
    /**
     * 当缩放模式选择为 pad（缩略图填充）时，可以设置填充的颜色（默认为白色）。参数的取值为 16进制数字。只能使用 RGB 这种格式表示颜色，RGB 模式为红（R）/绿（G）/蓝（B）三原色，取值范围 0~255，如 00-FF。
     */
    var color: String? = null

    /**
     * The string is rebuilt on every read, so field changes made later show up in the next call.
     */
    override val styleParam: String
        get() {
            val stringBuilder = StringBuilder("resize")
            // For example, mode fill with width 200 and height 100 gives
            // "resize,m_fill,w_200,h_100".
            mode?.let {
                stringBuilder.append(",m_" + it.value)
            }
            if (width != null) {
                stringBuilder.append(",w_$width")
            }
            if (height != null) {
                stringBuilder.append(",h_$height")
            }
            if (longSide != null) {
                stringBuilder.append(",l_$longSide")
            }
            if (shortSide != null) {
                stringBuilder.append(",s_$shortSide")
            }
            if (limit != null) {
                // The flag is written as a digit: true gives limit_1 and false gives limit_0.
                stringBuilder.append(",limit_${if (limit == true ) 1 else 0}")
            }
            if (color != null) {
                // The colour text is appended as given, without checking its format.
                stringBuilder.append(",color_$color")
            }
            return stringBuilder.toString()
        }

    enum class Mode(val value: String) {
        lfit("lfit"), //  按照 width 和/或 height 进行裁剪
        mfit("mfit"), //  等比缩放，限制在一定矩形范围内。所有的图等比缩放之后都不大于某边或者某几边。只指定一个参数，则的长或宽对应值不变。
        fill("fill"), //  限制为指定宽和高，将图片等比缩放填充到整个矩形。居中剪切
        pad("pad"), // 将整张长图缩放成一个正方形边长，对于空白的边，使用指定背景颜色填充
        fixed("fixed") // 忽略原始图的宽高比，强制变成给定的宽高
    }


}
