/*
 * A centered popup where the user types free text and submits it as a new product category.
 * onCreateDialog sizes and dims the window, and onCreateContentView inflates the layout.
 * onCreateViewDone wires both buttons once that view exists. OK shows a prompt toast when the
 * field is empty; otherwise it passes the text to ProductCore.reportProductCategory, dismisses,
 * and shows a success toast.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.cynelix.core.product.ProductCore
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import org.jetbrains.anko.sdk19.coroutines.onClick

class ReportNewCategoryDialog : PopupComponent<TemplatePresenter<PresenterView>>() {

    override fun getPresenter(): BasePresenter<PresenterView>? {
        // Delegates to createPresenter, which returns null here, so the popup runs with no
        // presenter.
        return createPresenter();
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_report_new_category, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dim flag must be set for dimAmount to take effect; 0.55 darkens the screen behind to
        // just over half.
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        dialog.window.attributes.dimAmount = 0.55f
        // Fixed 263 by 169 dp, converted to pixels so the dialog keeps its physical size on any
        // screen density.
        dialog.window.setLayout(SizeUtils.dpToPx(263f), SizeUtils.dpToPx(169f))
        dialog.window.setGravity(Gravity.CENTER);
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // requireView throws if no view exists, so this lookup belongs after the content view is
        // created, which is when onCreateViewDone runs.
        val btnOk = requireView().findViewById<TextView>(R.id.btn_ok)
        btnOk.onClick {
            var etContent = requireView().findViewById<EditText>(R.id.etContent)
            // isEmpty rejects only zero-length text, so whitespace-only input still gets reported.
            if(TextUtils.isEmpty(etContent.text.toString())) {
                ToastUtil.show("请输入内容")
            } else {
                ProductCore.getInstance().reportProductCategory(requireView().findViewById<EditText>(R.id.etContent).text.toString())
                // The success toast follows the call directly; nothing here checks the outcome of
                // the report.
                dismiss()
                ToastUtil.show("上报成功")
            }
        }
        val btnCancel = requireView().findViewById<TextView>(R.id.btn_cancel)
        btnCancel.onClick {

            dismiss()
        }
    }

    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
