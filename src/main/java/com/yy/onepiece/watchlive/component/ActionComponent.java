/*
 * Hosts a web action controller inside a relative-layout container and hides that container while
 * an auction bubble is showing. The view is inflated first; the controller is then attached and
 * the visibility is computed. Each ShownState bus event recomputes visibility by asking the
 * template for its auction component. The controller is released in onDestroy, and no presenter is
 * used.
 */
package com.yy.onepiece.watchlive.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.watchlive.component.event.ShownState;
import com.yy.onepiece.watchlive.component.presenterapi.IAuctionComponentView;
import com.yy.onepiece.web.action.WebViewControllerImpl;

public class ActionComponent extends Component {

    private WebViewControllerImpl webAction;
    private RelativeLayout actionContainer;

    @Nullable
    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        actionContainer = (RelativeLayout) inflater.inflate(R.layout.component_action, null);
        return actionContainer;
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        initWebAction();
        updateVisibility();
    }

    private void initWebAction() {
        webAction = new WebViewControllerImpl();

        // Attaching needs a context, so when the fragment has none the controller is created but
        // stays unattached.
        if (getContext() != null) {
            webAction.attach(getContext(), actionContainer, getChildFragmentManager());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webAction != null) {
            webAction.destroy();
            // Nulling the field means the null check turns a repeated destroy into a no-op.
            webAction = null;
        }
    }

    @BusEvent
    public void onAuctionEvent(ShownState shownState) {
        updateVisibility();
    }

    /**
     * Reads actionContainer, which is set only once onCreateComponentView has run.
     */
    private void updateVisibility() {
        if (shouldShowActionView()) {
            actionContainer.setVisibility(View.VISIBLE);
        } else {
            actionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Defaults to showing. It returns false only when a template exists, that template holds an
     * auction component, and that component reports its bubble visible. For example, with no
     * template the result is true, and with the bubble showing it is false.
     */
    private boolean shouldShowActionView() {
        if (getTemplate() == null) {
            return true;
        }

        IAuctionComponentView view = getTemplate().findComponent(IAuctionComponentView.class);
        if (view == null) {
            return true;
        }

        if (view.isAuctionBubbleVisible()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, because this component only reacts to bus events and lifecycle
        // calls.
        return null;
    }
}
