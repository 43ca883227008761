package com.cynelix.core.util.rest.base;

import java.util.List;

/**
 * <p>Uri接口定义统一封装在这里，此接口的实现类作为参数注册进 UriRouter 中，会被 UriRouter 调用</p>
 */
public interface IRestApiList {

    /**
     * A null or empty list makes UriRouter.registerApis register nothing.
     */
    List<IRestApi> getList();
}
