/*
 * Binds a full-screen dialog fragment to a presenter: created in onCreate, attached to this
 * fragment in initViews, detached when its view is destroyed, and released and nulled in
 * onDestroy, so it can span several view instances.
 */
package com.yy.onepiece.base.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.yy.onepiece.base.BaseFullDialogFragment;

public abstract class BaseMvpFullDialogFragment<P extends BasePresenter,V extends PresenterView> extends BaseFullDialogFragment implements PresenterView {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    @CallSuper
    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // A subclass must call super from its initViews, otherwise the presenter never sees a
        // view.
        if (presenter!=null) presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter!=null) presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null) presenter.release();
        presenter=null;
    }
}
