/*
 * Connects an EditText to a NumberKeyBoard for refund input and shows or hides the keyboard. The
 * constructor first registers the input with RefundKeyboardEtPopup.bindInput, whose callback
 * repoints the keyboard at whichever EditText it reports, then gives the keyboard the input and a
 * listener. The close key hides the keyboard, and the confirm key passes its title to the confirm
 * listener when one is set.
 */
package com.yy.onepiece.personalcenter.view.widget;

import android.view.View;
import android.widget.EditText;

import com.yy.onepiece.ui.widget.NumberKeyBoard;

import org.jetbrains.annotations.NotNull;

public class RefundKeyboardController {

	private NumberKeyBoard keyboard;
	private RefundKeyboardEtPopup.IRefundKeyboardConfirmListener confirmListener;

	public RefundKeyboardController(EditText inputView, NumberKeyBoard keyboard,
			RefundKeyboardEtPopup.IRefundKeyboardConfirmListener confirmListener) {
		this.keyboard = keyboard;
		this.confirmListener = confirmListener;
		RefundKeyboardEtPopup.bindInput(inputView, new IUpdateInputView() {
			@Override
			public void onUpdateInputView(EditText mInputView) {
				RefundKeyboardController.this.keyboard.setInputView(mInputView);
			}
		});
		this.keyboard.setInputViewAndListener(inputView, false, new NumberKeyBoard.NumberKeyBoardListener() {

			@Override
			public void onCloseKeyboard() {
				hide();
			}

			@Override
			public void onConfirm(@NotNull String title) {
				if (RefundKeyboardController.this.confirmListener != null) {
					RefundKeyboardController.this.confirmListener.onConfirm(title);
				}
			}
		});

	}

	public void show() {
		keyboard.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE rather than INVISIBLE, so the keyboard gives up its layout space while hidden.
	 */
	public void hide() {
		keyboard.setVisibility(View.GONE);
	}
}
