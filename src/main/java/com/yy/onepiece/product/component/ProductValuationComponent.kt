/*
 * Shows an optional valuation-service block in a product form: a checkbox plus a description whose
 * orange link opens an explanatory dialog. onCreate queries whether the logged-in user owns the
 * valuation service. The answer is stored in valuationEntranceVisibility and applied to the layout
 * if the view already exists. initViews applies the stored value again, so the result lands
 * whether the query finishes before or after the view is built. isValuationChoose reports a choice
 * only while the block is visible and its checkbox is checked.
 */
package com.yy.onepiece.product.component

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.util.SpanUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductValuationView
import io.reactivex.functions.Consumer

class ProductValuationComponent : BaseFragment(), IProductValuationView {

    /**
     * Last visibility decided by the entrance query. It starts VISIBLE until a result or an error
     * replaces it with VISIBLE or GONE.
     */
    private var valuationEntranceVisibility = View.VISIBLE

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.component_product_valuation, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, so the query can finish before any view exists; its callbacks use
        // the nullable view for that case.
        queryValuationEntrance()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // The query may already have finished before this view existed, so the stored field is
        // applied rather than a fixed value.
        val mainLayout = requireView().findViewById<RelativeLayout>(R.id.rl_product_valuation)
        // The block starts visible until the entrance query result sets it to VISIBLE or GONE.
        mainLayout.visibility = valuationEntranceVisibility
        // The description is a plain prefix followed by an orange segment; tapping that segment
        // calls showValuationTips.
        requireView().findViewById<TextView>(R.id.tv_product_valuation_desc).text =
            SpanUtils().append("官方帮你估价，彰显商品性价比，")
                .append("了解更多")
                .setForegroundColor(Color.parseColor("#FF8301"))
                .setClickSpan(
                    object : ClickableSpan() {

                        override fun onClick(widget: View) {
                            showValuationTips()
                        }

                        // ClickableSpan's default drawing uses the link color and an underline, so
                        // both are overridden here to keep the segment orange and plain.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#FF8301")
                            ds.isUnderlineText = false
                        }
                    }
                ).create()

        // A transparent highlight stops the TextView from painting a colored background over the
        // link while it is pressed.
        requireView().findViewById<TextView>(R.id.tv_product_valuation_desc).highlightColor = Color.TRANSPARENT

        // Without LinkMovementMethod the TextView does not dispatch taps, and
        // ClickableSpan.onClick would never run.
        requireView().findViewById<TextView>(R.id.tv_product_valuation_desc).movementMethod = LinkMovementMethod.getInstance()


    }

    /***
     * 展示估价服务说明
     */
    private fun showValuationTips() {
        // The dialog body is the first tips string followed by the second tips string, which is
        // painted red over its whole length.
        val builder = SpannableStringBuilder()
        val spanString = SpannableString(resources.getString(R.string.valuation_service_tips_2))
        builder.append(resources.getString(R.string.valuation_service_tips))
        spanString.setSpan(
            ForegroundColorSpan(Color.RED),
            0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(spanString)
        dialogManager.showOkCloseDialog(
            resources.getString(R.string.str_product_valuation),
            builder,
            "我知道了",
            false,
            null
        )
    }

    /**
     * Returns false whenever the block is hidden, even if the checkbox was left checked, so a
     * checked box in a hidden block never counts.
     */
    override fun isValuationChoose(): Boolean {
        val mainLayout = requireView().findViewById<RelativeLayout>(R.id.rl_product_valuation)
        val visibility = mainLayout.visibility
        if (visibility != View.VISIBLE) return false
        val cb = requireView().findViewById<CheckBox>(R.id.cb_add_valuation_service)
        // A missing checkbox counts as not chosen.
        return cb?.isChecked ?: false
    }


    /**
     * Changes only the checkbox, not visibility. While the block is GONE, isValuationChoose still
     * returns false after setValuationCheck(true).
     */
    override fun setValuationCheck(isCheck: Boolean) {
        val cb = requireView().findViewById<CheckBox>(R.id.cb_add_valuation_service)
        cb?.isChecked = isCheck
    }


    /***
     * 查询估价入口权限
     */
    private fun queryValuationEntrance() {
        // Only the current user's id is queried, as a one-element list, and the result map is read
        // back by that same id.
        val uid = AuthCore.getInstance().userId
        val uids = arrayListOf(uid)
        UserCoreImpl.getInstance().queryIsValuationServiceOwner(uids).`as`(this.bindToLifecycle())
            .subscribe(
                object : Consumer<Any> {
                    override fun accept(o: Any) {
                        @Suppress("UNCHECKED_CAST")
                        val userIdOfValuationService = (o as Map<Long, Boolean>)
                        getValuationEntrance(userIdOfValuationService)
                    }

                    private fun getValuationEntrance(userIdOfValuationService: Map<Long, Boolean>) {
                        LogHelper.logVerbose("dev2", "=====getValuationEntrance====:$userIdOfValuationService")
                        // Only an explicit true shows the block. For example, {uid: false}, {uid:
                        // null} or a map without uid all give GONE.
                        val valuationIsOwner = userIdOfValuationService[uid]
                        
                        valuationEntranceVisibility =
                            if (valuationIsOwner == true) View.VISIBLE else View.GONE
                        // view is null if the result arrives before the view is created or after
                        // it is destroyed. In that case only the field changes, and initViews
                        // applies it later.
                        val mainLayout = view?.findViewById<RelativeLayout>(R.id.rl_product_valuation)
                        mainLayout?.visibility = valuationEntranceVisibility
                    }
                }, object : Consumer<Any> {
                    override fun accept(o: Any) {
                        val e = o as Throwable
                        getValuationEntranceError(e)
                    }

                    private fun getValuationEntranceError(e: Throwable) {
                        LogHelper.logInfo("dev2", "=====getValuationEntrance====:$e")
                        
                        // Any query error hides the block, the same outcome as a user who is not
                        // an owner.
                        valuationEntranceVisibility = View.GONE
                        val mainLayout = view?.findViewById<RelativeLayout>(R.id.rl_product_valuation)
                        mainLayout?.visibility = View.GONE
                    }
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
