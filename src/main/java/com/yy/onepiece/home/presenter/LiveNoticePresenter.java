package com.yy.onepiece.home.presenter;

import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.subscribe.SubscribeCore;
import com.cynelix.core.subscribe.SubscribeInfo;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.home.view.ILiveNoticeFragment;

import java.util.List;

/**
 * Loads the lives of the followed anchors for the live notice page once its view is attached.
 */
public class LiveNoticePresenter extends BasePresenter<ILiveNoticeFragment> {

    @Override
    public void attachView(ILiveNoticeFragment view) {
        super.attachView(view);
        view.showLoading();
        SubscribeCore.getInstance().getFollowedLivingInfo();
    }

    @Observe(cls = ISubscribeNotify.class)
    public void onGetFollowedLivingInfo(int errCode, long uid, List<SubscribeInfo> subscribeInfos) {
        if (getView() != null) {
            getView().setListViewData(errCode == 0 ? subscribeInfos : null);
        }
    }
}
