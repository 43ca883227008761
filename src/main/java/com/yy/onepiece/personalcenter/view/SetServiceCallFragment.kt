/*
 * Collects a customer service phone number, either as a mobile number split over three boxes (3, 4
 * and 4 digits) or as a landline with area code and number, and submits it through AssistantCore.
 * The mobileMode flag is the shared state that decides which input group is shown, read, validated
 * and cleared by the delete button. Text watchers push extra digits forward into the next box, and
 * key listeners send a backspace on an empty box back to the previous one. Saving validates the
 * visible group, sends the number, notifies observers on success and closes the activity.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.PrefixedValue
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_set_service_call.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 设置客服电话页面
 */
class SetServiceCallFragment : BaseFragment(){

    companion object{

    }

    private val TAG = "SetServiceCallFragment"

    /**
     * Kept as one instance so onDestroyView can remove a save still pending on the handler.
     */
    private val saveRunnable = Runnable { saveServiceCall() }

    /**
     * True means the three mobile boxes are active, false means the two landline boxes. Only
     * toggleInputType changes it.
     */
    private var mobileMode: Boolean = true

    /**
     * Shared by the boxes that need no digit splitting. It only keeps the delete icon in step with
     * their contents.
     */
    private val inputWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateDeleteIcon()
        }

    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_set_service_call, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        initTitleBar()

        tvChangeType.onClick {
            toggleInputType()
        }

        // Listeners are bound before the prefill below, so the setText calls there already pass
        // through the splitting watchers.
        bindInputListeners()

        // Clears only the group of the current mode.
        ivDelete.onClick {
            if(isMobileMode()){
                clearTelInputs()
            }else{
                clearPhoneInputs()
            }
        }

        // A non-empty prefix switches to landline mode and fills both landline boxes. Otherwise
        // the suffix goes into the first mobile box, and the watchers split it. For example,
        // "13812345678" becomes "138", then "1234" and "5678".
        arguments?.let {
            val serviceCall = it.getString("SERVICE_CALL", "")
            val phoneInfo = PrefixedValue(serviceCall)
            if (phoneInfo.prefix.isNotEmpty()) {
                toggleInputType()
                etLeftPhone.setText(phoneInfo.prefix)
                etRightPhone.setText(phoneInfo.suffix)
            } else {
                etTelPhoneLeft.setText(phoneInfo.suffix)
            }
        }

        // After 200 ms, focuses the first box of whichever group is visible and opens the keyboard
        // on it.
        handler.postDelayed({
            if(llInputTelPhone.visibility == View.VISIBLE){
                etTelPhoneLeft.requestFocus()
                KeyboardUtils.showKeyboard(activity, etTelPhoneLeft)
            }else{
                etLeftPhone.requestFocus()
                KeyboardUtils.showKeyboard(activity, etLeftPhone)
            }

        }, 200)
    }


    private fun initTitleBar(){

        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            closeActivity()
        })

        titleBar.setTitle("设置客服电话")

        titleBar.setRightTextWithListener("保存", View.OnClickListener {
            // save after a one-second delay
            handler.postDelayed(saveRunnable, TimeUnit.SECONDS.toMillis(1L))
        })

    }


    /**
     * Stops with a mode-specific toast only when something was typed but does not form a valid
     * number. When every box is empty, callNo is "" and is still sent, so a blank number can be
     * saved.
     */
    private fun saveServiceCall(){
        LogHelper.logVerbose(TAG, "saveServiceCall")
        val callNo = getServiceCallNumber()
        if(!isInputEmpty() && callNo.isBlank()){
            toast(if (mobileMode) "请输入正确的手机号码" else "请输入正确的固定号码")
            return
        }
        AssistantCore.getInstance().setServiceCall(callNo).subscribe(Consumer {
            // Code 0 counts as success. Observers get the saved number before the activity closes.
            // Any other code, or a stream error, only shows the failure toast.
            if(it.code == 0){
                NotificationCenter.getObserver(IAssistantNotify::class.java).onChangeServiceCallSuccess(callNo)
                ToastUtil.showToast("保存成功")
                closeActivity()
            }else{
                toast("保存失败,请稍后重试")
            }
        }, Consumer {
            toast("保存失败,请稍后重试")
        })
    }

    fun isMobileMode(): Boolean {
        return mobileMode
    }

    /**
     * Flips the mode, swaps which group is visible, updates both labels and clears the group being
     * hidden. The flag is set before clearing, so any watcher fired by the clearing reads the new
     * mode.
     */
    private fun toggleInputType() {
        if (mobileMode) {
            mobileMode = false
            tvChangeType.text = "更换为手机号"
            tvContent.text = "请输入座机号码"
            llInputTelPhone.visibility = View.GONE
            llInputPhone.visibility = View.VISIBLE
            clearTelInputs()
        } else {
            mobileMode = true
            tvChangeType.text = "更换为座机号"
            tvContent.text = "请输入手机号码"
            llInputTelPhone.visibility = View.VISIBLE
            llInputPhone.visibility = View.GONE
            clearPhoneInputs()
        }
    }

    private fun clearPhoneInputs() {
        etLeftPhone.setText("")
        etRightPhone.setText("")
    }

    private fun clearTelInputs() {
        etTelPhoneLeft.setText("")
        etTelPhoneRight.setText("")
        etTelPhoneCenter.setText("")
    }


    private fun bindInputListeners() {
        // Caps the first mobile box at 3 characters. On overflow, focus moves to the center box,
        // the first three stay, and the rest goes to the center box with the cursor at its end.
        // The truncating setText re-enters this watcher with at most 3 characters, so it does not
        // loop.
        etTelPhoneLeft.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                if (str.length > 3) {
                    etTelPhoneCenter.requestFocus()
                    etTelPhoneLeft.setText(str.subSequence(0, 3))
                    etTelPhoneCenter.setText(str.subSequence(3, str.length))
                    etTelPhoneCenter.setSelection(etTelPhoneCenter.text.toString().length)
                }

                updateDeleteIcon()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


        // On a delete key-down in an empty center box, focus returns to the first box and its last
        // character is removed. Returning false lets the key event continue normally.
        etTelPhoneCenter.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, code: Int, event: KeyEvent?) :Boolean{
                if (code == KeyEvent.KEYCODE_DEL) {
                    if(event != null && event.action == KeyEvent.ACTION_DOWN) {
                        if (etTelPhoneCenter.text.toString().isEmpty()) {
                            etTelPhoneLeft.requestFocus()
                            val text = etTelPhoneLeft.text.toString()
                            if (text.isNotEmpty()) {
                                etTelPhoneLeft.setText(text.subSequence(0, text.length - 1))
                                etTelPhoneLeft.setSelection(etTelPhoneLeft.text.toString().length)
                            }
                        }
                    }

                }
                return false
            }
        })


        // Same overflow rule as the first box, with a cap of 4. For example, "123456" leaves
        // "1234" here and moves "56" to the right box.
        etTelPhoneCenter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                if (str.length > 4) {
                    etTelPhoneRight.requestFocus()
                    etTelPhoneCenter.setText(str.subSequence(0, 4))
                    etTelPhoneRight.setText(str.subSequence(4, str.length))
                    etTelPhoneRight.setSelection(etTelPhoneRight.text.toString().length)
                }

                updateDeleteIcon()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Backspace on an empty right mobile box steps back into the center box and deletes its
        // last character.
        etTelPhoneRight.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, code: Int, event: KeyEvent?): Boolean {
                if (code == KeyEvent.KEYCODE_DEL) {
                    if(event != null && event.action == KeyEvent.ACTION_DOWN) {
                        if (etTelPhoneRight.text.toString().isEmpty()) {
                            etTelPhoneCenter.requestFocus()
                            val text = etTelPhoneCenter.text.toString()
                            if (text.isNotEmpty()) {
                                etTelPhoneCenter.setText(text.subSequence(0, text.length - 1))
                                etTelPhoneCenter.setSelection(etTelPhoneCenter.text.toString().length)
                            }
                        }
                    }
                }
                return false
            }
        })

        // Landline equivalent: backspace on an empty number box steps back into the area-code box.
        etRightPhone.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(view: View?, code: Int, event: KeyEvent?): Boolean {
                if (code == KeyEvent.KEYCODE_DEL) {
                    if(event != null && event.action == KeyEvent.ACTION_DOWN){
                        if (etRightPhone.text.toString().isEmpty()) {
                            etLeftPhone.requestFocus()
                            val text = etLeftPhone.text.toString()
                            if (text.isNotEmpty()) {
                                etLeftPhone.setText(text.subSequence(0, text.length - 1))
                                etLeftPhone.setSelection(etLeftPhone.text.toString().length)
                            }
                        }
                    }
                }
                return false
            }
        })

        // The last boxes of each group have no overflow handling, only delete-icon updates.
        etTelPhoneRight.addTextChangedListener(inputWatcher)

        etLeftPhone.addTextChangedListener(inputWatcher)

        etRightPhone.addTextChangedListener(inputWatcher)

    }

    /**
     * Mobile mode needs exactly 3+4+4 digits starting with "1" and returns them joined. Landline
     * mode needs an area code of at least 3 and a number of at least 7 characters, joined with "-"
     * and starting with "0". For example, "010" and "12345678" give "010-12345678". Any other
     * input gives "".
     */
    fun getServiceCallNumber(): String {
        if (mobileMode) {
            if (etTelPhoneLeft.text.toString().length == 3 && etTelPhoneCenter.text.toString().length == 4
                    && etTelPhoneRight.text.toString().length == 4) {
                val callNo = etTelPhoneLeft.text.toString() + etTelPhoneCenter.text.toString() + etTelPhoneRight.text.toString()
                if(callNo.startsWith("1")) {
                    return callNo
                }
            }
        } else {
            if (etLeftPhone.text.toString().length >= 3 && etRightPhone.text.toString().length >= 7) {
                val callNo = etLeftPhone.text.toString() + "-" + etRightPhone.text.toString()
                if(callNo.startsWith("0")) {
                    return callNo
                }
            }
        }
        return ""
    }

    /**
     * True only when every box of the current mode is empty. A partly filled group counts as
     * non-empty.
     */
    fun isInputEmpty(): Boolean {
        if (mobileMode) {
            if (etTelPhoneLeft.text.toString().isEmpty()
                    && etTelPhoneCenter.text.toString().isEmpty()
                    && etTelPhoneRight.text.toString().isEmpty()) {
                return true
            }
        } else {
            if (etLeftPhone.text.toString().isEmpty() && etRightPhone.text.toString().isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Shows ivDelete when any box of the current mode holds non-blank text. Whitespace-only
     * content hides it.
     */
    fun updateDeleteIcon(){
        if(mobileMode){
            if(etTelPhoneLeft.text.toString().isNotBlank()
                    || etTelPhoneRight.text.toString().isNotBlank()
                    || etTelPhoneCenter.text.toString().isNotBlank()){
                ivDelete.visibility = View.VISIBLE
            }else{
                ivDelete.visibility = View.GONE
            }
        }else{
            if(etLeftPhone.text.toString().isNotBlank()
                    || etRightPhone.text.toString().isNotBlank()){
                ivDelete.visibility = View.VISIBLE
            }else{
                ivDelete.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the keyboard before finishing. Does nothing when the fragment has no activity.
     */
    fun closeActivity(){
        activity?.let {
            KeyboardUtils.hideKeyboard(activity)
            it.finish()
        }
    }

    /**
     * Drops a pending save so saveServiceCall does not run against views that are being destroyed.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(saveRunnable)
        super.onDestroyView()
    }


}
