/*
 * Publishes marketing-plan results as events rather than calling listeners directly. Each
 * IPlanNotify callback wraps its arguments in an RxEvent keyed by a fixed long and hands it to
 * RxEventCenter, and listeners pick events by that key. One shared instance is reached through
 * getInstance, and no state is kept between calls.
 */
package com.cynelix.core.plan;

import com.cynelix.core.plan.model.CalcedPlanProductInfo;
import com.cynelix.core.plan.model.NewPlanOption;
import com.cynelix.core.plan.model.PlanInfo;
import com.cynelix.core.plan.model.PlanProductInfo;
import com.cynelix.core.plan.model.PlanSummary;
import com.cynelix.core.plan.model.SpreadSalesProduct;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

/**
 * 营销计划模块
 */
public final class PlanNotifier implements IPlanNotify {
    protected PlanNotifier() {
    }

    /**
     * The nested Holder class is initialised only on the first call here, so the instance is built
     * lazily and once, and the JVM's class-initialisation locking covers concurrent first calls.
     */
    public static PlanNotifier getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static PlanNotifier INSTANCE = new PlanNotifier();
    }

    @Override
    public void onCreatePlan(boolean success, String message) {
        // Each method uses its own distinct key, and the arguments go into the event in parameter
        // order, so a listener must read them back in that same order.
        RxEventCenter.registerObserver(new RxEvent(-2003388084L, success, message));
    }

    @Override
    public void onQueryProduct(boolean success, boolean isLive, List<PlanProductInfo> productList) {
        RxEventCenter.registerObserver(new RxEvent(-68085426L, success, isLive, productList));
    }

    @Override
    public void onCalcReward(boolean success, List<CalcedPlanProductInfo> infoList) {
        RxEventCenter.registerObserver(new RxEvent(2094241626L, success, infoList));
    }

    @Override
    public void onQueryPlan(boolean success, int status, PlanSummary data) {
        RxEventCenter.registerObserver(new RxEvent(1516458354L, success, status, data));
    }

    @Override
    public void onQueryPlanDetail(boolean success, PlanInfo planInfo, List<PlanProductInfo> productList) {
        RxEventCenter.registerObserver(new RxEvent(1821797564L, success, planInfo, productList));
    }

    @Override
    public void onPlanAction(boolean success, String planId, int status, String message) {
        RxEventCenter.registerObserver(new RxEvent(-521128114L, success, planId, status, message));
    }

    @Override
    public void onQueryPlanCycle(boolean success, NewPlanOption cycleOption) {
        RxEventCenter.registerObserver(new RxEvent(-1325406413L, success, cycleOption));
    }

    @Override
    public void setSalesHotBroadcastMsg(int promoteType, String productSeq, boolean isBreak, SpreadSalesProduct product){
        RxEventCenter.registerObserver(new RxEvent(758386104L, promoteType,productSeq,isBreak,product));
    }
}
