/*
 * A full-screen dialog hosting a custom NumberKeyBoard that types into a bound EditText and
 * reports the typed text on confirm. The static bindInput prepares a field so that only this
 * keyboard is used and, on later focus changes to numeric fields, hands the newly focused EditText
 * to an IUpdateInputView, which this popup implements by rebinding its keyboard. Closing the
 * keyboard, tapping the mask or confirming each dismiss the dialog; confirm first forwards the
 * input to the optional confirm listener.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.ui.widget.NumberKeyBoard;

import org.jetbrains.annotations.NotNull;

public class RefundKeyboardEtPopup extends PopupComponent implements IUpdateInputView {

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.layoutNumKeyboard)
    NumberKeyBoard layoutNumKeyboard;

    private EditText inputText;
    View rootView;

    /**
     * Optional; when null, confirm only dismisses the dialog.
     */
    private IRefundKeyboardConfirmListener confirmListener;

    public interface IRefundKeyboardConfirmListener {
        void onConfirm(@NotNull String input);
    }

    public void setConfirmListener(IRefundKeyboardConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * The focus listener is installed after requestFocus, so the initial focus does not notify the
     * listener; only later focus gains do.
     */
    public static void bindInput(EditText inputEdit, IUpdateInputView inputViewUpdateListener) {
        // setShowSoftInputOnFocus exists from API 21, so on older devices the system keyboard may
        // still appear alongside the custom one.
        if (Build.VERSION.SDK_INT >= 21) {
            inputEdit.setShowSoftInputOnFocus(false);
        }
        inputEdit.requestFocus();
        // Puts the caret after the last character so typed digits append.
        inputEdit.setSelection(inputEdit.length());
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus || !(view instanceof EditText)) {
                    return;
                }
                EditText editText = (EditText) view;
                // Both branches forward the view, so any TYPE_CLASS_NUMBER field is passed on,
                // e.g. 0x2002 (number plus decimal flag) masks to class 0x2 and matches, while a
                // TYPE_CLASS_TEXT field is ignored.
                if ((editText.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER
                        && (editText.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0) {
                    if (inputViewUpdateListener != null) {
                        inputViewUpdateListener.onUpdateInputView(editText);
                    }
                } else if ((editText.getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
                    if (inputViewUpdateListener != null) {
                        inputViewUpdateListener.onUpdateInputView(editText);
                    }
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_number_keyboard, container, false);
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FLAG_DIM_BEHIND is set but dimAmount 0 leaves the background undimmed; the window fills
        // the screen with no animation, so the mask view can catch outside taps.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setWindowAnimations(0);
        dialog.getWindow().getAttributes().dimAmount = 0;
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        // Enables the keyboard's long-press handling.
        layoutNumKeyboard.setIsOnLongClick(true);
        layoutNumKeyboard.setInputViewAndListener(inputText, false, new NumberKeyBoard.NumberKeyBoardListener() {
            @Override
            public void onCloseKeyboard() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(@NotNull String input) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(input);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onUpdateInputView(EditText inputView) {
        // layoutNumKeyboard is only bound once the content view exists; earlier calls are ignored.
        if (layoutNumKeyboard != null) {
            layoutNumKeyboard.bindInputView(inputView, false);
        }
    }
}
