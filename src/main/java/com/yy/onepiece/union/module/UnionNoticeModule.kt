/*
 * Shows notice texts in a TextSwitcher that rotates through them every two seconds. initView,
 * called from the constructor, hides the switcher, shows the empty placeholder and installs this
 * class as the switcher's view factory. request fetches the texts. A non-empty result goes to
 * showTexts, which stores them, shows the first one and posts this Runnable when there is more
 * than one. Each run advances the index and posts itself again, so the rotation keeps going by
 * itself. Fetch errors go to ErrorIgnoringConsumer.
 */
package com.yy.onepiece.union.module

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.FragmentManager
import com.cynelix.core.auth.AuthCore
import com.yy.common.rx.RxUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.api.UnionCore
import io.reactivex.functions.Consumer

/**
 * The class is its own ViewFactory and its own Runnable, so the switcher creates its children and
 * runs the rotation through this one object.
 */
class UnionNoticeModule(override val containerView: View, private val fragmentManager: FragmentManager, private val presenterView: PresenterView) : ViewSwitcher.ViewFactory, Runnable, IModuleDelegate {
    /**
     * Set only in showTexts. run reads it, so run must not execute before showTexts has assigned
     * it.
     */
    private lateinit var data: List<String>
    /**
     * Starts at 0 to match data[0], which showTexts shows first.
     */
    private var index: Int = 0

    private val switchIntervalMillis = 2000L // 2秒轮播切换
    init {
        initView()
    }

    override fun initView() {
        containerView.findViewById<TextSwitcher>(R.id.textSwitcher).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.empty).visibility = View.VISIBLE

        // The factory must be in place before setCurrentText or setText. The switcher uses
        // makeView to create its two child views.
        containerView.findViewById<TextSwitcher>(R.id.textSwitcher).setFactory(this)
    }
    /**
     * 加载数据
     */
    override fun request() {
        UnionCore.get().getDynamicList(AuthCore.getToken())
                .`as`(presenterView.bindToLifecycle())
                .subscribe({
                    // An empty result leaves the switcher hidden and the empty placeholder
                    // visible.
                    if (it.isNotEmpty()) {
                        showTexts(it)
                    }
                }, ErrorIgnoringConsumer())
    }

    override fun run() {
        // Wraps around. With 3 texts the index goes 0→1→2→0.
        index = (index + 1) % data.size
        containerView.findViewById<TextSwitcher>(R.id.textSwitcher).setText(data[index])
        // Posting on the switcher's own view schedules the next step on the main thread, two
        // seconds later.
        containerView.findViewById<TextSwitcher>(R.id.textSwitcher).postDelayed(this, switchIntervalMillis)
    }

    /**
     * 错误处理，消费者
     */
    class ErrorIgnoringConsumer : Consumer<Throwable> {
        /**
         * Despite the name, a non-null error is passed on to RxUtils.errorHandler, and a null one
         * is dropped.
         */
        override fun accept(t: Throwable?) {
            logError(t)
        }

        private fun logError(throwable: Throwable?) {
            throwable?.let { RxUtils.errorHandler().accept(it) }
        }
    }

    /**
     * Both children get the same style, 14sp dark grey text, cut to two lines with an ellipsis, so
     * texts look the same whichever child is showing.
     */
    override fun makeView(): View {
        val textView = TextView(containerView.context)
        textView.textSize = 14f
        textView.setTextColor(Color.parseColor("#303030"))
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = 2
        return textView
    }

    private fun showTexts(texts: List<String>) {
        this.data = texts
        containerView.findViewById<TextSwitcher>(R.id.textSwitcher).setCurrentText(this.data[0])
        containerView.findViewById<TextSwitcher>(R.id.textSwitcher).visibility = View.VISIBLE
        containerView.findViewById<TextView>(R.id.empty).visibility = View.GONE
        // With a single text nothing is posted, and that text stays in place.
        if (this.data.size > 1) {
            containerView.findViewById<TextSwitcher>(R.id.textSwitcher).postDelayed(this, switchIntervalMillis)
        }
    }
}
