/*
 * Shows a centered appeal dialog for the withdraw record. Its text is chosen by appealType.
 * Callers must use showAppeal, which stores the type before showing. onCreateViewDone then reads
 * the stored type to pick one of two string resources. Type values other than 1 or 2 are stored,
 * but the dialog is not shown.
 */
package com.yy.onepiece.games.redpacket.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * <p> 红包提现记录申诉弹框</p>
 *
 */
class RedPacketWithdrawRecordAppealPopupFragment : PopupComponent<BasePresenter<*>>() {

    /**
     * There is no presenter, because createTemplate returns null.
     */
    override fun createPresenter(): BasePresenter<*>? = createTemplate()

    protected fun createTemplate(): TemplatePresenter<PresenterView>? = null

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_red_packet_withdraw_record_appeal, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        isCancelable = true
        val window = dialog.window
        val params = window.attributes
        // This dim only works together with the FLAG_DIM_BEHIND set above, and 0.4 gives a 40%
        // dim.
        params.dimAmount = 0.4f //设置背景灰度
        dialog.window.attributes = params

        return dialog
    }

    /**
     * Defaults to 0, which matches no branch below. It must be set before the view is created so
     * the right text appears.
     */
    private var appealType: Int = 0

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.cancel).onClick {
            dismiss()
        }
        // For example, showAppeal(2, fm) stores 2, so appeal_content gets
        // str_red_packet_withdraw_record_appeal_2. Any other value leaves the layout's own text.
        when (appealType) {
            1 -> requireView().findViewById<TextView>(R.id.appeal_content).setText(resources.getString(R.string.str_red_packet_withdraw_record_appeal_1))
            2 -> requireView().findViewById<TextView>(R.id.appeal_content).setText(resources.getString(R.string.str_red_packet_withdraw_record_appeal_2))
        }
    }

    /**
     * The manager is force-unwrapped only when the type is 1 or 2. A null manager with either of
     * these types throws, while other types return quietly. The dialog is added with an empty tag.
     */
    fun showAppeal(appealType: Int, manager: FragmentManager?) {
        this.appealType = appealType
        if (appealType == 1 || appealType == 2) {
            super.show(manager!!, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
