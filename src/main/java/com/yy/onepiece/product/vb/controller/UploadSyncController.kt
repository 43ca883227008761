/*
 * Connects the media list controller to an optional uploader: new lists are queued for upload, and
 * deleted items leave the queue.
 */
package com.yy.onepiece.product.vb.controller

import com.yy.onepiece.product.bean.ProductImgInfo

/**
 * 视频和图片的 控制类
 */
class UploadSyncController(private val uploadControl: UploadImgWithProgressControl?) : BaseVideoAndImgController() {

    override fun onItemsAdded(list: List<ProductImgInfo>) {
        super.onItemsAdded(list)

        if (list.isNotEmpty()) {
            // The first entry supplies the small-video path because videos are kept at index 0.
            // The empty add item's path is skipped by addLocalPath.
            uploadControl?.startUpload(list[0].getSmallVideoFilePath(), list.map { it.path })
        }
    }

    override fun onItemRemoved(item: ProductImgInfo) {
        uploadControl?.removeLocalPath(item.path)
    }

    override fun onItemsReplaced(list: List<ProductImgInfo>) {
        super.onItemsReplaced(list)
        if (list.isNotEmpty()) {
            uploadControl?.startUpload(list[0].getSmallVideoFilePath(), list.map { it.path })
        }
    }
}
