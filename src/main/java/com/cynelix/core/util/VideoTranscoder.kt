package com.cynelix.core.util

import com.zalsaza.api.process.VideoTranscode

/**
 * The app's video transcoder: the SDK's transcode job, with the names its callers use.
 */
class VideoTranscoder : VideoTranscode() {

    fun setPaths(sourcePath: String, destPath: String) {
        setPath(sourcePath, destPath)
    }

    fun start() {
        transcode()
    }
}
