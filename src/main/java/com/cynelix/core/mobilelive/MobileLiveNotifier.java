/*
 * Singleton implementation of IMobileLiveNotify. Each callback wraps its arguments in an RxEvent
 * under a fixed numeric id and passes that event to RxEventCenter.registerObserver. Every method
 * uses a different id, and the arguments are placed in the same order as the method's parameters.
 */
package com.cynelix.core.mobilelive;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.Map;

public final class MobileLiveNotifier implements IMobileLiveNotify{
	/**
	 * The instance is created only when getInstance first touches InstanceHolder.
	 */
	private static class InstanceHolder{
		private static MobileLiveNotifier instance = new MobileLiveNotifier();
	}

	public static MobileLiveNotifier getInstance(){ return InstanceHolder.instance;}

	/**
	 * Because the class is final, this protected constructor can only be called from within the
	 * package.
	 */
	protected MobileLiveNotifier(){}


	@Override
	public void onAuthResult(AnchorAuthResult result) {
		RxEventCenter.registerObserver(new RxEvent(1384190344L,result));
	}

	@Override
	public void onStopLiveRsp(int result, int inComeAmount, int orderCount, int payCount, long sid, long channelId) {
		RxEventCenter.registerObserver(new RxEvent(474539157L,result, inComeAmount, orderCount, payCount, sid, channelId));
	}

	@Override
	public void onStopLiveBroadCast(int result, String message, Map<String, String> extend) {
		RxEventCenter.registerObserver(new RxEvent(-1901513610L,result, message, extend));
	}

	@Override
	public void onPopWarningUnicast(MobileLiveProtocols.StopLiveBroadCastNotify notify) {
		RxEventCenter.registerObserver(new RxEvent(-1634751160L,notify));
	}

	@Override
	public void onHasLiveEntranceNotify(boolean hasLiveEntrance) {
		RxEventCenter.registerObserver(new RxEvent(-1843939678L,hasLiveEntrance));
	}

	@Override
	public void onGetBs2Token(String token, String tokenType) {
		RxEventCenter.registerObserver(new RxEvent(-1671743422L,token, tokenType));
	}

	@Override
	public void onStartLive() {
		// The event carries only its id and no arguments.
		RxEventCenter.registerObserver(new RxEvent(1982347586L));
	}

	@Override
	public void showToastTip(String description) {
		RxEventCenter.registerObserver(new RxEvent(-2030619118L,description));
	}

}
