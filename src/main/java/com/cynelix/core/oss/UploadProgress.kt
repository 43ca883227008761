/*
 * Holds one progress item: a fraction from 0 to 1, a completion flag, and the URL once finished.
 */
package com.cynelix.core.oss

class UploadProgress(private val complete : Boolean,private val percent : Float,private val url: String) {

    /**
     * 上传百分比
     */
    fun getPercent(): Float {
        return percent
    }

    /**
     * 上传后的Url
     */
    fun getUrl(): String {
        return url
    }

    /**
     * 上传是否完成
     */
    fun isComplete() : Boolean {
        return complete
    }

}
