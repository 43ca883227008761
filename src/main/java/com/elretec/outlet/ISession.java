package com.elretec.outlet;

import android.util.SparseArray;

import com.elretec.base.ISessWatcher;
import com.elretec.base.Request;

/**
 * 对会话操作的接口
 *
 */
public interface ISession {
    /**
     * 返回会话ID
     */
    long getSid();

    /**
     * 返回子会话ID
     */
    long getSubSid();

    /**
     * Returns a boxed Boolean; unboxing it directly throws if an implementation returns null.
     */
    Boolean hasActiveSess();

    /**
     * 任意加入Session
     */
    int join(long sid, long subSid, SparseArray<byte[]> extra, byte[] tag);

    /***
     * 加入sub session
     * 
     * @param joinType 加入方式
     * @param extra 可选
     */
    int join(long sid, long subSid, SparseArray<byte[]> extra, int joinType, byte[] timeDiff);

    /***
     * subscribe application
     */
    void subscribeApp(int[] appidArray);

    /***
     * 退出sub session
     */
    void leave();

    /**
     * 异步请求；收到应答数据后，通过 watch 机制回调。
     * 
     * @param r : 请求对象
     */
    int sendRequest(Request r);

    /**
     * 观察的变化
     */
    void watch(ISessWatcher ob);

    /**
     * 取消观察
     */
    void revoke(ISessWatcher ob);

    /***
     * Cancel App
     */
    void cancelSubApps(int[] appidArray, Boolean b);

}
