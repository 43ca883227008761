/*
 * Builds share-poster bitmaps and mini-program page paths for a shop or a live notice by rendering
 * Android layouts off-screen. The two public builders use combineLatest to join shop or notice
 * data with an invite code, and a combiner class turns each pair of values into a bitmap and a
 * page path. Each combiner inflates a layout, fills it with images that Glide loads synchronously
 * through submit().get(), measures and lays out the view at fixed dp sizes, then draws it to an
 * RGB_565 bitmap. Because get() blocks and Glide rejects it on the main thread, the work runs on
 * the io scheduler. ShopBitmapCombiner and NoticeBitmapCombiner share renderShareBitmap and pass
 * it a lambda that turns the invite code into a QR-code URL.
 */
package com.yy.onepiece.mobilelive.notice

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.OrderPortocol.StoreInfoRsp
import com.cynelix.core.order.bean.CustomerInfo
import com.cynelix.core.prelive.LiveInfoBean
import com.cynelix.core.prelive.LiveNoticeBean
import com.cynelix.core.prelive.PreLiveCoreImpl
import com.cynelix.core.user.bean.SellerLevelModel
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.common.util.BitmapUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.mobilelive.ShareInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers

object NoticeSharePostBuilder {

    /**
     * combineLatest waits until both the shop info and the invite code have emitted. It renders
     * again whenever either source emits again. The result pairs the poster bitmap with the
     * shopIndex page path.
     */
    fun createShopShare(curOwner: Long, context: Context): Observable<Pair<Bitmap, String>> {
        return Observable.combineLatest(
            OrderManager.getInstance().queryShopInfoRx(curOwner).toObservable()
                .subscribeOn(Schedulers.io()),
            PreLiveCoreImpl.getInstance().queryShareInviteCode(curOwner)
                .subscribeOn(Schedulers.io()),
            ShopShareCombiner(context, curOwner)
        ).subscribeOn(Schedulers.io())
    }

    /**
     * The notice parameter is non-null here, so resolveLiveNotice emits it directly without a
     * query. The outer subscribeOn subscribes both sources on io, so the blocking Glide calls in
     * the combiner do not run on the caller's thread.
     */
    fun createNoticeShare(curOwner: Long, context: Context, notice: LiveNoticeBean) : Observable<Pair<Bitmap, String>>{
        return Observable.combineLatest(
            resolveLiveNotice(notice, curOwner),
            PreLiveCoreImpl.getInstance().queryShareInviteCode(curOwner),
            NoticeShareCombiner(context, notice, curOwner)
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Fills the notice-post layout and snapshots it at 375×605 dp. When hasTime is false, the
     * date/time header keeps whatever visibility the layout declares. mobileLiveProvider receives
     * inviteCode and returns the URL that the QR image is loaded from.
     */
    private fun renderShareBitmap(
        context: Context, title: String, showDate: String, showTime: String, cover: String,
        hasTime: Boolean, sellerInfo: CustomerInfo, sellerLevelModelList: MutableList<SellerLevelModel>,
        inviteCode: String, liveInfoBean: LiveInfoBean, mainCate: String, mobileLiveProvider: (inviteCode: String) -> String
    ): Bitmap{
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_notice_live_post, null)
        val topContainer = view.findViewById<LinearLayout>(R.id.share_top_container)
        if (hasTime){
            topContainer.visibility = View.VISIBLE
            val dateView = view.findViewById<TextView>(R.id.actLiveShowDate)
            val timeView = view.findViewById<TextView>(R.id.actLiveShowTime)
            dateView.text = showDate
            timeView.text = showTime
        }
        //set cover image
        val liveImageView = view.findViewById<ImageView>(R.id.shareNoticeImg)
        // Unlike the avatar and QR loads below, this load is not caught, so a failed cover load
        // throws out of get() and fails the whole render.
        liveImageView.setImageBitmap(
            GlideApp.with(view.context).asBitmap().transform(
                *arrayOf<Transformation<Bitmap>>(
                    CenterCrop(),
                    RoundedCornersTransformation(10.toDp(), 0)
                )
            ).load(cover).submit(355.toDp(), 355.toDp()).get()
        )
        //set profile icon
        val liveIcon = view.findViewById<ImageView>(R.id.notice_live_icon)
        // An avatar or QR load failure is swallowed, and that ImageView is left empty.
        try {
            liveIcon.setImageBitmap(
                GlideApp.with(view.context).asBitmap().load(sellerInfo.avator).circleCrop().submit(40.toDp(), 40.toDp()).get()
            )
        } catch (e: Exception) {
        }
        //set qr code
        val qrIcon = view.findViewById<ImageView>(R.id.shareQrCode)
        try {
            val qrCodeUrl = mobileLiveProvider(inviteCode)

            qrIcon.setImageBitmap(
                GlideApp.with(view.context).asBitmap().load(qrCodeUrl).submit(103.toDp(), 103.toDp()).get()
            )
        } catch (e: Exception) {
        }
        //set live name
        val nameView = view.findViewById<TextView>(R.id.notice_live_name)
        nameView.text = sellerInfo.nickname
        //set desc
        val signView = view.findViewById<TextView>(R.id.shareProductSign)
        val levelIcon = view.findViewById<ImageView>(R.id.levelIcon)
        // Only the first level is shown, so the list must hold at least one entry; an empty list
        // throws here.
        val sellerLevel = sellerLevelModelList.get(0)
        levelIcon.setImageBitmap(
            GlideApp.with(view.context).asBitmap().load(sellerLevel.levelPic).submit(54.toDp(), 20.toDp()).get()
        )

        val descView = view.findViewById<TextView>(R.id.shareNoticeDesc)
        descView.text = title
        // An empty mainCate leaves the sign blank; otherwise the category text gets the fixed
        // prefix.
        var cateSign = if (mainCate.isNotEmpty()) "主营: $mainCate" else ""
        signView.text = cateSign

        val shareLiveTag = view.findViewById<ImageView>(R.id.share_live_tag)
        if (liveInfoBean.isLive == 1) shareLiveTag.visibility = View.VISIBLE else shareLiveTag.visibility = View.GONE

        val viewerCount = view.findViewById<TextView>(R.id.watch_num)
        // Counts below 10 are hidden. For example, userCount 9 hides the label and 12 shows
        // "12人在看"; monthlyOrderCount follows the same threshold below.
        if (liveInfoBean.userCount >= 10) {
            viewerCount.visibility = View.VISIBLE
            viewerCount.text = "${liveInfoBean.userCount}人在看"
        } else viewerCount.visibility = View.GONE
        val sellCount = view.findViewById<TextView>(R.id.sell_num)
        if (liveInfoBean.monthlyOrderCount >= 10) {
            sellCount.visibility = View.VISIBLE
            sellCount.text = "月销量${liveInfoBean.monthlyOrderCount}"
        } else sellCount.visibility = View.GONE

        // The view has no parent, so it must be measured and laid out by hand. drawToBitmap throws
        // on a view that has not been laid out.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                DensityUtil.dpToPx(view.context, 375F),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                DensityUtil.dpToPx(view.context, 605F),
                View.MeasureSpec.EXACTLY
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true
        // RGB_565 carries no alpha channel, so the snapshot is fully opaque.
        var bitmap = view.drawToBitmap(Bitmap.Config.RGB_565)
        return bitmap
    }

    /**
     * The layout is chosen from the emitted notice's showLiveTime, but its content comes from the
     * constructor's info. createNoticeShare passes the same object as both.
     */
    class NoticeShareCombiner(private val context: Context,
                              private val info: LiveNoticeBean,
                              private val ownerId: Long) : BiFunction<LiveNoticeBean, String, Pair<Bitmap, String>> {
        override fun apply(mLiveNoticeBean: LiveNoticeBean, inviteCode: String): Pair<Bitmap, String> {

            val view = if (mLiveNoticeBean.showLiveTime == 1) {
                inflateTimeNoticeView(context, info)
            } else {
                inflateNoTimeNoticeView(context, info)
            }
            // For example, ownerId 42 and code "ab" give
            // "pages/livingNotice/livingNotice?ownerId=42&shareCode=ab".
            val page = "pages/livingNotice/livingNotice" + "?ownerId=$ownerId&shareCode=$inviteCode"

            // Both inflate helpers return a view that is already measured and laid out, so it can
            // be drawn directly.
            view.isDrawingCacheEnabled = true
            var bitmap = view.drawToBitmap(Bitmap.Config.RGB_565)
            return Pair(bitmap, page)
        }
    }

    class ShopShareCombiner(private val context: Context,private val curOwner: Long) :
        BiFunction<StoreInfoRsp, String, Pair<Bitmap, String>> {
        override fun apply(shopInfo: StoreInfoRsp, inviteCode: String): Pair<Bitmap, String> {

            val view = LayoutInflater.from(context).inflate(R.layout.layout_shop_wechat_share, null)
            val shareImg = view.findViewById<ImageView>(R.id.share_shop_img)
            val sellerInfo = shopInfo.sellerInfo

            // TextUtils.isEmpty is true for both null and "", so either falls back to the
            // default_avatar drawable, circle-cropped at 114 dp like a real avatar.
            val bitmap = if (TextUtils.isEmpty(sellerInfo.avator)) {
                GlideApp.with(view.context).asBitmap().load(R.drawable.default_avatar)
                    .circleCrop().submit(114.toDp(), 114.toDp()).get()
            } else {
                GlideApp.with(view.context).asBitmap().load(sellerInfo.avator)
                    .circleCrop().submit(114.toDp(), 114.toDp()).get()
            }
            shareImg.setImageBitmap(bitmap)
            val shopName  = view.findViewById<TextView>(R.id.shop_name)
            shopName.text = sellerInfo.nickname

            // The height is four fifths of the width, computed in integer arithmetic after toDp.
            // For example, a width of 1000 gives a height of 1000*4/5 = 800.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    375.toDp(),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    375.toDp()*4/5,
                    View.MeasureSpec.EXACTLY
                )
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.isDrawingCacheEnabled = true

            var bitmap1 = view.drawToBitmap(Bitmap.Config.RGB_565)
            val page = "pages/shopIndex/shopIndex" + "?ownerId=$curOwner&shareCode=$inviteCode"
            return Pair(bitmap1, page)
        }
    }

    /**
     * Renders a live-room poster with no time header. The title, cover and invite code come from
     * shareInfo, and shopInfo.categoryId is passed as the category text. The QR URL points at
     * pages/room/room with the scene "topSid,subSid,inviteCode".
     */
    class ShopBitmapCombiner(private val context: Context, private val shareInfo: ShareInfo) :
        Function3<StoreInfoRsp, MutableList<SellerLevelModel>, LiveInfoBean, Bitmap?> {
        override fun apply(
            shopInfo: StoreInfoRsp,
            sellerLevelList: MutableList<SellerLevelModel>,
            liveInfoBean: LiveInfoBean
        ): Bitmap {

            return renderShareBitmap(
                context,
                shareInfo.liveTitle,
                "",
                "",
                shareInfo.liveCover,
                false,
                shopInfo.sellerInfo,
                sellerLevelList,
                shareInfo.inviteCode,
                liveInfoBean, shopInfo.categoryId){
                "${ApiUrls.wxaCodeUnlimitUrl}?page=pages/room/room&scene=${shareInfo.topSid},${shareInfo.subSid}," +
                        "${shareInfo.inviteCode}&&app=weapp-distributor"
            }
        }
    }

    /**
     * A null notice produces a shop poster: it uses the default description, has no time header
     * and gets a shopIndex QR code. The first element of the result is a copy scaled to
     * width×height, and the second is the full-size rounded bitmap.
     */
    class NoticeBitmapCombiner( private val notice: LiveNoticeBean?,
                                 private val context: Context,  private val ownerId: Long, private val width:Int, private val height: Int) :
        Function5<StoreInfoRsp, LiveNoticeBean, MutableList<SellerLevelModel>, LiveInfoBean, String, Pair<Bitmap, Bitmap>> {
        override fun apply(
            shopInfo: StoreInfoRsp,
            noticeInfo: LiveNoticeBean,
            sellerLevelList: MutableList<SellerLevelModel>,
            liveInfoBean: LiveInfoBean,
            shareCode: String
        ): Pair<Bitmap, Bitmap> {
            var date = ""
            var time = ""
            var desc = "不是什么店铺我都会推荐给你哦，拿去不谢！"
            var hasTime = false
            notice?.let{
                // Date and time are filled only when showLiveTime is 1. The description is taken
                // from any non-null notice, even when it has no time.
                if (it.showLiveTime == 1){
                    date = it.liveDate
                    time = it.liveTime
                    hasTime = true
                }
                desc = it.description
            }
            // The cover comes from the emitted noticeInfo rather than the constructor's notice. An
            // empty cover falls back to the seller avatar.
            val cover = if (noticeInfo.cover.isNotEmpty()) noticeInfo.cover else shopInfo.sellerInfo.avator
            val bitmap = BitmapUtils.roundCorners(renderShareBitmap(context, desc, date, time, cover,
                hasTime, shopInfo.sellerInfo, sellerLevelList, shareCode,  liveInfoBean, ""){
                // The page is chosen by whether the constructor notice is null. Either way the
                // scene is "ownerId,shareCode", for example "42,ab".
                if(notice != null){
                    "${ApiUrls.wxaCodeUnlimitUrl}?page=pages/livingNotice/livingNotice&scene=${ownerId},$shareCode&&app=weapp-distributor"
                }else{
                    "${ApiUrls.wxaCodeUnlimitUrl}?page=pages/shopIndex/shopIndex&scene=${ownerId},$shareCode&&app=weapp-distributor"
                }
            }, 10.toDp())
            val bitmap2 = BitmapUtils.scale(bitmap, width, height)
            return bitmap2 to bitmap
        }
    }

    interface CallBack {
        fun onSucess(bitmap: Bitmap)
        fun onFail()
    }

    /**
     * Returns a view already measured and laid out at 375×299 dp. The cover is loaded unclipped at
     * a 191 dp square into the icon view.
     */
    private fun inflateTimeNoticeView(context: Context, info: LiveNoticeBean): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_live_share_wechat_hastime, null)
        val noticeLiveIcon = view.findViewById<ImageView>(R.id.notice_live_icon)
        val liveDate = view.findViewById<TextView>(R.id.actLiveShowDate)
        val liveTime = view.findViewById<TextView>(R.id.actLiveShowTime)
        val coverBit = GlideApp.with(view.context).asBitmap().load(info.cover)
            .submit(191.toDp(), 191.toDp()).get()
        // The date goes through formatRepeatDays, while the time is shown exactly as stored.
        val date =
            ShareNoticeLiveActivity.formatRepeatDays(
                info.liveDate
            )
        liveDate.text = date
        liveTime.text = info.liveTime
        noticeLiveIcon.setImageBitmap(coverBit)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                375.toDp(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                299.toDp(),
                View.MeasureSpec.EXACTLY
            )
        )

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    /**
     * This helper lays the view out before loading the cover because the load size is read from
     * the ImageView's measured size. Those sizes are still zero before measure.
     */
    private fun inflateNoTimeNoticeView(context: Context, info: LiveNoticeBean): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_live_share_no_time, null)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                375.toDp(),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                299.toDp(),
                View.MeasureSpec.EXACTLY
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val noticeLiveIcon = view.findViewById<ImageView>(R.id.notice_live_cover)
        val coverBit = GlideApp.with(view.context).asBitmap()
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(17.toDp(), 0)
            ).load(info.cover)
        noticeLiveIcon.setImageBitmap(
            coverBit.submit(noticeLiveIcon.measuredWidth, noticeLiveIcon.measuredHeight)
                .get()
        )
        return view
    }

    /**
     * A non-null cached notice is emitted as is. Otherwise the notice is queried for the owner.
     */
    private fun resolveLiveNotice(
        cached: LiveNoticeBean?, curOnwer: Long
    ): Observable<LiveNoticeBean> {
        return if (cached != null) {
            Observable.just(cached)
        } else {
            PreLiveCoreImpl.getInstance().getLiveNotice(curOnwer)
        }
    }
}
