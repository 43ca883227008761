package com.cynelix.core.util.rest.base;

/**
 * <p>Api 相关信息：</p>
 *
 * <p>Api可以理解为是一个 RMI 的入口方法</p>
 * <p>AUTHORITY 也叫 hostname，与 PATH 合起来形成了一个唯一关系</p>
 */
public interface IRestApi<T> extends IParamRunnable<T> {

    String getAuthority();

    String getPath();

    /**
     * Keys both the UriMatcher entry and the handler map; -1 means no match.
     */
    int getMatchCode();
}
