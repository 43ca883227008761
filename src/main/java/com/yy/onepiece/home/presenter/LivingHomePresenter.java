/*
 * Loads the home feed for a living-home view and appends further pages of live rooms.
 * loadFirstPageData requests the first page, rebuilds dataList from each returned module and hands
 * it to the view's adapter; addModule records the last module it saw in moduleData, and
 * loadNextPageData pages through that module only while its pageable flag is 1. Both requests run
 * on the io scheduler, deliver on the main thread and pass through bindToLifecycle.
 */
package com.yy.onepiece.home.presenter;

import android.util.LongSparseArray;

import com.yy.common.mLog.Logger;
import com.yy.common.network.ApiServiceFactory;
import com.yy.common.network.observer.BaseObserver;
import com.yy.common.util.ObjectUtils;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.home.HomeModuleParser;
import com.yy.onepiece.home.api.HomeApi;
import com.yy.onepiece.home.bean.BannerModuleData;
import com.yy.onepiece.home.bean.HomePageDataConfig;
import com.yy.onepiece.home.bean.LiveRoomData;
import com.yy.onepiece.home.bean.LiveRoomModuleConfig;
import com.yy.onepiece.home.bean.LiveRoomModuleData;
import com.yy.onepiece.home.bean.ModuleData;
import com.yy.onepiece.home.view.ILivingHomeView;

import java.util.ArrayList;

public class LivingHomePresenter extends BasePresenter<ILivingHomeView> {

    /**
     * Sent as the page size of the first-page request; the initial 1 is replaced by the
     * constructor.
     */
    private int pageSize = 1;
    /**
     * Page of the pageable module last requested; reset to 1 on refresh, advanced before each
     * next-page request and stepped back if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Last module passed to addModule, so the final module of a response decides whether, and from
     * which module id, the next page loads.
     */
    private ModuleData moduleData;

    /**
     * Feed list that rejects a second LiveRoomData with an already seen uid and hides the last
     * item while the room count is odd.
     */
    public class HomeDataList extends ArrayList<Object> {

        private LongSparseArray<LiveRoomData> liveRoomMap = new LongSparseArray<>();

        @Override
        public boolean add(Object o) {
            if (o instanceof LiveRoomData) {
                LiveRoomData data = (LiveRoomData) o;
                if (liveRoomMap.get(data.getUid()) != null) {
                    return false;
                }
                liveRoomMap.put(data.getUid(), data);
            }
            return super.add(o);
        }

        // 直播间数量为奇数时不计最后一项
        @Override
        public int size() {
            // With a banner and three rooms, four items are stored but size() reports 3; with four
            // rooms all five count. Only size() is adjusted.
            return liveRoomMap.size() % 2 == 1 ? super.size() - 1 : super.size();
        }

        @Override
        public void clear() {
            // The uid map is cleared too, so rooms from a refreshed first page are not rejected as
            // duplicates.
            liveRoomMap.clear();
            super.clear();
        }
    }

    private HomeDataList dataList = new HomeDataList();

    public LivingHomePresenter(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadFirstPageData() {
        pageIndex = 1;
        ApiServiceFactory.getInstance().create(HomeApi.HOST, HomeApi.class, HomeModuleParser.PARSER)
                .getHomePageData(this.pageSize)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomePageDataConfig>() {
                    @Override
                    public void onSuccess(HomePageDataConfig homePageDataConfig) {

                        Logger.debug(this, "loadFirstPageData " + homePageDataConfig);
                        if (getView() == null) {
                            return;
                        }
                        if (getView().getAdapter() == null) {
                            return;
                        }
                        // Cleared before refilling, so a non-200 code or empty data still leaves
                        // an empty list for the adapter below.
                        dataList.clear();
                        if (homePageDataConfig.getCode() == 200 && !ObjectUtils.isEmpty(homePageDataConfig.getData())) {
                            for (ModuleData data : homePageDataConfig.getData()) {
                                addModule(data);
                            }
                            getView().getAdapter().notifyDataSetChanged();
                        }
                        getView().getAdapter().setData(dataList);
                        getView().getAdapter().notifyDataSetChanged();

                        getView().finishRefresh();
                        // The empty view shows when the adapter has no items, including after a
                        // non-200 response.
                        if (getView().getAdapter().getItemCount() == 0) {
                            getView().showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        Logger.error("LivingHomePresenter", "loadFirstPageData error", e);
                        getView().finishRefresh();
                        getView().showEmpty();
                    }
                });
    }

    public void loadNextPageData() {
        // Does nothing until a first-page load has set moduleData, or when the last module is not
        // pageable.
        if (moduleData != null && moduleData.getPageable() == 1) {
            Logger.debug("LivingHomePresenter", "loadNextPageData " + (pageIndex + 1));

            ApiServiceFactory.getInstance()
                    .create(HomeApi.HOST, HomeApi.class)
                    .getLiveRoomModule(moduleData.getId(), ++pageIndex)
                    .compose(bindToLifecycle())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<LiveRoomModuleConfig>() {

                        @Override
                        public void onSuccess(LiveRoomModuleConfig liveRoomModuleConfig) {
                            Logger.debug("LivingHomePresenter", "loadNextPageData: " + liveRoomModuleConfig);
                            if (getView() == null) {
                                return;
                            }
                            if (liveRoomModuleConfig.getCode() == 200) {
                                // Counts items the adapter already shows, so the insert notice
                                // covers only what addModule added, measured by dataList's
                                // adjusted size.
                                int preSize = getView().getAdapter().getItemCount();
                                addModule(liveRoomModuleConfig.getData());
                                getView().getAdapter().setData(dataList);
                                getView().getAdapter().notifyItemRangeInserted(preSize, dataList.size() - preSize);
                            }
                            getView().finishRefresh();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Undoes the pre-increment so the next attempt asks for the same page
                            // again.
                            pageIndex--;
                            Logger.error("LivingHomePresenter", "loadNextPageData error", e);
                            if (getView() == null) {
                                return;
                            }
                            getView().finishRefresh();
                        }
                    });
        }
    }

    /**
     * Banner and live-room modules are appended and other kinds add nothing, yet every module
     * passed in becomes moduleData.
     */
    private void addModule(ModuleData module) {
        if (module instanceof BannerModuleData) {
            addBanner((BannerModuleData) module);
        } else if (module instanceof LiveRoomModuleData) {
            addLiveRooms((LiveRoomModuleData) module);
        }
        moduleData = module;
    }

    private void addBanner(BannerModuleData module) {
        // A banner with no entries is left out.
        if (module.getData().size() != 0) {
            dataList.add(module);
        }
    }

    private void addLiveRooms(LiveRoomModuleData module) {
        // Rooms are added one at a time, so HomeDataList.add drops any whose uid is already
        // present.
        for (Object room : module.getData()) {
            dataList.add(room);
        }
    }

}
