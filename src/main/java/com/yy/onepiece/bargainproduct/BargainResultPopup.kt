/*
 * Shows a centred dialog with a bargain result: the price, the percentage, the group rank and the
 * buyer limit, all read from the argument bundle built by newInstance. Its share button opens
 * ShareBargainPopup. A follow checkbox lets the user subscribe to the owner, and the subscription
 * only happens when the popup is closed or shared. onFollowChanged hides that checkbox once the
 * owner with the stored uid is followed. Create it through newInstance so that every argument key
 * read in onCreateViewDone is present.
 */
package com.yy.onepiece.bargainproduct

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.statistic.StatisticReporter
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 *  砍价结果弹出框
 */
class BargainResultPopup : PopupComponent<BasePresenter<*>>() {

    /**
     * This is read from the OWNER_UID argument and used both to subscribe and to filter follow
     * notifications.
     */
    private var ownerUid: Long = 0L

    override fun createPresenter(): Nothing? = null

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_bargain_result, container, false)
    }
    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // A missing PRICE argument falls back to 0 before it is formatted.
        requireView().findViewById<TextView>(R.id.tv_price).text = PriceUtils.formatYuanWithSymbolShared(arguments?.getLong("PRICE") ?: 0)

        // Closing still subscribes first if the follow box is visible and ticked.
        requireView().findViewById<ImageView>(R.id.iv_close).onClick {
            subscribeIfChecked()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.tv_percent).text = "${arguments?.getString("PERCENT")}"
        // With a rank of 3 and a sell count of 10, this reads 第3名，前10人可购买.
        requireView().findViewById<ShapeTextView>(R.id.tv_rank).text = "第${arguments?.getInt("CURRENT_GROUP_RANK")}名，前${arguments?.getInt("SELL_COUNT")}人可购买"
        requireView().findViewById<ShapeTextView>(R.id.tv_button).onClick {
            val productSeq = arguments?.getString("PRODUCT_SEQ") ?: ""
            // The share popup opens on top of this one, and this one is not dismissed.
            ShareBargainPopup.Factory.newInstance(productSeq, "").show(fragmentManager!!, "")
            subscribeIfChecked()
            StatisticReporter.reportEvent0901Third(3)
        }
        // This is assigned before hasSubscribed is queried, so the check and later notifications
        // use this owner's uid.
        ownerUid = arguments?.getLong("OWNER_UID") ?: 0

        SubscribeCore.getInstance().hasSubscribed(ownerUid)
    }

    /**
     * This only subscribes when the checkbox is both shown and checked. A hidden box means
     * onFollowChanged found that the owner is already followed.
     */
    private fun subscribeIfChecked() {
        if (requireView().findViewById<CheckBox>(R.id.tv_follow).visibility == View.VISIBLE) {
            if (requireView().findViewById<CheckBox>(R.id.tv_follow).isChecked) {
                SubscribeCore.getInstance().subscribe(ownerUid)// 关注商家
                StatisticReporter.reportEvent0901Third(25)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog is fixed at 300 by 342 dp, centred, with a 40% dim behind it.
        dialog.window.setLayout(SizeUtils.dpToPx(300f).toInt(), SizeUtils.dpToPx(342f).toInt())
        dialog.window.setGravity(Gravity.CENTER)
        dialog.window.setDimAmount(.4f)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    /**
     * This observes subscription changes and ignores events for any uid other than ownerUid.
     */
    @Observe(cls = ISubscribeNotify::class)
    fun onFollowChanged(isFollowed: Boolean, uid: Long) {
        if (uid == ownerUid) {
            requireView().findViewById<CheckBox>(R.id.tv_follow).visibility = if (isFollowed) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * The bundle keys written here must match those read in onCreateViewDone, and the
         * two-stage process is why this factory is used instead of constructor arguments.
         */
        fun newInstance(
                price: Long, currentGroupRank: Int, sellCount: Int, percent: String, productSeq: String, ownerUid: Long
        ) = BargainResultPopup().apply {
            arguments = bundleOf(
                    "PRICE" to price,
                    "CURRENT_GROUP_RANK" to currentGroupRank,
                    "SELL_COUNT" to sellCount,
                    "PERCENT" to percent,
                    "PRODUCT_SEQ" to productSeq,
                    "OWNER_UID" to ownerUid
            )
        }
    }
}
