/*
 * Event carrying the file path of a small video to publish.
 */
package com.yy.onepiece.smallvideo.edit.event

data class PublishSmallVideoEvent(val path: String) {
    override fun toString(): String {
        return "PublishSmallVideoEvent(path=$path)"
    }
}
