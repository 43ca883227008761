/*
 * Describes one image or video item and chooses which of its paths to show as its cover.
 */
package com.cynelix.core.assistant.bean

import com.google.gson.annotations.Expose

import java.io.Serializable

open class MediaInfo: Serializable {
    var mediaType = ""
    var url = ""
    var thumbnail = ""
    var cover = ""

    @Expose
    var index = 0

    var addImg = false

    /**
     * Images fall back from thumbnail to url. A video whose url lacks an http prefix returns that
     * url; otherwise it returns thumbnail, then cover. Any other type, or no match, gives an empty
     * string.
     */
    fun getMediaCoverPath(): String {
        if (mediaType == "image") {
            return if (thumbnail.isEmpty()) url else thumbnail;
        } else if (mediaType == "video") {
            if (!url.startsWith("http")) {
                return url
            }
            if (thumbnail.isNotBlank()) {
                return thumbnail
            }
            if (cover.isNotBlank()) {
                return cover
            }
        }
        return ""
    }

    fun isVideo(): Boolean {
        return mediaType == "video"
    }

    override fun toString(): String {
        return "MediaInfo(mediaType='$mediaType', url='$url', thumbnail='$thumbnail', cover='$cover', index=$index)"
    }
}
