package com.cynelix.core.auth.bind;

/**
 * 绑定相关接口,当前包括查询接口。
 *
 */
public interface IBindStateCore {

    /**
     * 查询绑定状况
     *
     * @param uid   用户uid
     * @param appId 绑定的第三方appid
     */
    public void queryBindState(long uid, int appId);

}
