package com.yy.onepiece.mobilelive.template.behavior;

import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

/**
 * <p> 一件代发提货面板</p>
 *
 */
public interface ISendBatchOrderPopupBehavior extends IComponentBehavior {

    /**
     * 选中新的买家
     */
    void finishSelectBuyer(UserInfo userInfo);

    /**
     * 以完整的形式添加买家,不是仅仅只有一个名字
     */
    void addBuyer(UserInfo userInfo);
}
