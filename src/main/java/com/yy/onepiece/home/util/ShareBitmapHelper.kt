/*
 * Builds bitmaps for sharing. createBitmapFromPic loads a picture from a URL at 375x300 on an io
 * thread and falls back to the top part of a screenshot. createShareBitmap loads the avatar,
 * background and QR code drawables on io threads, each falling back to a transparent drawable. It
 * then inflates a poster layout, lays it out at 375x667 dp and draws it into one RGB_565 bitmap.
 * Glide loads here block with get(), which is why they are placed on the io scheduler.
 */
package com.yy.onepiece.home.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils.getGlideRequests
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

object ShareBitmapHelper {

    /**
     * getScreenShot is only invoked when the URL is empty or the load fails; if cropping also
     * fails the stream ends with an error.
     */
    fun createBitmapFromPic(picUrl: String, getScreenShot: () -> Bitmap, context: Context): Observable<Bitmap> {
        return Observable.just(picUrl to getScreenShot)
                .map { (url, getScreenShot) ->
                    val pic = if (url.isNotEmpty()) loadBitmap(url, context, 375, 300) else null
                    pic ?: cropBitmap(getScreenShot())
                    ?: throw IllegalStateException("create share bitmap fail")
                }
                .subscribeOn(Schedulers.io())
    }

    fun createShareBitmap(
            gameImageUrl: String?,
            context: Context,
            userName: String,
            uid: Int,
            isVisitor: Boolean
    ): Observable<Bitmap> {
        // combineLatest waits until each single-emission source has emitted once, then builds one
        // bitmap on the main thread, where inflation and drawing happen.
        return Observable.combineLatest(loadUserAvatar(context),
                loadBackground(context, gameImageUrl),
                loadQrCode(context, uid, isVisitor),
                Function3 { img1: Drawable, img2: Drawable, img3: Drawable ->

                    val contentView = LayoutInflater.from(context).inflate(R.layout.layout_home_sub_post, null)
                    val icon = contentView.findViewById<ImageView>(R.id.home_page_share_icon)
                    val bg = contentView.findViewById<ImageView>(R.id.home_page_share_bg)
                    val qr = contentView.findViewById<ImageView>(R.id.home_page_share_qr)
                    val nameView = contentView.findViewById<TextView>(R.id.home_page_share_name)

                    nameView.text = userName

                    // Setting layout params, measuring at exactly 375x667 dp and laying out gives
                    // the child ImageViews real sizes before drawable bounds are read from them.
                    contentView.layoutParams = ConstraintLayout.LayoutParams(375.toDp(), 667.toDp())
                    contentView.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(667.toDp(), View.MeasureSpec.EXACTLY))
                    contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)
                    // icon.width and icon.height are only non-zero because of the layout pass
                    // above.
                    img1.setBounds(0, 0, icon.width, icon.height)
                    icon.setImageDrawable(img1)

                    img2.setBounds(0, 0, bg.width, bg.height)
                    bg.setImageDrawable(img2)

                    img3.setBounds(0, 0, qr.width, qr.height)
                    qr.setImageDrawable(img3)

                    contentView.setDrawingCacheEnabled(true)
                    // RGB_565 stores 2 bytes per pixel and has no alpha channel.
                    contentView.drawToBitmap(Bitmap.Config.RGB_565)
                }).subscribeOn(AndroidSchedulers.mainThread())
    }

    // 高度最多保留宽度的0.8倍
    private fun cropBitmap(bitmap: Bitmap): Bitmap? {
        return try {
            // Keeps the top of the image, e.g. a 1080x2400 bitmap becomes 1080x864, while a
            // 1080x600 one keeps all 600 rows.
            val offset = (bitmap.width * 0.8f).roundToInt()
            val height = if (bitmap.height < offset) bitmap.height else offset
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, height)
        } catch (t: Throwable) {
            // Any failure gives null, which createBitmapFromPic turns into an error.
            null
        }
    }

    private fun loadDrawable(context: Context, picUrl: String): Drawable? {
        return try {
            // submit().get() blocks the calling thread until Glide finishes; any failure becomes
            // null.
            getGlideRequests(context).load(picUrl).submit().get() as Drawable
        } catch (t: Throwable) {
            null
        }
    }

    private fun loadBitmap(picUrl: String, context: Context, width: Int, height: Int): Bitmap? {
        return try {
            // The width and height are passed to Glide as the target size.
            getGlideRequests(context).asBitmap().load(picUrl).submit(width, height).get() as Bitmap
        } catch (t: Throwable) {
            null
        }
    }

    private fun loadUserAvatar(context: Context): Observable<Drawable?> {
        val userCore = UserCoreImpl.getInstance()
        val authCore = AuthCore.getInstance()
        // The portrait URL comes from cached user info for the current user id; no user info is
        // fetched here.
        val userInfo = userCore.getCacheUserInfoByUid(authCore.getUserId())
        var portraitUrl = userInfo?.iconUrl
        // A missing URL becomes empty, which selects the bundled drawable resource instead.
        if (portraitUrl == null) portraitUrl = ""

        return Observable.just(portraitUrl)
                .map { path ->
                    val drawable = if (path.isNotEmpty()) loadDrawable(context, path)
                    else getGlideRequests(context).load(R.drawable.share_tur_icon).submit().get() as Drawable
                    drawable ?: ColorDrawable(Color.TRANSPARENT)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadBackground(context: Context, gameImageUrl: String?): Observable<Drawable?> {
        // A null or empty game image URL falls back to a fixed image URL.
        val bgPath = if (gameImageUrl == null || gameImageUrl.isEmpty())
            "https://assets.example/M2MyNjA5NWMtNDYzOS00NGQ2LTlkNDEtN2MyOGE5Zjc3ZGE3.jpg"
        else gameImageUrl

        return Observable.just(bgPath)
                .map { p -> loadDrawable(context, p) ?: ColorDrawable(Color.TRANSPARENT) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 在线接口生成带参数小程序码
     */
    private fun loadQrCode(context: Context, goodsId: Int, isVisitor: Boolean): Observable<Drawable?> {
        // The code query parameter depends on whether the user is a visitor.
        val code = if (isVisitor) "weapp-distributor" else "weapp-haohuo"
        // The scene parameter carries the goodsId argument, and the width is fixed at 228.
        val path = "${ApiUrls.wxaCodeUnlimitAltUrl}?page=pages/index/single/index&scene=${goodsId}&code=${code}&width=228"
        LogHelper.logVerbose("BuildHomeShareBitmap", "qrcode path is $path")
        BasicConfig.getInstance().apply {
            // In debug mode the QR URL is also shown on screen.
            if (isDebugMode())
                AppUtils.showDebugText(context, path)
        }

        return Observable.just(path)
                .map { path -> loadDrawable(context, path) ?: ColorDrawable(Color.TRANSPARENT) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
