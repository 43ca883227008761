/*
 * Observer callbacks for a custom service channel: channel state changes, and data notifications
 * carried as a type code plus raw bytes.
 */
package com.cynelix.core.yyp.base;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

/**
 * 用于自定义Svc
 */
@Observer
public interface ISvcDataClient extends INotify {

	public void onSvcChannelState(int state);

	public void onSvcDataNotify(int typ, byte[] data);
}
