package com.cynelix.core.util.rest.base;

/**
 * Api 接口声明，用于声明请求参数：
 *
 * <p>Uri 请求参数：这里定义的 param 只是作为参数的一个携带体用于传输，没有任何的语义</p>
 */
public abstract class AbstractRestApi<T extends IRestParam> implements IRestApi {

    private T param;

    @Override
    public Object getParam() {
        return getParamValue();
    }

    @Override
    public void setParams(Object param) {
        // The cast erases to IRestParam. Other objects throw here, while a wrong IRestParam
        // subtype fails later, where it is used as T.
        setParam((T) param);
    }

    public void setParam(T param) {
        this.param = param;
    }

    public T getParamValue() {
        return param;
    }

    /** 描述：生成 Api 标识，可自定义重写此方法生成 Api 标识
     *  MatchCode == Api 标识 == handlerCode
     */
    @Override
    public int getMatchCode() {
        // Identity hash differs per instance, so registration and lookup must use the same object.
        // Math.abs never yields -1, e.g. -42 becomes 42.
        return Math.abs(System.identityHashCode(this));
    }
}
