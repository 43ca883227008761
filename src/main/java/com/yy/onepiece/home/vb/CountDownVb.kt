/*
 * Binds a count-down card to a RecyclerView row and keeps its clock moving. A full bind goes
 * through bindItem into updateCountDownView, which sets the caption and time row from the item's
 * state and loads the background with Glide. One RxJava interval is shared by all holders of this
 * binder. It starts when a holder attaches and stops when the last one detaches or every count
 * down is over. Each tick posts Payload.UpdateStatus to every holder, which re-enters
 * updateCountDownView by the payload path and does not reload the image.
 */
package com.yy.onepiece.home.vb

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.recyclerview.NoChangeItemAnimator
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.CountDownState
import com.yy.onepiece.home.bean.SingleCountDown
import com.yy.onepiece.home.payload.Payload
import com.yy.onepiece.statistic.StatisticReporter

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer

class CountDownVb : TrackedViewBinder<SingleCountDown, CountDownVb.ViewHolder>() {

    /**
     * The one interval shared by every holder of this binder. Null means no timer is running, so
     * startTimer creates at most one at a time.
     */
    private var timerDisposable: Disposable? = null

    companion object {
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The item last bound to this holder. allCountDownsOver reads it to decide whether the
         * timer can stop, and a null value counts as over.
         */
        var countDown: SingleCountDown? = null
        /**
         * Set when the Glide background load fails and cleared when it succeeds. Payload refreshes
         * use it to repaint the default picture, because they never start a new load.
         */
        var loadFailed = false

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SingleCountDown) {
        bindItem(holder, item)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SingleCountDown, payloads: MutableList<Any>) {
        bindWithPayloads(holder, item, payloads)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        onHolderAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        onHolderDetached(holder)
    }

    /**
     * The parent RecyclerView's item animator is replaced with NoChangeItemAnimator each time a
     * holder is created here.
     */
    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_count_down, parent, false)
        if (parent is RecyclerView) {
            parent.itemAnimator = NoChangeItemAnimator()
        }
        return CountDownVb.ViewHolder(view)
    }

    /**
     * Returns the state taken from getStatusAndLeftTime. UNSTART shows waitWord and RUNNING shows
     * startWord, both with the time row visible. Any other state shows endWord and hides the time
     * row.
     */
    private fun updateCountDownView(holder: ViewHolder, down: SingleCountDown, isPayload: Boolean = false): CountDownState {
        val statusAndLeftTime = down.getStatusAndLeftTime()
        if (statusAndLeftTime.first == CountDownState.UNSTART) {
            holder.containerView.findViewById<TextView>(R.id.tvStr).text = down.waitWord
            holder.containerView.findViewById<LinearLayout>(R.id.llTime).visibility = View.VISIBLE
            setLeftTime(holder, statusAndLeftTime.second.toLong())
        } else if (statusAndLeftTime.first == CountDownState.RUNNING) {
            holder.containerView.findViewById<TextView>(R.id.tvStr).text = down.startWord
            holder.containerView.findViewById<LinearLayout>(R.id.llTime).visibility = View.VISIBLE
            setLeftTime(holder, statusAndLeftTime.second.toLong())
        } else {
            holder.containerView.findViewById<TextView>(R.id.tvStr).text = down.endWord
            holder.containerView.findViewById<LinearLayout>(R.id.llTime).visibility = View.GONE
        }

        val context = holder.containerView.findViewById<ImageView>(R.id.ivBg).context
        // With no context or a destroyed Activity, the text is still updated but the image steps
        // are skipped.
        if (context == null || (context is Activity && context.isDestroyed)) return statusAndLeftTime.first
        var defaultPic = R.drawable.bg_count_down_normal
        if (statusAndLeftTime.first == CountDownState.OVER) defaultPic = R.drawable.bg_count_down_end
        // A payload tick touches the image only after a failed load. It then repaints defaultPic,
        // which switches to the end picture once the state becomes OVER.
        if (isPayload) {
            if (holder.loadFailed) {
                holder.containerView.findViewById<ImageView>(R.id.ivBg).setImageResource(defaultPic)
            }
        } else {
            GlideUtils.getGlideRequests(context)
            .load(down.background)
            .into(object : SimpleTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                showDrawable(resource, transition)
            }

            // The placeholder is shown only when ivBg is still empty. The content row is hidden
            // and the image is held at 46dp until the real picture arrives.
            override fun onLoadStarted(placeholder: Drawable?) {
                if (holder.containerView.findViewById<ImageView>(R.id.ivBg).drawable == null) {
                    holder.containerView.findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
                    holder.containerView.findViewById<ImageView>(R.id.ivBg).setImageResource(R.drawable.pic_default_big)
                    holder.containerView.findViewById<ImageView>(R.id.ivBg).layoutParams.height = SizeUtils.dpToPx(46f)
                }
            }

            // On success the content row is shown again and the image height is set back to
            // wrap_content with adjustViewBounds on, so the loaded picture's proportions decide
            // the card height.
            fun showDrawable(resource: Drawable, transition: Transition<in Drawable>?) {
                holder.loadFailed = false
                holder.containerView.findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                holder.containerView.findViewById<ImageView>(R.id.ivBg).adjustViewBounds = true
                holder.containerView.findViewById<ImageView>(R.id.ivBg).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.containerView.findViewById<ImageView>(R.id.ivBg).setImageDrawable(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                holder.loadFailed = true
                holder.containerView.findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
                holder.containerView.findViewById<ImageView>(R.id.ivBg).adjustViewBounds =  false
                holder.containerView.findViewById<ImageView>(R.id.ivBg).setImageResource(defaultPic)
                holder.containerView.findViewById<ImageView>(R.id.ivBg).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }) }

        return statusAndLeftTime.first
    }

    /**
     * If payloads is empty, this does a full bind, image load included. If the first payload is a
     * Payload, only the text, time and failed-image fallback are refreshed. A non-empty list whose
     * first element is anything else leaves the holder as it was.
     */
    protected fun bindWithPayloads(holder: ViewHolder, item: SingleCountDown, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindItem(holder, item)
        } else {
            if (payloads[0] is Payload) {
                holder.countDown = item
                updateCountDownView(holder, item, true)
            }
        }
    }

    protected override fun bindItem(holder: CountDownVb.ViewHolder, item: SingleCountDown) {
        holder.countDown = item
        updateCountDownView(holder, item)
    }

    /**
     * Every attach calls startTimer, but startTimer does nothing while a timer already exists.
     */
    protected fun onHolderAttached(holder: CountDownVb.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        startTimer()
    }

    /**
     * Detaching stops the shared timer only when hasNoHolders reports that no holders remain.
     */
    protected fun onHolderDetached(holder: CountDownVb.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        stopTimer()
    }

    private fun startTimer() {
        if (timerDisposable == null) {
            // ticks once per second on the main thread to refresh the visible count downs
            timerDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Long> {
                        // With no holders, or only holders whose countDown is null,
                        // allCountDownsOver is true, so the timer disposes itself.
                        if (allCountDownsOver()) {
                            timerDisposable?.dispose()
                            timerDisposable = null
                        } else {
                            for (info in holders) {
                                // Each notification carries Payload.UpdateStatus and comes back
                                // through bindWithPayloads. That makes it a cheap per-second text
                                // refresh rather than a rebind.
                                adapter.notifyItemChanged(info.adapterPosition, Payload.UpdateStatus)
                            }
                        }
                    }, Consumer<Throwable> { e ->
                        LogHelper.logInfo("CountDownVb", "=====error==== " + e.message)
                    })
        }
    }

    private fun stopTimer() {
        if (timerDisposable != null && hasNoHolders()) {
            timerDisposable?.dispose()
            timerDisposable = null
        }
    }

    private fun allCountDownsOver(): Boolean {
        for (holder in holders) {
            if (holder.countDown != null) {
                if (!holder.countDown!!.isOver()) return false
            }
        }
        return true
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds, dropping the leftover
     * milliseconds. For example, 3,725,000 ms gives 1 h, 2 min (125,000 / 60,000) and 5 s (5,000 /
     * 1,000), shown as 01:02:05. Hours are not capped, so 100 or more shows three digits.
     */
    private fun setLeftTime(holder: ViewHolder, leftTime: Long) {
        val hour = leftTime / TimeUnit.HOURS.toMillis(1)
        var minus = leftTime % TimeUnit.HOURS.toMillis(1) //剩下毫秒数
        val minute  = minus / TimeUnit.MINUTES.toMillis(1)
        minus %= TimeUnit.MINUTES.toMillis(1)
        val second = minus / TimeUnit.SECONDS.toMillis(1)

        holder.containerView.findViewById<TextView>(R.id.tvHour).text = if (hour < 10) "0$hour" else hour.toString()
        holder.containerView.findViewById<TextView>(R.id.tvMin).text = if (minute < 10) "0$minute" else minute.toString()
        holder.containerView.findViewById<TextView>(R.id.tvSec).text = if (second < 10) "0$second" else second.toString()
    }

    /**
     * Only holders that isHolderAttached accepts are reported. Items whose moduleData is null are
     * skipped. The position sent is the adapter position plus one.
     */
    override fun reportExposure() {
        for (info in holders) {
            if (!isHolderAttached(info)) continue

            val data = adapter.items[info.adapterPosition]
            if (data is SingleCountDown) {
                if (data.moduleData != null) {
                    StatisticReporter.reportItemClick(data, info.adapterPosition + 1, 0L, 0L, 0L, "")
                }
            }
        }
    }

    /**
     * Disposes the shared timer if it is still active.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
