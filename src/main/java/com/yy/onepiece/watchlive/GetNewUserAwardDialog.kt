/*
 * Shows a dialog that fills the screen width at 468dp high, with new-user award figures at the top
 * and a web article below. initViews starts the award query, loads the article and connects the
 * back button to dismiss. The query runs on the IO scheduler, and its result reaches updateCounts
 * on the main thread, bound to the fragment through bindToLifecycle. On failure,
 * GetNewUserAwardErrorConsumer only logs, so the count texts keep their layout defaults.
 */
package com.yy.onepiece.watchlive

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynelix.core.order.OrderManager
import com.yy.common.util.SpanUtils
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.web.WebViewFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetNewUserAwardDialog : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_get_new_user_award, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val win = dialog.window
        // -1 is MATCH_PARENT for the width. The height is 468 passed through toDp.
        win?.setLayout(-1, 468.toDp())
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        loadAwardInfo()
        showArticle()
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun loadAwardInfo() {
        // The query and the article load start together, and neither waits for the other.
        OrderManager.getInstance()
                .queryGetNewUserAwardInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // This runs on the main thread because of observeOn, so it can touch the views
                    // directly.
                    updateCounts(it.newBuyerCount, it.expireDays)
                }, GetNewUserAwardErrorConsumer.instance)
    }

    private fun showArticle() {
        // The article address and its four flags are fixed here. WebViewFragment.newInstance
        // interprets the flags.
        val webFragment = WebViewFragment.newInstance("https://mp.weixin.qq.com/s/fLScJtG-yqYEumb8rSeSxQ", false, true, false, false)
        // replace swaps out whatever fragment is already in webViewContainer instead of stacking
        // another one. commitAllowingStateLoss lets the commit proceed after state has been saved.
        childFragmentManager
                .beginTransaction()
                .replace(R.id.webViewContainer, webFragment)
                .commitAllowingStateLoss()
    }

    private fun updateCounts(counts: Int, expireDays: Int) {
        // For example, counts 12 and expireDays 7 produce "当前共占领了12个用户的首页置顶资源位" and "每个资源位7天有效".
        // The number parts are followed by a foreground color of #fd5639.
        requireView().findViewById<TextView>(R.id.count).text = SpanUtils().append("当前共占领了")
                .append(counts.toString()).setForegroundColor(parseColorOrDefault("#fd5639"))
                .append("个用户的首页置顶资源位").create()
        requireView().findViewById<TextView>(R.id.dayText).text = SpanUtils().append("每个资源位")
                .append(expireDays.toString()).setForegroundColor(parseColorOrDefault("#fd5639"))
                .append("天有效").create()
    }
}
