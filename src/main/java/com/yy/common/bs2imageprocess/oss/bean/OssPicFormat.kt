/*
 * Output image formats. Each one renders as a format segment; for example, WEBP gives
 * "format,webp".
 */
package com.yy.common.bs2imageprocess.oss.bean

enum class OssPicFormat(val value: String): IOssStyle {
    JPG("jpg"),
    PNG("png"),
    BMP("bmp"),
    GIF("gif"),
    TIFF("tiff"),
    HEIC("heic"),
    WEBP("webp");

    override val styleParam: String
        get() {
            return "format,${value}"
        }
}
