/*
 * Fills one feed row with its text, creation time, like count, like icon and avatar.
 * onCreateViewHolder inflates the row into VH, and bindContent then writes into the views that VH
 * exposes through synthetic properties. bindLikeNumber and bindLikeState turn the item's like
 * fields into text and an icon. A tap on the like view sends a like request through UnionCore: on
 * success the item is changed in place and the count is redrawn, and on failure the server message
 * is shown as a toast. Every tap also decodes an SVGA animation with the shared parser and plays
 * it on the like view through VideoLoadCallback.
 */
package com.yy.onepiece.union.vb

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.rx.RxUtils
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.PushMsgConfig
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.DynamicListBean
import io.reactivex.functions.Consumer
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_union_dynamic.*
import com.jakewharton.rxbinding3.view.clicks

class UnionDynamicVB(context: Context) : ItemViewBinder<DynamicListBean.SingleContent, RecyclerView.ViewHolder>() {

    /**
     * One formatter per binder, reused for every row, with minute precision in the default locale.
     */
    private val timeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    /**
     * Built from the constructor context and shared by every row's like animation.
     */
    private val svgaParser = SVGAParser(context)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DynamicListBean.SingleContent) {
        // The cast holds because onCreateViewHolder only ever returns VH from createViewHolder.
        bindContent(holder as VH, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_union_dynamic, parent, false)
        return VH(view)
    }

    @SuppressLint("CheckResult")
    protected fun bindContent(holder: VH, item: DynamicListBean.SingleContent) {
        holder.content.text = item.content
        holder.time.text = timeFormat.format(item.createTime)
        bindLikeNumber(item, holder)
        bindLikeState(holder, item)

        // throttleFirst lets the first click through, then drops further clicks for 500 ms.
        holder.like.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        // The request carries the dynamic id, the seller id and the current token,
                        // and its result is delivered through RxUtils.ioToMain().
                        UnionCore.get().addLikeNumber(item.dynamicId, item.sellerId, AuthCore.getToken())
                                .subscribe(object : Consumer<PushMsgConfig> {
                                    override fun accept(result: PushMsgConfig) {
                                        if (result.success) {
                                            // The bound item itself is changed, so a later rebind
                                            // of the same item shows the new count.
                                            item.likeNumber++
                                            bindLikeNumber(item, holder)
                                            item.hasGiveLike = true
                                        } else {
                                            ToastUtils.showToast(result.message)
                                        }
                                    }
                                }, RxUtils.ioToMain())
                        // Runs on every click that passes the throttle, whatever the request's
                        // outcome.
                        loadLikeAnimation(holder)
                        EventStatisticReporter.reportKeyPair("9", item.sellerId.toString())
                    }
                }, Consumer<Throwable> { RxUtils.ioToMain() })

        // The default avatar is shown until the image loads, or if it never loads.
        GlideUtils.withView(holder.avatar).load(item.avatar).placeholder(R.drawable.default_avatar).into(holder.avatar)

    }

    private fun bindLikeState(holder: VH, content: DynamicListBean.SingleContent) {
        val res = if (content.hasGiveLike) R.drawable.icon_like_act else R.drawable.icon_like_nor
        holder.like.setImageResource(res)
    }

    private fun bindLikeNumber(content: DynamicListBean.SingleContent, holder: VH) {
        // counts from 10000 up are shown in units of ten thousand
        if (content.likeNumber >= 10000) {
            // Integer division drops the remainder: 25300 shows as "2W+", while 9999 takes the
            // else branch and shows as "9999".
            holder.like_number.text = (content.likeNumber / 10000).toString() + "W+"
        } else {
            holder.like_number.text = content.likeNumber.toString()
        }
    }

    private fun loadLikeAnimation(holder: VH) {
        // Decoding is asynchronous, and the callback is tied to the holder that was tapped.
        svgaParser.decodeFromURL(URL("https://oss.example/OWE1ODE0MTItNGFhNi00NmI2LWE2ZDItM2RhYmI2YjFkYTI1.svga"), VideoLoadCallback(holder))
    }

    /**
     * LayoutContainer lets the synthetic view properties look up views inside containerView.
     */
    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    class VideoLoadCallback(private val holder: VH) : SVGAParser.ParseCompletion {
        override fun onComplete(it: SVGAVideoEntity) {
            holder.like.videoItem = it
            holder.like.callback = object : SVGACallback {
                override fun onFinished() {
                    // stay on the last frame once the animation ends
                    holder.like.stepToFrame(it.frames-1,false)
                }

                override fun onRepeat() {

                }

                override fun onStep(frame: Int, percentage: Double) {

                }

                override fun onPause() {

                }
            }
            holder.like.startAnimation()
        }

        /**
         * On a decode error the like view keeps whatever it already showed.
         */
        override fun onError() {

        }
    }

}
