package com.cynelix.core.foreback;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

/**
 * 应用前后台切换通知
 */
@Observer
public interface IAppForeBackGroundNotify extends INotify {

    /**
     * 应用从后台回到前台（第一个页面可见）
     */
    void onBack2foreground();

    /**
     * 应用从前台进入后台（最后一个页面不可见）
     */
    void onFore2background();
}
