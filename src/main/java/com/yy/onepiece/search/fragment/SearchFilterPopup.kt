/*
 * Shows a full-height dialog on the right edge where the user narrows a product search by a preset
 * price band or a typed min/max price, and by one of three seller types, then passes the result to
 * a registered listener. The selection is kept in two fields, sellerType and priceRangeId. Click
 * listeners and a text watcher update those fields and restyle the matching views, and
 * onCreateViewDone wires these up and re-applies the stored selection to the inflated view.
 * Confirm runs submitFilter, which builds a RequestProductParam, hands it to the callback and
 * dismisses; cancel only dismisses.
 */
package com.yy.onepiece.search.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.cynelix.core.search.model.RequestProductParam
import com.yy.common.util.AppUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import org.jetbrains.anko.sdk19.coroutines.onClick

class SearchFilterPopup : PopupComponent<BasePresenter<PresenterView>>() {

    /**
     * Seller type choice, 1 to 3, matching tvSellerType1 to tvSellerType3; submitFilter maps it to
     * 100, 200 or 300.
     */
    private var sellerType: Int = 1
    /**
     * View id of the selected preset price tag, or 0 when no tag is selected and the typed min/max
     * fields apply instead.
     */
    private var priceRangeId: Int = 0
    private var resultCallback: OnSearchFilterResult? = null

    /**
     * No presenter is used: createPresenter returns null, so this returns null too.
     */
    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_search_filter_popup, container, false)
    }

    override fun createPresenter(): BasePresenter<PresenterView>? {
        return null
    }

    /**
     * Turns the platform dialog into a side panel: no title, a transparent background so the
     * layout draws its own, content width and full height, pinned to the right, content behind
     * dimmed to 0.55, and closed by a touch outside.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimationVertical)
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setGravity(Gravity.RIGHT)
        dialog.window!!.attributes.dimAmount = 0.55f
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        this.view!!.findViewById<TextView>(R.id.tvTag1).setOnClickListener(priceClickListener)
        this.view!!.findViewById<TextView>(R.id.tvTag2).setOnClickListener(priceClickListener)
        this.view!!.findViewById<TextView>(R.id.tvTag3).setOnClickListener(priceClickListener)
        this.view!!.findViewById<TextView>(R.id.tvTag4).setOnClickListener(priceClickListener)
        this.view!!.findViewById<TextView>(R.id.tvTag5).setOnClickListener(priceClickListener)

        this.view!!.findViewById<TextView>(R.id.tvSellerType1).setOnClickListener(sellerTypeClickListener)
        this.view!!.findViewById<TextView>(R.id.tvSellerType2).setOnClickListener(sellerTypeClickListener)
        this.view!!.findViewById<TextView>(R.id.tvSellerType3).setOnClickListener(sellerTypeClickListener)

        // Clears both price fields and highlights the stored tag; because newId equals
        // priceRangeId here, nothing is un-highlighted.
        resetPriceAndSelect(priceRangeId)

        this.view!!.findViewById<EditText>(R.id.etMinPrice).addTextChangedListener(priceTextWatcher)
        this.view!!.findViewById<EditText>(R.id.etMaxPrice).addTextChangedListener(priceTextWatcher)

        this.view!!.findViewById<TextView>(R.id.cancel)
            .onClick { dismiss() }
        this.view!!.findViewById<TextView>(R.id.confirm)
            .onClick { submitFilter() }

        // Styles the stored seller type; for 2 or 3, tvSellerType1 is also given the unselected
        // style.
        if (sellerType > 0) {
            when (sellerType) {
                1 -> switchSellerTypeStyle(this.view?.findViewById<TextView>(R.id.tvSellerType1), null)
                2 -> switchSellerTypeStyle(
                    this.view?.findViewById<TextView>(R.id.tvSellerType2),
                    this.view?.findViewById<TextView>(R.id.tvSellerType1)
                )
                3 -> switchSellerTypeStyle(
                    this.view?.findViewById<TextView>(R.id.tvSellerType3),
                    this.view?.findViewById<TextView>(R.id.tvSellerType1)
                )
            }
        }
    }

    // tapping the already selected price tag clears the selection
    private val priceClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The tapped tag's view id itself becomes priceRangeId, which submitFilter later
            // matches to a price band.
            resetPriceAndSelect(if (v.id == priceRangeId) 0 else v.id)
        }
    }

    private val sellerTypeClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.tvSellerType1 -> updateSellerType(v, 1)
                R.id.tvSellerType2 -> updateSellerType(v, 2)
                R.id.tvSellerType3 -> updateSellerType(v, 3)
            }
        }
    }

    /**
     * Highlights newId and resets the previous tag unless it is the same one. Example: with tvTag2
     * selected, newId 0 gives highlightPriceOptions(0, tvTag2), which only resets tvTag2;
     * re-selecting tvTag2 gives (tvTag2, 0) and keeps it lit.
     */
    private fun updatePriceSelection(newId: Int) {
        highlightPriceOptions(newId, if (priceRangeId != newId) priceRangeId else 0)
        priceRangeId = newId
    }

    private fun resetPriceAndSelect(newId: Int) {
        // Typed prices are cleared whenever a tag is chosen, and typing drops the tag, so a preset
        // band and typed prices are never both in effect.
        this.view!!.findViewById<EditText>(R.id.etMinPrice).setText("")
        this.view!!.findViewById<EditText>(R.id.etMaxPrice).setText("")
        updatePriceSelection(newId)
    }

    /**
     * Id 0 means no tag and is skipped; a selected tag gets shape_search_filter_select_edit and a
     * deselected one goes back to shape_search_filter_text.
     */
    private fun highlightPriceOptions(newId: Int, oldId: Int) {
        if (newId > 0) {
            view?.findViewById<TextView>(newId)
                ?.setBackgroundResource(R.drawable.shape_search_filter_select_edit)
        }
        if (oldId > 0) {
            view?.findViewById<TextView>(oldId)
                ?.setBackgroundResource(R.drawable.shape_search_filter_text)
        }
    }

    // typing a custom price drops the selected price tag
    private val priceTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val result = s.toString()
            // Empty or whitespace-only text leaves the tag alone, so the clearing done by
            // resetPriceAndSelect does not undo the tag just picked.
            if (!TextUtils.isEmpty(result.trim())) {
                updatePriceSelection(0)
            }
        }
    }

    /**
     * Moves the selected style from the current seller type's view to the tapped one. Tapping the
     * already selected type only restyles it, so a seller type cannot be deselected. Example: with
     * sellerType 1, tapping tvSellerType3 styles tvSellerType3, resets tvSellerType1, then stores
     * 3.
     */
    private fun updateSellerType(view: View, newId: Int) {
        if (sellerType > 0 && sellerType != newId) {
            when (sellerType) {
                1 -> switchSellerTypeStyle(view as TextView, this.view?.findViewById<TextView>(R.id.tvSellerType1))
                2 -> switchSellerTypeStyle(view as TextView, this.view?.findViewById<TextView>(R.id.tvSellerType2))
                3 -> switchSellerTypeStyle(view as TextView, this.view?.findViewById<TextView>(R.id.tvSellerType3))
            }
        } else {
            switchSellerTypeStyle(view as TextView, null)
        }
        sellerType = newId
    }

    /**
     * Either view may be null, which skips that half.
     */
    private fun switchSellerTypeStyle(selectView: TextView?, unselectView: TextView?) {
        unselectView?.setBackgroundResource(R.drawable.shape_search_filter_edit)
        unselectView?.setTextColor(AppUtils.getContext().resources.getColor(R.color.color_a6a6a6))

        selectView?.setBackgroundResource(R.drawable.shape_search_filter_select_edit)
        selectView?.setTextColor(AppUtils.getContext().resources.getColor(R.color.color_303030))
    }

    fun setOnSearchFilterResultListener(onSearchFilterResult: OnSearchFilterResult) {
        resultCallback = onSearchFilterResult
    }

    private fun submitFilter() {
        val reqParam = RequestProductParam()

        // Preset bands are sent in hundredths, e.g. tvTag2 sends 5000 to 10000. tvTag5 covers 300
        // to 1000, and tvTag4 is 1000 upward with its max left at 0.
        if (priceRangeId > 0) {
            when (priceRangeId) {
                R.id.tvTag1 -> {
                    reqParam.minProductPrice = 0
                    reqParam.maxProductPrice = (50.0 * 100).toLong()
                }
                R.id.tvTag2 -> {
                    reqParam.minProductPrice = (50.0 * 100).toLong()
                    reqParam.maxProductPrice = (100.0 * 100).toLong()
                }
                R.id.tvTag3 -> {
                    reqParam.minProductPrice = (100.0 * 100).toLong()
                    reqParam.maxProductPrice = (300.0 * 100).toLong()
                }
                R.id.tvTag5 -> {
                    reqParam.minProductPrice = (300.0 * 100).toLong()
                    reqParam.maxProductPrice = (1000.0 * 100).toLong()
                }
                R.id.tvTag4 -> {
                    reqParam.minProductPrice = (1000.0 * 100).toLong()
                    reqParam.maxProductPrice = 0
                }
            }
        } else {
            // entered prices are scaled by 100 before sending
            val maxPrice = this.view!!.findViewById<EditText>(R.id.etMaxPrice)
            reqParam.maxProductPrice = NumberParser.parseLong(maxPrice.text.toString()) * 100
            val minPrice = this.view!!.findViewById<EditText>(R.id.etMinPrice)
            reqParam.minProductPrice = NumberParser.parseLong(minPrice.text.toString()) * 100

            // A max of 0 or less skips this check, so only a positive max below the min is
            // refused. Example: min 20 and max 10 give 2000 > 1000, so a toast is shown and the
            // early return leaves the dialog open without calling the listener.
            if (reqParam.maxProductPrice > 0 && reqParam.minProductPrice > reqParam.maxProductPrice) {
                ToastUtil.showToast("请重新输入合理金额")
                return
            }
        }

        // Seller types outside 1 to 3 leave sellerTypes as RequestProductParam sets it.
        when(sellerType) {
            1 -> reqParam.sellerTypes = 100
            2 -> reqParam.sellerTypes = 200
            3 -> reqParam.sellerTypes = 300
        }
        // With no listener registered, the filter is dropped but the dialog still closes.
        resultCallback?.onResult(reqParam)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the listener must be registered again through
        // setOnSearchFilterResultListener if the view is recreated.
        resultCallback = null
    }
}
