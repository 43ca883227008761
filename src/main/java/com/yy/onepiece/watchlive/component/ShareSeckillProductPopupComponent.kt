/*
 * Shows a bottom-sheet popup that shares a flash-sale product to WeChat friends or WeChat Moments
 * as a generated image. A factory method puts either a CreateSecKillProductInfo or a
 * HotSeckillProductInfo into the arguments, and onCreate reads both keys back, so the one not
 * supplied stays null. Each click handler acts only on the non-null one. A click shows a loading
 * dialog and asks SecKillShareBitmapBuilder for an image stream. When the image arrives, the
 * bitmap goes to the ShareSDK platform, a click event is recorded, and both the loading dialog and
 * this popup close; on error the code logs, toasts and closes the same way.
 */
package com.yy.onepiece.watchlive.component

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.sharesdk.framework.Platform
import com.cynelix.core.seckill.bean.CreateSecKillProductInfo
import com.cynelix.core.seckill.bean.HotSeckillProductInfo
import com.cynelix.core.seckill.bean.SecKillProductState
import com.yy.android.ShareSDKModel
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.common.util.Utils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.watchlive.component.weiget.SecKillShareBitmapBuilder
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_share_sec_kill_product.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ShareSeckillProductPopupComponent : PopupComponent<TemplatePresenter<PresenterView>>() {

    private val tag = "ShareSeckillProductPopupComponent"

    companion object Factory {
        //分享秒杀商品的弹窗
        fun createShareProductComponent(info : CreateSecKillProductInfo) : ShareSeckillProductPopupComponent {
            // Only the SHARE_PRODUCT_INFO key is set, so hotProductInfo will read back as null in
            // onCreate.
            val component = ShareSeckillProductPopupComponent()
            component.arguments = Bundle().apply {
                putSerializable("SHARE_PRODUCT_INFO", info)
            }
            return component
        }

        //热门秒杀商品弹窗
        fun createHotProductComponent(info : HotSeckillProductInfo) : ShareSeckillProductPopupComponent {
            // Only the hot-product key is set, so shareProductInfo will read back as null in
            // onCreate.
            val component = ShareSeckillProductPopupComponent()
            component.arguments = Bundle().apply {
                putSerializable("SEC_KILL_HOT_PRODUCT_INFO", info)
            }
            return component
        }
    }

    /**
     * createPresenter returns null, so this popup runs without a presenter.
     */
    override fun getPresenter(): BasePresenter<*>? =
        createPresenter()

    /**
     * Set only in onCreate from the arguments; this field and hotProductInfo decide which branch
     * every handler below takes.
     */
    var shareProductInfo : CreateSecKillProductInfo ?= null
        private set
    var hotProductInfo : HotSeckillProductInfo ?= null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable casts let a missing key yield null instead of throwing.
        shareProductInfo = arguments?.getSerializable("SHARE_PRODUCT_INFO") as CreateSecKillProductInfo?
        hotProductInfo = arguments?.getSerializable("SEC_KILL_HOT_PRODUCT_INFO") as HotSeckillProductInfo?
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_share_sec_kill_product, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            // The height comes from a fixed dimension resource, so the sheet does not size itself
            // to its content.
            val dimen = Utils.getContext().resources.getDimensionPixelSize(R.dimen.dimen_share_sec_kill_height)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dimen)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Together with FLAG_DIM_BEHIND, this darkens the screen behind the sheet to 55%.
            setDimAmount(0.55f)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //分享秒杀商品弹窗
        if (shareProductInfo != null)
            // Recorded once each time the view is created, to tell the two popup kinds apart.
            EventStatisticReporter.reportClickSimple("37")
        //热门秒杀商品弹窗
        if (hotProductInfo != null)
            EventStatisticReporter.reportClickSimple("39")

        //分享微信好友
        shareWechat.onClick {
            //分享秒杀商品的弹窗
            dialogManager.showPayingDialogDefault("")
            shareProductInfo?.apply {
                shareWechat(pic, secKillPrice, productPrice, productName)
            }
            //热门秒杀商品弹窗
            hotProductInfo?.apply {
                // The hot-product path uses originPic unless it is blank or only whitespace; in
                // that case it falls back to pic.
                val imageUrl = if (originPic.isBlank()) pic else originPic
                shareWechat(imageUrl, secKillPrice, productPrice, productName)
            }
        }

        //分享微信朋友圈
        shareMoment.onClick {

            //分享秒杀商品的弹窗
            shareProductInfo?.apply {
                shareWechatMoments(pic, secKillPrice, productPrice, productName, 0)
            }
            //热门秒杀商品弹窗
            hotProductInfo?.apply {
                val imageUrl = if (originPic.isBlank()) pic else originPic
                // A countdown end time is passed only while activityStatus equals the
                // STATE_SEC_KILLING code. For any other status it passes 0, which
                // shareWechatMoments documents as "not in a sale".
                shareWechatMoments(imageUrl, secKillPrice, productPrice, productName, if (activityStatus == SecKillProductState.STATE_SEC_KILLING.code) endTime else 0)
            }
        }
    }

    /**
     * The loading dialog for this path is shown by the click handler before this method is called.
     */
    private fun shareWechat(pic : String, secKillPrice : Long, productPrice: Long, productName: String) {
        val shareBitmapBuilder = SecKillShareBitmapBuilder()
        val shareImagePair = shareBitmapBuilder.buildShareImagePair(pic, secKillPrice, productPrice, activity)

        // bindToLifecycle ties the subscription to this component's lifecycle. The Pair's first
        // element is ignored; only the Bitmap is sent.
        shareImagePair?.`as`(bindToLifecycle())?.subscribe(Consumer<Pair<String, Bitmap>> {
            val platform =
                ShareSDKModel.getInstance().getPlatform(activity, ShareSDKModel.SharePlatform.Wechat)
            val shareParam = Platform.ShareParams()
            shareParam.shareType = 11
            shareParam.imageData = it.second
            shareParam.title = "【秒杀商品】$productName"
            shareParam.text = ""
            shareParam.url = "https://www.shop.example"
            platform?.share(shareParam)
            //分享秒杀商品的弹窗
            if (shareProductInfo != null)
                // The same event codes are used for friends and Moments; they depend only on which
                // product kind this popup holds.
                EventStatisticReporter.reportClickSimple("38")
            //热门秒杀商品弹窗
            if (hotProductInfo != null)
                EventStatisticReporter.reportClickSimple("40")

            dialogManager?.dismissDialog()
            // dismissAllowingStateLoss lets the popup close even after its state has been saved,
            // when a plain dismiss would throw.
            dismissAllowingStateLoss()
        }, Consumer<Throwable> {
            LogHelper.logError(tag, "wechat moment share failed", it)

            ToastUtil.showToast("分享失败")
            dialogManager?.dismissDialog()
            dismissAllowingStateLoss()
        })
    }

    /**
     * endTime 为秒杀结束时间，不在秒杀中时传 0
     */
    private fun shareWechatMoments(pic : String, secKillPrice : Long, productPrice: Long, productName: String, endTime: Long) {
        // Unlike the friends path, this method shows its own loading dialog.
        dialogManager.showPayingDialogDefault("")
        // endTime is forwarded so the bigger Moments image can include the sale's end time.
        val shareBitmap = SecKillShareBitmapBuilder().buildBigShareBitmap(pic, secKillPrice, productPrice, productName, endTime,  activity)
        shareBitmap?.`as`(bindToLifecycle())?.subscribe(Consumer<Bitmap> {
            val platform =
                ShareSDKModel.getInstance().getPlatform(activity, ShareSDKModel.SharePlatform.WechatMoments)
            val shareParam = Platform.ShareParams()
            // Shares the bitmap as a plain image with no title or link, unlike the friends share.
            shareParam.shareType = Platform.SHARE_IMAGE
            shareParam.imageData = it

            //分享秒杀商品的弹窗
            if (shareProductInfo != null)
                // Here the event is recorded before platform.share, whereas the friends path
                // records it after.
                EventStatisticReporter.reportClickSimple("38")
            //热门秒杀商品弹窗
            if (hotProductInfo != null)
                EventStatisticReporter.reportClickSimple("40")

            platform.share(shareParam)

            dialogManager?.dismissDialog()
            dismissAllowingStateLoss()
        }, Consumer<Throwable> {
            LogHelper.logError(tag, "wechat moment share failed", it)

            ToastUtil.showToast("分享失败")
            dialogManager?.dismissDialog()
            dismissAllowingStateLoss()
        })
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        // When Utils.canShowDialog() returns false, the request is dropped silently and the popup
        // is never added.
        if (Utils.canShowDialog())
            super.show(manager, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }
}
