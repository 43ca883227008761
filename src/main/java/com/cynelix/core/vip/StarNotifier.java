/*
 * Turns each IVipNotify callback into an RxEvent posted on RxEventCenter, so listeners subscribe
 * to event tags instead of implementing the interface. Each method packs its arguments, in
 * parameter order, after a fixed numeric tag. Subscribers match on that tag and read the arguments
 * by position, so changing a tag or the argument order breaks them. The holder class creates one
 * shared instance lazily on the first getInstance call.
 */
package com.cynelix.core.vip;

import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class StarNotifier implements IVipNotify {

    protected StarNotifier(){}

    /**
     * The nested holder is loaded only when getInstance first touches it, and JVM class
     * initialisation creates the instance exactly once.
     */
    private static class Holder{
        private static StarNotifier instance = new StarNotifier();
    }

    public static StarNotifier getInstance(){
        return Holder.instance;
    }


    @Override
    public void onQuerySellerStarSets(int result, String msg, long starNum, boolean isOpenStar, long starPrice, String couponPlan, String couponDegree, long starExpiry) {
        RxEventCenter.registerObserver(new RxEvent(206260656L,result,msg,starNum,isOpenStar,starPrice,couponPlan,couponDegree,starExpiry));
    }

    @Override
    public void onQueryStarCountBySeller(int result, String msg, long starNum) {
        RxEventCenter.registerObserver(new RxEvent(-764414300L,result,msg,starNum));
    }

    @Override
    public void onStarOpenBySeller(int result,String msg,boolean isStarOpen) {
        RxEventCenter.registerObserver(new RxEvent(-228612519L,result,msg,isStarOpen));
    }



    @Override
    public void onQueryStarListBySeller(int result, String msg, List<StarInfoVo> starInfoVos, long total, boolean hasNextPage) {
        RxEventCenter.registerObserver(new RxEvent(1321511543L,result,msg, starInfoVos,total,hasNextPage));
    }

    @Override
    public void onOpenStarRecommendBySeller(int result, String msg, boolean isOpenStarRecommend) {
        RxEventCenter.registerObserver(new RxEvent(1189869361L,result,msg,isOpenStarRecommend));
    }

    @Override
    public void onQueryStarRecommend(boolean isOpenStarRecommend) {
        RxEventCenter.registerObserver(new RxEvent(-155711959L,isOpenStarRecommend));
    }

    @Override
    public void onBeStarPublicNotifyBroadcast(String publicMsg) {
        RxEventCenter.registerObserver(new RxEvent(-1689903852L,publicMsg));
    }
}
