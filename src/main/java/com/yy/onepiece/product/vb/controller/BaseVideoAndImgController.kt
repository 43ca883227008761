/*
 * Builds and maintains the ordered list of ProductImgInfo items for a product's media grid. A
 * video, when present, sits at index 0 and images follow it. An item with an empty path closes the
 * list and stands for the add button. Each entry point (initial data, picker or recorder result,
 * deletion) builds a fresh list, calls an overridable hook and then the caller's callback. The
 * picker, recorder and delete paths build the list on an RxJava io thread and deliver it on the
 * Android main thread, while the initial-data path runs synchronously on the caller's thread.
 */
package com.yy.onepiece.product.vb.controller

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.yy.common.util.MimeUtils
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.bean.ProductImgUploadState
import com.yy.onepiece.smallvideo.RecordVideoButton
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BaseVideoAndImgController : IVideoAndImgController {

    /**
     * Initial data is always passed as a non-small-video source, so the video entry keeps
     * mIsSmallVideo false.
     */
    override fun addVideoAndImgDataSource(videoPath: String, imgList: List<String>, callBack: (List<ProductImgInfo>) -> Unit) {
        addVideoAndImgs(videoPath, false, imgList, callBack)
    }

    fun addVideoAndImgs(videoPath: String, isVideoSmallSource: Boolean, imgList: List<String>, callBack: ((List<ProductImgInfo>) -> Unit)) {
        EventStatisticReporter.reportTypedDuration("3")
        val list = mutableListOf<ProductImgInfo>()
        if (imgList.isNotEmpty()) {
            list.addAll(imgList.map {
                ProductImgInfo(it, 0, false, if (!it.startsWith("http")) {
                    ProductImgUploadState.STATE_UPLOADING
                } else {
                    ProductImgUploadState.STATE_UPLOAD_COMPLETE
                })
            })
        }
        if (videoPath.isNotEmpty()) {
            // Inserted at index 0 after the images are added, so the video always leads the list.
            list.add(0, ProductImgInfo(videoPath, 0, true,
                    if (!videoPath.startsWith("http")) {
                        ProductImgUploadState.STATE_UPLOADING
                    } else {
                        ProductImgUploadState.STATE_UPLOAD_COMPLETE
                    }).apply {
                this.mIsSmallVideo = isVideoSmallSource
            })
        }
        // 末尾的空路径项用于显示添加图标
        list.add(ProductImgInfo("", 0, false, ProductImgUploadState.STATE_UPLOADING))

        // The hook runs before the callback and receives the list with the trailing empty entry
        // included.
        onItemsAdded(list)
        callBack.invoke(list)
    }

    open fun onItemsAdded(list: List<ProductImgInfo>) {

    }

    /**
     * The picker only allows as many picks as slots remain: maxSize 9 with a dataSource of 4
     * entries gives a limit of 5. Recorded clips go straight to processPicList flagged as small
     * videos, while picked files go through handleSelectPic. Both branches cast context, so it
     * must be a FragmentActivity.
     */
    override fun selectPic(canSelectVideo: Boolean, maxSize: Int, dataSource: List<ProductImgInfo>, context: Context, callBack: (List<ProductImgInfo>) -> Unit) {
        // Built in both branches, but its button is attached to the dialog only when video
        // selection is allowed.
        val mRecordVideoButton = RecordVideoButton { event ->
            val info = ProductImgInfo(event.path, 0, MimeUtils.isVideo(event.path), ProductImgUploadState.STATE_UPLOADING)
            info.mIsSmallVideo = true
            processPicList(maxSize, dataSource, listOf(info), callBack)
        }
        val create = PhotoPicker.builder()
                .setSelectedLimit(maxSize - dataSource.size)
                .setPickListener(object : PhotoPickListener {
                    override fun onPhotoPick(photoPaths: ArrayList<String>) {
                        handleSelectPic(maxSize, dataSource, photoPaths, callBack)
                    }

                    // Cancelling leaves the list as it was and never invokes the callback.
                    override fun onPickCancel() {

                    }
                })
                .setShowVideo(canSelectVideo)
                .setVideoLimit(1, "仅能选择一个视频")
                .setVideoMaxDuration(31 * 1000, "仅能选取5-30秒内的视频")
                .setVideoMinDuration(5 * 1000L, "仅能选取5-30秒内的视频")
                .setVideoFileLengthLimit(20 * 1024 * 1024, "视频大小不能超过20MB")
        if (canSelectVideo.not()) {
            // 只能选择图片
            create.showPickerDialog(context as FragmentActivity)
        } else {
            create.showPickerDialog(context as FragmentActivity, mRecordVideoButton.createRecordButton(canSelectVideo, context))
        }
    }

    @SuppressLint("CheckResult")
    override fun deletePic(position: Int, deleteItem: ProductImgInfo, dataSource: List<ProductImgInfo>, callBack: ((List<ProductImgInfo>) -> Unit)) {
        // Keeps every item with a non-empty path that differs from the deleted item's path, so any
        // duplicates of that path are dropped too. The old add item is replaced by a fresh empty
        // entry, which is appended here with no size check.
        Observable.just(dataSource).map {
            dataSource.filter { imgInfo ->
                (imgInfo.path.isNotEmpty() && imgInfo.path != deleteItem.path)
            }.toMutableList().apply {
                add(ProductImgInfo("", 0, false, ProductImgUploadState.STATE_UPLOADING))
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 处理item中对象
                    onItemRemoved(deleteItem)
                    callBack(it)
                }
    }

    @SuppressLint("CheckResult")
    override fun handleSelectPic(maxSize: Int, preList: List<ProductImgInfo>, picList: MutableList<String>, callBack: ((List<ProductImgInfo>) -> Unit)) {
        val infoList = mutableListOf<ProductImgInfo>()
        picList.forEach {
            infoList.add(ProductImgInfo(it, 0, MimeUtils.isVideo(it), ProductImgUploadState.STATE_UPLOADING))
        }
        processPicList(maxSize, preList, infoList, callBack)
    }

    @SuppressLint("CheckResult")
    private fun processPicList(totalSize: Int, list: List<ProductImgInfo>, mPicAndVideoList: List<ProductImgInfo>, callBack: (List<ProductImgInfo>) -> Unit) {
        EventStatisticReporter.reportTypedDuration("2")
        Observable.just(mPicAndVideoList)
                .map {
                    list.filter { it.path.isNotEmpty() }
                            .toMutableList().apply {
                                for (imgInfo in mPicAndVideoList) {
                                    if (imgInfo.isVideo) {
                                        // Fires once for every video item in the new batch.
                                        EventStatisticReporter.reportStart()
                                        // 视频放在第一个
                                        this.add(0, imgInfo)
                                    } else {
                                        this.add(imgInfo)
                                    }
                                }
                                if (this.size < totalSize) {
                                    // 没有达到上限，添加一个显示图标
                                    this.add(ProductImgInfo("", 0, false, ProductImgUploadState.STATE_UPLOADING))
                                }
                            }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // 处理item中对象
                    onItemsReplaced(it)
                    callBack(it)
                }
    }

    /**
     * Empty by default and called before the delete callback with the removed item.
     */
    open fun onItemRemoved(item: ProductImgInfo) {

    }

    /**
     * Empty by default and called with the merged list before the callback.
     */
    open fun onItemsReplaced(list: List<ProductImgInfo>) {

    }
}
