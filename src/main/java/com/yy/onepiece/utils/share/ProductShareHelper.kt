/*
 * Builds a product share card image and hands it to a ShareSDK platform. Each public entry point
 * shows a progress dialog, then zipAndShare fetches share info, a share code and a seller-type
 * flag together on the io scheduler. It renders an off-screen layout into a bitmap from those
 * results and delivers it on the main thread to a success lambda, which fills paramsToShare and
 * calls platform.share. Failures, including a null bitmap, reach the fail listener, which closes
 * the dialog and shows a toast. The seller-type flag is stored in pathBuilder before rendering,
 * because both the QR code and the mini-program path depend on it.
 */
package com.yy.onepiece.utils.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.drawToBitmap
import cn.sharesdk.framework.Platform
import com.bumptech.glide.load.DecodeFormat
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.share.RequestShareInfo
import com.cynelix.core.share.ShareCore
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.utils.CpsSellerIdParseUtil
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_share_fix_price.view.auctionTip
import kotlinx.android.synthetic.main.layout_share_fix_price.view.shareAuctionIcon
import kotlinx.android.synthetic.main.layout_share_fix_price.view.shareProductPic
import kotlinx.android.synthetic.main.layout_share_fix_price.view.shareProductPrice
import kotlinx.android.synthetic.main.layout_share_moment_product.view.auctionContainer
import kotlinx.android.synthetic.main.layout_share_moment_product.view.momentShareIcon
import kotlinx.android.synthetic.main.layout_share_moment_product.view.momentShareImg
import kotlinx.android.synthetic.main.layout_share_moment_product.view.niceName
import kotlinx.android.synthetic.main.layout_share_moment_product.view.shareAuctionPrice
import kotlinx.android.synthetic.main.layout_share_moment_product.view.shareMask
import kotlinx.android.synthetic.main.layout_share_moment_product.view.shareMomentQrCode
import kotlinx.android.synthetic.main.layout_share_moment_product.view.shareMomentTitle
import java.lang.ref.WeakReference

class ProductShareHelper(context: Context, val platform: Platform, val productInfo: ProductInfo, val paramsToShare: Platform.ShareParams, private val extendParam: String?) {

    /**
     * Held weakly so a pending share does not keep the caller's context alive; once it is cleared,
     * the draw methods return null and the share fails through onError.
     */
    private val contextRef = WeakReference(context)
    private var shareInfo = RequestShareInfo()
    private var shareCode = ""
    private val pathBuilder = ShareLinkHelper()

    /**
     * Renders the layout_share_fix_price card and shares it with share type 11 and a mini-program
     * path. The title is the quoted copy text, a colon, then the product name; copyWriting Hot
     * with productName Vase gives "Hot":Vase.
     */
    fun shareAuction() {
        val dialogManager = DialogManager(contextRef.get())
        dialogManager.showPayingDialogDefault("")
        ToastUtil.show("正在开始分享")
        zipAndShare({ shareInfo, shareCode ->
            paramsToShare.setShareType(11)
            paramsToShare.setTitle("\"${shareInfo.copyWriting}\":${productInfo.productName}")
            val bitmap = drawFixPriceBitmap(shareInfo, shareCode) ?: throw IllegalAccessException("create bitmap error")
            bitmap
        }, { bitmap ->
            dialogManager.dismissDialog()
            paramsToShare.setImageData(bitmap)
            // 爆品卖家走商品的path，否则走店铺的path
            val sharePath = if(pathBuilder.isExplosivesSeller()) {
                pathBuilder.getShareWxPath(
                    AuctionProductInfo(
                        productInfo.skuSeq,
                        shareCode
                    )
                )
            } else {
                pathBuilder.getShareWxPath(
                    ShopPathInfo(
                        resolveSellerId().toString(),
                        shareCode
                    )
                )
            }
            pathBuilder.shareImageFile(sharePath)
            platform.share(paramsToShare)
        }, AuctionShareFailListener(dialogManager))

    }

    /**
     * Renders the layout_share_moment_product card and shares it as an image with share type 2,
     * without a mini-program path.
     */
    fun shareFixPrice() {
        val dialogManager = DialogManager(contextRef.get())
        dialogManager.showPayingDialogDefault("")
        ToastUtil.show("正在开始分享")
        zipAndShare({ shareInfo, shareCode ->
            val bitmap = drawAuctionBitmap(shareInfo, shareCode) ?: throw IllegalAccessException("create bitmap fail")
            CommonFileUtils.saveBitmap(bitmap, BasicConfig.getInstance().storage.path + "/1.jpeg")
            bitmap
        }, { bitmap ->
            dialogManager.dismissDialog()
            paramsToShare.setImageData(bitmap)
            paramsToShare.setShareType(2)
            platform.share(paramsToShare)
        }, FixPriceShareFailListener(dialogManager))

    }

    /**
     * Runs inside the zip combiner, upstream of observeOn(mainThread), so the blocking Glide get()
     * calls happen before results move to the main thread. Failures of the product image and the
     * QR code are swallowed and leave those views empty.
     */
    private fun drawAuctionBitmap(info: RequestShareInfo, code: String): Bitmap? {
        val context = contextRef.get() ?: return null
        shareCode = code
        this.shareInfo = info
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_share_moment_product, null)
        // Outside any try block: an empty pic list throws here, and the share ends in onError.
        val imgUrl = productInfo.pic[0]
        try {
            val bitmap = GlideUtils.getGlideRequests(context).asBitmap().load(imgUrl).centerCrop().submit(450.toDp(), 450.toDp()).get()
            inflate.momentShareImg.setImageBitmap(bitmap)
        } catch (e: Exception) {
        }
        try {
            // 爆品卖家走商品的path，否则走店铺的path
            val realUrl = if (pathBuilder.isExplosivesSeller()) {
                pathBuilder.getShareQrcodeUrl(AuctionProductInfo(productInfo.skuSeq, code))
            } else {
                pathBuilder.getShareQrcodeUrl(ShopPathInfo(resolveSellerId().toString(), code))
            }
            inflate.shareMomentQrCode.setImageBitmap(GlideUtils.getGlideRequests(context).asBitmap().load(realUrl).submit(103.toDp(), 103.toDp()).get())
        } catch (e: Exception) {
        }

        try {
            inflate.momentShareIcon.setImageBitmap(GlideUtils.getGlideRequests(context).asBitmap().load(info.avatar).circleCrop().submit(40.toDp(), 40.toDp()).get())
        } catch (e: Exception) {
            // This fallback load is not guarded, so its exception propagates and the share fails.
            inflate.momentShareIcon.setImageBitmap(GlideUtils.getGlideRequests(context).asBitmap().load(R.mipmap.ic_launcher_onepiece).circleCrop().submit(40.toDp(), 40.toDp()).get())
        }
        inflate.niceName.text = info.nickname ?: ""
        inflate.shareMomentTitle.text = info.copyWriting ?: ""
        inflate.shareMask.visibility = View.VISIBLE
        inflate.auctionContainer.visibility = View.VISIBLE
        inflate.shareAuctionPrice.text = "¥${PriceFormatter.formatPrice(info.auctionPrice)}"
        // An inflated view that is never attached has no size, and drawToBitmap needs a laid-out
        // view. So it is measured at exactly 450 by 606 dp and laid out at the origin. RGB_565
        // drops alpha and uses two bytes per pixel.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(450.toDp(), View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(606.toDp(), View.MeasureSpec.EXACTLY))

        inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)
        inflate.isDrawingCacheEnabled = true
        return inflate.drawToBitmap(Bitmap.Config.RGB_565)
    }

    /**
     * Uses the same off-screen rendering at 375 by 300 dp. Here the pic[0] lookup sits inside the
     * try, so an empty list only leaves the picture blank.
     */
    private fun drawFixPriceBitmap(info: RequestShareInfo, code: String): Bitmap? {
        val context = contextRef.get() ?: return null
        shareCode = code
        this.shareInfo = info
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_share_fix_price, null)
        try {
            val imgUrl = productInfo.pic[0]
            val imgBitmap = GlideUtils.getGlideRequests(context).asBitmap().load(imgUrl).format(DecodeFormat.PREFER_RGB_565).submit().get()
            inflate.shareProductPic.setImageBitmap(imgBitmap)
        } catch (e: Exception) {
        }

        inflate.shareProductPrice.text = "¥${PriceFormatter.formatPrice(info.auctionPrice)}"
        inflate.shareAuctionIcon.visibility = View.VISIBLE
        inflate.auctionTip.text = "出个价"
        inflate.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec(300.toDp(), View.MeasureSpec.EXACTLY))

        inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)
        inflate.isDrawingCacheEnabled = true
        return inflate.drawToBitmap(Bitmap.Config.RGB_565)
    }

    /**
     * Zip waits for one emission from each of the three requests, and any error goes to onError as
     * a message. setExplosivesSeller must run before createBitmap, because the draw methods and
     * the success lambda both read that flag.
     */
    @SuppressLint("CheckResult")
    private fun zipAndShare(createBitmap: (RequestShareInfo, String) -> Bitmap?, onSuccess: (Bitmap) -> Unit, onError: (String) -> Unit) {
        Observable.zip(ShareCore.getInstance().shareAuctionProduct(productInfo.productSeq, productInfo.skuSeq),
                ShareCore.getInstance().requestAuctionShareCode(productInfo.productSeq, productInfo.skuSeq, productInfo.ownerId, CpsSellerIdParseUtil.getCpsSellerId(extendParam)),
                pathBuilder.checkStandardSeller(resolveSellerId()), Function3 { info: RequestShareInfo, code: String, standardSeller: Boolean ->
            pathBuilder.setExplosivesSeller(standardSeller)
            createBitmap(info, code) ?: throw IllegalAccessException("create bitmap fail")
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(BitmapSuccessConsumer(onSuccess), ErrorMessageConsumer(onError))
    }

    /**
     * Prefers the CPS seller id parsed from extendParam when it is positive, otherwise the product
     * owner: 0 or -1 yields ownerId, and 88 yields 88.
     */
    private fun resolveSellerId(): Long {
        val cpsId = CpsSellerIdParseUtil.getCpsSellerId(extendParam)
        return if (cpsId <= 0) productInfo.ownerId else cpsId
    }

    private val shareTag = "AuctionProductShare"
}
