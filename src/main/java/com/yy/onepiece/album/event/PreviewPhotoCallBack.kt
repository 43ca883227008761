/*
 * Callback interface with one method that receives a photo index as an Int.
 */
package com.yy.onepiece.album.event

interface PreviewPhotoCallBack {
    fun currentPhotoIndex(index: Int)
}
