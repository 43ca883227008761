/*
 * Shows a dialog where the user types one line of sticker text, with a live character counter.
 * Tapping complete passes the text to the callback from newInstance and closes; tapping close just
 * closes. The callback is set only through newInstance.
 */
package com.yy.onepiece.smallvideo.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModel
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmDialogFragment
import kotlin.Pair
import kotlinx.android.synthetic.main.dialog_edit_sticker_text.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class EditElbeDexStickerTextDialog : BaseMvvmDialogFragment<ViewModel>() {

    companion object {
        fun newInstance(callBack: (text: String) -> Unit): EditElbeDexStickerTextDialog {
            val dialog = EditElbeDexStickerTextDialog()
            dialog.callBack = callBack
            return dialog
        }
    }

    private var callBack: ((text: String) -> Unit)? = null;

    private val TAG = "EditElbeDexStickerTextDialog"

    override fun getBindingVariable(): Pair<Int, ViewModel>? {
        // Returning null binds no view model variable to the layout.
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_sticker_text
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(tv_text_sticker_input_complete) {
            onClick {
                callBack?.let {
                    // A missing text field sends an empty string rather than skipping the
                    // callback.
                    it(et_line1?.text?.toString() ?: "")
                }
                // Allowing state loss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
        }
        with(tv_text_sticker_input_close) {
            onClick {
                dismissAllowingStateLoss()
            }
        }

        with(et_line1) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Typing "hello" shows "5/12"; this listener only updates the label and does
                    // not shorten the text.
                    tv_text_count1.setText("${s?.length}/12")
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
        }
    }

}
