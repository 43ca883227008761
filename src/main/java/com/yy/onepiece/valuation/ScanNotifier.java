/*
 * Posts scan outcomes to RxEventCenter through one shared instance. A success event carries the
 * bitmap and identify string as arguments, in that order; a failure event carries only its own
 * tag.
 */
package com.yy.onepiece.valuation;

import android.graphics.Bitmap;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class ScanNotifier implements IScanNotify{

	protected ScanNotifier() {
	}

	public static ScanNotifier getInstance() {
		return InstanceHolder.instance;
	}

	@Override
	public void onScanSuccess(Bitmap bmp, String identify){
		// event id handled by ScanRxRegister and CollectProcessRxRegister
		RxEventCenter.registerObserver(new RxEvent(182158819L, bmp, identify));

	}

	@Override
	public void onScanFail(){
		// This tag differs from the success tag, so the success subscribers' filters drop failure
		// events.
		RxEventCenter.registerObserver(new RxEvent(-176417952L));
	}

	private static class InstanceHolder {
		private static ScanNotifier instance = new ScanNotifier();
	}
}
