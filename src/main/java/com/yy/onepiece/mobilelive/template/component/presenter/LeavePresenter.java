package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveLeaveView;
import com.yy.onepiece.utils.NavigationUtils;

/**
 * Presenter of the anchor's leave screen.
 */
public class LeavePresenter extends BasePresenter<IMobileLiveLeaveView> {

    /**
     * The anchor goes on living: the live screen opens again.
     */
    public void confirmLeave() {
        if (view != null) {
            NavigationUtils.openMobileLive(view.getContext());
        }
    }
}
