package com.elretec.outlet;

import com.elretec.base.IWatcher;
import com.elretec.base.Request;

/**
 * 操作自定义服务的接口
 *
 */
public interface ISvc {
	/**
	 * 发送请求
	 * 
	 * @param r
	 */
	@Deprecated
	int sendRequest(Request r);

	/**
	 * 远程调用
	 * 
	 * @param req
	 */
	void rpc(SvcProtocol.RpcCall req);

	/**
	 * 监听
	 * 
	 * @param ob
	 */
	void watch(IWatcher ob);

	/***
	 * 取消监听
	 */
	void revoke(IWatcher ob);

	/**
	 * subscribe group application
	 */
	void subScribeGroupAndAppId(SvcProtocol.AppSubscription[] appidArray);

	/**
	 * unsubscribe group application
	 */
	void unSubScribeGroupAndAppId(SvcProtocol.AppSubscription[] appidArray);
}
