/*
 * Hosts two child fragments: a ProductComponent in rl_product, and a bottom function bar in
 * fl_basic_founction chosen by whether the assistant state allows sending orders. In that seller
 * mode, the bar is XiaoerBottomBasicFounctionFragment, and the product button opens
 * LiveAuctionPopupComponent when the account has visible PRODUCT_MANAGE permission. In user mode,
 * the bar is UserBottomBasicFunctionFragment and the button gets no click handler. Each
 * IAssistantNotify update runs the choice again. The priority and visibility methods delegate to
 * the ProductComponent, and most of them do nothing while it is null.
 */
package com.yy.onepiece.watchlive.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.product.ProductCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.presenter.WatchLiveBasicPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchLiveBasicFounctionView;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.watchlive.component.fragments.BaseBasicFounctionComponent;
import com.yy.onepiece.watchlive.component.fragments.UserBottomBasicFunctionFragment;
import com.yy.onepiece.watchlive.component.fragments.XiaoerBottomBasicFounctionFragment;

import org.jetbrains.annotations.NotNull;

public class WatchLiveBasicFounctionComponent extends com.yy.onepiece.basicchanneltemplate.component.Component implements IComponentPriority, IWatchLiveBasicFounctionView{

    private BaseBasicFounctionComponent basicFunctionFragment;
    private ProductComponent productComponent;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from the createWatchLivePresenter hook, which returns null here.
        return createWatchLivePresenter();
    }

    protected WatchLiveBasicPresenter createWatchLivePresenter(){
        return null;
    }

    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_basic_founction, container, false);
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);

        // The product component is created before setSellerMode, which wires its button only when
        // it is non-null.
        productComponent = new ProductComponent();
        productComponent.setTemplate(getTemplate());
        getChildFragmentManager().beginTransaction().replace(R.id.rl_product, productComponent).commitAllowingStateLoss();

        // The initial mode comes from AssistantCore's current isCanSendOrder flag.
        setSellerMode(AssistantCore.getInstance().is2Seller().getIs2Seller().isCanSendOrder);
    }

    private void setSellerMode(boolean is2Seller) {
        // Every call commits a new bar fragment into fl_basic_founction, even when the mode has
        // not changed.
        if (is2Seller) {
            basicFunctionFragment = new XiaoerBottomBasicFounctionFragment();
            basicFunctionFragment.setTemplate(getTemplate());
            getChildFragmentManager().beginTransaction().replace(R.id.fl_basic_founction, basicFunctionFragment).commitAllowingStateLoss();
            if (productComponent != null && getActivity() != null) {
                // The permission check answers through a callback. With visible permission, the
                // product button opens the auction popup; without it, the button gets no handler.
                // The check is skipped while the component has no activity.
                AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.PRODUCT_MANAGE, new IAcctPermissonCallBack() {
                    @Override
                    public void onCheckPermisson(@NotNull PermissionState permissonState) {
                        if (permissonState.hasVisiblePermission()) {
                            productComponent.setButtonClick(true,new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    showAuctionPopup();
                                    // click tracking of the analytics SDK
                                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }else {
                            productComponent.setButtonClick(false,null);
                        }
                    }
                }, getActivity());
            }
        } else {
            basicFunctionFragment = new UserBottomBasicFunctionFragment();
            basicFunctionFragment.setTemplate(getTemplate());
            getChildFragmentManager().beginTransaction().replace(R.id.fl_basic_founction, basicFunctionFragment).commitAllowingStateLoss();
            if (productComponent != null) {
                productComponent.setButtonClick(false,null);
            }
        }
    }

    private void showAuctionPopup() {
        // The callback requests the product count for the current channel's anchor, then shows the
        // auction popup with a null argument if the template has that component.
        AcctPermissionHelper.checkPermissionForChannel(AcctPermissionType.PRODUCT_MANAGE,  (Context) getActivity(), new IAcctPermissonCallBack() {
            @Override
            public void onCheckPermisson(@NotNull PermissionState permissionState) {
                ProductCore.getInstance().getProductCount(ChannelCore.getInstance().getCurrentChannelAnchorUid());

                if (getTemplate() != null && getTemplate().getComponent(LiveAuctionPopupComponent.class) != null) {
                    getTemplate().getComponent(LiveAuctionPopupComponent.class).show(null);
                }
            }
        });

    }

    @Override
    public boolean isWatchLiveTaskFinish() {
        return false;
    }

    @Observe(cls = IAssistantNotify.class)
    public void onAssistantNotify(AssistantRelateInfo info) {
        // Rebuilds the bar for the new isCanSendOrder value each time the assistant state changes.
        setSellerMode(info.isCanSendOrder);
    }

    @Override
    public void onShareClick() {
        // After onDestroyView clears the fragment, share clicks do nothing.
        if (basicFunctionFragment != null) {
            basicFunctionFragment.shareLiveRoom();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that onShareClick does nothing once the view is gone.
        basicFunctionFragment = null;
    }

    @Override
    public int getPriority() {
        // Priority is 0 until the product component exists.
        return productComponent == null ? 0 : productComponent.getPriority();
    }

    @Override
    public boolean isRequestShow() {
        // Reads the product component's requestShown field directly and reports false while it is
        // null.
        return productComponent == null ? false : productComponent.requestShown;
    }

    @Override
    public void setRequestShow(boolean requestShown) {
        if (productComponent == null) {
            return;
        }
        productComponent.setRequestShow(requestShown);
    }

    @Override
    public void requestShow() {
        if (productComponent == null) {
            return;
        }
        productComponent.requestShow();
    }

    @Override
    public void requestHide() {
        if (productComponent == null) {
            return;
        }
        productComponent.requestHide();
    }

    @Override
    public void hide() {
        // Unlike the other delegates, this one calls productComponent without a null check, so it
        // must only run after onComponentViewCreated.
        productComponent.hide();
    }

    @Override
    public void show() {
        if (productComponent == null) {
            return;
        }
        productComponent.show();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Boolean isVisiable() {
        // Returns false until the product component exists.
        if (productComponent == null) {
            return false;
        }
        return productComponent.isVisiable();
    }
}
