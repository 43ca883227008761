/*
 * Builds a product share image as a bitmap. The cover URL is loaded through Glide and wrapped in
 * an Observable. The map step then inflates either the auction layout or the plain price-tag
 * layout, fills in the image and price views, and lays the view out off screen at 750 by 600
 * pixels. It then draws that view into an RGB_565 bitmap. The companion holds the Glide-to-Rx
 * bridge and the measure/layout helper.
 */
package com.yy.onepiece.product

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class ProductPriceTag(private val cover: String,
                      private val title: String?,
                      private val subTitle: String?,
                      val price: String,
                      private val miniProgramCode: String,
                      val isAuction: Boolean) {

    /**
     * originalPrice is read only by the auction layout. The result emits one bitmap per
     * subscription, because the loader never signals an error: a failed load yields a fallback
     * drawable instead.
     */
    fun renderPriceTagBitmap(context: Context, originalPrice: Long): Observable<Bitmap> {

        return loadDrawable(context, cover)
            .map(Function<Drawable, Bitmap> { drawable ->

                val view = LayoutInflater.from(context).inflate(
                    if (isAuction) {
                        R.layout.layout_price_tag_pic_auction
                    } else {
                        R.layout.layout_price_tag_pic
                    }
                    , null, false)

                // The view is inflated with no parent, so it is given explicit params. The same
                // 750x600 goes to measureAndLayout below, which sets the bitmap size.
                view.layoutParams = RelativeLayout.LayoutParams(750, 600)
                view.findViewById<ImageView>(R.id.ivImage).setImageDrawable(drawable)

                if (isAuction) {
                    view.findViewById<TextView>(R.id.tv_text).text = "立即" + price + "元抢"
                    view.findViewById<TextView>(R.id.tv_2).text = "¥" + price
                    val tv = view.findViewById<TextView>(R.id.tv_3)
                    // An original price of 0 hides tv_3, but its text is still set below.
                    if (0L == originalPrice) {
                        tv.visibility = View.GONE
                    } else {
                        tv.visibility = View.VISIBLE
                    }
                    tv.paint.flags = tv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG//中划线
                    tv.text = "¥" + PriceFormatter.formatPrice(originalPrice)
                } else {
                    view.findViewById<TextView>(R.id.tv_price).text = "¥$price"
                }

                measureAndLayout(view, 750, 600)

                // RGB_565 has no alpha channel and takes 2 bytes per pixel, so this 750x600 bitmap
                // is about 900 KB.
                view.drawToBitmap(Bitmap.Config.RGB_565)

            })

    }

    companion object {

        /**
         * Bridges one Glide load to an Observable. Each subscription starts a new load and emits a
         * single drawable followed by completion, whether the load succeeds or fails.
         */
        private class ImageLoadSubscriber(
            private val context: Context,
            private val url: String,
            private val resId: Int
        ) :
            ObservableOnSubscribe<Drawable> {

            override fun subscribe(emitter: ObservableEmitter<Drawable>) {
                GlideUtils.getGlideRequests(context)
                    .load(url)
                    .placeholder(resId)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            emitter.onNext(resource)
                            emitter.onComplete()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            LogHelper.logInfo("ProductShareBitmapBuilder", "下载图片失败 url:" + url)
                            // On failure the error drawable is used when Glide supplies one.
                            // Otherwise resId is read through the application context, so
                            // subscribers never receive onError.
                            if (null == errorDrawable) {
                                emitter.onNext(AppUtils.getContext().resources.getDrawable(resId))
                            } else {
                                emitter.onNext(errorDrawable)
                            }
                            emitter.onComplete()
                        }
                    })
            }
        }


        /**
         * Subscribes on the main thread because Glide's into() must be called there. resId
         * defaults to the generic image and is also the failure fallback.
         */
        fun loadDrawable(context: Context, url: String, resId: Int = R.drawable.ic_image_default): Observable<Drawable> {
            return Observable.create(ImageLoadSubscriber(context, url, resId))
                .subscribeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Measuring with EXACTLY specs makes measuredWidth and measuredHeight equal to width and
         * height. The final layout applies that size, so drawing the view yields a bitmap of
         * exactly that size.
         */
        fun measureAndLayout(v: View, width: Int, height: Int) {
            v.layout(0, 0, width, height)
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        }

    }


}
