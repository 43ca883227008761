/*
 * Lets the user edit one text field, either the longer description or a short signature, and save
 * it with UserCoreImpl.requestEditUser. The IS_EDIT_SIGN argument picks the mode, and DESCRIBE
 * fills in the starting text. initViews wires the title-bar back and save actions and a live
 * length counter, and in signature mode applies a 20-character limit. Saving opens a progress
 * dialog, and onEditUserResult, observed through IUserNotify, closes it and then finishes the
 * activity on code 0 or shows an error toast. onResume focuses the box and opens the keyboard
 * after a 200 ms delay.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.ProfileEditErrors
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment

class EditUserDescribeFragment : BaseFragment() {
    /**
     * Set only in initViews from the arguments; false means the description is being edited.
     */
    private var isEditSign = false
    /**
     * In description mode this only feeds the counter's denominator; signature mode sets it to 20
     * together with a matching LengthFilter.
     */
    private var maxLength = 150

    /**
     * Argument keys read in initViews.
     */
    companion object {
        const val IS_EDIT_SIGN = "IS_EDIT_SIGN"
        const val DESCRIBE = "describe"
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_edit_user_describe, container, false)

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        view?.findViewById<SimpleRightTextTitleBar>(R.id.title)?.setLeftBtnWithListener(R.drawable.ic_back) { _ ->
            run {
                KeyboardUtils.hideKeyboard(activity)
                activity?.finish()
            }
        }
        view?.findViewById<SimpleRightTextTitleBar>(R.id.title)?.setTitle("店铺及主播简介")
        view?.findViewById<SimpleRightTextTitleBar>(R.id.title)?.setRightTextWithListener("保存") { _ ->
            run {
                (dialogManager).showPayingDialogWithListener("保存中...", true, true, null)
                val userInfo = UserInfo()
                // Only the edited field carries text; the other is set to null so one request
                // holds just one of the two fields.
                if (isEditSign()) {
                    // Leading and trailing spaces are trimmed, so the sent length can be less than
                    // the counter showed.
                    userInfo.signature = view?.findViewById<EditText>(R.id.etInput)!!.text.toString().trim()
                    userInfo.description = null
                } else {
                    userInfo.description = view?.findViewById<EditText>(R.id.etInput)!!.text.toString().trim()
                    userInfo.signature = null
                }
                UserCoreImpl.getInstance().requestEditUser(userInfo)
            }
        }

        view?.findViewById<EditText>(R.id.etInput)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, 5 characters in signature mode shows "5/20".
                view?.findViewById<TextView>(R.id.textCount)?.text = "${s?.length}/${getMaxLength()}"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Both checks must pass, and a missing or false flag keeps description mode with the 150
        // counter.
        if (arguments?.containsKey(IS_EDIT_SIGN) == true && arguments?.getBoolean(IS_EDIT_SIGN, false) == true) {
            isEditSign = true
            // This filter is installed before the prefill below, so a prefilled signature longer
            // than 20 characters is cut to 20 by setText.
            view?.findViewById<EditText>(R.id.etInput)?.filters = arrayOf(InputFilter.LengthFilter(20))
            maxLength = 20
            // This reset is overwritten by the text watcher as soon as the prefill below changes
            // the text.
            view?.findViewById<TextView>(R.id.textCount)?.text = "0/20"
            view?.findViewById<SimpleRightTextTitleBar>(R.id.title)?.setTitle("主播简介")
            view?.findViewById<EditText>(R.id.etInput)?.hint = "简单介绍一下您的主播和店铺"
        }

        // The watcher is registered before this runs, so the counter shows the prefilled length at
        // once.
        if (arguments?.containsKey(DESCRIBE) == true) {
            view?.findViewById<EditText>(R.id.etInput)?.setText(arguments?.getString(DESCRIBE))
        }

    }

    /**
     * 监听编辑返回
     */
    @Observe(cls = IUserNotify::class)
    fun onEditUserResult(code: Int, errorMsg: String) {
        (dialogManager).dismissDialog()

        // Code 0 means success; the keyboard is hidden before finishing so it does not stay on
        // screen over the previous page.
        if (code == 0) {
            ToastUtil.showToast("保存成功")
            KeyboardUtils.hideKeyboard(activity)
            activity?.finish()
        }else{
            // The error text is built from both the code and the message returned by the request.
            ToastUtil.showToast(ProfileEditErrors.getErrorMessage(code, errorMsg))
        }
    }

    fun getMaxLength(): Int = maxLength

    fun isEditSign(): Boolean = isEditSign

    override fun onResume() {
        super.onResume()
        // The delay gives the view time to be laid out before it takes focus; if the view is gone
        // by then, view is null and nothing happens.
        handler.postDelayed (Runnable {
            val edit = view?.findViewById<EditText>(R.id.etInput)
            edit?.run {
                requestFocus()
                KeyboardUtils.showKeyboard(activity,edit)
            }
        }, 200)
    }
}
