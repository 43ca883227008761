package com.cynelix.core.auth.bind;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

/**
 * BindStateNotifier implements this by posting the arguments as an event.
 */
@Observer
public interface IBindStateNotify extends INotify {

    /**
     * 查询绑定状况回调
     *
     * @param errorCode   错误码
     * @param thirdSubSys 第三方子系统
     * @param isBind      true - 已绑定;false-未绑定
     */
    public void onQueryBindState(int errorCode, boolean isBind, String thirdSubSys);

}
