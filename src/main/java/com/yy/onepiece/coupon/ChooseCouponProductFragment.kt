/*
 * Shows a full-width dialog, 507 dp tall, where the user picks products for a coupon. It hosts a
 * FixedPriceProductFragment as a child and drives it through iProductChoose, passing on its own
 * arguments with the preselected id list. Selection changes come back through the
 * IChooseItemCallback methods. Search text goes to the child through beginSearch, and clearing the
 * field restores the initial list. The select-all checkbox, count label and confirm button are
 * kept in step with the child's selection. Confirming posts the chosen list on RxBus as a
 * CouponFragment.ProductSelectedEvent and closes the dialog, but lists of more than 100 items are
 * refused.
 */
package com.yy.onepiece.coupon

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent
import com.cynelix.core.product.bean.ProductManageInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.EasyClearEditText
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.product.manage.IChooseItemCallback
import io.reactivex.functions.Consumer

class ChooseCouponProductFragment : BaseFullDialogFragment(), IChooseCouponProductFragment, IChooseItemCallback {
    override fun getIChooseItemCallback(): IChooseItemCallback = this

    /**
     * Assigned in initViews; any listener or callback that runs before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iProductChoose: IProductChoose

    companion object {

        private val TAG = "ChooseCouponProductFragment"

        /**
         * Bundle key for the preselected product id list; the same Bundle is later handed to the
         * child list fragment.
         */
        var CHOOSED_LIST_KEY = "choosed_product_list"

        fun newInstance(choosedList: ArrayList<String>?): ChooseCouponProductFragment {
            val fragment = ChooseCouponProductFragment()
            val args = Bundle()
            // A null list leaves the Bundle without the key, which initViews treats like an empty
            // list and uses to disable the confirm button.
            if (choosedList != null) {
                args.putStringArrayList(CHOOSED_LIST_KEY, choosedList)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_product_list_handle, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // The width fills the screen; the height is fixed at 507 dp converted to pixels.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(507f))
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setTitle("选择商品")
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_nor, object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                goBack()
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        val productListFragment = FixedPriceProductFragment()
        // The child shares this dialog's arguments Bundle, including the preselected list.
        productListFragment.arguments=arguments
        productListFragment.chooseFragment = this
        iProductChoose = productListFragment
        // With commitAllowingStateLoss the replace goes through even after state is saved, but it
        // may be missing when the fragment is restored.
        childFragmentManager.beginTransaction().replace(R.id.product_list_container, productListFragment).commitAllowingStateLoss()
        // Must follow the iProductChoose assignment, because the search and text-change handlers
        // call it.
        bindInputListeners()

        requireView().findViewById<ShapeTextView>(R.id.batchChoose).setOnClickListener(View.OnClickListener { v ->
            val list = iProductChoose.getChoosedList()
            // 100 items pass and 101 are rejected; the click is still tracked before the early
            // return.
            if (list.size > 100) {
                ToastUtil.show("最多选择100个商品")
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@OnClickListener
            }
            RxBus.instance().post(CouponFragment.ProductSelectedEvent(list))
            goBack()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)

        })
        // Tapping the overlay toggles the checkbox in code, which fires the checked-change
        // listener just as a direct tap would.
        requireView().findViewById<FrameLayout>(R.id.checkbox_blur).setOnClickListener(View.OnClickListener { v ->
            val checkBox = requireView().findViewById<CheckBox>(R.id.checkBox)
            checkBox.isChecked = !checkBox.isChecked
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)

        })
        bindCheckBoxListener()

        val args = arguments
        args?.let {
            val al = it.getStringArrayList(CHOOSED_LIST_KEY)
            // Sets the starting state only; updateChooseCountView enables the button again once
            // the count is above zero.
            if (al == null || al.isEmpty()) {
                val v = requireView().findViewById<ShapeTextView>(R.id.batchChoose)
                v.isEnabled=false
            }
        }
    }

    private fun bindInputListeners() {
        // Only the search and unspecified editor actions pass the filter; both subscriptions are
        // bound to the fragment lifecycle and end with it.
        requireView().findViewById<EasyClearEditText>(R.id.etInput).editorActionEvents { textViewEditorActionEvent: TextViewEditorActionEvent -> textViewEditorActionEvent.actionId == EditorInfo.IME_ACTION_SEARCH || textViewEditorActionEvent.actionId == EditorInfo.IME_ACTION_UNSPECIFIED }.`as`(this.bindToLifecycle()).subscribe(Consumer<TextViewEditorActionEvent> { t -> searchProducts() })
        requireView().findViewById<EasyClearEditText>(R.id.etInput).afterTextChangeEvents().`as`(this.bindToLifecycle()).subscribe(object : Consumer<TextViewAfterTextChangeEvent> {
            @Throws(Exception::class)
            override fun accept(textViewAfterTextChangeEvent: TextViewAfterTextChangeEvent) {
                // Only a fully empty field resets to the initial list; text of spaces does not.
                if (textViewAfterTextChangeEvent.editable != null && textViewAfterTextChangeEvent.editable.toString().length == 0) {
                    iProductChoose.showInitialList()
                }
            }
        })
        requireView().findViewById<EasyClearEditText>(R.id.etInput).setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener())
    }

    fun searchProducts() {
        val keyword = requireView().findViewById<EasyClearEditText>(R.id.etInput).text.toString()
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("输入不能为空")
            return
        }
        // Writing the same keyword back fires an after-text-change event, but the text is not
        // empty, so no reset happens; the cursor is moved to the end.
        setSearchText(keyword)
        hideKeyboard()
        iProductChoose.beginSearch(keyword)
    }

    private fun setSearchText(s: String) {
        // Checks the nullable view first, because requireView throws once the view is gone.
        if (view?.findViewById<EasyClearEditText>(R.id.etInput) != null) {
            requireView().findViewById<EasyClearEditText>(R.id.etInput).setText(s)
            requireView().findViewById<EasyClearEditText>(R.id.etInput).setSelection(s.length)
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity)
    }

    private fun bindCheckBoxListener() {
        requireView().findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            @SensorsDataInstrumented
            override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
                // Applies select-all or clear-all to the child's items, then recounts.
                iProductChoose.updateCheckState(b)
                updateChooseCountView()
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
            }
        })
    }

    /**
     * Called by the child when one item toggles: the cache is updated, the count is redrawn, and
     * then the select-all box is synced.
     */
    override fun choosedStatedChange(item: ProductManageInfo) {
        iProductChoose.updateChoosedItemCache(item)
        updateChooseCountView()
        val isAllSelect = iProductChoose.isAllSelect()
        val checkBox = requireView().findViewById<CheckBox>(R.id.checkBox)
        // Resyncs only on a mismatch, so an unchanged state needs no detach and rebind of the
        // listener.
        if (checkBox.isChecked != isAllSelect) {
            setSelectAllChecked(isAllSelect)
        }
    }

    override fun updateBatchCount(selectedCount: Int) {
        val countFormat = resources.getString(R.string.batch_all_count)
        requireView().findViewById<TextView>(R.id.checkBoxText).text = String.format(countFormat, selectedCount)
        // With zero items selected the box stays unchecked, even if isAllSelect reports true.
        setSelectAllChecked(iProductChoose.isAllSelect() && selectedCount != 0)
        updateChooseCountView()
    }

    private fun updateChooseCountView() {
        val resposne = resources.getString(R.string.batch_choose_count)
        val count = iProductChoose.getChoosedList().size
        requireView().findViewById<TextView>(R.id.chooseCount).text = String.format(resposne, count)
        // The confirm button is enabled only when at least one product is chosen.
        requireView().findViewById<ShapeTextView>(R.id.batchChoose).isEnabled = count > 0
    }

    private fun setSelectAllChecked(selected: Boolean) {
        // The listener is detached so that setting isChecked in code does not call
        // updateCheckState and select or clear every item; it is bound again afterwards.
        requireView().findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(null)
        requireView().findViewById<CheckBox>(R.id.checkBox).isChecked = selected
        bindCheckBoxListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard when the dialog's view is destroyed, so it does not stay open after
        // the dialog closes.
        hideKeyboard()
    }

}
