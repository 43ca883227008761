package com.cynelix.core.auth.bind;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

/**
 * BindYYAccountNotifier implements this by posting the arguments as an event.
 */
@Observer
public interface IBindYYAccountNotify extends INotify {

    /**
     * 绑定YY账号回调
     *
     * @param errorCode 错误码
     * @param isBind    true - 已绑定;false-未绑定
     */
    public void onBindYYAccount(long errorCode, boolean isBind);

}
