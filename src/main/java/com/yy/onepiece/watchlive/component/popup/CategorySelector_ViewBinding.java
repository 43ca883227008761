/*
 * Binds CategorySelector's title, picker and two button views from its content view. Clicks on the
 * cancel and done buttons go through a debouncing listener to onViewClicked. unbind clears the
 * selector's fields and detaches both button listeners so the views stop referencing the selector;
 * calling it a second time throws.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.NumberPickerView;
import com.yy.onepiece.R;

public class CategorySelector_ViewBinding implements Unbinder {
  private CategorySelector target;

  private View cancleView;

  private View doneView;

  @UiThread
  public CategorySelector_ViewBinding(final CategorySelector target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTypeChooser = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mTypeChooser'", NumberPickerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySelector target = this.target;
    // target is cleared before the fields, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancle = null;
    target.done = null;
    target.mTypeChooser = null;
    target.title = null;

    cancleView.setOnClickListener(null);
    cancleView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
