/*
 * Binds the fragment's three views by id and wires a debounced click on the bottom button to
 * onViewClicked. Binding happens in the constructor; unbind clears the fields and the click
 * listener and can run only once.
 */
package com.yy.onepiece.shelves.showcase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class ShowcaseFragment_ViewBinding implements Unbinder {
    private ShowcaseFragment target;

    private View tvBottomView;

    @UiThread
    public ShowcaseFragment_ViewBinding(final ShowcaseFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when a view is missing, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
        target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        this.tvBottomView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.simple_state_layout, "field 'stateLayout'", SimpleStateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowcaseFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvBottom = null;
        target.stateLayout = null;

        // Removing the listener stops the view from holding a reference back to the fragment.
        this.tvBottomView.setOnClickListener(null);
        this.tvBottomView = null;
    }
}
