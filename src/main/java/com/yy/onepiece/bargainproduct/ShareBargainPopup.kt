/*
 * Shows a dimmed popup that builds a share poster for a product and lets the user send it to a
 * WeChat chat or to WeChat Moments. A touch outside the popup cancels it. The Factory packs the
 * product sequence, share type, title and content into arguments. onCreateViewDone reads them
 * back, fills the optional texts, wires the two share buttons and the mask, starts the poster
 * fetch and reports an opening event. The fetched bitmap is kept in posterBitmap, which both share
 * buttons read, so a share is only sent after the fetch has succeeded.
 */
package com.yy.onepiece.bargainproduct

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import cn.sharesdk.framework.Platform

import com.cynelix.core.auth.AuthCore
import com.yy.android.ShareSDKModel
import com.yy.common.ui.widget.shapeview.ShapeFrameLayout
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.WechatMiniProgramUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 活动弹窗-用户自己分享
 * */
class ShareBargainPopup : PopupComponent<Nothing?>() {

    /**
     * These four are filled from the arguments in onCreateViewDone and are empty strings until
     * then.
     */
    private var productSeq = ""
    private var shareType = ""
    private var title = ""
    private var content = ""
    private var userId = AuthCore.getInstance().getUserId()
    /**
     * Stays null until loadPoster succeeds. Both share handlers check it before sharing.
     */
    private var posterBitmap: Bitmap? = null

    companion object Factory {
        /**
         * title and content default to empty, and an empty value leaves the layout's own text in
         * tv_1 or tv_2 untouched.
         */
        fun newInstance(productSeq: String, shareType: String, title: String = "",content: String = ""): ShareBargainPopup {
            return ShareBargainPopup().apply {
                // The values go into arguments rather than fields so that they can be read back
                // after the fragment is recreated.
                arguments = bundleOf(
                        "PRODUCT_SEQ" to productSeq,
                        "SHARE_TYPE" to shareType,
                        "TITLE" to title,
                        "CONTENT" to content
                )
            }
        }
    }

    /**
     * No presenter is used; the Nothing? type argument admits only null.
     */
    override fun createPresenter(): Nothing? {
        return null
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.layout_share_bargain,container,false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dims the window behind the dialog at 0.4 and lets a touch outside the dialog cancel it.
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            window.setDimAmount(0.4f)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setCanceledOnTouchOutside(true)
        }

        return dialog

    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        // A missing argument becomes an empty string, so the later comparisons and the fetch never
        // see null.
        productSeq = arguments?.getString("PRODUCT_SEQ")?:""
        shareType = arguments?.getString("SHARE_TYPE")?:""
        title = arguments?.getString("TITLE")?:""
        content = arguments?.getString("CONTENT")?:""

        if (title.isNotBlank()){
            requireView().findViewById<TextView>(R.id.tv_1).apply {
                text = title
            }
        }

        if (content.isNotBlank()){
            requireView().findViewById<TextView>(R.id.tv_2).apply {
                text = content
            }
        }

        // These calls come after the arguments are read because loadPoster passes productSeq and
        // shareType to the QR code fetch, and the click handlers compare shareType.
        initShareWechat()
        initShareMoment()

        loadPoster()

        // Tapping the mask closes the popup, and the close is allowed even after state has been
        // saved.
        requireView().findViewById<ConstraintLayout>(R.id.mask).onClick {
            dismissAllowingStateLoss()
        }

        // Each of the three listed share types maps to its own event number (4, 10 or 22). Any
        // other type reports nothing.
        if (shareType == "300001"){
            StatisticReporter.reportEvent0901Third(4)
        }else if (shareType == "300002"){
            StatisticReporter.reportEvent0901Third(10)
        }else if (shareType == "300003"){
            StatisticReporter.reportEvent0901Third(22)
        }

    }

    /**
     * Shows a progress dialog, then fetches the poster for shareType and productSeq and handles
     * the result on the main thread. If no result arrives within 12 seconds, the timeout raises an
     * error that takes the failure branch. The subscription is bound to the component's lifecycle.
     */
    private fun loadPoster(){
        getDialogManager().showProgressDialogWithText(context, "正在生成海报")
        WechatMiniProgramUtils.fetchSceneQrCode(shareType,"",productSeq)
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(12,TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe ({

                // The bitmap is stored for the share buttons, shown in iv_poster, and its
                // container fl_poster is made visible before the progress dialog is removed.
                posterBitmap = it
                requireView().findViewById<ImageView>(R.id.iv_poster).apply {
                    setImageBitmap(posterBitmap)
                }

                requireView().findViewById<ShapeFrameLayout>(R.id.fl_poster).apply {
                    visibility = View.VISIBLE
                }

                getDialogManager().dismissDialog()

            },{

                // On any failure, including the timeout, the user sees a toast, the progress
                // dialog is removed and the popup closes, since there is no poster to share.
                ToastUtil.showToast("生成海报失败")
                getDialogManager().dismissDialog()
                dismissAllowingStateLoss()

            })
    }

    private fun initShareWechat(){
        requireView().findViewById<ShapeFrameLayout>(R.id.fl_wechat).onClick {
            // Without WeChat the handler returns here, so neither a share nor an event report
            // happens.
            if (!AppUtils.isWechatInstalled()){
                ToastUtil.showToast("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
                return@onClick
            }

            // If the poster has not loaded yet, nothing is shared, but the event below is still
            // reported.
            if (posterBitmap != null){
                shareToWechat(posterBitmap!!)
            }

            // Uses the same share-type mapping as on opening, with the chat-share numbers 5, 11
            // and 23.
            if (shareType == "300001"){
                StatisticReporter.reportEvent0901Third(5)
            }else if (shareType == "300002"){
                StatisticReporter.reportEvent0901Third(11)
            }else if (shareType == "300003"){
                StatisticReporter.reportEvent0901Third(23)
            }

        }
    }

    private fun initShareMoment(){
        requireView().findViewById<ShapeFrameLayout>(R.id.fl_moment).onClick {

            if (!AppUtils.isWechatInstalled()){
                ToastUtil.showToast("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
                return@onClick
            }

            if (posterBitmap != null){
                shareToMoments(posterBitmap!!)
            }

            // Uses the Moments-share numbers 6, 12 and 24 for the same three types.
            if (shareType == "300001"){
                StatisticReporter.reportEvent0901Third(6)
            }else if (shareType == "300002"){
                StatisticReporter.reportEvent0901Third(12)
            }else if (shareType == "300003"){
                StatisticReporter.reportEvent0901Third(24)
            }
        }
    }

    /**
     * Builds image-type share params holding the bitmap and hands them to the WeChat Moments
     * platform from ShareSDKModel. Title and text are set to empty strings.
     */
    private fun shareToMoments(bitmap: Bitmap){
        val platform = ShareSDKModel.getInstance().getPlatform(activity, ShareSDKModel.SharePlatform.WechatMoments)
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_IMAGE
        sp.title = ""
        sp.imageData = bitmap
        sp.url = "https://www.marketplace.example"
        sp.text = ""
        platform.share(sp)
    }

    /**
     * Works like shareToMoments but targets a WeChat chat and sets a different url value.
     */
    private fun shareToWechat(bitmap: Bitmap){
        val platform = ShareSDKModel.getInstance().getPlatform(activity, ShareSDKModel.SharePlatform.Wechat)
        val sp = Platform.ShareParams()
        sp.shareType = Platform.SHARE_IMAGE
        sp.title = ""
        sp.imageData = bitmap
        sp.url = "http://app.marketplace.example"
        sp.text = ""
        platform.share(sp)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
