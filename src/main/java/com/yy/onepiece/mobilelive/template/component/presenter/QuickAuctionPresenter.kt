/*
 * Backs a quick-create auction dialog. It restores a draft AuctionProductBean from preferences,
 * lets the view fill the bean through the setters, and submits it to ProductCore. A cover comes
 * either from a captured video frame saved as a JPEG or from an album pick; both set
 * screenshotFile and tell the view to show it. Submission runs uploadScreenshot first, which puts
 * the uploaded URL into pics, then submitAuctionProduct, whose response chooses a toast, a dialog
 * or a trace upload. loadQuickCreateInfo must run before any setter or submit, because
 * auctionProductBean is lateinit.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.graphics.Bitmap
import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.cynelix.core.oss.OssService
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.AuctionProductBean
import com.cynelix.core.product.ProductProtocols.SaveAuctionProductRsp
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.ContextUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.task.TaskRunner
import com.yy.mediaframework.screenshot.ScreenShotCallback
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ILiveQuickShelfSellView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.trace.TraceUploader
import com.yy.onepiece.trace.UploadScene
import com.yy.onepiece.ui.widget.dialog.AuctionFinishTimeDialog
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class QuickAuctionPresenter : TemplatePresenter<ILiveQuickShelfSellView>() {
    private val gson = Gson()
    /**
     * The default label matches the 300-second choice in showFinishTimeDialog, and only that
     * dialog changes it.
     */
    private var shelfEndTimeText: String = "开始后5分钟"
    /**
     * Reading this before loadQuickCreateInfo throws UninitializedPropertyAccessException. Once it
     * is set it is never null, so the ?.let guards below always run.
     */
    private lateinit var auctionProductBean: AuctionProductBean
    /**
     * Cover image file, set by a saved capture, an album pick or setScreenshotFile. While it is
     * null, uploadScreenshot and the preview methods do nothing.
     */
    private var screenshotFile: File? = null
    private val screenshotCallback:ScreenshotHandler= ScreenshotHandler()

    fun setScreenshotFile(file: File?) {
        screenshotFile = file
    }
    fun getScreenshotFile() = screenshotFile

    fun getAuctionProductBean(): AuctionProductBean {
        return auctionProductBean
    }

    /**
     * Returns the same file as getScreenshotFile.
     */
    fun getCoverFile():File? {
        return screenshotFile
    }

    /**
     * Opens the file's absolute path in the photo preview activity.
     */
    fun openScreenshotPreview() {
        screenshotFile?.let {
            PhotoPreviewActivity.previewPhoto(getView().context, it.absolutePath)
        }
    }
    fun loadQuickCreateInfo() {
        // Uses the same key as saveQuickCreateInfo. An empty string means no draft was saved.
        val productSaveJson = CommonPreferences.getInstance().getString("QUICK_CREATE_AUCTION_INFO", "");
        if (productSaveJson.isEmpty()) {
            auctionProductBean = AuctionProductBean()
            auctionProductBean?.let {
                // Amounts are held in fen, so a fresh draft starts with 500, which formatPrice
                // shows as 5.00.
                it.increasePrice = 500
            }
        } else {
            // A restored draft keeps its prices, fees and category. The steps below clear the
            // per-item fields, so each new product starts with no previous name, pictures or
            // refund policy and with recommend switched on.
            auctionProductBean = gson.fromJson(productSaveJson, AuctionProductBean::class.java)
            auctionProductBean?.let {
                it.isRecommend = true
            }
            auctionProductBean?.let {
                it.productName = ""
            }
            auctionProductBean?.let {
                it.pics = null
            }
            auctionProductBean?.let {
                it.refundPolicy = -1
            }
            // Called only for a restored draft, so the view fills its inputs from the bean.
            getView().fillHistoryData()
        }
    }

    /**
     * Behaves the same as openScreenshotPreview.
     */
    fun showScreenshotPreview() {
        screenshotFile?.let {
            PhotoPreviewActivity.previewPhoto(getView().context, it.absolutePath)
        }
    }

    /**
     * Splits fen into yuan and a two-digit remainder: 1205 gives 12.05 and 7 gives 0.07. Zero
     * gives an empty string, so the field shows blank.
     */
    fun formatPrice(cents: Long): String {
        if (cents == 0L) {
            return ""
        }
        return StringBuffer().append((cents / 100).toString()).append(".").append((cents % 100).toString().padStart(2, '0')).toString()
    }

    /**
     * Keeps only the whole yuan, so 1299 gives ¥12.
     */
    fun formatPriceWithSymbol(cents: Long): String {
        if (cents == 0L) {
            return ""
        }
        return "¥" + (cents / 100).toString()
    }

    fun saveQuickCreateInfo() {
        auctionProductBean?.let {
            // Stores the whole bean, including name and pics, which loadQuickCreateInfo clears
            // again on the next load.
            val json = gson.toJson(it)
            CommonPreferences.getInstance().putString("QUICK_CREATE_AUCTION_INFO", json)
        }
    }

    fun saveBitmapToFile(bm: Bitmap, dirFile: File): Boolean {
        // The file is created before the stream opens, and FileOutputStream then overwrites any
        // earlier content.
        CommonFileUtils.ensureFileExists(dirFile)
        LogHelper.logDebug(this,"saveFile bm" + bm + "file:" +  dirFile)
        // Written as JPEG at quality 80. IO errors are only printed, never rethrown; the result
        // tells a failed write from a good one.
        try {
            return BufferedOutputStream(FileOutputStream(dirFile)).use { bm.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    fun uploadScreenshot() {
        screenshotFile?.let {
            // The upload fails with a timeout error after 10 seconds. Results are delivered on the
            // main thread and bound to the presenter lifecycle.
            var result = OssService.upload(it.absolutePath).timeout(10000,TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle<String?>())
            // Success and failure both go on to submit. Success stores the returned URL as the
            // only picture; a failure or timeout submits with an empty list, so the product is
            // still saved without a cover.
            result
                .subscribe(Consumer<String> { url ->
                    auctionProductBean?.let {
                        it.pics = arrayListOf(url)
                    }
                    submitAuctionProduct()
                },Consumer<Throwable?> { throwable ->
                    auctionProductBean?.let {
                        it.pics = arrayListOf()
                    }
                    submitAuctionProduct()
                })
        }
    }

    fun submitAuctionProduct() {
        val productCore: ProductCore = ProductCore.getInstance()
        // Sends the current bean. Both the success and error consumers dismiss the loading dialog
        // first.
        productCore.quickSaveAuctionProduct(auctionProductBean)
            .`as`(bindToLifecycle<SaveAuctionProductRsp?>())
            .subscribe(
                Consumer<SaveAuctionProductRsp> { saveAuctionProductRsp ->
                    getView().dismissLoadingDialog()
                    // A result of 0 means the save was accepted, and returnType then chooses the
                    // outcome.
                    if (saveAuctionProductRsp.result.toInt() == 0) {
                        EventStatisticReporter.reportClickSimple("21_3")
                        if (saveAuctionProductRsp.returnType.toInt() == 0) {
                            view.showToast(AppUtils.getContext().getString(R.string.str_create_auction_product_success_toast))
                            view.dismissDialog()
                        } else when (saveAuctionProductRsp.returnType.toInt()) {
                            // returnType 4 leaves the dialog open and passes productSeq to the
                            // view's switch dialog.
                            4 -> view.showSwicthHotSellDialog(saveAuctionProductRsp.productSeq)
                            // returnType 5 shows a fixed message and closes the dialog.
                            5 -> {
                                view.showToast("有热拍商品正在拍卖中，暂时无法添加热拍")
                                view.dismissDialog()
                            }
                            else -> getView().showToast(if (TextUtils.isEmpty(saveAuctionProductRsp.msg)) "添加失败" else saveAuctionProductRsp.msg)
                        }
                        // Every non-zero returnType, including 4 and 5, schedules a failure trace
                        // tagged with the returnType code.
                        if (saveAuctionProductRsp.returnType.toInt() != 0) {
                            TraceUploader
                                .scheduleSceneUpload(
                                    UploadScene.SCENE_CREATE_PRODUCT_FAIL,
                                    saveAuctionProductRsp.returnType.toString() + ""
                                )
                        }
                    } else {
                        // A non-zero result shows the server message, or a default text when that
                        // message is empty. The trace is tagged with the result code instead.
                        getView().showToast(if (TextUtils.isEmpty(saveAuctionProductRsp.msg)) "添加失败" else saveAuctionProductRsp.msg)
                        TraceUploader
                            .scheduleSceneUpload(
                                UploadScene.SCENE_CREATE_PRODUCT_FAIL,
                                saveAuctionProductRsp.result.toString() + ""
                            )
                    }
                },
                Consumer<Throwable> { throwable ->
                    getView().dismissLoadingDialog()
                    // Stream errors show only the default text and upload no trace.
                    getView().showToast("添加失败")
                })
    }

    fun showFinishTimeDialog() {
        view.dialogManager.showAuctionFinishTimeDialog(object : AuctionFinishTimeDialog.IOnClick {
            // time is in seconds. Each known choice updates the label and passes the same number
            // of seconds to the view. Any other value leaves both the label and the view
            // unchanged.
            override fun onClickTime(time: Long) {
                if (time == 30L) {
                    shelfEndTimeText = "开始后30秒"
                    if (getView() != null) {
                        getView().setShelfEndTime(shelfEndTimeText,30)
                    }
                } else if (time == 60L) {
                    shelfEndTimeText = "开始后60秒"
                    if (getView() != null) {
                        getView().setShelfEndTime(shelfEndTimeText,60)
                    }
                } else if (time == 120L) {
                    shelfEndTimeText = "开始后2分钟"
                    if (getView() != null) {
                        getView().setShelfEndTime(shelfEndTimeText,120)
                    }
                } else if (time == 180L) {
                    shelfEndTimeText = "开始后3分钟"
                    if (getView() != null) {
                        getView().setShelfEndTime(shelfEndTimeText,180)
                    }
                } else if (time == 300L) {
                    shelfEndTimeText = "开始后5分钟"
                    if (getView() != null) {
                        getView().setShelfEndTime(shelfEndTimeText,300)
                    }
                } else if (time == 600L) {
                    shelfEndTimeText = "开始后10分钟"
                    if (getView() != null) {
                        getView().setShelfEndTime(shelfEndTimeText,600)
                    }
                }
            }
        })
    }

    fun showScreenshotSourceDialog() {
        // The first button captures a video frame. The second opens the album for one uncropped
        // photo.
        val btnItemList: List<ButtonItem> = arrayListOf(
            ButtonItem("截取当前画面", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    captureCurrentScreen()
                }
            }), ButtonItem("从相册选取", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    PhotoPicker.builder()
                        .setSelectedLimit(1)
                        .setCropEnabled(false)
                        .setPickListener(object : PhotoPickListener {
                            override fun onPhotoPick(photoPath: ArrayList<String>) {
                                // An empty pick list is ignored, so the earlier cover is kept.
                                if (photoPath.size > 0) {
                                    screenshotFile = File(photoPath.get(0))
                                    screenshotFile?.let {
                                        view.onAddScreenShoot(it.absolutePath)
                                    }
                                }
                            }

                            override fun onPickCancel() {}
                        })
                        .openAlbum(view.context as FragmentActivity)
                }
            })
        )
        view.dialogManager.showPopupDialogWithFooter(btnItemList, "取消")
    }

    fun setProductPrice(price: String) {
        auctionProductBean.productPrice = parseYuanToFen(price)
    }

    /**
     * Takes whole yuan through parseYuanToFen, as setProductPrice and setDeposit do.
     */
    fun setIncreasePrice(increasePrice: String) {
        auctionProductBean?.let {
            it.increasePrice = parseYuanToFen(increasePrice)
        }
    }

    fun setDeposit(deposit: String) {
        auctionProductBean?.let {
            it.deposit = parseYuanToFen(deposit)
        }
    }

    fun setExpressFee(expressFee: String) {
        auctionProductBean?.let {
            // Accepts decimals through parseDecimalToFen, unlike the price, increase and deposit
            // setters.
            it.expressFee = parseDecimalToFen(expressFee)
        }
    }

    fun setOwnerId(ownerId: Long) {
        auctionProductBean?.let {
            it.ownerId = ownerId
        }
    }

    fun setTimeDelaySecond(timeDelayScond: Long) {
        auctionProductBean?.let {
            it.timeDelayScond = timeDelayScond
        }
    }

    fun setRefundPolicy(refundPolicy: Int) {
        auctionProductBean?.let {
            it.refundPolicy = refundPolicy
        }
    }

    fun setRecommend(recommend: Boolean) {
        auctionProductBean?.let {
            it.isRecommend = recommend
        }
    }

    fun setCategoryId(categoryId: Long) {
        auctionProductBean?.let {
            it.categoryId = categoryId
        }
    }

    fun setCertificateId(certificateId: Long) {
        auctionProductBean?.let {
            it.certificateId = certificateId
        }
    }

    fun setCertificateAmount(certificateAmount: Long) {
        auctionProductBean?.let {
            it.certificateAmount = certificateAmount
        }
    }

    fun setCertificateType(certificateType: Int) {
        auctionProductBean?.let {
            it.certificateType = certificateType
        }
    }

    fun setCertificateName(certificateName: String) {
        auctionProductBean?.let {
            it.certificateName = certificateName
        }
    }

    fun setProductName(productName: String) {
        auctionProductBean?.let {
            it.productName = productName
        }
    }

    fun parseYuanToFen(yuan: String): Long {
        // Whole yuan only: 12 gives 1200 and empty text gives 0. Text such as 1.5, or anything
        // that is not a number, makes toLong throw NumberFormatException.
        return if (yuan.isEmpty()) 0 else yuan.toLong() * 100
    }

    fun parseDecimalToFen(decimail: String): Long {
        return PriceUtils.yuanToCents(if (decimail.isEmpty()) 0.0 else decimail.toDouble())
    }

    fun captureCurrentScreen() {
        // Runs the capture as a TaskRunner task with no delay, so this method returns before the
        // frame is ready.
        TaskRunner.getInstance().execute(ScreenshotTask(), 0L)
    }

    inner class ScreenshotTask : Runnable {
        override fun run() {
            // The captured frame is handed to the shared screenshotCallback, which saves it and
            // updates the cover.
            MediaWatchVideoCoreHolder.core.getVideoScreenshot { bitmap -> screenshotCallback.onTaked(bitmap) }
        }
    }

    inner class ScreenshotHandler : ScreenShotCallback {
        override fun onTaked(bitmap: Bitmap?) {
            if (bitmap != null) {
                // Both clock values are appended as digits: an elapsed time of 5000 and a wall
                // clock of 123456 give cover5000123456.jpg under the ordercover folder.
                val path = BasicConfig.getInstance().getRootDir().getAbsolutePath() + "/ordercover/cover" + SystemClock.elapsedRealtime() + System.currentTimeMillis() + ".jpg"
                // A failed save keeps the earlier screenshotFile and adds no preview.
                File(path).takeIf { saveBitmapToFile(bitmap, it) }?.let { file ->
                    screenshotFile = file
                    // The preview update is posted to the UI thread of the view's activity. If no
                    // activity is found, the file is still kept but not shown.
                    ContextUtils.getActivity(view?.context)?.let {
                        it.runOnUiThread( ShowCoverRunnable(file,bitmap));
                    }

                }
            }
        }

        /**
         * Capture errors leave screenshotFile and the view unchanged.
         */
        override fun onError(error: Throwable?) {

        }

        /**
         * Only the file path is used to show the cover.
         */
        inner class ShowCoverRunnable(private var file: File,private var bitmap: Bitmap) :Runnable{
            override fun run() {
                view.onAddScreenShoot(file.absolutePath)
            }
        }
    }

    /**
     * Registered through Observe for IProductNotify. Only code 0 shows a toast and closes the
     * dialog; other codes do nothing here.
     */
    @Observe(cls = IProductNotify::class)
    fun onHotSaleJoinResult(code: Int, msg: String) {
        if (code == 0) {
            view.showToast("加入热拍成功")
            view.dismissDialog()
        }
    }
}
