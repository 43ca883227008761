/*
 * Abstract binding for the sticker text-editing dialog, holding six view references: an edit
 * field, two relative layouts and three text views. It declares no bindable variables.
 * DialogEditStickerTextBindingImpl in this document supplies the views from its bindings array.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogEditStickerTextBinding extends ViewDataBinding {

    /** Bound Field Views */
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.RelativeLayout line1Layout;
    @NonNull
    public final android.widget.RelativeLayout topTitleLayout;
    @NonNull
    public final android.widget.TextView leftText;
    @NonNull
    public final android.widget.TextView middleText;
    @NonNull
    public final android.widget.TextView rightText;

    /**
     * Parameter order is fixed; the subclass's casts must line up with it one for one.
     */
    protected DialogEditStickerTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText editText
        , android.widget.RelativeLayout line1Layout
        , android.widget.RelativeLayout topTitleLayout
        , android.widget.TextView leftText
        , android.widget.TextView middleText
        , android.widget.TextView rightText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.line1Layout = line1Layout;
        this.topTitleLayout = topTitleLayout;
        this.leftText = leftText;
        this.middleText = middleText;
        this.rightText = rightText;
    }

}
