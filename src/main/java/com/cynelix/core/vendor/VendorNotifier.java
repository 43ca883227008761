/*
 * Forwards each vendor core callback as an event to RxEventCenter. Every method builds an RxEvent
 * from a fixed numeric tag followed by the callback's arguments in parameter order, with
 * primitives autoboxed, and passes it to RxEventCenter.registerObserver. Code that wants a given
 * callback filters on that method's tag and reads the arguments by position. The single instance
 * is reached through getInstance.
 */
package com.cynelix.core.vendor;

import com.cynelix.core.vendor.bean.LivePeriodRecord;
import com.cynelix.core.vendor.bean.LiveRoomLivePeriodRecord;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VendorNotifier implements IVendorCoreNotify{

    protected VendorNotifier() {
    }

    /**
     * Returns the one instance created when InstanceHolder is first loaded. Class initialization
     * makes that creation happen once, even across threads.
     */
    public static VendorNotifier getInstance() {
        return VendorNotifier.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static VendorNotifier instance = new VendorNotifier();
    }


    @Override
    public void onUpdateShopInfo(int ret, String error) {
        // The payload is ret then error, so an observer reads ret from the first argument and
        // error from the second.
        RxEventCenter.registerObserver(new RxEvent(-263926150L,ret,error));
    }

    @Override
    public void onQueryStoreInfo(int ret, String error, boolean success, Map<String, String> storeInfo) {
        // The payload has four values in the order ret, error, success, storeInfo. The map itself
        // is placed in the event, not a snapshot of it.
        RxEventCenter.registerObserver(new RxEvent(1502959750L,ret,error,success,storeInfo));
    }

    @Override
    public void onAddPresentSegment(int ret, String error) {
        RxEventCenter.registerObserver(new RxEvent(507565824L,ret,error));
    }

    @Override
    public void onQueryLivePeriod(int ret, String error, List<LivePeriodRecord> list, boolean success, long uid) {
        // uid comes last, after list and success, so observers reading by position must skip the
        // list and flag to reach it.
        RxEventCenter.registerObserver(new RxEvent(-2004841831L,ret,error,list,success,uid));
    }

    @Override
    public void onDeletePresentSegment(int ret, String error) {
        RxEventCenter.registerObserver(new RxEvent(-643600476L,ret,error));
    }

    @Override
    public void onQueryCurrentVendor(int ret, String error, long time, String desc, String remark) {
        RxEventCenter.registerObserver(new RxEvent(-807304339L,ret,error,time,desc,remark));
    }

    @Override
    public void onQueryLiveRoomVendorSegments(int ret, String error, List<LiveRoomLivePeriodRecord> list, boolean success, long uid) {
        RxEventCenter.registerObserver(new RxEvent(1816026455L,ret,error,list,success,uid));
    }

    @Override
    public void onUpdatePresentSegment(int ret, String error) {
        RxEventCenter.registerObserver(new RxEvent(918608454L,ret,error));
    }

    @Override
    public void onQueryVendorInfo(int ret, String error, HashMap<String, String> status, Map<String, String> vendorInfo) {
        RxEventCenter.registerObserver(new RxEvent(528898215L,ret,error,status,vendorInfo));
    }

    @Override
    public void onCancelAppointment(int ret, String error) {
        RxEventCenter.registerObserver(new RxEvent(-1348995148L,ret,error));
    }

    @Override
    public void onCheckIsInVendorWhiteList(int ret, String error, boolean vendor) {
        RxEventCenter.registerObserver(new RxEvent(-716752504L,ret,error,vendor));
    }

    @Override
    public void onQueryExistTime(int ret, String error, Map<String, String> extend, String time) {
        RxEventCenter.registerObserver(new RxEvent(1776286728L,ret,error,extend,time));
    }

    @Override
    public void onSellerConfirmVendor(int code, String desc) {
        // Unlike the other result callbacks, the two values carried here are the parameters code
        // and desc.
        RxEventCenter.registerObserver(new RxEvent(999077072L,code,desc));

    }

    @Override
    public void onEndCurrentPresent(int ret, String error) {
        RxEventCenter.registerObserver(new RxEvent(-1121268036L,ret,error));
    }

    @Override
    public void onNotifyCurrentVendorChanged() {
        // Carries only the tag, so observers get no arguments and must query the current vendor
        // themselves.
        RxEventCenter.registerObserver(new RxEvent(-743401483L));
    }

    @Override
    public void onNotifyShowToast(String desc) {
        // The single payload value is the text to show.
        RxEventCenter.registerObserver(new RxEvent(1973119624L,desc));
    }
}
