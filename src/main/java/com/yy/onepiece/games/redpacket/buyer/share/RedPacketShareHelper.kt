/*
 * Shares buyer red-packet invitations to WeChat chats and WeChat Moments. Both entry points show a
 * blocking dialog when the context resolves to a FragmentActivity. They get a share code from
 * combineShareCode on an IO thread and bind the subscription to the given lifecycle owner. The
 * chat share sends share type 11 with a random caption and a path built from the current channel.
 * The Moments share zips the code with seller invite info, renders a 752x1204 bitmap and shares it
 * as image data, so one shared ShareLinkHelper serves every step.
 */
package com.yy.onepiece.games.redpacket.buyer.share

import io.reactivex.functions.Consumer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.sharesdk.framework.Platform
import com.bumptech.glide.request.RequestOptions
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.share.ShareCore
import com.cynelix.core.user.UserCoreImpl
import com.yy.android.ShareSDKModel
import com.yy.common.rx.RxUtils
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.ui.widget.bitmap.BitmapBuilder
import com.yy.common.util.SpanUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.bean.ShareInviteInfoResponse
import com.yy.onepiece.games.redpacket.buyer.http.GetRedPacketHttpApi
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.share.LiveRoomShareInfo
import com.yy.onepiece.utils.share.ShareLinkHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random

object RedPacketShareHelper {

    /**
     * Captions for the chat share. shareToWechat picks one with Random.nextInt(7), which covers
     * indices 0..6, so an entry added here is only reachable if that bound grows too.
     */
    val shareTexts = arrayListOf<String>(
            "真的现金打款，求你帮帮我！",
            "就差你了，帮我点一下，一起领现金红包！",
            "我在一件领现金红包，活动100%真实！",
            "快来和我一起参与活动，天天领现金红包！",
            "你的好友送你现金红包啦，快来领取吧！",
            "拜托帮我一下好吗，现金红包就要抢完了！",
            "【最后24小时】点了就能拿现金红包>>"
    )
    /**
     * Sent as the chat share's imageUrl. The private setter keeps writes inside this object.
     */
    var imageUrl: String = ""
        private set
    /**
     * Loaded into R.id.background of the invite image; if that view is reported by containsResId,
     * createInviteBitmap throws and the Moments share fails.
     */
    private var backgroundUrl = ""
    /**
     * One helper for the whole object, so the seller flag set in combineShareCode is on the same
     * instance that later builds paths and opens share files.
     */
    private val shareService = ShareLinkHelper()

    /**
     * If the context is not a FragmentActivity, dialogManager is null and every dismiss call below
     * is skipped. subscribeOn moves the share-code fetch to IO, and observeOn delivers the result
     * on the main thread.
     */
    fun shareToWechat(context: Context, uid: Long, roomId: Long, lifecycleOwner: LifecycleOwner) {

        val dialogManager = context.asFragmentActivity()?.let {
            DialogManager(it).also {
                it.showPayingDialogDefault("")
            }
        }
        // firstOrError keeps only the first combined share code and errors if the stream completes
        // empty. The dialog may be dismissed up to three times (consumer, doOnError,
        // doAfterTerminate).
        Single.just(uid)
                .flatMap { combineShareCode(it).firstOrError() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doAfterTerminate { dialogManager?.dismissDialog() }
                .doOnError { dialogManager?.dismissDialog() }
                .`as`(AutoDisposeHelper.autoDispose(lifecycleOwner))
                .subscribe(Consumer {

                    val platform = ShareSDKModel.getInstance().getPlatform(context,
                            ShareSDKModel.SharePlatform.Wechat)
                    val par = Platform.ShareParams()
                    par.shareType = 11
                    par.imageUrl = imageUrl
                    // nextInt(7) returns 0..6; for example, 3 selects the fourth caption.
                    par.title = shareTexts[Random.nextInt(7)]
                    par.url = ""

                    val shareCode = it

                    // The path uses the current channel's top and sub sid, type 13 and the fetched
                    // code; createInviteBitmap builds the same path for the Moments image.
                    val path = shareService.getShareWxPath(LiveRoomShareInfo(
                            sid = ChannelCore.getInstance().currentChannelInfo.topSid,
                            ssid = ChannelCore.getInstance().currentChannelInfo.subSid,
                            type = 13,
                            shareCode = shareCode
                    ))

                    // The file step runs before platform.share, on the main thread.
                    shareService.shareImageFile(path)
                    platform.share(par)
                    dialogManager?.dismissDialog()
                }, RxUtils.errorConsumer())
    }

    /**
     * Unlike shareToWechat, any error here, including missing seller info or a failed image load,
     * ends in a toast.
     */
    fun shareToMoments(uid: Long, context: Context, lifecycleOwner: LifecycleOwner,
                       sellerId: Long) {

        val dialogManager = context.asFragmentActivity()?.let {
            DialogManager(it).also {
                it.showPayingDialogDefault("")
            }
        }
        // zipWith waits for both the share code and the seller invite info, both fetched on IO,
        // and pairs them. The response data may be null, so the pair keeps it nullable.
        Single.just(uid)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .flatMap { combineShareCode(it).firstOrError() }
                .zipWith(GetRedPacketHttpApi.create()
                        .querySellerShareInfo(uid)
                        .subscribeOn(Schedulers.io()),
                        BiFunction<String, BaseHttpRespBody<ShareInviteInfoResponse>, Pair<String, ShareInviteInfoResponse?>> {
                            shareCode, response ->
                            Pair(shareCode, response.data)
                        })
                .flatMap {
                    val shareCode = it.first
                    // Null seller data becomes an error here, so no bitmap is built without seller
                    // name, avatar and copy.
                    val sellerInfo = it.second ?: throw IllegalStateException("seller info is null")
                    createInviteBitmap(context, sellerId, shareCode, sellerInfo)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { dialogManager?.dismissDialog() }
                .doOnError { dialogManager?.dismissDialog() }
                .`as`(AutoDisposeHelper.autoDispose(lifecycleOwner))
                .subscribe({

                    val platform = ShareSDKModel.getInstance().getPlatform(context,
                            ShareSDKModel.SharePlatform.WechatMoments)
                    val par = Platform.ShareParams()
                    par.shareType = Platform.SHARE_IMAGE
                    par.imageData = it
                    platform.share(par)
                    dialogManager?.dismissDialog()
                }, {
                    ToastUtil.show("")
                })
    }

    /**
     * combineLatest emits once both sources have emitted, then again on each later emission. Every
     * emission stores the standard-seller result on shareService before passing the code on.
     * Callers keep only the first.
     */
    private fun combineShareCode(uid: Long): Observable<String> {
        // This uses channelInfo.topSid, while the share paths use currentChannelInfo.
        val shardCodeFetcher = ShareCore.getInstance().requestUserRedPacketShareCode(uid, ChannelCore.getInstance().channelInfo.topSid)
        val standardSellerChecker = shareService.checkStandardSeller(uid)
        return Observable.combineLatest(shardCodeFetcher,
                standardSellerChecker,
                BiFunction {
                    shareCode: String, isStandard: Boolean ->
                    shareService.setExplosivesSeller(isStandard)
                    shareCode
                })
    }

    private fun createInviteBitmap(context: Context?,
                                   sellerId: Long,
                                   shareCode: String,
                                   response: ShareInviteInfoResponse): Single<Bitmap> {
        // Falls back to an empty URL when no login user is cached.
        val userAvatars = UserCoreImpl.getInstance().cacheLoginUserInfo?.fixIconUrl ?: ""
        // buildShareUrl is synchronous, so the URL is ready before the bitmap is laid out.
        return buildShareUrl(shareCode)
                .let {
                    val inviteUrl = it

                    // The QR image is loaded with dontTransform so Glide applies no transformation
                    // to it.
                    BitmapBuilder(R.layout.layout_red_packet_buyer_share, 752, 1204)
                            .addImage(R.id.code, inviteUrl, RequestOptions().dontTransform())
                            .addImage(R.id.background, backgroundUrl)
                            .addImage(R.id.statusImg, response.sellerAvatar ?: "")
                            .addImage(R.id.avatar, userAvatars)
                            .withCallBack {
                                val nameText = it.findViewById<TextView>(R.id.nickname)
                                nameText.text = response.sellerNickname ?: ""

                                val titleText = it.findViewById<TextView>(R.id.tvTitle)
                                // The bold yellow span (#FFEB66) is applied to the segment
                                // appended just before it.
                                titleText.text = SpanUtils()
                                        .append("我已经在一件领到了").append("")
                                        .setForegroundColor(Color.parseColor("#FFEB66")).setBold()
                                        .append("现金大奖，\n你也快来领吧").create()

                                val redPacketMoneyText = it.findViewById<TextView>(R.id.tvMoney)
                                // The 65 font size applies to its own segment. copyWriting falls
                                // back to "0" when absent.
                                redPacketMoneyText.text = SpanUtils()
                                        .append("").setFontSize(65)
                                        .append(response.copyWriting ?: "0").create()
                            }
                            .build(context!!)
                            .map {
                                // Only the QR code and background are required. Missing avatars
                                // still let the share continue.
                                if (it.containsResId(R.id.code)
                                        || it.containsResId(R.id.background)) {
                                    throw IllegalStateException("code or background load fail")
                                }
                                // context is non-null by now, since build(context!!) would already
                                // have thrown. The share file is opened with the same path the
                                // chat share uses.
                                context?.let {
                                    val path = shareService.getShareWxPath(LiveRoomShareInfo(
                                            sid = ChannelCore.getInstance().currentChannelInfo.topSid,
                                            ssid = ChannelCore.getInstance().currentChannelInfo.subSid,
                                            type = 13,
                                            shareCode = shareCode
                                    ))
                                    shareService.openShareFile(it, path)
                                }
                                it.bitmap
                            }
                }
    }

    // Public share link that is drawn as the QR code on the invite image
    private fun buildShareUrl(shareCode: String): String {
        // The width of 225 is passed with the share code when the public URL is built.
        return shareService.buildPublicShareUrl(LiveRoomShareInfo(shareCode = shareCode, width = 225))
    }
}
