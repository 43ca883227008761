/*
 * Shows a full-screen MVP dialog with the golden deduct pay settings, and its presenter comes from
 * createPresenter. Each overridden view method writes one value into a TextView of the inflated
 * layout. Edit, instruction and back clicks go through one onClick that dispatches by view id, and
 * each of them ends by dismissing this dialog. Edit first opens GoldenDeductPayEditDialog with the
 * presenter's settingInfo, instruction first opens the instruction dialog in seller mode, and a
 * tap on the order tip opens a web page without closing anything.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.marketingtools.presenter.GoldenDeductPayInfoPresenter
import com.yy.onepiece.marketingtools.presenterview.IGoldenDeductPayInfoView
import com.yy.onepiece.utils.NavigationUtils

class GoldenDeductPayInfoDialog : BaseMvpFullDialogFragment<GoldenDeductPayInfoPresenter, IGoldenDeductPayInfoView>(),
    IGoldenDeductPayInfoView {

    override fun createPresenter(): GoldenDeductPayInfoPresenter {
        return GoldenDeductPayInfoPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_golden_deduct_play_info, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        setClickListeners()
    }

    /**
     * Edit, instruction and back share onClick, which dispatches by view id, while the order tip
     * gets its own listener object.
     */
    private fun setClickListeners() {
        requireView().findViewById<ShapeTextView>(R.id.edit).setOnClickListener { onClick(it) }
        // OrderTipClickListener is a stateless singleton that holds no reference to this dialog
        // and takes the context from the clicked view.
        requireView().findViewById<RelativeLayout>(R.id.orderTipContainer).setOnClickListener(OrderTipClickListener)
        requireView().findViewById<TextView>(R.id.instructionBtn).setOnClickListener { onClick(it) }
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener { onClick(it) }
    }

    private fun onClick(v: View?) {
        when (v?.id) {
            R.id.edit -> {
                // When the activity is not a FragmentActivity or the presenter is null, no edit
                // dialog opens, but the dismiss below still runs because it sits outside the let.
                activity?.asFragmentActivity()?.let { activity ->
                    presenter?.run {
                        GoldenDeductPayEditDialog.newInstance(settingInfo)
                            .show(activity.supportFragmentManager, "")
                    }
                }
                dismissAllowingStateLoss()
            }
            R.id.instructionBtn -> {
                // Here the dismiss is inside the let, so without a FragmentActivity this dialog
                // stays open. Passing true opens the instruction page in seller mode.
                activity?.asFragmentActivity()?.let { activity ->
                    GoldenDeductPayInstructionDialog.newInstance(true)
                        .show(activity.supportFragmentManager, "")
                    dismissAllowingStateLoss()
                }
            }
            R.id.back -> {
                dismissAllowingStateLoss()
            }

        }
    }

    override fun showGoldenNum(goldenNum: Long) {
        // The number is rendered through a plain string template with no grouping, so 12000 shows
        // as "12000".
        requireView().findViewById<TextView>(R.id.goldenNum).text = "$goldenNum"
    }

    override fun setNormalRate(rate: String) {
        requireView().findViewById<TextView>(R.id.normalRate).text = rate
    }

    override fun setBigFansRate(rate: String) {
        requireView().findViewById<TextView>(R.id.bigFansRate).text = rate
    }

    override fun setOrderSum(text: String) {
        requireView().findViewById<TextView>(R.id.orderSumTip).text = text
    }

    override fun setDayLimit(limit: String) {
        requireView().findViewById<TextView>(R.id.limitRate).text = limit
    }

    private object OrderTipClickListener : View.OnClickListener
    {
        override fun onClick(v: View) {
            // The arguments are fixed, so every tap opens the same page, built from the view's own
            // context.
            NavigationUtils.openGoldenWebWithDialog(v.context, false, "5", true)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
