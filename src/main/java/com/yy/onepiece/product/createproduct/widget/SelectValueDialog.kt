/*
 * Shows a bottom dialog that lists a CategoryProperty's dictionary values and sends the chosen
 * value back through a callback. newInstance stores the property and the optional current choice
 * in arguments. onCreate reads the property and dismisses the dialog when it has no values.
 * onViewCreated builds the list, wires the row binder and sets up the buttons. Choosing the "[无]"
 * row (id -2) returns null, and the custom-entry path returns a value with id -1.
 */
package com.yy.onepiece.product.createproduct.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.property.bean.CategoryProperty
import com.cynelix.core.product.property.bean.ValueUnitList
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmDialogFragment
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.product.createproduct.viewmodel.SelectValueViewModel
import com.yy.onepiece.product.createproduct.widget.adapter.SelectValueVB
import com.yy.onepiece.ui.widget.dialog.DialogManager
import org.jetbrains.anko.sdk19.coroutines.onClick

class SelectValueDialog : BaseMvvmDialogFragment<BaseViewModel>() {
    /**
     * The callback lives only in this instance and is not stored in arguments. Every invocation is
     * null-safe, so a missing callback just drops the choice.
     */
    private var callback: ((ValueUnitList?) -> Unit)? = null
    private val tag = "SelectValueDialog"
    private var property: CategoryProperty? = null
    private val adapter = MultiTypeAdapter()
    private val valueBinder = SelectValueVB()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This key has to match the one written in newInstance.
            property = it.getSerializable("CategoryProperty") as CategoryProperty?
        }

        // This covers both a missing property and an empty value list. onViewCreated returns early
        // in the same cases.
        if (property?.dictValueList.isNullOrEmpty()) {
            LogHelper.logInfo(tag, "数据异常 $property")
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setGravity(Gravity.BOTTOM)
                //设置dialog宽度
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                // The window is pinned to the bottom, spans the full width, dims what is behind it
                // to 0.55 and keeps the keyboard hidden.
                setDimAmount(0.55F)
            }
        }
    }

    fun setCallback(callback: (ValueUnitList?) -> Unit) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dictValueList = property?.dictValueList ?: return

        val list = arrayListOf<ValueUnitList>()
        list.addAll(dictValueList)
        // The "[无]" row is added only when isRequired is exactly false. Its id of -2 is turned
        // into null when it is selected.
        if (property?.isRequired == false) {
            list.add(ValueUnitList(-2, "[无]"))
        }

        setupRecyclerView(list)

        setupButtons()
    }

    private fun setupButtons() {
        requireView().findViewById<TextView>(R.id.tv_cancel).onClick {
            dismissAllowingStateLoss()
        }

        // property is non-null here, because otherwise onViewCreated would have returned before
        // calling this.
        if (property!!.widgetType == CategoryProperty.WidgetType.WIDGET_TYPE_PICKER_WITH_CUSTOM.value) {
            requireView().findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_name).onClick {
                // When the user confirms non-null text, the callback receives ValueUnitList(-1,
                // text). toPropertyJson then leaves out the dictionary id for that value.
                getDialogManager().showAddValueDialog(object : DialogManager.EditTextDialogListener {
                    override fun onOk(text: String?) {
                        if (text != null) {
                            callback?.invoke(ValueUnitList(-1, text))
                            dismissAllowingStateLoss()
                        }
                    }

                    override fun cancel() {
                    }
                }, property)

                // This dialog closes as soon as the add-value dialog opens, so onOk runs on a
                // dismissed fragment that still holds the callback.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun setupRecyclerView(list: ArrayList<ValueUnitList>) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)

        // Choosing any row closes the dialog. The -2 "[无]" row is sent as null, which clears the
        // value, and every other row is sent as it is.
        valueBinder.mSelectCallBack = { data ->
            callback?.invoke(if (data?.id == -2L) null else data)
            dismissAllowingStateLoss()
        }
        adapter.register(ValueUnitList::class.java, valueBinder)
        adapter.setItems(list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
            setDrawable(ColorDrawable(Color.BLACK))
        })

        (arguments?.getSerializable("selected_value") as ValueUnitList?)?.let {
            // The preselected id is read from arguments and handed to the binder, which marks the
            // matching row. A null checked item leaves no row marked.
            valueBinder.selectedId = it.id
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_value_dialog
    }

    /**
     * The dialog has no data-binding variable.
     */
    override fun getBindingVariable(): Pair<Int, SelectValueViewModel>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * @param checkedItem 选中项
         */
        fun newInstance(property: CategoryProperty, checkedItem: ValueUnitList?): SelectValueDialog {
            val fragment = SelectValueDialog()
            val args = Bundle()
            args.putSerializable("CategoryProperty", property)
            checkedItem?.let {
                args.putSerializable("selected_value", it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
