/*
 * Shows a full-screen dialog with one editable field. The field starts filled with the "code"
 * argument. While the user types, the field's text size switches with its content. The check
 * button passes the field's current text to the IOnApplyClick set through setOnApplyClick, and it
 * does not close the dialog itself. The close icon reports an event and dismisses, and a tap on
 * outArea just dismisses.
 */
package com.yy.onepiece.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.statistic.StatisticReporter
import io.reactivex.android.schedulers.AndroidSchedulers

class FillInviteCodeDiaog: BaseDialogFragment() {
    /**
     * Kept only in this field and not in arguments, so a fragment recreated by the system starts
     * with null here until the caller sets it again.
     */
    private var applyClickListener: IOnApplyClick? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        ToastUtil.show(context,"")
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view:View? = inflater?.inflate(R.layout.dialog_fill_invite_code, null)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect when called before the dialog is built in onCreateDialog,
        // which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The title feature has to be requested before the dialog's content view is set, which
        // happens after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The keyboard stays hidden when the dialog opens, and once shown it resizes the window
        // instead of covering the field.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            // The window fills the screen with a transparent background, so outArea acts as the
            // visible backdrop around the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    @SuppressLint("CheckResult")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        val code:String? = arguments?.getString("code", "")
        // RxBinding's textChanges emits the current text on subscribe and then again on every
        // edit, so the size is right from the start. For example, an empty field gives 15sp, and
        // setText(code) below with a non-empty code re-emits and switches it to 25sp.
        view?.findViewById<EditText>(R.id.ivCoFillCode)?.textChanges()?.observeOn(AndroidSchedulers.mainThread())?.subscribe { charSequence ->
            // Smaller text while the field is empty
            var textSize = if (charSequence.isEmpty()) 15f else 25f
            view?.findViewById<EditText>(R.id.ivCoFillCode)?.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize)
        }

        view?.findViewById<ImageView>(R.id.ivCoClose)?.setOnClickListener {
            ToastUtil.show(context,"")
            StatisticReporter.reportEvent0301Eighteen("3")
            dismiss()
        }

        view?.findViewById<EditText>(R.id.ivCoFillCode)?.setText(code)
        // Puts the cursor after the prefilled code. When there are no arguments, code is null and
        // the position falls back to 0.
        view?.findViewById<EditText>(R.id.ivCoFillCode)?.setSelection(code?.length ?: 0)

        view?.findViewById<Button>(R.id.ivCoCheckCode)?.setOnClickListener {
            // The dialog stays open here; closing it is left to the listener. If no listener is
            // set, the safe call makes the tap do nothing.
            getOnApplyClick()?.onApply(view.findViewById<EditText>(R.id.ivCoFillCode)?.text.toString())
        }


        // Tapping the area around the content closes the dialog without reporting an event, unlike
        // the close icon.
        view?.findViewById<RelativeLayout>(R.id.outArea)?.setOnClickListener { dismiss() }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    public fun getOnApplyClick(): IOnApplyClick? {
        return applyClickListener
    }

    /**
     * The listener must be set before the user taps the check button, or the tap is ignored.
     */
    public fun setOnApplyClick(listener: IOnApplyClick?) {
        applyClickListener = listener
    }

    interface IOnApplyClick {
        fun onApply(code: String)
    }

    companion object

}
