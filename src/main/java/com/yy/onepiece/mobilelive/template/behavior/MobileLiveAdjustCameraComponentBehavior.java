package com.yy.onepiece.mobilelive.template.behavior;

import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

/**
 * <p> 缩放UI面板</p>
 *
 */
public interface MobileLiveAdjustCameraComponentBehavior extends IComponentBehavior{

    /**
     * 重置缩放UI的状态
     */
    void resetScaleUi();
}
