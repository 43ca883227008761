package com.yy.common.bs2imageprocess

/**
 * Image-view parameter for images outside OSS: a cut of the given size taken at the chosen anchor, in the chosen
 * format, e.g. "imageView2/1/w/750/h/600/format/webp" (1 = cut at the centre).
 */
class ImageViewUrlBuilder private constructor(private val cutModel: CutModel) : IpsUrlBuilder {

    enum class CutModel(val mode: Int) {
        CENTER_CENTER(1)
    }

    enum class FormatType(val value: String) {
        WEBP("webp")
    }

    private var width = 0
    private var height = 0
    private var format: FormatType? = null

    fun setWidth(width: Int): ImageViewUrlBuilder = apply { this.width = width }

    fun setHeight(height: Int): ImageViewUrlBuilder = apply { this.height = height }

    fun setFormat(format: FormatType): ImageViewUrlBuilder = apply { this.format = format }

    /** A size left at 0 is omitted. */
    override fun build(): String {
        val builder = StringBuilder("imageView2/").append(cutModel.mode)
        if (width > 0) builder.append("/w/").append(width)
        if (height > 0) builder.append("/h/").append(height)
        format?.let { builder.append("/format/").append(it.value) }
        return builder.toString()
    }

    companion object {
        @JvmStatic
        fun createCut(model: CutModel): ImageViewUrlBuilder = ImageViewUrlBuilder(model)
    }
}
