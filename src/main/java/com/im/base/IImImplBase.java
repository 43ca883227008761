/*
 * IM implementation contract that adds an event entry point to the watcher and request methods of
 * IBiz.
 */
package com.im.base;

import com.im.protobase.IBiz;
import com.im.protobase.IWatcher;
import com.im.protobase.Request;

public interface IImImplBase extends IBiz {

	public abstract void onEvent(int uri, int seqNum, byte[] data);

	@Override
	public abstract void watch(IWatcher watcher);

	@Override
	public abstract void revoke(IWatcher watcher);

	@Override
	public abstract int sendRequest(Request request);

}
