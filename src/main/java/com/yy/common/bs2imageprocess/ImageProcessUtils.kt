package com.yy.common.bs2imageprocess

import android.net.Uri
import com.yy.common.bs2imageprocess.oss.OssUrlBuilder
import com.yy.common.bs2imageprocess.oss.bean.Resize

/** Appends image-processing parameters to image urls, so that the server sends the size that is shown. */
object ImageProcessUtils {
    /** Set from the server's config. */
    @JvmField
    var useScreenshot = false

    /** Whether the image lies on Aliyun OSS (a host under aliyuncs.com or one named oss), which understands x-oss-process. */
    @JvmStatic
    fun isAliyunUrl(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host } ?: return false
        return host.endsWith("aliyuncs.com") || host.startsWith("oss")
    }

    /** The url with the builder's parameter appended; an empty url or one that has it already stays as it is. */
    @JvmStatic
    fun processUrl(url: String?, builder: IpsUrlBuilder): String {
        if (url.isNullOrEmpty()) return ""
        val param = builder.build()
        if (url.contains(param)) return url
        return url + (if (url.contains('?')) "&" else "?") + param
    }

    @JvmStatic
    fun processDirectUrl(url: String?, builder: IpsUrlBuilder): String = processUrl(url, builder)

    /** An OSS image scaled down to the given width in pixels; other urls stay as they are. */
    @JvmStatic
    fun resizeUrl(url: String?, width: Int): String {
        if (!isAliyunUrl(url)) return url ?: ""
        val resize = Resize()
        resize.mode = Resize.Mode.lfit
        resize.width = width
        return processUrl(url, OssUrlBuilder().addStyle(resize))
    }
}
