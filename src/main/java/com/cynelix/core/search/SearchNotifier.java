/*
 * Implements ISearchNotify by turning each callback into an RxEvent that is passed to
 * RxEventCenter.registerObserver. Each method has its own fixed tag and puts its parameters into
 * args in declaration order. Subscribers choose events by tag and read args by index, so changing
 * a tag or reordering a method's parameters breaks their casts or makes them stop matching.
 */
package com.cynelix.core.search;

import com.cynelix.core.search.model.HotSearchInfo;
import com.cynelix.core.search.model.LiveAnchorInfo;
import com.cynelix.core.search.model.LiveAnchorInfoTab;
import com.cynelix.core.search.model.LiveSellerVo;
import com.cynelix.core.search.model.ProductAttributes;
import com.cynelix.core.search.model.ProductRecordVo;
import com.cynelix.core.search.model.SearchHistory;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

public final class SearchNotifier implements ISearchNotify {

    public static SearchNotifier getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static SearchNotifier instance = new SearchNotifier();
    }

    protected SearchNotifier() {

    }

    @Override
    public void onReqSearch(boolean success, String key, List<LiveAnchorInfoTab> data, boolean last) {
        // args are success, key, data and last, in that order.
        RxEventCenter.registerObserver(
                new RxEvent(-2054337043L, success, key, data, last));
    }

    @Override
    public void onQueryHotSearch(boolean success, List<HotSearchInfo> data, boolean last) {
        // There is no key here, so data sits at args[1] rather than args[2].
        RxEventCenter.registerObserver(
                new RxEvent(-1846179496L, success, data, last));
    }

    @Override
    public void onQuerySearchRecommend(boolean success, List<? extends LiveAnchorInfo> data, boolean last) {
        // The element subtype of data exists only at compile time, so subscribers receive a plain
        // List.
        RxEventCenter.registerObserver(
                new RxEvent(-295360743L, success, data, last));
    }

    @Override
    public void onQueryDefaultSearch(boolean success, String def, String defHint) {
        // args are success, then the default search text, then its hint.
        RxEventCenter.registerObserver(
                new RxEvent(2072890978L, success, def, defHint));
    }

    @Override
    public void onGetSearchHistory(SearchHistory history) {
        // The single argument is the history object, found at args[0].
        RxEventCenter.registerObserver(
                new RxEvent(-1795485221L, history));
    }

    @Override
    public void onLiveSellerRsp(boolean success, String key, List<LiveSellerVo> data, boolean last, boolean firstLoadLiving) {
        // This callback alone has five args, with firstLoadLiving placed after last.
        RxEventCenter.registerObserver(
                new RxEvent(809272244L, success, key, data, last, firstLoadLiving));
    }

    @Override
    public void onSearchProductRsp(boolean success, String key, List<ProductRecordVo> data, boolean last) {
        RxEventCenter.registerObserver(
                new RxEvent(-1661652001L, success, key, data, last));
    }

    @Override
    public void onSearchProductAttributesRsp(boolean success, String key, List<ProductAttributes> data) {
        // There are three args and no last flag, unlike the other list callbacks here.
        RxEventCenter.registerObserver(
                new RxEvent(860191327L, success, key, data));
    }
}
