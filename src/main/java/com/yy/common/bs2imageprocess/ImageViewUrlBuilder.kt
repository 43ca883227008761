package com.yy.common.bs2imageprocess

/**
 * The image-view parameter of a stored picture: cut around an anchor to a size, in a format.
 * The server's syntax is not in the sources; this build writes `imageview/<cut>/w/<w>/h/<h>/format/<f>`.
 */
class ImageViewUrlBuilder private constructor(private val cut: CutModel) : IpsUrlBuilder {

    enum class CutModel(val value: String) { CENTER_CENTER("center") }

    enum class FormatType(val value: String) { WEBP("webp") }

    private var width = 0
    private var height = 0
    private var format: FormatType? = null

    fun setWidth(width: Int) = apply { this.width = width }

    fun setHeight(height: Int) = apply { this.height = height }

    fun setFormat(format: FormatType) = apply { this.format = format }

    override fun build(): String {
        val param = StringBuilder("imageview/").append(cut.value)
        if (width > 0) param.append("/w/").append(width)
        if (height > 0) param.append("/h/").append(height)
        format?.let { param.append("/format/").append(it.value) }
        return param.toString()
    }

    companion object {
        @JvmStatic
        fun createCut(cut: CutModel) = ImageViewUrlBuilder(cut)
    }
}
