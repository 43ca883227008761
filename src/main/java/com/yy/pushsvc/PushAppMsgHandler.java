/*
 * Process-wide singleton that passes push messages and tokens to registered BroadcastAction
 * listeners, calling each on the caller's thread in the order added. A listener added twice is
 * called twice.
 */
package com.yy.pushsvc;

import java.util.LinkedList;
import java.util.List;

public class PushAppMsgHandler
{
	private static PushAppMsgHandler inst = new PushAppMsgHandler();

	public static PushAppMsgHandler getInstance()
	{
		return inst;
	}

	private PushAppMsgHandler()
	{
	}

	/**
	 * Changing this list from inside a callback can throw ConcurrentModificationException during
	 * the loop.
	 */
	private List<BroadcastAction> obs = new LinkedList<BroadcastAction>();

	public void addBroadcastAction(BroadcastAction ba)
	{
		obs.add(ba);
	}

	public void removeBroadcastAction(BroadcastAction ba)
	{
		obs.remove(ba);
	}

	public void onPushMsgReceived(long msgID , byte[] msg)
	{
		for(BroadcastAction ba : obs)
		{
			ba.onPushMessageReceived(msgID, msg);
		}
	}

	public void onTokenReceived(byte[] token)
	{
		for(BroadcastAction ba : obs)
		{
			ba.onTokenReceived(token);
		}
	}
}
