/*
 * Shows a centered 280dp dialog where the user steps a commission rate down or up and then
 * confirms or cancels. The factory create packs rate, type and default rate into the arguments
 * bundle, and initViews reads them back through readArguments before it picks the title, tip and
 * button labels by type, shows the current rate and wires the buttons. Each minus or plus tap
 * moves the shared rate field through CommissionTipLogic, refreshes the rate text and reports the
 * new value through callback.changeRate. OK reports the rate once more before doOk, Cancel calls
 * doCancel, and the close icon only dismisses.
 */
package com.yy.onepiece.product.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.ui.widget.shapeview.ShapeImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.product.logic.CommissionTipLogic

/**
 * 调整佣金弹窗
 */
class ChangeCommissionDialog : com.yy.onepiece.base.BaseDialogFragment() {

    /**
     * 调整佣金弹窗,佣金比例回调
     */
    interface IDialogCallBack {
        /**
         * 修改佣金比例
         */
        fun changeRate(rate: Long)

        /**
         * 取消
         */
        fun doCancel()

        /**
         * 确定
         */
        fun doOk()
    }

    /**
     * Chooses the label set in initViews. Only values 1 to 9 have a case; any other value keeps
     * the layout's own texts. The initial 1 is replaced by readArguments.
     */
    private var dialogType = 1

    /**
     * Current rate as shown and reported. initViews overwrites it from the "dialog_rate" argument,
     * so a value assigned before the view is built is lost; after that it holds the latest stepped
     * value.
     */
    var rate = 0L

    // 提示文案中高亮的默认佣金比例
    private var defaultRate = 0L

    /**
     * Every use goes through a safe call, so with no callback set the buttons still change the
     * rate and dismiss, but nobody is notified.
     */
    var callback: IDialogCallBack? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val newDialog = super.onCreateDialog(savedInstanceState)
        // A tap outside closes the dialog, and no callback method is called for it here.
        newDialog.setCanceledOnTouchOutside(true)
        // The no-title feature must be requested before the dialog's content is set, which
        // DialogFragment does after this method returns.
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = newDialog.window
        if (window != null) {
            // The transparent window background lets the layout's own shape show; the window is
            // 280dp wide and as tall as its content.
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setLayout(280.toDp(), WindowManager.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setGravity(Gravity.CENTER)
        }
        return newDialog
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's XML layout params are ignored and the width
        // comes from window.setLayout above; a null inflater yields no view.
        return inflater?.inflate(R.layout.dialog_change_commission, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before onCreateDialog builds the dialog, or the theme would
        // not apply.
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Must run first: the type switch, the tip text and the rate text below all read the
        // fields it fills.
        readArguments()
        // Types 1, 3 and 7 use the adjust title, 2, 4 and 8 the confirm title, and 5, 6 and 9 a
        // prompt to set the commission first; OK reads "确认并开播" for 1, 2 and 6, "下一步" for 3, 4 and
        // 5, and "完成" for 7, 8 and 9. For example, type 4 gives the confirm title with "下一步".
        when (dialogType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "佣金调整"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "确认并开播"
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "佣金确认"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "确认并开播"
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "佣金调整"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "下一步"
            }
            4 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "佣金确认"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "下一步"
            }
            5 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "请先设置分销佣金,再进入下一步"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "下一步"
            }
            6 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "请先设置分销佣金,再开播"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "确认并开播"
            }
            7 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "佣金调整"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "完成"
            }
            8 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "佣金确认"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "完成"
            }
            9 -> {
                requireView().findViewById<TextView>(R.id.changeCommissionTitle).text = "请先设置分销佣金"
                requireView().findViewById<TextView>(R.id.commissionEditTip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.commissionEditTip).text = buildTipText()
                requireView().findViewById<TextView>(R.id.dialogCancel).text = "取消"
                requireView().findViewById<TextView>(R.id.dialogOk).text = "完成"
            }
            else -> {
            }
        }
        // Set for every type, including unknown ones, so the rate is always shown even when the
        // labels are left unchanged.
        requireView().findViewById<ShapeTextView>(R.id.dialogRateTxt).text = MoneyFormatter.formatPercent(rate)
        setupClickListeners()
    }

    private fun buildTipText(): SpannableString {
        // The same formatted text is both inserted into the tip and passed as the keyword, so the
        // highlighted part is exactly the default rate.
        val limitText = MoneyFormatter.formatPercent(defaultRate)
        val tipStr = "分销比例低于${limitText},将不在平台核心资源位展示"
        return highlightSubstring(tipStr, limitText)
    }

    /**
     * Colors only the first occurrence of keyword. The empty check is needed because indexOf of an
     * empty string returns 0, which would otherwise make a zero-length span. The span covers start
     * up to start plus length, and being exclusive at both ends, text later inserted at its edges
     * stays uncolored.
     */
    private fun highlightSubstring(fullText: String, keyword: String): SpannableString {
        val spannable = SpannableString(fullText)
        val start = fullText.indexOf(keyword)
        if (start == -1 || keyword.isEmpty()) return spannable
        spannable.setSpan(
            android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#FF8301")),
            start,
            start + keyword.length,
            android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun setupClickListeners() {
        // Both step buttons write the shared rate field; its limits and step size come from
        // CommissionTipLogic. The caller receives each intermediate value, not only the final one.
        requireView().findViewById<ShapeImageView>(R.id.dialogLessIcon).setOnClickListener {
            rate = CommissionTipLogic.subtractRate(rate)
            requireView().findViewById<ShapeTextView>(R.id.dialogRateTxt).text =
                MoneyFormatter.formatPercent(rate)
            callback?.changeRate(rate)
        }
        requireView().findViewById<ShapeImageView>(R.id.dialogAddIcon).setOnClickListener {
            rate = CommissionTipLogic.addRate(rate)
            requireView().findViewById<ShapeTextView>(R.id.dialogRateTxt).text =
                MoneyFormatter.formatPercent(rate)
            callback?.changeRate(rate)
        }
        requireView().findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            // doCancel runs before dismiss, while the dialog is still attached.
            callback?.doCancel()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.dialogOk).setOnClickListener {
            // Sends the final rate again before doOk, so a caller that only listens on OK still
            // gets the confirmed value.
            callback?.changeRate(rate)
            callback?.doOk()
            dismiss()
        }
        requireView().findViewById<ImageView>(R.id.dialogDismiss).setOnClickListener {
            // Closes without calling doCancel or doOk.
            dismiss()
        }
    }

    /**
     * 读取页面传入的参数
     */
    private fun readArguments() {
        // A missing bundle or key falls back to type 1 and rates of 0. The keys must match those
        // written in create.
        dialogType = arguments?.getInt("dialog_type", 1) ?: 1
        rate = arguments?.getLong("dialog_rate", 0L) ?: 0L
        defaultRate = arguments?.getLong("dialog_default_rate", 0L) ?: 0L
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {

        /**
         * 创建弹窗
         * @param rate 佣金比例
         * @param dialogType 弹窗类型
         * @param defaultRate 默认佣金比例
         */
        @JvmStatic
        fun create(rate: Long, dialogType: Int, defaultRate: Long): ChangeCommissionDialog {

            // Values travel in the arguments bundle instead of through constructor parameters,
            // which a fragment must not take; readArguments reads them back in initViews.
            val dialog = ChangeCommissionDialog()

            val bundle = Bundle()
            bundle.putLong("dialog_rate", rate)
            bundle.putInt("dialog_type", dialogType)
            bundle.putLong("dialog_default_rate", defaultRate)
            dialog.arguments = bundle

            return dialog
        }
    }
}
