/*
 * Builds a bottom-anchored action sheet with an optional message, a vertical list of buttons
 * separated by dividers, and an optional confirm button. Each button, including confirm, runs its
 * own listener if it has one and then dismisses the dialog. The constructor wires the confirm view
 * before filling the list. addButton and addDivider append to the same container, so dividers sit
 * between entries in call order.
 */
package com.yy.onepiece.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;

import java.util.List;

public class CommonPopupDialog extends Dialog implements View.OnClickListener {

    private ViewGroup rootView;
    private TextView messageView;
    protected ViewGroup buttonContainer;
    /**
     * A caller-defined tag that is only stored and read back through getDialogType; nothing in the
     * dialog branches on it.
     */
    private int dialogType;

    public CommonPopupDialog(Context context, CharSequence message, List<ButtonItem> buttonList,
                             CharSequence confirmBtnText) {

        // Shortcut constructor with type 0. Its confirm button only dismisses the dialog, because
        // its ButtonItem has no listener.
        this(0, context, message, buttonList, new ButtonItem(confirmBtnText, null));
    }

    public CommonPopupDialog(int dialogType, Context context, CharSequence message,
                             List<ButtonItem> buttonList, final ButtonItem confirmBtnInfo) {

        super(context, R.style.Dialog_Fullscreen);
        this.dialogType = dialogType;

        rootView = (ViewGroup) View.inflate(getContext(), R.layout.layout_common_popup_dialog, null);
        buttonContainer = (ViewGroup) rootView.findViewById(R.id.ll_more);
        messageView = (TextView) rootView.findViewById(R.id.tv_message);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (confirmBtnInfo != null && confirmBtnInfo.clickListener != null) {
                    confirmBtnInfo.clickListener.onClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(rootView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogAnimation);

        // The message is shown only when there is at least one button. With a null or empty list,
        // neither the message nor the list container is made visible.
        if (buttonList != null && buttonList.size() > 0) {
            if (message != null && message.length() > 0) {
                setMessage(message);
            }
            buttonContainer.setVisibility(View.VISIBLE);
            // A divider precedes every button except the first, and the first too when a message
            // is shown. Example: a message and two buttons give divider, button, divider, button;
            // with no message the same list gives button, divider, button.
            for (int i = 0; i < buttonList.size(); i++) {
                if (i == 0) {
                    if (message != null && message.length() > 0) {
                        addDivider();
                    }
                } else {
                    addDivider();
                }
                addButton(buttonList.get(i));
            }
        }
        // The confirm view keeps its layout's default state unless its text is non-empty.
        if (confirmBtnInfo != null && confirmBtnInfo.text != null && confirmBtnInfo.text.length() > 0) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(confirmBtnInfo.text);
        }
    }

    private TextView confirmButton;

    public void setMessage(CharSequence message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public void addButton(final ButtonItem button) {
        if (button == null) {
            return;
        }
        View buttonView = LayoutInflater.from(getContext()).inflate(button.layoutId, buttonContainer, false);
        // Type 3 buttons use a layout with topText and subText children. Any other type must
        // inflate to a TextView at the root, or the cast fails.
        if (button.type == 3) {
            ((TextView) buttonView.findViewById(R.id.topText)).setText(button.text);
            ((TextView) buttonView.findViewById(R.id.subText)).setText(button.subText);
        } else {
            ((TextView) buttonView).setText(button.text);
        }
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (button.clickListener != null) {
                    button.clickListener.onClick();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The id counts dividers too. With a message, the first button is added when the child
        // count is 1 and gets the offset plus 1; the second button gets the offset plus 3.
        buttonView.setId(buttonContainer.getChildCount() + 135798642);
        buttonContainer.addView(buttonView, buttonContainer.getChildCount());
    }

    public void addDivider() {
        View viewDivider = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_common_popup_dialog_divider, buttonContainer,false);
        viewDivider.setVisibility(View.VISIBLE);
        buttonContainer.addView(viewDivider, buttonContainer.getChildCount());
    }

    public int getDialogType() {
        return dialogType;
    }

    /**
     * Only tracks the click; no view in this dialog is given this class as its listener.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
