/*
 * Manages the cover image for a welfare-creation screen: it takes the cover from a live-video
 * screenshot, an album pick or a camera shot, shrinks it, uploads it through OssService and keeps
 * the returned URL in coverUrl. Every path first sets localCoverPath, clears coverUrl and then
 * starts an upload, so an empty coverUrl with a non-empty local path means the upload is still
 * pending or has failed. The screenshot, compress and upload jobs all share the one subscription
 * slot. Each job is tied to the view lifecycle, and its results come back on the main thread.
 */
package com.yy.onepiece.marketingtools.presenter

import android.graphics.Bitmap
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.IChannelCore
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.cynelix.core.mobilelive.IMobileliveCore
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.oss.OssService
import com.yy.common.image.compress.ImageCompressor
import com.yy.common.image.compress.ImageFileUtils
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.findFragmentActivity
import com.yy.common.util.findSupportFragmentManager
import com.yy.common.util.toKB
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.marketingtools.presenterview.IBaseCreateWelfareView
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 创建福利的基础Presenter
 *
 */
open class BaseCreateWelfarePresenter<T : IBaseCreateWelfareView> : BasePresenter<T>() {

    /**
     * Inner listener, so a picked photo can write straight into localCoverPath and coverUrl.
     */
    private val photoPickListener = PhotoPickCallback()
    /**
     * Path of the image being used as the cover. After a successful compress it holds the
     * compressed file, because uploadCover overwrites it.
     */
    private var localCoverPath = ""
    /**
     * Holds only the latest screenshot, compress or upload job. needsUpload reads it to decide
     * whether to retry.
     */
    private var subscription: Disposable? = null
    /**
     * Stays empty until an upload succeeds, and is cleared each time a new local cover is chosen.
     */
    protected var coverUrl = ""

    override fun attachView(view: T) {
        super.attachView(view)
        if (isInChannel()) {
            takeScreenShot()//进入编辑页面时，可能已经处于直播状态，这时候直接截图后作为封面
        }
    }

    //封面设置
    fun showCoverOptions() {
        // Options are added in this order: screenshot (only while in a channel), album, camera
        // (not during the user's own mobile live) and cancel. If no FragmentActivity is found,
        // only the screenshot option can appear.
        val options: MutableList<ButtonItem> = ArrayList()
        if (isInChannel()) {
            options.add(ButtonItem("截取直播画面", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    takeScreenShot()
                }
            }))
        }
        view.context.let {
            val activity = findFragmentActivity(it)
            if (activity != null) {
                options.add(ButtonItem("从相册选取", object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        PhotoPicker.builder()
                            .setSelectedLimit(1)
                            .setPickListener(photoPickListener)
                            .openAlbum(activity)
                    }
                }))
                // The camera option is left out while the logged-in user is mobile-live.
                val mobileLiveCore: IMobileliveCore = MobileLiveCoreImpl.getInstance()
                val isMobileLive = mobileLiveCore.isLoginUserMobileLive()
                if (!isMobileLive) {
                    options.add(ButtonItem("拍照", object : ButtonItem.OnClickListener {
                        override fun onClick() {
                            PhotoPicker.builder()
                                .setSelectedLimit(1)
                                .setPickListener(photoPickListener)
                                .openCamera(activity)
                        }
                    }))
                }
                options.add(ButtonItem("取消", object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        view?.dialogManager?.dismissDialog()
                    }
                }))
            }
        }
        view.dialogManager.showPopupDialog(options)
    }

    fun needsUpload(): Boolean {
        // True while a local cover exists but no URL has come back yet. For example, if a picked
        // photo fails to compress, the path stays as the original and coverUrl stays empty, so
        // this returns true.
        val upload = coverUrl.isEmpty() && localCoverPath.isNotEmpty()
        // The retry runs only when the last job reports itself disposed. Even then, the caller
        // still gets true for this call, because upload was computed before the retry started.
        if (upload && subscription != null && subscription!!.isDisposed) {//如果上次的任务是错误的，尝试重新上传一下
            uploadCover(localCoverPath)
        }
        return upload
    }

    fun previewCover() {
        if (localCoverPath.isNotEmpty()) {
            PhotoPreviewActivity.previewPhoto(view.context, localCoverPath)
        }
    }

    private fun takeScreenShot() {
        // Cancels any running job first, so an older screenshot or upload cannot overwrite the new
        // cover.
        subscription?.dispose()
        // Flow: the screenshot is grabbed and saved on the io thread, then on the main thread the
        // view and state are updated and the upload starts. Any failure is only logged, and the
        // current cover stays as it was.
        subscription = Single.create(ScreenshotSubscriber)
            .subscribeOn(Schedulers.io())
            .map(CoverImageSaver)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                LogHelper.logDebug(this, "takeScreenShot success, $it")
                view.setCover(it.absolutePath)
                localCoverPath = it.absolutePath
                // Clears any URL from an earlier cover, so needsUpload reports this new image as
                // pending.
                coverUrl = ""
                uploadCover(it.absolutePath)
            }, Consumer {
                LogHelper.logWarn(this, "takeScreenShot fail, $it")
            })
    }

    private fun compressCover(path: String) {
        subscription?.dispose()
        // Album and camera photos are shrunk to at most 300 KB before upload. If this fails, only
        // a log line is written and no upload starts.
        subscription = ImageCompressor.Builder()
            .setMaxFileLength(300.toKB())
            .build()
            .compressAsync(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                LogHelper.logDebug(this, "compress success, $it")
                uploadCover(it.absolutePath)
            }, Consumer {
                LogHelper.logDebug(this, "compress fail, $it")
            })
    }

    private fun uploadCover(path: String) {
        // Saving the path here means a failed or timed-out upload can be retried from needsUpload
        // with the same file.
        localCoverPath = path
        subscription = OssService.upload(path)
            .timeout(10000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                LogHelper.logDebug(this, "uploadCover success, $it")
                coverUrl = it
            }, Consumer {
                LogHelper.logWarn(this, "uploadCover fail, $it")
            })
    }

    private object ScreenshotSubscriber : SingleOnSubscribe<Bitmap> {
        override fun subscribe(emitter: SingleEmitter<Bitmap>) {
            // The frame comes back through a callback. A null frame becomes an error, so the
            // chain's failure consumer handles it.
            MediaWatchVideoCoreHolder.core.getVideoScreenshot {
                if (it == null) {
                    emitter.onError(IllegalStateException("takeScreenShoot return null"))
                } else {
                    emitter.onSuccess(it)
                }
            }
        }
    }

    private object CoverImageSaver : Function<Bitmap, File> {
        override fun apply(it: Bitmap): File {
            return saveCoverImage(it)
        }

        private fun saveCoverImage(bitmap: Bitmap): File {
            val imageDir = BasicConfig.getInstance().imageDir
            // The file name is built from "cover_" plus the current millisecond time, with no
            // extension. The image is written as JPEG at quality 80 with a 300 KB limit.
            return ImageFileUtils.saveBitmap(
                imageDir.absolutePath.toString() + File.separator + "cover_" + System.currentTimeMillis(), bitmap,
                Bitmap.CompressFormat.JPEG, 80,
                300.toKB()
            )
        }
    }

    protected fun isInChannel(): Boolean {
        val channelCore: IChannelCore = ChannelCore.getInstance()
        // Only the In_Channel state counts, so any other channel state hides the screenshot option
        // and skips the automatic screenshot.
        return channelCore.channelState == ChannelState.In_Channel
    }

    /**
     * 弹出数字输入框
     * @param title title
     * @param hint hint
     * @param text 初始文字
     * @param isInteger 是否只能输入整数
     * @param minValue 最小输入值
     * @param maxValue 最大输入值
     */
    protected fun showNumberInput(
        title: String,
        hint: String,
        text: String,
        onConfirm: (String) -> Unit,
        isInteger: Boolean,
        minValue: Double,
        maxValue: Double,
        reachMinToast: String,
        reachMaxToast: String
    ) {
        val input = InputInfo()
        input.title = title
        input.hint = hint
        input.defaultText = text
        input.isInteger = isInteger
        input.minNumber = minValue
        input.maxNumber = maxValue
        input.lessThanNumberNotify = reachMinToast
        input.beyondNumberNotify = reachMaxToast
        // Asks the keyboard popup to take focus as soon as it opens.
        input.isRequstFocus = true
        val inputList: ArrayList<InputInfo> = ArrayList()
        inputList.add(input)
        val component = NumberKeyBoardPopupComponent.newInstance(inputList)
        component.confirmListener = (object : ConfirmListener {
            override fun confirm(texts: List<String>) {
                // Only the first entered text is passed on, because the list holds exactly one
                // InputInfo.
                if (texts.isNotEmpty()) {
                    onConfirm(texts[0])
                }
            }
        })
        // If there is no context or no support FragmentManager, the popup is silently not shown.
        view.context?.let { findSupportFragmentManager(it) }?.let { component.show(it, "") }
    }

    inner class PhotoPickCallback : PhotoPickListener {
        override fun onPhotoPick(photoPaths: ArrayList<String>) {
            if (photoPaths.isNotEmpty()) {
                // The view shows the original photo at once, while the compressed copy is what
                // gets uploaded.
                view.setCover(photoPaths[0])
                localCoverPath = photoPaths[0]
                coverUrl = ""
                compressCover(photoPaths[0])
            }
        }

        override fun onPickCancel() {
            // Cancelling the pick leaves the existing cover and its URL unchanged.
            LogHelper.logWarn(this, "onPickCancel")
        }
    }
}
