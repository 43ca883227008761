/*
 * Ties an activity's lifecycle to a presenter: onCreate builds it through createPresenter and
 * attaches the activity as its view, while onDestroy detaches and releases it and then drops the
 * reference.
 */
package com.yy.onepiece.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.onepiece.base.BaseActivity;

public abstract class BaseMvpActivity<V extends PresenterView, P extends BasePresenter<V>> extends BaseActivity implements PresenterView {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The activity itself is cast to V, so a subclass must also implement V.
        if (presenter!=null) presenter.attachView((V) this);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter!=null) {
            presenter.detachView();
            presenter.release();
        }
        presenter=null;
    }

    public P getPresenter() {
        return presenter;
    }

}
