/*
 * Abstract binding for the voice-translate dialog, exposing two image views and a text view as
 * public final fields set once in the constructor; it has no bindable variables.
 */
package com.yy.onepiece.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVoiceTranslateBinding extends ViewDataBinding {

    /** Bound Field Views */
    @NonNull
    public final android.widget.ImageView firstImage;
    @NonNull
    public final android.widget.ImageView secondImage;
    @NonNull
    public final android.widget.TextView textView;

    protected DialogVoiceTranslateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.TextView textView
    ) {
        // localFieldCount goes straight to ViewDataBinding; no observed fields are declared here.
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.textView = textView;
    }

}
