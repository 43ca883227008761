/*
 * Lazily created single entry point that passes every call to one ProtoMgrImpl. That ProtoMgrImpl
 * is built when the instance is created. Both init methods pass null as the third argument.
 */
package com.elretec.outlet;

import android.content.Context;

import com.elretec.init.ProtoMgrImpl;

import java.util.Map;

/**
 * 外露接口类
 * 
 *
 */
public class OutletFacade {
    private ProtoMgrImpl delegate;

    private OutletFacade() {
        delegate = new ProtoMgrImpl();
    }

    private static OutletFacade instance = null;

    public static OutletFacade getInstance() {
        // The instance is created on the first call to getInstance, and every later call returns
        // that same object.
        if (instance == null)
            instance = new OutletFacade();
        return instance;
    }

    /**
     * 外部初始化；
     * 
     * @param c 上下文
     * @param info 初始化信息
     */
    public void init(Context c, Records.Entry2 info) {
        delegate.initWithInfo(c, info, null);
    }

    /**
     * 带自定义配置的初始化
     * 
     * @param c
     * @param info
     * @param arr
     */
    public void initWithCallbacks(Context c, Records.Entry2 info, Map<Byte, Frames.NamePair> arr) {
        // Same as init, but also passes the caller's map of NamePair entries keyed by Byte.
        delegate.initWithConfigMap(c, info, null, arr);
    }

    /**
     * 外部清理；
     * 
     */
    public void release() {
        // Releases through the same delegate; the singleton and its ProtoMgrImpl are kept for
        // later calls.
        delegate.deInit();
    }

    public com.elretec.outlet.ISvc getSvc() {
        return delegate.getService();
    }

    public com.elretec.outlet.ILogin getLogin() {
        return delegate.getLogin();
    }
}
