/*
 * Base binding for a value-selection dialog layout. It holds a divider, a RecyclerView, and title
 * and confirm text views as final fields, each set once by the constructor after ViewDataBinding's
 * own setup. It declares no bindable variable.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSelectValueDialogBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  protected FragmentSelectValueDialogBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View divider, RecyclerView recyclerView, TextView titleText,
      TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.confirmText = confirmText;
  }
}
