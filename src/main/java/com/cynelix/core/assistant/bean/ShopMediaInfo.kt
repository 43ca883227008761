/*
 * Media item tagged with an album type, which is tested against the certificate and seller
 * constants.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ShopMediaInfo : MediaInfo() {
    var albumType = ""

    fun isCertificate(): Boolean {
        return albumType == ALBUM_TYPE_CERTIFICATE
    }

    fun isSellerCover(): Boolean {
        return albumType == ALBUM_TYPE_SELLER
    }

    companion object {
        /**
         * These match the strings MediaInfo compares mediaType against.
         */
        const val MEDIA_TYPE_IMAGE = "image";
        const val MEDIA_TYPE_VIDEO = "video";
        const val ALBUM_TYPE_CERTIFICATE = "certificate";
        const val ALBUM_TYPE_SELLER = "seller";
    }

    /**
     * Includes albumType but leaves out index and addImg.
     */
    override fun toString(): String {
        return "ShopMediaInfo(albumType='$albumType', mediaType='$mediaType', url='$url', thumbnail='$thumbnail', cover='$cover')"
    }

}
