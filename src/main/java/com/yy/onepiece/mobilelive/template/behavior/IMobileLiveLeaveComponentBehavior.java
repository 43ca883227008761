/*
 * Component contract for the leave screen, which callers open by passing its data as a LeaveInfo
 * to showWithData.
 */
package com.yy.onepiece.mobilelive.template.behavior;

import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.bean.LeaveInfo;

public interface IMobileLiveLeaveComponentBehavior extends IComponentBehavior {

    /**
     * 显示离开界面
     *
     * @param leaveInfo 离开界面需要的数据
     */
    void showWithData(LeaveInfo leaveInfo);
}
