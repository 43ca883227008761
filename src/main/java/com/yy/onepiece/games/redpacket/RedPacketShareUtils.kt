/*
 * Builds red-packet share content for WeChat in two forms: poster images (withdraw success, seller
 * code) posted to Moments, and mini-program cards sent to a chat. Each public entry point starts
 * an RxJava chain that fetches data from RedPacketApi and ShareCore and loads avatar and QR images
 * through blocking Glide calls. The chain then hands the result to a Consumer that observes on the
 * main thread. Poster chains inflate a detached layout, force a fixed-size measure and layout, and
 * draw it into a bitmap. Every subscribe passes RxUtils.errorConsumer() for failures, and no chain
 * can be cancelled because no subscription is kept.
 */
package com.yy.onepiece.games.redpacket

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import cn.sharesdk.framework.Platform
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.consts.EnvSettings
import com.cynelix.core.consts.EnvUriSetting
import com.cynelix.core.share.ShareCore
import com.yy.android.ShareSDKModel
import com.yy.common.rx.RxUtils
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.bean.SellerShareRes
import com.yy.onepiece.games.redpacket.bean.WithdrawShowMeRes
import com.yy.onepiece.games.redpacket.buyer.share.RedPacketShareHelper
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.WechatMiniProgramUtils
import com.yy.onepiece.utils.share.LiveRoomShareInfo
import com.yy.onepiece.utils.share.ShareLinkHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale

object RedPacketShareUtils {

    private const val logTag = "RedPacketShareUtils"

    /**
     * 分享提现成功至朋友圈
     */
    @SuppressLint("CheckResult")
    fun shareWithdrawPicToMoments(context: Context, recordId: Long) {
        // The record data and the withdraw QR drawable are combined and rendered into one bitmap,
        // which is shared from the main thread.
        createWithdrawSharePicObservable(context, recordId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WithdrawPicMomentsConsumer(context), RxUtils.errorConsumer())
    }

    /**
     * 分享卖家码至朋友圈
     */
    @SuppressLint("CheckResult")
    fun shareSellerPicToMoments(context: Context) {
        createSellerSharePicObservable(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SellerPicMomentsConsumer(context), RxUtils.errorConsumer())
    }

    /**
     * 提现分享至微信
     */
    @SuppressLint("CheckResult")
    fun shareWithdrawToWechat(context: Context, recordId: Long) {
        // The chat card uses only the title from the withdraw data; the avatar drawable that the
        // mapper loads is ignored by the consumer.
        fetchWithdrawShowMe(context, recordId)?.subscribe(
            WechatWithdrawShareConsumer(context), RxUtils.errorConsumer()
        )
    }

    /**
     * 卖家码分享至微信
     */
    @SuppressLint("CheckResult")
    fun shareSellerToWechat(context: Context) {
        // The combiner and the consumer share one helper instance, so the standard-seller flag set
        // in the combiner is already stored when the consumer calls shareImageFile.
        val shareHelper = ShareLinkHelper()
        // combineLatest waits for a first value from each of the three requests. If any of them
        // completes without emitting, nothing is shared and no error is reported.
        Observable.combineLatest(
            RedPacketApi.createApi().queryBonusShare(AuthCore.getToken())
                    .subscribeOn(Schedulers.io()),
            ShareCore.getInstance().requestUserRedPacketShareCode(AuthCoreImpl.getInstance().userId),
            shareHelper.checkStandardSeller(AuthCoreImpl.getInstance().userId),
            Function3<SellerShareRes, String, Boolean, Pair<String, String>> { res, code, explosives ->
                shareHelper.setExplosivesSeller(explosives)
                // When data is present, the result is (mini-program path built with type 13 and
                // the fetched share code, copy text). SellerQrLoader uses the same type to build
                // its path.
                res.data?.let {
                    return@Function3 Pair(
                        shareHelper.getShareWxPath(
                            LiveRoomShareInfo(
                                sid = it.sid,
                                ssid = it.ssid,
                                type = 13,
                                shareCode = code
                            )
                        ),
                        it.copyWriting
                    )
                }
                // A response without data yields two empty strings, and the consumer still copies
                // and shares them.
                return@Function3 Pair("", "")
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            WechatSellerShareConsumer(context, shareHelper),
            RxUtils.errorConsumer()
        )
    }

    /**
     * 创建提现成功分享图
     */
    private fun createWithdrawSharePicObservable(context: Context, recordId: Long): Observable<Bitmap> =
        Observable.combineLatest(
            fetchWithdrawShowMe(context, recordId),
            loadWithdrawShareQrDrawable(context),
            WithdrawSharePicRenderer(context)
        ).subscribeOn(AndroidSchedulers.mainThread())

    /**
     * 获取提现的数据
     */
    private fun fetchWithdrawShowMe(context: Context, recordId: Long): Observable<Pair<Drawable?, WithdrawShowMeRes.Data?>> =
        RedPacketApi.createApi().queryWithdrawShowMe(AuthCore.getToken(), recordId)
            .map(WithdrawShowMeMapper(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * 获取卖家码分享要的数据
     * first: 头像
     * second: 卖家信息
     * third: 二维码
     */
    private fun fetchSellerShareInfo(context: Context): Observable<Triple<Drawable?, SellerShareRes.Data?, Drawable?>> =
        RedPacketApi.createApi().queryBonusShare(AuthCore.getToken())
            .map(SellerShareMapper(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * 创建卖家信息码图片
     */
    private fun createSellerSharePicObservable(context: Context): Observable<Bitmap> =
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .flatMap(SellerShareLoader(context))
            .observeOn(Schedulers.io())
            .map(SellerSharePicRenderer(context))
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Uses the current user id to request the withdraw share code, then turns the code into a QR
     * drawable on io. If the image fails to load, WithdrawQrLoader throws and the whole poster
     * chain errors.
     */
    private fun loadWithdrawShareQrDrawable(context: Context): Observable<Drawable> =
        Observable.just(AuthCoreImpl.getInstance().userId)
            .flatMap { ShareCore.getInstance().requestRedPacketWithDrawShareCode(it) }
            .map(WithdrawQrLoader(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Called from SellerShareMapper through blockingFirst. It uses its own ShareLinkHelper, which
     * is separate from the one in shareSellerToWechat, so the standard-seller flag set here
     * affects only this QR chain.
     */
    private fun buildSellerShareCodeDrawable(context:
                                             Context, data: SellerShareRes.Data): Observable<Drawable> {
        val shareHelper = ShareLinkHelper()
        return Observable.just(AuthCoreImpl.getInstance().userId)
            .flatMap(ShareCodeRequester(data, shareHelper))
            .map(SellerQrLoader(shareHelper, context, data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The seller's sid is passed as sellerRedPackage. ShareCodeStandardMarker stores the
     * standard-seller result on the helper before it forwards the code, so SellerQrLoader sees the
     * flag when it builds the path.
     */
    private fun requestShareCode(
        userId: Long,
        sellerRedPackage: Long,
        shareHelper: ShareLinkHelper
    ): Observable<String> = Observable.combineLatest(
        ShareCore.getInstance().requestUserRedPacketShareCode(userId, sellerRedPackage),
        shareHelper.checkStandardSeller(userId),
        ShareCodeStandardMarker(shareHelper)
    )

    // 加载失败返回 null
    private fun loadImageDrawable(
        context: Context,
        url: String
    ): Drawable? = try {
        // submit().get() blocks the calling thread until Glide finishes. Any Throwable is caught
        // and turned into null, including a load failure, an interruption, or Glide refusing to
        // block on the main thread.
        GlideUtils.getGlideRequests(context).load(url).submit().get()
    } catch (e: Throwable) {
        null
    }

    /**
     * The invite code goes in as sceneId, with a fixed width of 225.
     */
    private fun buildShareUrl(inviteCode: String) =
        "${ApiUrls.buyerQrCodeUnlimitedUrl}?sceneId=$inviteCode&width=225"

    /**
     * Returns the share code unchanged; its only effect is storing the flag on the helper.
     */
    private class ShareCodeStandardMarker(private val shareHelper: ShareLinkHelper) :
        BiFunction<String, Boolean, String> {
        override fun apply(
            shareCode: String,
            isStandard: Boolean
        ): String {
            shareHelper.setExplosivesSeller(isStandard)
            return shareCode
        }
    }

    /**
     * Feeds the emitted user id into requestShareCode together with the seller's sid and the
     * shared helper.
     */
    private class ShareCodeRequester(
        private val data: SellerShareRes.Data,
        private val shareHelper: ShareLinkHelper
    ) : Function<Long, Observable<String>> {
        override fun apply(it: Long): Observable<String> {
            return requestShareCode(it, data.sid, shareHelper)
        }
    }

    private class SellerQrLoader(
        private val shareHelper: ShareLinkHelper,
        private val context: Context,
        private val data: SellerShareRes.Data
    ) : Function<String, Drawable> {
        /**
         * The path depends on the flag that ShareCodeStandardMarker set earlier in this chain. It
         * is passed to openShareFile before the public QR image is loaded, and a null image makes
         * !! throw, which errors the chain.
         */
        override fun apply(inviteCode: String): Drawable {
            val path = shareHelper.getShareWxPath(
                LiveRoomShareInfo(
                    sid = data.sid,
                    ssid = data.ssid,
                    type = 13,
                    shareCode = inviteCode
                )
            )
            shareHelper.openShareFile(context, path)

            return loadImageDrawable(
                context, shareHelper.buildPublicShareUrl(
                    LiveRoomShareInfo(
                        shareCode = inviteCode,
                        width = 225
                    )
                )
            )!!
        }
    }

    private class SellerShareMapper(private val context: Context) :
        Function<SellerShareRes, Triple<Drawable?, SellerShareRes.Data?, Drawable?>> {
        /**
         * Success requires both the flag and non-null data. Otherwise it returns (null, null,
         * null), and the renderer then draws the bare layout.
         */
        override fun apply(it: SellerShareRes): Triple<Drawable?, SellerShareRes.Data?, Drawable?> {
            return if (it.success && it.data != null) {
                val headerUrl = it.data!!.sellerAvatar
                val headerDrawable = loadImageDrawable(context, headerUrl)
                val shareCodeDrawable = buildSellerShareCodeDrawable(context, it.data!!)
                    .blockingFirst()
                Triple(headerDrawable, it.data, shareCodeDrawable)
            } else {
                Triple(null, null, null)
            }
        }
    }

    /**
     * 提现信息
     */
    private class WithdrawShowMeMapper(private val context: Context) :
        Function<WithdrawShowMeRes, Pair<Drawable?, WithdrawShowMeRes.Data?>> {
        /**
         * Same rule as the seller mapper: without success and data it returns (null, null). The
         * renderer then leaves the avatar and text views as the layout defines them.
         */
        override fun apply(it: WithdrawShowMeRes): Pair<Drawable?, WithdrawShowMeRes.Data?> {
            return if (it.success && it.data != null) {
                val headerUrl = it.data!!.avatar
                val headerDrawable = loadImageDrawable(context, headerUrl)
                Pair(headerDrawable, it.data)
            } else {
                Pair(null, null)
            }
        }
    }

    private class SellerShareLoader(private val context: Context) :
        Function<String, Observable<Triple<Drawable?, SellerShareRes.Data?, Drawable?>>> {
        /**
         * The "" seed is ignored; it only defers the fetch until subscription.
         */
        override fun apply(it: String): Observable<Triple<Drawable?, SellerShareRes.Data?, Drawable?>> {
            return fetchSellerShareInfo(context).subscribeOn(Schedulers.io())
        }
    }

    private class SellerSharePicRenderer(private val context: Context) :
        Function<Triple<Drawable?, SellerShareRes.Data?, Drawable?>, Bitmap> {
        /**
         * Runs on an io thread, because observeOn(io) comes before this map. Any null element of
         * the triple leaves the matching view as the layout defines it.
         */
        override fun apply(triple: Triple<Drawable?, SellerShareRes.Data?, Drawable?>): Bitmap {
            val inflatedView = LayoutInflater.from(context)
                .inflate(R.layout.layout_red_packet_seller_share_pic, null)
            val avatarImage = inflatedView.findViewById<ImageView>(R.id.avatar)
            val nicknameText = inflatedView.findViewById<TextView>(R.id.nickname)
            val shareCode = inflatedView.findViewById<ImageView>(R.id.code)

            triple.first?.let {
                it.setBounds(0, 0, avatarImage.width, avatarImage.height)
                avatarImage.setImageDrawable(it)
            }

            triple.second?.let {
                nicknameText.text = it.sellerNickname
            }

            triple.third?.let {
                it.setBounds(0, 0, shareCode.width, shareCode.height)
                shareCode.setImageDrawable(it)
            }

            // A detached view has no size until it is measured and laid out, and drawToBitmap
            // requires a laid-out view. Exact 750 by 1052 pixel specs fix the poster size
            // regardless of the screen.
            inflatedView.layoutParams = ConstraintLayout.LayoutParams(750, 1052)
            inflatedView.measure(
                View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1052, View.MeasureSpec.EXACTLY)
            )
            inflatedView.layout(
                0,
                0,
                inflatedView.measuredWidth,
                inflatedView.measuredHeight
            )
            inflatedView.isDrawingCacheEnabled = true
            // RGB_565 drops alpha and uses two bytes per pixel: 750 × 1052 = 789,000 pixels, which
            // is about 1.58 MB.
            return inflatedView.drawToBitmap(Bitmap.Config.RGB_565)
        }
    }

    private class SellerPicMomentsConsumer(
        private val context: Context
    ) : Consumer<Bitmap?> {
        /**
         * The bitmap is sent as raw image data to Moments, with no text or link.
         */
        override fun accept(it: Bitmap?) {
            ShareSDKModel.getInstance().getPlatform(context, ShareSDKModel.SharePlatform.WechatMoments)
                .share(Platform.ShareParams().also { shareParam ->
                    shareParam.shareType = Platform.SHARE_IMAGE
                    shareParam.imageData = it
                })
        }
    }

    private class WithdrawSharePicRenderer(
        private val context: Context
    ) : BiFunction<Pair<Drawable?, WithdrawShowMeRes.Data?>, Drawable, Bitmap> {
        /**
         * t1 is the avatar plus withdraw data from fetchWithdrawShowMe, and t2 is the QR drawable.
         * Because combineLatest only emits once both have arrived, t2 is never missing here.
         */
        override fun apply(t1: Pair<Drawable?, WithdrawShowMeRes.Data?>, t2: Drawable): Bitmap {
            val inflatedView = LayoutInflater.from(context)
                .inflate(R.layout.layout_red_packet_user_withdraw_share_pic, null)
            val headerImage = inflatedView.findViewById<ImageView>(R.id.avatar)
            val shareCode = inflatedView.findViewById<ImageView>(R.id.code)
            val date = inflatedView.findViewById<TextView>(R.id.desc_2_text)
            val info = inflatedView.findViewById<TextView>(R.id.desc_3_text)
            val withdrawNum = inflatedView.findViewById<TextView>(R.id.red_pkt_num_text)
            val account = inflatedView.findViewById<TextView>(R.id.desc_1_text)

            t1.first?.let {
                it.setBounds(0, 0, headerImage.width, headerImage.height)
                headerImage.setImageDrawable(it)
            }

            t1.second?.let {
                // The date uses a fixed year-month-day pattern with Chinese unit characters,
                // formatted in the default locale.
                date.text = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(it.withdrawTime)
                info.text = it.detail
                withdrawNum.text = it.amount.toMoneyText()
                account.text = it.account
            }

            // The QR drawable is applied unconditionally, unlike the avatar and text fields, which
            // depend on data being present.
            t2.setBounds(0, 0, shareCode.width, shareCode.height)
            shareCode.setImageDrawable(t2)

            // Same fixed-size layout pass, but 750 by 1334 pixels: 1,000,500 pixels at two bytes
            // each, which is about 2 MB.
            inflatedView.layoutParams = ConstraintLayout.LayoutParams(750, 1334)
            inflatedView.measure(
                View.MeasureSpec.makeMeasureSpec(750, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1334, View.MeasureSpec.EXACTLY)
            )
            inflatedView.layout(
                0,
                0,
                inflatedView.measuredWidth,
                inflatedView.measuredHeight
            )
            inflatedView.isDrawingCacheEnabled = true
            return inflatedView.drawToBitmap(Bitmap.Config.RGB_565)
        }
    }

    private class WithdrawPicMomentsConsumer(
        private val context: Context
    ) : Consumer<Bitmap?> {
        override fun accept(it: Bitmap?) {
            ShareSDKModel.getInstance().getPlatform(context, ShareSDKModel.SharePlatform.WechatMoments)
                .share(Platform.ShareParams().also { shareParam ->
                    shareParam.shareType = Platform.SHARE_IMAGE
                    shareParam.imageData = it
                })
        }
    }

    private class WithdrawQrLoader(private val context: Context) : Function<String, Drawable> {
        override fun apply(inviteCode: String): Drawable {
            // A failed QR load returns null and !! throws, so the error reaches the poster chain's
            // error consumer.
            return loadImageDrawable(context, buildShareUrl(inviteCode))!!
        }
    }

    private class WechatSellerShareConsumer(
        private val context: Context,
        private val shareHelper: ShareLinkHelper
    ) :
        Consumer<Pair<String, String>> {
        override fun accept(it: Pair<String, String>?) {
            // The path is copied to the clipboard and passed to shareImageFile before the
            // mini-program card is sent, with the copy text as its title. An empty pair still goes
            // through all three steps.
            it?.let { data ->
                AppUtils.copyToClipboard(context, data.first)
                shareHelper.shareImageFile(data.first)
                ShareSDKModel.getInstance().getPlatform(context, ShareSDKModel.SharePlatform.Wechat)
                    .share(Platform.ShareParams().also { shareParam ->
                        shareParam.shareType = Platform.SHARE_WXMINIPROGRAM
                        shareParam.imageUrl = RedPacketShareHelper.imageUrl
                        shareParam.title = data.second
                        shareParam.url = "https://www.mall.example"
                    }
                    )
            }
        }
    }

    private class WechatWithdrawShareConsumer(
        private val context: Context
    ) :
        Consumer<Pair<Drawable?, WithdrawShowMeRes.Data?>> {
        override fun accept(it: Pair<Drawable?, WithdrawShowMeRes.Data?>?) {
            // The redirect scene depends on the environment: one value for Product and another for
            // every other environment.
            val path = if (EnvSettings.getEnvUri() == EnvUriSetting.Product) {
                "pages/redirect/redirect?scene=PWu3v6V7tPU1"
            } else {
                "pages/redirect/redirect?scene=IWu4zNP5IIu1"
            }
            // The path is handed to WechatMiniProgramUtils before the card is sent; the share
            // params below do not carry a path themselves.
            WechatMiniProgramUtils.configureMiniProgramGhB(path)
            ShareSDKModel.getInstance().getPlatform(context, ShareSDKModel.SharePlatform.Wechat)
                .share(Platform.ShareParams().also { shareParam ->
                    shareParam.shareType = Platform.SHARE_WXMINIPROGRAM
                    shareParam.imageUrl = RedPacketShareHelper.imageUrl
                    // The title is set only when withdraw data is present; otherwise the card goes
                    // out without one.
                    it?.second?.let { second ->
                        shareParam.title = second.title
                    }
                    shareParam.url = "https://www.mall.example"
                }
                )
        }
    }
}
