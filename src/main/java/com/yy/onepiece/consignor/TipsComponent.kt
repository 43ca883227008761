/*
 * Popup dialog that shows the consignor tips layout with a single OK button. showTips stores the
 * caller's listener and shows the dialog; pressing OK calls that listener and then dismisses. The
 * dialog is dimmed, closes on an outside touch, is 280dp wide and uses no presenter.
 */
package com.yy.onepiece.consignor

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.ui.widget.dialog.DialogManager

class TipsComponent : PopupComponent<BasePresenter<*>>() {

    /**
     * Set only by showTips. A new instance holds null, so on such an instance OK just dismisses.
     */
    private var listener: DialogManager.OkDialogListener? = null

    override fun createPresenter(): BasePresenter<*>? = emptyPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.dialog_consignor_tips, container, false)
    }

    fun getListener() = listener

    /**
     * manager must not be null, because the !! throws. The listener is stored before show, so it
     * is in place before the OK button is wired.
     */
    fun showTips(manager: FragmentManager?, listener: DialogManager.OkDialogListener) {
        this.listener = listener
        show(manager!!, "")
    }

    /**
     * Always returns null, so createPresenter supplies no presenter.
     */
    protected fun emptyPresenter(): Nothing? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window changes are applied to the dialog built by the superclass; each window!!
        // throws if that dialog has no window.
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window!!.attributes.dimAmount = 0.55f
            // Sets a fixed 280dp width converted to pixels, with the height wrapping the content.
            window!!.setLayout(SizeUtils.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            listener?.onOk()
            // This runs after the listener, so the callback fires while the dialog is still
            // showing. Unlike dismiss, dismissAllowingStateLoss does not throw once the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
