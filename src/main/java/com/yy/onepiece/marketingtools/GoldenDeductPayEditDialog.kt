/*
 * Edits golden deduct pay settings in MVP form, with GoldenDeductPresenter holding the state.
 * newInstance stores the settings info in the arguments, and initViews hands those arguments to
 * the presenter's restoreState. The presenter drives the view through initNormalRate,
 * initBigFansRate, dayLimit, updateBigFansRate, enableSubmit and dismissDialog. The steppers send
 * changes back through the presenter's setters. Values on the presenter side are 100 times the
 * number shown in the steppers.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.cynelix.core.bigfans.model.GoldenDeductPaySettingInfo
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.marketingtools.presenter.GoldenDeductPresenter
import com.yy.onepiece.marketingtools.presenterview.IGoldenDeductPayEditView
import com.yy.onepiece.ui.widget.leftandright.CommonAddAndLessView

class GoldenDeductPayEditDialog : BaseMvpFullDialogFragment<GoldenDeductPresenter, IGoldenDeductPayEditView>(), IGoldenDeductPayEditView {

    companion object Factory {
        fun newInstance(info: GoldenDeductPaySettingInfo) = GoldenDeductPayEditDialog().apply {
            val args = Bundle()
            // The key must match what the presenter's restoreState reads from the bundle.
            args.putSerializable("GOLDEN_DEDUCT_INFO", info)
            arguments = args
        }
    }

    /**
     * presenter can be null, so every call through it is null-safe.
     */
    private val goldenPresenter get() = presenter

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_golden_deduct_pay_edit, container, false)
    }

    override fun createPresenter(): GoldenDeductPresenter {
        return GoldenDeductPresenter()
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        goldenPresenter?.restoreState(arguments)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Back reopens the info dialog on the activity's fragment manager, then dismisses this
        // one.
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            it.context?.asFragmentActivity()?.let { activity ->
                GoldenDeductPayInfoDialog().show(activity.supportFragmentManager, "")
            }
            dismissAllowingStateLoss()
        }

        requireView().findViewById<ShapeTextView>(R.id.deductPaySubmit).setOnClickListener {
            // Submitting is left to the presenter, which answers through dismissDialog or
            // enableSubmit.
            goldenPresenter?.submit()
        }
    }

    override fun initNormalRate(rate: Long) {
        requireView().findViewById<CommonAddAndLessView>(R.id.normalRateView).apply {
            // The stepper shows rate / 100 using integer division. For example, 1550 shows as 15,
            // and stepping to 16 sends setNormalRate(1600).
            setConfig(25, 1, 1, rate / 100, "%", "普通用户")
            callBack = { goldenPresenter?.setNormalRate(it * 100) }
        }
    }

    override fun initBigFansRate(rate: Long) {
        requireView().findViewById<CommonAddAndLessView>(R.id.bigFansRateView).apply {
            setConfig(50, 2, 1, rate / 100, "%", "大哥团用户")
            // The stepper value is multiplied back by 100 before it reaches the presenter.
            callBack = { goldenPresenter?.setFansRate(it * 100) }
        }
    }

    override fun dayLimit(limit: Long) {
        requireView().findViewById<CommonAddAndLessView>(R.id.limitRateView).apply {
            // The limit uses the same scaling: 5000 shows as 50, and 60 is sent as 6000.
            setConfig(1000, 50, 10, limit / 100, "元", "抵扣上限")
            callBack = { goldenPresenter?.setThresholdMoneyAmount(it * 100) }
        }
    }

    override fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun enableSubmit(enable: Boolean) {
        requireView().findViewById<ShapeTextView>(R.id.deductPaySubmit).apply {
            isEnabled = enable
        }
    }

    override fun updateBigFansRate(v: Long) {
        requireView().findViewById<CommonAddAndLessView>(R.id.bigFansRateView).apply {
            // v is passed to setValueClamped without the division by 100 done in initBigFansRate.
            setValueClamped(v)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
