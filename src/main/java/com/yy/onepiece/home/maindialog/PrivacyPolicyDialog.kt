/*
 * Shows a centered, dimmed privacy consent dialog that cannot be cancelled. Its message links to
 * the privacy policy, and each button dismisses the dialog and then runs agreeAction or
 * disagreeAction. Callers set the actions before the fragment is created. If both are still the
 * shared empty lambda, onCreate dismisses the dialog at once. The companion builds a separate
 * exit-confirmation text with two links.
 */
package com.yy.onepiece.home.maindialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.common.util.findSupportFragmentManager
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_privacy_policy_dialog.*

class PrivacyPolicyDialog : BaseFullDialogFragment() {

    // One shared lambda instance, so onCreate can detect unset actions by reference equality.
    private val empty = {}
    var agreeAction: () -> Unit = empty
    var disagreeAction: () -> Unit = empty
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches cannot close the dialog; the buttons and the onCreate
        // check are the only paths.
        setCancelable(false)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(R.color.transparent)
            attributes.dimAmount = 0.55f
            setGravity(Gravity.CENTER)
            // Zero disables window enter and exit animations.
            setWindowAnimations(0)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If neither action is set, nothing would handle the choice, so the dialog closes itself.
        if (agreeAction == empty && disagreeAction == empty) {
            dismiss()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_privacy_policy_dialog, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val messageTip = buildString {
            append(
                    "欢迎使用一件 APP！\n\n" +
                            "一件非常重视用户的隐私和个人信息保护。您在使用我们的产品或服务时，我们可能会收集和使用您的相关信息：\n" +
                            "1、您在我们平台上注册账户或使用浏览推荐、直播互动相关服务时，将会提供与使用服务相关的个人信息（可能包括联络方式、位置、交易等敏感信息）；\n" +
                            "2、未经您同意，我们不会出售或出租您的任何信息；\n" +
                            "3、您可以对上述信息进行访问、更正、删除以及撤回同意等。"
            )
            append("\n\n更多详细信息，欢迎您点击查看")
            append("《隐私权保护政策》")
            append("，感谢您的信任！")
        }
        // Searches for the bracketed policy title within the built message text.
        val privacyIndex = messageTip.indexOf("《隐私权保护政策》", ignoreCase = true)
        val spannableMessage = SpannableString(messageTip)
        if (activity != null) {
            // The link covers the 9 characters of the bracketed title, brackets included, starting
            // at privacyIndex. Without an attached activity, the text is shown with no link.
            spannableMessage.setSpan(
                    object : PrivacyPolicySpan() {
                        override fun onClick(widget: View) {
                            NavigationUtils.openPrivacyPolicy(widget.context)
                        }
                    },
                    privacyIndex,
                    privacyIndex + 9,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvContent.text = spannableMessage
        // Needed so taps on the clickable span reach its onClick.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvNoAgree.setOnClickListener {
            val ctx = activity
            // Declining does nothing unless an activity and its support fragment manager are
            // available. In that case the dialog is dismissed and disagreeAction runs.
            if (ctx != null && null != findSupportFragmentManager(ctx)) {
                dismissAllowingStateLoss()
                disagreeAction()
            }
        }
        tvAgree.setOnClickListener {
            // Dismissal is requested with state loss allowed, then agreeAction runs. Unlike
            // decline, no activity check is made.
            dismissAllowingStateLoss()
            agreeAction()
        }
    }

    companion object {
        /**
         * Returns a SpannableString with two links. The agreement title (8 characters with
         * brackets) opens the agreement page, and the policy title (6 characters) opens the
         * privacy policy.
         */
        fun buildExitMessage(): CharSequence = buildString {
            append("您确认要退出一件APP吗？\n")
            append("同意")
            append("《一件用户协议》")
            append('与')
            append("《隐私政策》")
            append("后可获取超值商品与直播内容哦！")
        }.let {
            SpannableString(it).apply {
                val agreementIndex = it.indexOf("《一件用户协议》", ignoreCase = true)
                setSpan(object : PrivacyPolicySpan() {
                    override fun onClick(widget: View) {
                        NavigationUtils.openAgreementWeb(widget.context)
                    }
                }, agreementIndex, agreementIndex + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val privacyIndex = it.indexOf("《隐私政策》", ignoreCase = true)
                // Same span type as the agreement link, but it opens the privacy policy over the
                // 6-character title.
                setSpan(object : PrivacyPolicySpan() {
                    override fun onClick(widget: View) {
                        NavigationUtils.openPrivacyPolicy(widget.context)
                    }
                }, privacyIndex, privacyIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
