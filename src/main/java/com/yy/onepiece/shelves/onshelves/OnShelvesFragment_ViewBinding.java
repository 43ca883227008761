/*
 * Binds OnShelvesFragment's six view fields to views found under a source view, and clears them in
 * unbind. findRequiredView and findRequiredViewAsType throw if an id is missing, and the typed
 * form also throws on a wrong type, so a layout that lacks any of these ids fails when binding.
 */
package com.yy.onepiece.shelves.onshelves;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class OnShelvesFragment_ViewBinding implements Unbinder {
	private OnShelvesFragment target;

	@UiThread
	public OnShelvesFragment_ViewBinding(OnShelvesFragment target, View source) {
		// The target is kept so that unbind can null its fields later.
		this.target = target;
		target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
		// llShowcase is a plain View, so only its presence is checked, not its type.
		target.llShowcase = Utils.findRequiredView(source, R.id.ll_showcase, "field 'llShowcase'");
		target.tvCreateProduct = Utils.findRequiredViewAsType(source, R.id.tv_create_product, "field 'tvCreateProduct'", TextView.class);
		target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SimplePtrFrameLayout.class);
		target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
		target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", SimpleStateLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		OnShelvesFragment target = this.target;
		// A second unbind throws. The fragment reference is dropped before its fields are cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.listview = null;
		target.llShowcase = null;
		target.tvCreateProduct = null;
		target.ptrLayout = null;
		target.tvProductCount = null;
		target.stateLayout = null;
	}
}
