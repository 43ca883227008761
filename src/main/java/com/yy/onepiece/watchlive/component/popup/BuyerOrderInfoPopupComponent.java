/*
 * A popup component for buyer order information that supplies a BuyerOrderInfoPresenter but builds
 * no content view of its own.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.watchlive.component.presenter.BuyerOrderInfoPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IBuyerOrderInfoView;

/**
 * 买家信息的信息
 */
public class BuyerOrderInfoPopupComponent extends PopupComponent implements IBuyerOrderInfoView {


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A protected factory hook that subclasses can override to supply another presenter;
     * createPresenter only delegates here.
     */
    protected BuyerOrderInfoPresenter newPresenter() {
        return new BuyerOrderInfoPresenter();
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Supplies no content view.
        return null;
    }
}
