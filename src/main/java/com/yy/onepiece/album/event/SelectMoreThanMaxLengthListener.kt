/*
 * Listener interface with one callback, selected, which receives a video length as a Long.
 */
package com.yy.onepiece.album.event

interface SelectMoreThanMaxLengthListener {
    fun selected(videoLength:Long)
}
