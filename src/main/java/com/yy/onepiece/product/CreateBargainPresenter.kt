/*
 * Holds the form state for creating or editing a bargain product, checks it, turns local media
 * into remote URLs and sends the product through ProductCore. Prices are in cents. submit checks
 * the fields in order and builds a BargainProduct. It then polls on the view's handler until
 * allMediaUploaded passes and calls uploadMediaThenSubmit. That step optionally transcodes and
 * uploads the video, uploads the pictures, fills the video and pics fields, and ends in
 * submitBargain, which uses the edit flag to pick create or edit. Categories come from the cache
 * or from a request on attach, and arrive through the observed onCategoriesUpdated.
 */
package com.yy.onepiece.product

import android.app.Activity
import android.util.Pair
import android.widget.EditText
import android.widget.TextView

import com.cynelix.core.assistant.bean.MediaInfo
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.BargainProduct
import com.cynelix.core.product.bean.Category
import com.cynelix.core.product.bean.ProductCertificate
import com.cynelix.core.product.bean.ProductDetail
import com.cynelix.core.product.bean.RspValue
import com.cynelix.core.upload.UploadPicAndVideoUtils
import com.cynelix.core.util.VideoTranscoder
import com.zalsaza.api.process.IMediaListener
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.bean.ProductImgUploadState
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.web.utils.OnUploadPicToBs2Callback
import com.yy.onepiece.web.utils.UploadPicToBs2Manager

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.regex.Pattern

/**
 * 发布砍价商品
 */
class CreateBargainPresenter : BasePresenter<ICreateBargainView>() {

    /**
     * Must be non-empty for submit to proceed.
     */
    var productName = ""
    //商品库存
    var stock: Int = 0
    //商品价格
    var price: Int = 0
    //最低价格
    var lowestPrice: Int = -1
    //砍价开始方式
    var startType: Int = 1
    //砍价结束时间
    var endTypeDelay: Int = 24

    //类别 ID
    var categoryId: Long = 0
    // 砍价方式=2时 选择的时间
    var startTypeTime: Long = 0

    //服务信息
    var certificate: ProductCertificate = ProductCertificate().apply {
        // These defaults (id 1, type 1, price 0) are copied into the product's certificate fields
        // unless replaced before submit.
        certificateId = 1L
        type = 1
        certificatePrice = 0L
    }

    //快递费用
    var expressFee = 0

    /**
     * Replaced wholesale on each successful onCategoriesUpdated.
     */
    var categories = arrayListOf<Category>()

    /**
     * Picture entries; a path starting with "http" (any case) counts as already remote, and null
     * blocks submission.
     */
    var mediaList:  ArrayList<ProductImgInfo>? = null
    /**
     * Chooses create or edit in submitBargain and enables the category name lookup in
     * onCategoriesUpdated.
     */
    var edit = false
    /**
     * Supplies productSeq and skuSeq for the edit request; when null in edit mode, no request is
     * sent.
     */
    var productDetail: ProductDetail ? = null
    /**
     * A blank path means no video; a non-blank path not starting with "http" is a local file that
     * gets transcoded and uploaded.
     */
    var videoInfo = ProductImgInfo("", 0, false, ProductImgUploadState.STATE_UPLOAD_FAILED)
    var productDesc: String = ""


    /**
     * A non-empty cached category list is fed straight into onCategoriesUpdated as code 0;
     * otherwise a fetch is started and its result is expected through the observed callback.
     */
    override fun attachView(view: ICreateBargainView?) {
        super.attachView(view)
        if (ProductCore.getInstance().getCategoryListCache() != null && ProductCore.getInstance().getCategoryListCache().size != 0) {
            onCategoriesUpdated(0, "", ProductCore.getInstance().getCategoryListCache(), HashMap())
        } else {
            ProductCore.getInstance().getProductCategory()
        }
    }

    /**
     * Accepts "0" or digits with no leading zero: "120" and "0" match, "012" and "" do not.
     */
    fun isIntegerString(num: String) : Boolean {
        val PRICE_PATTERN: String = "^(0|[1-9][0-9]*)$"
        val pattern = Pattern.compile(PRICE_PATTERN)
        val matcher = pattern.matcher(num)
        return matcher.matches()
    }


    fun isEmptyNumber(num: String) : Boolean {
        val PRICE_PATTERN: String = ""
        val pattern = Pattern.compile(PRICE_PATTERN)
        val matcher = pattern.matcher(num)
        return matcher.matches()
    }

    /**
     * Divides by 100.0, e.g. 1250 becomes "12.5" and 5000 becomes "50.0".
     */
    fun formatCentsToYuan(cents: Int): String {
        val yuan: Double = cents / 100.0
        return yuan.toString()
    }

    fun formatPriceText(cents: Int) :String {
        return "${String.format("", cents.toDouble())}"
    }

    /**
     * 是否输入原价
     */
    fun hasPrice(): Boolean {
        // price is in cents, so any positive amount counts as entered.
        return price > 0
    }

    /**
     * 参考底价
     */
    fun formatExpectedPrice(): String {
        return String.format("",
                computeBargainFloor())

    }

    /**
     * Returns yuan as min(70% of price, price minus 50): for price 10000, temp is 70.0; 70+50 >
     * 100, so diff is 30 and temp becomes 70-(50-30) = 50. For price 30000 it stays at 210.
     */
    fun computeBargainFloor() : Double {
        var temp = price * 0.7 / 100.00
        if (temp + 50 > price / 100.00) {
            var diff = price / 100.00 - temp
            temp = temp - (50 - diff)
        }
        return temp
    }

    /**
     * Uses the same cents bound as submit: for price 10000 the limits are 7000 and 5000, so a
     * lowestPrice of 6000 is reset to 0 and both view labels are cleared.
     */
    fun updateAuctualPrice() {
        if(price * 0.7 < lowestPrice || (price - 5000) < lowestPrice) {
            lowestPrice = 0
            getView().setAuctualPriceValue(String.format("", 0.0))
            getView().setLabelAuctualPriceValue(String.format("", 0.0))
        }
    }

    /**
     * 创建活动
     */
    fun submit() {
        // Checks run in a fixed order; the first failing one shows its toast and aborts.
        if (productName.isEmpty()) {
            ToastUtil.showToast("")
            return
        }
        if (mediaList == null) {
            ToastUtil.showToast("")
            return
        } else if (mediaList!!.size < 2) {
            ToastUtil.showToast("砍价商品至少上传3张图片，请返回上一步上传")
            return
        } else if (mediaList!!.size == 2 && videoInfo.path.isNullOrBlank()) {
            ToastUtil.showToast("砍价商品至少上传3张图片，请返回上一步上传")
            return
        }

        if (stock <= 0) {
            ToastUtil.showToast("")
            return
        }

        if (price <= 0) {
            ToastUtil.showToast("")
            return
        }

        // 5000 cents equals 50 yuan.
        if (price < 5000) {
            ToastUtil.showToast("原价不能低于50")
            return
        }

        if (categoryId == 0.toLong()) {
            ToastUtil.showToast("")
            return
        }

        // lowestPrice starts at -1, so a negative value means the floor was never set.
        if (lowestPrice < 0) {
            ToastUtil.showToast("")
            return
        }

        // Example: price 8000 gives 5600 and 3000 as limits, so a floor of 3500 is rejected
        // because it exceeds 3000.
        if (price * 0.7 < lowestPrice || (price - 5000) < lowestPrice) {
            ToastUtil.showToast("底价不可高于原价的70%（X元）")
            return
        }

        // Start type 2 needs an explicitly chosen start time.
        if (startType == 2) {
            if (startTypeTime == 0 .toLong()) {
                ToastUtil.showToast("请选择开始时间")
                return
            }
        }

        val product = BargainProduct()
        product.productName = productName
        product.productDesc = productDesc
        product.productLowestPrice = lowestPrice
        product.productPrice = price
        product.stock = stock
        product.categoryId = categoryId
        product.startType = startType
        product.startTypeTime = startTypeTime
        product.endTypeDelay = endTypeDelay
        product.expressFee = expressFee
        // Throws if the view reports no checked refund policy.
        product.refundPolicy = getView().getCheckedRefundPolicy()!!.refundCode
        product.certificateType = certificate.type
        product.certificateId = certificate.certificateId
        product.certificateAmount = certificate.certificatePrice
        view.dialogManager.showPayingDialog("")
        // Re-posts itself every 1000 ms on the view's handler while any item is still local; only
        // then is the waiting dialog dismissed and the upload chain started.
        view.getHandler().post(object : Runnable {
            override fun run() {
                if (!allMediaUploaded()) {
                    view.getHandler().postDelayed(this, 1000)
                } else {
                    view.dialogManager.dismissDialog()
                    uploadMediaThenSubmit(product)
                }
            }
        })


    }

    private fun allMediaUploaded(): Boolean {
        // A non-http video fails the check when its path is non-empty, and also when mediaList is
        // null; this video test is case-sensitive, unlike the picture test.
        if (!videoInfo.path.startsWith("http") && (videoInfo.path.isNotEmpty() || mediaList == null)) {
            return false
        }

        mediaList!!.forEach {
            if (!it.path.startsWith("http", true)) {
                return false
            }
        }
        return true
    }

     /**
      * The create request is bound to the presenter lifecycle; both branches cast the result to
      * RspValue of a string Pair before handling it.
      */
     fun submitBargain(mBargainP: BargainProduct) {
         getView().dialogManager.showPayingDialogWithListener("", false, true, null)

         if (!edit) {
             ProductCore.getInstance().createNewBargainProuduc(mBargainP)
                     .`as`(bindToLifecycle())
                     .subscribe(Consumer<Any> { o -> onCreateResult(o as RspValue<Pair<String, String>>) },
                             object : Consumer<Throwable> { override fun accept(o: Throwable) { onCreateError(o) } })
         } else {
             productDetail?.let {
                 ProductCore.getInstance().eidtBargainProuduc(mBargainP, it.productSeq, it.skuSeq)
                         .subscribe(object : Consumer<Any> { override fun accept(o: Any) { onEditResult(o as RspValue<Pair<String, String>>) } },
                                 object : Consumer<Throwable> { override fun accept(o: Throwable) { onEditError(o) } })
             }

         }
    }

    /**
     * Keeps the picture paths in list order; a local video takes the transcode route, otherwise
     * pictures alone are uploaded with no video URL, and an empty list only shows a tip.
     */
    fun uploadMediaThenSubmit(mBargainP: BargainProduct) {
        if (mediaList == null) {
            return
        }

        var imgs = ArrayList<String>()
        mediaList?.forEach {
            imgs.add(it.path)
        }

        if (!videoInfo.path.isNullOrBlank() && !videoInfo.path.startsWith("http")) {
            uploadVideoAndPics(videoInfo.path, imgs, mBargainP)
        } else if (mediaList!!.size > 0) {
            uploadPicsThenSubmit("", imgs, mBargainP)
        } else {
            getView().showTipToast("")
        }
    }

    /**
     * On code 0, notifies IProductNotify observers, finishes the hosting Activity (the view
     * context is cast to Activity) and confirms; otherwise shows the server message.
     */
    private fun onCreateResult(value: RspValue<Pair<String, String>>) {
        getView().dialogManager.dismissDialog()
        if (value.code == 0) {
            //抛出通知创建成功
            NotificationCenter.getObserver(IProductNotify::class.java).createBargainSucess()
            getView().getContext()?.let { (it as Activity).finish() }
            ToastUtil.showToast("创建砍价商品成功")
        } else {
            ToastUtil.showToast(value.message)
        }
    }

    private fun onCreateError(e: Throwable) {
        getView().dialogManager.dismissDialog()
        ToastUtil.showToast("")
    }

    /**
     * Same as the create result, except observers receive the whole response value.
     */
    private fun onEditResult(value: RspValue<Pair<String, String>>) {
        getView().dialogManager.dismissDialog()
        if (value.code == 0) {
            NotificationCenter.getObserver(IProductNotify::class.java)
                            .editBargainResult(value)
            getView().getContext()?.let { (it as Activity).finish() }
            ToastUtil.showToast("编辑砍价商品成功")
        } else {
            ToastUtil.showToast(value.message)
        }
    }

    private fun onEditError(e: Throwable) {
        getView().dialogManager.dismissDialog()
        ToastUtil.showToast("")
    }

    /**
     * 上传视频文件
     */
    fun uploadVideoAndPics(video : String, picFilePath : ArrayList<String>, mBargainP: BargainProduct) {
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        getView().dialogManager.showPayingDialogWithListener("", false, true, null)

        // The source runs on the io scheduler and its result is delivered on the main thread,
        // bound to the lifecycle.
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            if (video.equals("", true)) {
                emitter.onNext(video)
                emitter.onComplete()
            } else {
                val videoTranscoder = VideoTranscoder()
                // The output file sits in the cache directory under video/ and is named "video"
                // followed by the current millisecond time, so each transcode gets a new file.
                val pathDir = BasicConfig.getInstance().getCacheDir().toString() + File.separator + "video" + File.separator + "video"
                val finalFilePath = pathDir + System.currentTimeMillis() + ""
                val file = File(finalFilePath)
                // The transcoder writes to this path, so its parent directory is created first.
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                videoTranscoder.setPath(video, finalFilePath)
                // Emits the output path and completes when transcoding ends; a transcoder error
                // becomes an IllegalStateException carrying its type and message.
                videoTranscoder.setMediaListener(object : IMediaListener {
                    override fun onEnd() {
                        emitter.onNext(finalFilePath)
                        emitter.onComplete()
                    }

                    override fun onError(errorType: Int, error: String?) {
                        emitter.onError(java.lang.IllegalStateException("onError $errorType $error"))
                    }

                    override fun onProgress(progress: Float) {

                    }
                })
                videoTranscoder.transcode()
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<Any> { o -> onVideoTranscoded(o as String, picFilePath, mBargainP) },
                        Consumer<Throwable> { o -> onVideoError(o) })
    }

    /**
     * Uploads the transcoded file; the first returned URL becomes the product video, and a null or
     * empty result stops the chain with a failure toast.
     */
    private fun onVideoTranscoded(s: String, picFilePath: ArrayList<String>, mBargainP: BargainProduct) {
        var path = ""
        UploadPicToBs2Manager(object : OnUploadPicToBs2Callback {
            override fun onUploadEnd(list: MutableList<String>?) {
                view.dialogManager.dismissDialog()
                if (list != null && list.size > 0) {
                   path = list[0]
                    uploadPicsThenSubmit(path, picFilePath, mBargainP)
                } else {
                    ToastUtil.showToast("上传视频失败")
                }

            }
        }).startUpload(s)
    }

    private fun onVideoError(e: Throwable) {
        view.dialogManager.dismissDialog()
        ToastUtil.showToast("上传视频失败")
    }

    /**
     * The list is cast to ArrayList for uploadPicsObservable; a null list stops the chain.
     */
    private fun uploadPicsThenSubmit(video: String, list: List<String>?, mBargainP: BargainProduct) {
        if (list == null) {
            ToastUtil.showToast("")
            return
        }
        val observable = uploadPicsObservable(list as ArrayList<String>)

        observable.subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .`as`(bindToLifecycle())
                   .subscribe(Consumer<Any> { o -> onPicsUploaded(o as ArrayList<String>, video, mBargainP) },
                              Consumer<Throwable>{ o -> onPicsError(o) })
    }

    /**
     * Sets the video only when a URL was produced, replaces pics with the uploaded URLs in order,
     * then sends the product.
     */
    private fun onPicsUploaded(list: ArrayList<String>, video: String, mBargainP: BargainProduct) {
        getView().dialogManager.dismissDialog()
        if (video.isNotEmpty()) {
            mBargainP.video = video
        }
        mBargainP.pics = list
        submitBargain(mBargainP)
    }

    private fun onPicsError(e: Throwable) {
        getView().dialogManager.dismissDialog()
        getView().showTipToast("上传图片失败")
    }

    /**
     * The waiting dialog is shown when the observable is built, before subscription; each path
     * becomes an "image" MediaInfo whose index is the first position of that path, so duplicate
     * paths share an index.
     */
    private fun uploadPicsObservable(list: ArrayList<String>):
            Observable<ArrayList<String>> {
        getView().dialogManager.showPayingDialogWithListener("", false, true, null)
        val mediaInfoList = arrayListOf<MediaInfo>()
        list.forEach {
            val mediaInfo = MediaInfo()
            mediaInfo.mediaType = "image"
            mediaInfo.url = it
            mediaInfo.index = list.indexOf(it)
            mediaInfoList.add(mediaInfo)
        }
        val src = UploadPicAndVideoUtils.processMediaList(mediaInfoList)
                .map(MediaUrlMapper)
                .toObservable()
        return src
    }

    /**
     * A bound of -1.0 leaves that limit unset; a recordValue above zero pre-fills the field,
     * otherwise the hint "0" is shown.
     */
    fun showPriceKeyboard(showTxt:TextView, recordValue: String, lessThanNumberNot: String,
                          beyondNumberNot: String, label: String, maxNumber: Double,
                          minNumber: Double, isInteger: Boolean,
                          setRecord: (price: Int, record:String) -> Unit) {
        val fragmentManager = getView().getAcFragmentManager()
        if (fragmentManager != null) {
           val inputInfo = InputInfo()
            if (maxNumber != -1.0) {
               inputInfo.maxNumber = maxNumber
            }

            if (minNumber != -1.0) {
                inputInfo.minNumber = minNumber
            }

            inputInfo.isInteger = isInteger

            if (recordValue.toDouble() > 0 ) {
                inputInfo.defaultText = recordValue
            } else {
                inputInfo.hint = "0"
            }
            inputInfo.title = label
            inputInfo.beyondNumberNotify = beyondNumberNot
            inputInfo.lessThanNumberNotify = lessThanNumberNot

            val component = NumberKeyBoardPopupComponent.newInstance(arrayListOf(inputInfo))
            component.confirmListener = (object : ConfirmListener {
                // Integer mode passes the text as an Int; decimal mode converts yuan to cents,
                // e.g. "12.5" becomes 1250. Any parse failure records 0 with "0.0" and shows "0".
                override fun confirm(texts: List<String>) {
                    try {
                        if (isInteger) {
                            setRecord(texts[0].toInt(), texts[0])
                            showTxt.text = texts[0]
                        } else {
                            val showPrice = "${String.format("", texts[0].toDouble())}"
                            setRecord((texts[0].toDouble() * 100).toInt(), showPrice)
                            showTxt.text = showPrice
                        }
                    } catch (e: Throwable) {
                        setRecord(0,"0.0")
                        showTxt.text = "0"
                    }
                }
            })

            component.checkInput = (object: NumberKeyBoardPopupComponent.CustomCheckInput {
                 // Only the first field is checked, and empty input is treated as zero.
                 override fun check(et1: EditText, et2: EditText, et3: EditText): Boolean {
                    var textString = et1.text.toString()
                    if (textString.isEmpty()) {
                        textString = if (isInteger) "0" else "0.0"
                    }
                    if (isInteger) {
                        if (isIntegerString(textString)) {
                            return true
                        }
                        component.toast("请输入正确的价格")
                        return false
                    } else {
                        if (isEmptyNumber(textString)) {
                            return true
                        }
                        component.toast("请输入正确的价格")
                        return false
                    }
                }
            })

            component.show(fragmentManager, "")
        }
    }

    /**
     * On code 0, replaces the cached categories; in edit mode, the current categoryId is looked up
     * across nested categories and its display name is shown.
     */
    @Observe(cls = IProductNotify::class)
    fun onCategoriesUpdated(code: Int, msg: String, categoryList: List<Category>, extend: Map<String, String>) {
        if (code == 0) {
            categories.clear()
            categories.addAll(categoryList)

            if (edit) {
                findCategory(categoryList, categoryId)?.let {
                    view.setCategoryName(it.categoryDeplayName)
                }
            }
        }
    }

    /**
     * Searches depth first through each category's content children and returns the first match; a
     * null list yields null.
     */
    private  fun findCategory(list: List<Category>?, id: Long): Category? {
        if (list == null) {
            return null
        }
        list.forEach {
            if (it.categoryId == id) {
                return it
            } else {
                findCategory(it.content, id)?.let {
                    return it
                }
            }
        }
        return null
    }
}
