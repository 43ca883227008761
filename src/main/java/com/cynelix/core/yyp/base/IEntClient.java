/*
 * Observer interface for protocol client events: responses, request errors, service connection
 * state changes and raw service data. The response and error callbacks also come in variants that
 * carry the pending request context. SvcConnectState gives each connection state an int code from
 * 0 to 7.
 */
package com.cynelix.core.yyp.base;

import com.cynelix.core.base.INotify;
import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.error.EntError;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface IEntClient extends INotify {
	public void onReceive(IEntProtocol reponse);

	/**
	 * 请求发生错误时回调
	 *
	 * @param context 请求包
	 * @param result  错误
	 */
	public void onError(IEntProtocol context, EntError result);

	public void onSvcConnectChange(SvcConnectState states);
	/**
	 * 收到服务端响应，同时包含请求上下文
	 */
	public void onReceiveWithContext(IEntProtocol response, PendingRequest context);

	/**
	 * 请求发生错误时候，通过此接口回调
	 *
	 * @param req     请求包
	 * @param context context
	 * @param error   异常
	 */
	public void onErrorWithContext(IEntProtocol req, PendingRequest context, EntError error);



	public enum SvcConnectState {
		STATE_INIT(0),
		STATE_CONNECTING(1),
		STATE_READY(2),
		STATE_RECONNECTING(3),
		STATE_UNKNOW_ERROR(4),
		STATE_CONNECTED(5),
		STATE_CLOSED(6),
		STATE_LOGIN_FAIL(7);

		private int mState;

		SvcConnectState(int state) {
			this.mState = state;
		}

		/**
		 * Maps a code to a state by array index, which matches mState only because the constants
		 * are declared with codes 0 to 7 in order. For example, 5 gives STATE_CONNECTED, while -1
		 * or 8 give STATE_UNKNOW_ERROR. Reordering the constants would change the mapping.
		 */
		public static SvcConnectState toSvcConnectState(int temp) {
			if (temp < 0 || temp > 7) {
				return SvcConnectState.STATE_UNKNOW_ERROR;
			}
			return SvcConnectState.values()[temp];
		}
	}
	public void onReceiveSvcData(int typ, byte[] data);

}
