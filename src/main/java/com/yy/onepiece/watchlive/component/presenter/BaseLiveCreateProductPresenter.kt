/*
 * Lets a live-stream seller pick a product cover image and choose the product's category and
 * postage; it is the shared base for presenters of that create-product screen. A cover can come
 * from a video screenshot, the photo album or the camera. Album and camera photos are compressed
 * asynchronously before being handed back to the view, and screenshots are written to a JPEG on an
 * IO coroutine. Every source writes the shared coverFile field, so the most recently finished
 * source wins. The category is restored from a recorded value when the view attaches, and postage
 * comes either from the number keyboard or from an order notification.
 */
package com.yy.onepiece.watchlive.component.presenter

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.media.preview.CameraUtils
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.cynelix.core.order.IOrderNotify
import com.uber.autodispose.ObservableSubscribeProxy
import com.yy.common.image.compress.ImageCompressor
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.ContextUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.PermissionSettings
import com.yy.common.util.task.TaskRunner
import com.yy.common.util.launchIn
import com.yy.common.util.price.Price
import com.yy.mediaframework.screenshot.ScreenShotCallback
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.controller.HotSellPrefs
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import com.yy.onepiece.ui.widget.picker.PickerItem
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.watchlive.component.popup.OnPickerCallback
import com.yy.onepiece.watchlive.component.popup.SelectCategoryPopup
import com.yy.onepiece.watchlive.component.popup.util.RecordedCategoryHelper
import com.yy.onepiece.watchlive.component.presenterapi.IBaseLiveCreateProductView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers

/**
 * Subclasses supply the concrete view type; every view call goes through the TemplatePresenter
 * view reference.
 */
abstract class BaseLiveCreateProductPresenter<V : IBaseLiveCreateProductView> : TemplatePresenter<V>() {
    private val tag: String = "BaseLiveCreateProductPresenter"

    /**
     * Holds the current cover; camera, album, screenshot and compression callbacks all overwrite
     * it, and previewCover reads it.
     */
    var coverFile: File? = null
    /**
     * Only this class and its subclasses can assign the category; outside code changes it through
     * onCategorySelected, which also updates the view.
     */
    var categoryItem: PickerItem? = null
        protected set
    /**
     * A single handler instance is reused for every screenshot request.
     */
    private val screenShotCallback = ScreenShotCallbackHandler()
    /**
     * Zero means no postage has been set yet; onPostageUpdate relies on this to decide whether to
     * accept a notified value.
     */
    var postage: Price = Price(0L)

    /**
     * 获取选择的分类
     */
    val selectedCategory: PickerItem?
        get() = categoryItem

    /**
     * The recorded category is loaded only once a view is attached, because onCategorySelected
     * pushes the category name to the view.
     */
    override fun attachView(iView: V) {
        super.attachView(iView)
        loadCategory()
    }

    /**
     * 点击添加图片
     */
    open fun showActionMenu() {
        EventStatisticReporter.reportClickSimple("21_4")
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        // Buttons appear in the order they are added: capture first, then album, then camera when
        // that condition holds.
        val items = ArrayList<ButtonItem>()
        addCaptureButton(items)
        addCloseButton(items)
        if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
            addCameraButton(items)
        }
        view.dialogManager.showPopupDialogWithFooter(items, "")
    }

    open fun addCaptureButton(items: ArrayList<ButtonItem>) {
        items.add(ButtonItem("截取当前画面", object : ButtonItem.OnClickListener {
            override fun onClick() {
                EventStatisticReporter.reportClickSimple("21_4_1")
                UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
                captureScreen()
            }
        }))
    }

    /**
     * Despite its name, this adds the button that opens the album picker.
     */
    open fun addCloseButton(items: ArrayList<ButtonItem>) {
        items.add(ButtonItem("", object : ButtonItem.OnClickListener {
            override fun onClick() {
                pickPhoto()
            }
        }))
    }

    /**
     * The analytics event fires when the menu is built, not when the camera button is clicked.
     */
    open fun addCameraButton(items: ArrayList<ButtonItem>) {
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        items.add(ButtonItem("", object : ButtonItem.OnClickListener {
            override fun onClick() {
                if (view == null) {
                    return
                }
                // Without camera permission, a dialog is shown instead whose OK button opens the
                // system settings page.
                if (CameraUtils.hasCameraPermission()) {
                    PhotoPicker.builder().setSelectedLimit(1).setCropEnabled(false)
                        .setPickListener(object : PhotoPickListener {
                            override fun onPhotoPick(photoPaths: ArrayList<String>) {
                                // Only the first path is used, which matches the picker's
                                // selection limit of 1.
                                if (photoPaths.size > 0) {
                                    coverFile = File(photoPaths[0])
                                    view.onAddScreenShoot(photoPaths[0])

                                    // The view first gets the uncompressed path, and gets the
                                    // compressed path later when compressCover finishes.
                                    compressCover()
                                }
                            }

                            override fun onPickCancel() {

                            }
                        }).openCamera(view.context as FragmentActivity)
                } else {
                    view.dialogManager.showOkCancelTwoButtonDialog(
                        "拍照需要开启相机权限，请在手机设置内开启",
                        "", "", object : DialogManager.OkCancelDialogListener {
                            override fun onOk() {
                                PermissionSettings.openSettings(view.context)
                            }

                            override fun cancel() {

                            }
                        }, true
                    )
                }
            }
        }))
    }

    open fun pickPhoto() {
        EventStatisticReporter.reportClickSimple("21_4_2")
        if (view == null) {
            return
        }
        // The album picker needs a FragmentActivity, so if the context is anything else nothing
        // happens.
        if (view.context is FragmentActivity) {
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
            PhotoPicker.builder().setSelectedLimit(1).setCropEnabled(false).setPickListener(object : PhotoPickListener {
                override fun onPhotoPick(photoPaths: ArrayList<String>) {
                    if (photoPaths.size > 0) {
                        coverFile = File(photoPaths[0])
                        view.onAddScreenShoot(photoPaths[0])

                        compressCover()
                    }
                }

                override fun onPickCancel() {

                }


            }).openAlbum(view.context as FragmentActivity)
        }
    }

    /**
     * If the file is missing, coverFile keeps pointing at the uncompressed pick.
     */
    private fun compressCover() {
        if (coverFile != null && CommonFileUtils.isFileExists(coverFile)) {
            // Output goes to a "compress" folder under the image directory, with a size cap of 300
            // * 1024 = 307200 bytes.
            ImageCompressor.Builder()
                .setDestDir(BasicConfig.getInstance().imageDir.absolutePath + File.separator + "compress")
                .setMaxWidth(0).setMaxHeight(0).setMaxFileLength(300 * 1024.toLong())
                .build().compressAsync(coverFile!!.absolutePath).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).`as`<ObservableSubscribeProxy<File>>(bindToLifecycle())
                .subscribe(object : Consumer<File> {
                    override fun accept(it: File) {
                        onCoverCompressed(it)
                    }

                    private fun onCoverCompressed(it: File) {
                        // The compressed file replaces the original as the cover that previewCover
                        // and the view use.
                        coverFile = it
                        view.onAddScreenShoot(coverFile!!.absolutePath)
                    }
                })
        }
    }

    open fun previewCover() {
        if (coverFile != null) {
            PhotoPreviewActivity.previewPhoto(getView().context, coverFile!!.absolutePath)
        }
    }

    /**
     * 截屏
     */
    fun captureScreen() {
        // A zero delay still posts the capture as a separate task instead of running it within
        // this call.
        TaskRunner.getInstance().postDelayed(CaptureRunnable(), 0L)
    }

    private inner class CaptureRunnable : Runnable {
        override fun run() {
            // The captured bitmap goes to the shared screenShotCallback, which saves it and
            // updates the view.
            MediaWatchVideoCoreHolder.core.getVideoScreenshot { bitmap -> screenShotCallback.onTaked(bitmap) }
        }
    }

    private inner class ScreenShotCallbackHandler : ScreenShotCallback {
        override fun onTaked(bitmap: Bitmap?) {
            LogHelper.logVerbose(tag, "onTaked:${bitmap!!}")
            launchIn(Dispatchers.IO) {
                val file = BasicConfig.getInstance().savedDir
                // The name joins elapsedRealtime and currentTimeMillis, so repeated captures
                // produce distinct files under savedDir/ordercover.
                val filePath = file.absolutePath + "/ordercover/cover" + SystemClock.elapsedRealtime() + System.currentTimeMillis() + ".jpg"
                val cover = File(filePath)
                // If saving fails, coverFile keeps its earlier value and the view is not updated.
                if (!saveBitmap(bitmap, cover)) return@launchIn
                coverFile = cover
                // A second launchIn with no dispatcher argument delivers the new path to the view,
                // and skips this if the view is gone.
                launchIn {
                    view?.onAddScreenShoot(coverFile?.absolutePath ?: "")
                }
            }
        }

        override fun onError(e: Throwable) {
            LogHelper.logInfo(tag, "getScreenShoot:$e")
        }
    }

    /**
     * Returns the result of Bitmap.compress at JPEG quality 80; prepareFile runs on the target
     * before the stream is opened.
     */
    fun saveBitmap(bm: Bitmap, dirFile: File): Boolean {
        CommonFileUtils.prepareFile(dirFile)
        LogHelper.logDebug(this, "saveFile bm" + bm + "file:" + dirFile)
        try {
            return BufferedOutputStream(FileOutputStream(dirFile)).use { bm.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } catch (e: IOException) { // do nothing
        }
        // Reached only after an IOException, which is swallowed so the caller just sees false.
        return false
    }

    fun showCategoryPicker() {
        val activity = ContextUtils.asFragmentActivity(getView().context)
        if (activity != null) {
            // When nothing has been chosen in this session, a saved preference is used as a
            // fallback; an id of -1 counts as no saved category.
            if (this.categoryItem == null && HotSellPrefs.HotSellPreference.getLiveCategoryId() != -1L) {
                this.categoryItem = PickerItem(HotSellPrefs.HotSellPreference.getLiveCategoryName(), HotSellPrefs.HotSellPreference.getLiveCategoryId())
            }
            // With a known category the popup opens with that id preselected; otherwise it opens
            // with no selection. Both paths report back through onCategorySelected.
            if (this.categoryItem != null) {
                SelectCategoryPopup.newInstanceWithId(false, this.categoryItem!!.id(), object : OnPickerCallback {
                    override fun onResult(categoryItem: PickerItem) {
                        this@BaseLiveCreateProductPresenter.onCategorySelected(categoryItem)
                    }
                })
                    .show(activity.supportFragmentManager, "")
            } else {
                SelectCategoryPopup.newInstance(false, object : OnPickerCallback {
                    override fun onResult(categoryItem: PickerItem) {
                        this@BaseLiveCreateProductPresenter.onCategorySelected(categoryItem)
                    }
                })
                    .show(activity.supportFragmentManager, "")
            }
        }
    }

    fun showPostagePicker() {
        val activity = ContextUtils.asFragmentActivity(getView().context)
        if (activity != null) {
            val info = InputInfo()
            info.title = ""
            info.hint = ""
            // The keyboard is prefilled only when postage is above zero, so an unset postage shows
            // an empty field.
            if (postage.price > 0) {
                info.defaultText = postage.toMoneyText()
            }
            val config = MobBaseConfig.getInstance()
            // The configured postagePrice is divided by 100 to give the keyboard limit; for
            // example, 5000 gives a maximum of 50.0.
            val maxPostage = config.postagePrice / 100.0
            info.maxNumber = maxPostage
            val component = NumberKeyBoardPopupComponent.newInstance(arrayListOf(info))
            component.confirmListener = object : ConfirmListener {
                override fun confirm(texts: List<String>) {
                    if (texts.isNotEmpty()) {
                        // Only the first text is used because exactly one InputInfo was passed to
                        // the keyboard.
                        postage = Price(texts[0])
                        // A postage of zero is shown as an empty string rather than a zero amount.
                        this@BaseLiveCreateProductPresenter.view.setDefautExpress(if (postage.price > 0) postage.toMoneyText() else "")
                    }
                }
            }
            component.show(activity.supportFragmentManager, "")
        }
    }

    /**
     * This runs only from attachView; a null recorded category leaves categoryItem unchanged.
     */
    private fun loadCategory() {
        val categoryItem = RecordedCategoryHelper.getRecordedCategory()
        if (categoryItem != null) {
            onCategorySelected(categoryItem)
        }
    }

    /**
     * This is the single route through which the category popups, loadCategory and outside callers
     * set the category and refresh its label.
     */
    fun onCategorySelected(categoryItem: PickerItem) {
        this.categoryItem = categoryItem
        view?.setCategoryText(categoryItem.name())
    }

    /**
     * Receives postage notifications through the IOrderNotify observer annotation.
     */
    @Observe(cls = IOrderNotify::class)
    fun onPostageUpdate(postage: Long) {
        // A notified value is accepted only while postage is still zero, so a postage already
        // entered on the keyboard, for example 12.00, is never overwritten.
        if (this.postage.price == 0L) {
            this.postage = Price(postage)
            this@BaseLiveCreateProductPresenter.view.setDefautExpress(if (this.postage.price > 0) this.postage.toMoneyText() else "")
        }
    }

    /**
     * The base implementation does nothing; subclasses can override it to add release work.
     */
    open fun onRelease() {

    }
}
