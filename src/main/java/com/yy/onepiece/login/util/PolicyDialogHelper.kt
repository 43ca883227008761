package com.yy.onepiece.login.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.home.maindialog.PrivacyPolicySpan
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils

/**
 * Helper for show dialogs for login
 */
object PolicyDialogHelper {

    /**
     * Show policy dialog
     * @param context: context resolved to a FragmentActivity; nothing is shown if that fails
     * @param function: called when the user agrees. Pass null if nothing should happen on agree
     */
    fun showPolicyDialog(context: Context, function: (() -> Unit)?) {
        // If no FragmentActivity can be found, no dialog is shown and "4_1" is not reported.
        context.asFragmentActivity()?.let {
            val dialogManager = DialogManager(it)
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append("为了更好的保障您的合法权益，请您阅读并同意以下协议")
            val spannableString = SpannableString("《一件平台服务协议》与《隐私权保护政策》")
            // The span covers 0..20, which is the whole 20-character string. Both titles open the
            // same policy page. Update the end index if the text changes, because an end past the
            // length throws.
            spannableString.setSpan(PolicyLinkSpan(), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(spannableString)
            dialogManager.showOkCancelTwoButtonDialog(spannableStringBuilder, "同意", "取消", PolicyDialogListener(function), true)
            EventStatisticReporter.reportKeyEvent("4_1")
        }
    }

    private class PolicyDialogListener(private val function: (() -> Unit)?) : DialogManager.OkCancelDialogListener {
        override fun onOk() {
            // The agree callback runs before "4_3" is reported. If it throws, the event is not
            // sent.
            function?.invoke()
            EventStatisticReporter.reportKeyEvent("4_3")
        }

        override fun cancel() {
            EventStatisticReporter.reportKeyEvent("4_2")
        }
    }

    private class PolicyLinkSpan : PrivacyPolicySpan() {
        override fun onClick(widget: View) {
            NavigationUtils.openPolicy(widget.context)
        }
    }
}
