/*
 * A full-screen popup where the user picks a buyer restriction type and, optionally, a fixed
 * purchase-number limit. Callers first set the current BuyRestriction and a listener through the
 * chained setters, then show the popup. initViews reads that value once to preselect the radio
 * buttons and the number. Save builds a new BuyRestriction from the checked type button and
 * readFixedNumber, hands it to the listener and dismisses. Cancel and background taps dismiss
 * without notifying the listener.
 */
package com.yy.onepiece.product

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cynelix.core.product.bean.BuyRestriction
import com.cynelix.core.product.bean.BuyRestrictionType
import com.yy.common.util.toIntOrZero
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import org.jetbrains.anko.sdk19.coroutines.onCheckedChange
import kotlin.math.max
import kotlin.math.min

/**
 * <p>用户选择购买量限制
 *
 */
class BuyRestrictionSelector : PopupComponent<Nothing?>() {

    private var selectRestrictionListener: SelectRestrictionListener? = null
    /**
     * Read only in initViews, so setRestrictionType must be called before the views are built to
     * have any effect.
     */
    private var restrictionType: BuyRestriction = BuyRestriction()

    /**
     * Bounds for the minus and plus buttons only; the preset in initViews can still show a value
     * outside them.
     */
    private val minNumber = 1
    private val maxNumber = 10

    override fun createPresenter(): Nothing? {
        return null
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_buy_restriction_selector, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)

        // The window fills the screen with a transparent background, so this view's click handler
        // is what dismisses the popup on background taps.
        requireView().findViewById<View>(R.id.viewBg).setOnClickListener {
            dismissAllowingStateLoss()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismissAllowingStateLoss()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // A fixed number of 0 means no number limit, the same rule initViews uses when it
            // checks buyLimitNum > 0.
            selectRestrictionListener?.onSelected(BuyRestriction(getSelectedRestrictionType(), readFixedNumber()))
            dismissAllowingStateLoss()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // This is registered before the preset below, so checking the fixed-number button there
        // also shows the number layout.
        requireView().findViewById<RadioGroup>(R.id.rgNumRestriction).onCheckedChange { _, checkedId ->

            val tmpLayout = requireView().findViewById<LinearLayout>(R.id.layoutNumRestriction)
            when(checkedId) {
                R.id.rbNonNumRestriction -> {
                    tmpLayout.visibility = View.INVISIBLE
                }
                R.id.rbFixedNumRestriction -> {
                    tmpLayout.visibility = View.VISIBLE
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.btnMinus).setOnClickListener {
            // Clamped to at least 1. With the fixed-number button unchecked, readFixedNumber gives
            // 0, so the field becomes 1.
            val value = max(readFixedNumber() - 1, minNumber)
            requireView().findViewById<EditText>(R.id.etNumber).apply {
                setText(value.toString())
                setSelection(length())
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<ImageView>(R.id.btnPlus).setOnClickListener {
            // Clamped to at most 10. For example, a preset of 15 becomes 10 on the first press,
            // and 3 becomes 4.
            val value = min(readFixedNumber() + 1, maxNumber)
            requireView().findViewById<EditText>(R.id.etNumber).apply {
                setText(value.toString())
                setSelection(length())
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        requireView().findViewById<EditText>(R.id.etNumber).let {
            // The field cannot be typed into, so the plus and minus buttons are the only way to
            // change the number.
            it.isEnabled = false
        }

        when(restrictionType.type) {
            BuyRestrictionType.NONE_RESTRICTION -> requireView().findViewById<RadioButton>(R.id.rbNonBuyRestriction).isChecked = true
            BuyRestrictionType.SHOP_NEW_GUEST -> requireView().findViewById<RadioButton>(R.id.rbShopNewGuest).isChecked = true
            BuyRestrictionType.PLATFORM_NEW_GUEST -> requireView().findViewById<RadioButton>(R.id.rbPlatformNewGuest).isChecked = true
            else -> Unit
        }

        if (restrictionType.buyLimitNum > 0)  {
            requireView().findViewById<RadioButton>(R.id.rbFixedNumRestriction).isChecked = true
            requireView().findViewById<EditText>(R.id.etNumber).setText(restrictionType.buyLimitNum.toString())
        } else {
            requireView().findViewById<RadioButton>(R.id.rbFixedNumRestriction).isChecked = false
            // This is the starting value shown if the user switches to a fixed limit; it is not
            // saved unless that button is checked.
            requireView().findViewById<EditText>(R.id.etNumber).setText("2")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Keeps the keyboard hidden, since the number field is disabled.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            attributes.dimAmount = 0.55f
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(0)
        }
        return dialog
    }

    /**
     * Returns this so it can be chained with setSelectRestrictionListener before showing.
     */
    fun setRestrictionType(restrictionType: BuyRestriction): BuyRestrictionSelector {
        this.restrictionType = restrictionType
        return this
    }

    fun setSelectRestrictionListener(listener: SelectRestrictionListener): BuyRestrictionSelector {
        this.selectRestrictionListener = listener
        return this
    }

    private fun getSelectedRestrictionType(): BuyRestrictionType {

        val tmpGroup = requireView().findViewById<RadioGroup>(R.id.rgBuyRestriction)
        // Any id other than the two new-guest buttons, including no selection (-1), maps to
        // NONE_RESTRICTION.
        return when (tmpGroup.checkedRadioButtonId) {
            R.id.rbShopNewGuest -> BuyRestrictionType.SHOP_NEW_GUEST
            R.id.rbPlatformNewGuest -> BuyRestrictionType.PLATFORM_NEW_GUEST
            else -> BuyRestrictionType.NONE_RESTRICTION
        }
    }

    // 0 when no fixed number limit is selected
    private fun readFixedNumber(): Int {
        val tmpGroup = requireView().findViewById<RadioButton>(R.id.rbFixedNumRestriction)
        return if (tmpGroup.isChecked) {
            val tmpView = requireView().findViewById<EditText>(R.id.etNumber)
            toIntOrZero(tmpView.text.toString())
        } else {
            0
        }
    }

    interface SelectRestrictionListener {
        /**
         * Called only from the save button, with a newly built BuyRestriction rather than the one
         * passed to setRestrictionType.
         */
        fun onSelected(restrictionType: BuyRestriction)
    }

}
