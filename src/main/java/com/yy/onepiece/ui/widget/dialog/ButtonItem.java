package com.yy.onepiece.ui.widget.dialog;

import com.yy.onepiece.R;

/**
 * One button of a popup dialog's list: its text, an optional second line (type 3), its type, the
 * layout it inflates and what a click does; a null listener only dismisses the dialog.
 */
public class ButtonItem {

    public interface OnClickListener {
        void onClick();
    }

    public CharSequence text;
    public CharSequence subText;
    public int type;
    public int layoutId = R.layout.layout_common_popup_dialog_button;
    public OnClickListener clickListener;

    public ButtonItem(CharSequence text, OnClickListener clickListener) {
        this(text, 0, clickListener);
    }

    public ButtonItem(CharSequence text, int type, OnClickListener clickListener) {
        this.text = text;
        this.type = type;
        this.clickListener = clickListener;
    }

    public ButtonItem(CharSequence text, CharSequence subText, OnClickListener clickListener) {
        this(text, 3, clickListener);
        this.subText = subText;
        this.layoutId = R.layout.layout_common_popup_dialog_button_sub;
    }
}
