/*
 * Shows a fixed-size popup where the user types a request of at most 30 characters. The optional
 * message, hint and button labels must be set before the content view is built, because they are
 * applied only once, in onContentViewCreated. If okEnabled is true, OK is wired at once; otherwise
 * it starts grey and the text watcher enables it only while the text is non-empty. On OK, the
 * listener gets the text and the dialog dismisses itself. Views are looked up through a cache that
 * is emptied when the view is destroyed.
 */
package com.yy.onepiece.consignor.addVendorTime

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.ui.widget.dialog.DialogManager
import org.jetbrains.anko.sdk19.coroutines.onClick

class InputRequestDialog : PopupComponent<Nothing?>() {
    private var listener: DialogManager.EditTextDialogListener? = null
    private var message: String? = null
    private var hint: String? = null
    private var okText: String? = null
    private var cancelText: String? = null
    /**
     * With false, OK starts grey and only becomes clickable once text is typed.
     */
    private var okEnabled: Boolean = true

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setHint(hint: String?) {
        this.hint = hint
    }

    fun setOkText(okText: String?) {
        this.okText = okText
    }

    fun setCancelText(cancelText: String?) {
        this.cancelText = cancelText
    }

    fun setOkEnabled(enabled: Boolean) {
        okEnabled = enabled
    }

    fun isOkEnabled(): Boolean {
        return okEnabled
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_input_request, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the soft keyboard up, sizes the window to 280 by 207 dp, and dims what is behind
        // it to 0.55.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.window!!.setLayout(SizeUtils.dpToPx(280F), SizeUtils.dpToPx(207f))
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.attributes.dimAmount = 0.55f
        return dialog
    }

    fun setListener(listener: DialogManager.EditTextDialogListener) {
        this.listener = listener
    }

    /**
     * No presenter backs this popup.
     */
    override fun getPresenter(): com.yy.onepiece.base.mvp.BasePresenter<*>? = null

    override fun onContentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // The input may be absent from the layout, so every later use of it is null-safe.
        val text = this.view?.findViewById(R.id.et_input) as EditText?
        if (!message.isNullOrEmpty()) {
            (findCachedView(R.id.message) as TextView).setText(message)
        }
        if (!hint.isNullOrEmpty()) {
            text?.hint = hint
        }
        if (!okText.isNullOrEmpty()) {
            (findCachedView(R.id.btn_ok) as TextView).setText(okText)
        }
        if (!cancelText.isNullOrEmpty()) {
            (findCachedView(R.id.btn_cancel) as TextView).setText(cancelText)
        }

        if (text != null) {
            // The watcher only fires on changes, so the counter keeps its layout text until the
            // first edit.
            text.addTextChangedListener(RequestTextWatcher(this, text))
        }
        // 确定按钮
        if (okEnabled) {
            // Sends the current input to the listener and then dismisses; dismissAllowingStateLoss
            // avoids an exception if state was already saved.
            this.view?.findViewById<View>(R.id.btn_ok)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener?.onOk(text?.text.toString())
                    dismissAllowingStateLoss()
                }
            })
        } else {
            (findCachedView(R.id.btn_ok) as TextView).setTextColor(Color.parseColor("#666666"))
        }

        // 取消按钮
        this.view?.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Enforces the 30-character cap and, when OK started disabled, toggles it with the text.
     */
    class RequestTextWatcher(private val dialog: InputRequestDialog, private val editText: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                return
            }
            if (s.length > 30) {
                // Deleting inside afterTextChanged fires it again; pasting 35 characters deletes
                // 30 to 35, and the second pass sees length 30 and leaves it.
                s.delete(30, s.length)
            }
            (dialog.findCachedView(R.id.tv_count) as TextView).setText(s.length.toString() + "/30")
            // Runs on every change: a non-empty text turns OK yellow and installs a handler that
            // reports and dismisses; an empty text turns it grey and installs a handler that does
            // nothing.
            if (!dialog.isOkEnabled()) {
                if (s.isNotEmpty()) {
                    (dialog.findCachedView(R.id.btn_ok) as TextView).setTextColor(Color.parseColor("#fac200"))
                    (dialog.findCachedView(R.id.btn_ok) as TextView).onClick {
                        dialog.listener?.onOk(editText.text.toString())
                        dialog.dismissAllowingStateLoss()
                    }
                } else {
                    (dialog.findCachedView(R.id.btn_ok) as TextView).setTextColor(Color.parseColor("#666666"))
                    (dialog.findCachedView(R.id.btn_ok) as TextView).onClick {
                    }
                }
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }


    /**
     * Lookups made before the view exists return null without being stored.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var viewRet = viewCache!![id]
        // A cached null is retried, so a lookup that failed earlier can succeed once the view
        // exists.
        if (viewRet == null && view != null ) {
            viewRet = view!!.findViewById(id)
            viewCache!![id] = viewRet
        }
        return viewRet
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Emptying the cache here keeps a recreated view from being served views from the destroyed
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
