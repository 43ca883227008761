package com.cynelix.core.util.rest.base;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Rest 请求处理器的实现（具体 Rest 请求处理器可以使用此类替代继承）</p>
 */
public abstract class RestHandlerBase implements IRestHandler {

    /** 描述：请求标识 code == IRestApi 的唯一标识，因此可以理解为 handlerCode */
    protected Map<Integer, IParamRunnable> handlers;

    public RestHandlerBase() {
        handlers = new HashMap<>();
    }

    /**
     * 注册 Rest 请求处理器
     *
     * @param code    请求标识（唯一的 code 对应唯一的 Rest 请求 Uri）
     * @param handler Rest 请求处理器实现
     */
    @SuppressWarnings("unchecked")
    protected void putHandler(int code, IParamRunnable handler) {
        // A null handler is dropped; a repeated code overwrites the earlier handler.
        if (null == handler) {
            return;
        }
        handlers.put(code, handler);
    }

}
