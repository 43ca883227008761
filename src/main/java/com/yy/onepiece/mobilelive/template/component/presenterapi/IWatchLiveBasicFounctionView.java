package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

/**
 * 观众直播间   -> 基础功能区（分享、手电筒、连麦……）
 */
public interface IWatchLiveBasicFounctionView extends PresenterView, IComponentBehavior {

    /**
     * 分享打点
     */
    void onShareClick();

    /**
     * 分享积分任务
     * @return
     */
    boolean isWatchLiveTaskFinish();

}
