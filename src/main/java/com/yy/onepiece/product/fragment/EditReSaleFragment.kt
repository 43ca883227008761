/*
 * Lets the user edit a product's resale description and price, then share it to WeChat either as
 * images with text or as one generated long image. The product arrives as a Serializable argument
 * in onCreate, and initViews fills the picture grid, description and original price from it. A
 * share tap goes through submitResale, then downloadPics, which downloads the selected pictures
 * one at a time and copies each into the image directory. When no pictures are left,
 * afterPicsDownloaded shares the copies. The edited text fields are read again at share time by
 * buildShareText, so later edits are included.
 */
package com.yy.onepiece.product.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.ShareImageBuilder
import com.yy.onepiece.product.vb.EditReSalePicsVb
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.fragment_edit_resale.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * The product comes from the "product_info" argument, and the host activity is finished when that
 * argument is missing.
 */
class EditReSaleFragment : BaseFragment() {

    val logTag: String = "EditReSaleFragment"

    /**
     * Set only in onCreate, and non-null once the fragment survives onCreate, which the later
     * productInfo!! calls rely on.
     */
    var productInfo: ProductInfo? = null
        private set
    private val adapter = MultiTypeAdapter()
    /**
     * Renders each picture URL in the grid; its selectedPics set decides which pictures are
     * shared.
     */
    private val picsVb = EditReSalePicsVb()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_edit_resale, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The argument is read twice, once for the null check and once for the cast.
        productInfo = if (arguments != null) {
            if (arguments!!.getSerializable("product_info") != null) {
                arguments!!.getSerializable("product_info") as ProductInfo
            } else {
                null
            }
        } else {
            null
        }
        // With no product there is nothing to edit, so the host activity is closed.
        if (productInfo == null) {
            ToastUtil.show("")
            getActivity()?.finish()
        }
    }

    @SuppressLint("")
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        initTitleBar()
        // Limits the price to two decimal places and caps it at the configured resale price.
        view?.findViewById<EditText>(R.id.etPrice)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val priceStr = editable.toString()
                val length = 2
                val dotIndex: Int = priceStr.indexOf(".")
                // Example: for "12.345" the dot is at index 2 and three digits follow it, so
                // delete(5, 6) leaves "12.34". Only one character is removed per pass, but the
                // edit fires the watcher again until two decimals remain.
                if (dotIndex > 0 && priceStr.length - dotIndex - 1 > length && editable != null) {
                    editable.delete(dotIndex + length + 1, dotIndex + length + 2)
                }

                if (Price(editable.toString()).price > MobBaseConfig.getInstance().reSalePrice) {
                    // setText replaces the whole field with the capped amount, which fires this
                    // watcher again on the new text.
                    view?.findViewById<EditText>(R.id.etPrice)?.setText(Price(MobBaseConfig.getInstance().reSalePrice.toLong()).toMoneyText())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        // Items are plain String picture URLs, so String is the only registered type.
        adapter.register(String::class.java, picsVb)
        productInfo?.let {
            if (it.pic != null) {
                adapter.setItems(it.pic)
                // Every existing picture starts out selected.
                picsVb.selectedPics.addAll(it.pic)
            }

            recyclerview.adapter = adapter
            etDescribe.setText(it.productDesc)
            tvOrignPrice.text = "" + PriceUtils.formatYuanShared(it.productPrice)
        }
        tvShareFriend.onClick {
            submitResale(1)
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        }

        tvShareWeChat.onClick {
            submitResale(0)
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        }
        tvCopyContent.onClick {
            AppUtils.copyToClipboard(BasicConfig.getInstance().context, buildShareText())
            ToastUtil.show("描述文案已复制")
        }
    }

    private fun initTitleBar() {
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setTitle("")
    }

    /**
     * shareType 1 shares pictures with text. Any other value builds a long image, which is done in
     * afterPicsDownloaded.
     */
    private fun submitResale(shareType: Int) {
        if (!AppUtils.isWeChatInstalled()) {
            ToastUtil.show("您还没有安装微信")
            return
        }

        if (!hasPicsToShare()) {
            return
        }
        // The resale request is sent before any download starts, and its outcome does not gate the
        // share.
        ProductCore.getInstance().reSaleProduct(productInfo!!.productSeq)

        // A copy is passed so that downloadPics can remove entries without changing
        // picsVb.selectedPics.
        val picsInt = ArrayList<String>()
        picsInt.addAll(picsVb.selectedPics)
        dialogManager.showPayingDialogWithListener(if (shareType == 1) "正在准备分享..." else "正在准备商品长图", false, true, null)
        downloadPics(picsInt, ArrayList(), shareType)

    }

    /**
     * Works through picsLeft head-first and recurses after each picture. The head is removed on
     * load failure, copy success and copy error alike, so the list always shrinks and ends in
     * afterPicsDownloaded. picDownloads collects only non-blank local copy paths.
     */
    fun downloadPics(picsLeft: ArrayList<String>, picDownloads: ArrayList<String>, shareType: Int) {
        // Stops the chain when the fragment is no longer attached.
        if (activity == null) {
            return
        }
        if (picsLeft.size > 0) {
            GlideUtils.withActivity(activity!!)
                .download(picsLeft.get(0))
                .into(object : SimpleTarget<File>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        LogHelper.logDebug(logTag, "onLoadFailed")
                        picsLeft.removeAt(0)
                        downloadPics(picsLeft, picDownloads, shareType)
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        LogHelper.logVerbose(logTag, "onResourceReady resource:" + resource)
                        // The file copy runs on the IO scheduler, and the result is handled on the
                        // main thread before the next download starts.
                        Observable.just(resource)
                            .map(ResalePicCopier(resource))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<String> { t ->
                                LogHelper.logVerbose(logTag, "accept t:" + t)
                                // ResalePicCopier returns "" when a copy fails, so that picture is
                                // skipped.
                                if (!t.isNullOrBlank()) {
                                    picDownloads.add(t)
                                }
                                picsLeft.removeAt(0)
                                downloadPics(picsLeft, picDownloads, shareType)
                            }, Consumer<Throwable> { t ->
                                LogHelper.logError(logTag, "accept error", t)
                                picsLeft.removeAt(0)
                                downloadPics(picsLeft, picDownloads, shareType)
                            })
                    }

                })
        } else {
            afterPicsDownloaded(picDownloads, shareType)
        }
    }

    /**
     * Dismisses the progress dialog that submitResale showed, then shares what was copied. The
     * list may be shorter than the selection, or empty, if downloads or copies failed.
     */
    fun afterPicsDownloaded(picDownloads: ArrayList<String>, shareType: Int) {
        dialogManager.dismissDialog()
        LogHelper.logVerbose(logTag, "afterDownloadPic " + picDownloads)

        if (shareType == 1) {//图文分享
            AppUtils.copyToClipboard(BasicConfig.getInstance().context, buildShareText())
            ToastUtil.show("已为您复制描述")
            AppUtils.shareImages(context, picDownloads, buildShareText())
        } else {//生成长图
            // The long image is built off the main thread, and the path string it returns is
            // handed to shareText.
            Observable.just(1)
                .map(Function<Int, String> {
                    ShareImageBuilder().createShareImage(activity!!, productInfo!!.productName, buildShareText(), picDownloads)
                })
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<String> { t ->
                    AppUtils.shareText(context, t)
                }, RxUtils.errorConsumer())
        }

    }


    /**
     * Builds the share text from the description and the price field. Unparsable or zero prices
     * give the description alone. Example: "12.5" gives the description followed by "12.5".
     * "12345" gives formatYuan(123), because 12345 / 100 = 123.45 truncates to 123.
     */
    private fun buildShareText(): String {
        val et = view!!.findViewById<EditText>(R.id.etPrice)
        val price = NumberParser.parseDouble(et.text.toString(), 0.0)
        val result = if (price >= 10000) {
            PriceUtils.formatYuan((price / 100).toLong()).toString() + ""
        } else if (price == 0.0) {
            val editDescribe = view!!.findViewById<EditText>(R.id.etDescribe)
            return editDescribe.text.toString()
        } else {
            price.toString()
        }

        val editDescribe = view!!.findViewById<EditText>(R.id.etDescribe)
        return editDescribe.text.toString() + "" + result
    }

    /**
     * Guards submitResale, so a share needs at least one selected picture.
     */
    fun hasPicsToShare(): Boolean {
        if (picsVb.selectedPics.size == 0) {
            ToastUtil.show("")
            return false
        }

        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object
}
