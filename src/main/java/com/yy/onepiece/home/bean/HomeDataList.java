/*
 * Builds the flat list a feed adapter shows from server modules, deduplicating entries as they are
 * added. addModule records each module with the current tab id. A module flagged isValidate is
 * held back while a server request asks whether this user may see it; a yes clears the flag,
 * replays every recorded module through realAddModuleData and notifies the listener. add() rejects
 * a live room whose uid is already in its module, and a product whose key is already listed. Once
 * a SubTabsModuleData is added, later modules stay out of the list.
 */
package com.yy.onepiece.home.bean;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.yy.common.http.HttpManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.home.HomeManager;
import com.yy.onepiece.home.http.HomeHttpApi;
import com.yy.onepiece.home.util.HomeDataRequester;
import com.yy.onepiece.home.module.HomeModuleRegistry;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class HomeDataList extends ArrayList<Object> {

    /**
     * 存放直播间数据，对每个room进行去重操作用,KEY:module id
     */
    private SparseArray<HashSet<Long>> liveRoomMap = new SparseArray<>();
    /**
     * Keys of the products already in the list, built from productSeq, skuSeq and type. Its size
     * also drives the odd-count trim in addSelectProductModule.
     */
    private HashSet<String> selectProductSet = new HashSet<>();

    /**
     * Every module given to addModule, in arrival order, whether shown or held back; reAddHomeData
     * replays this list.
     */
    private List<ModuleData> moduleDatas = new ArrayList<>();

    /**
     * Set when any added module needs confirmation; only clear resets it.
     */
    public boolean hasValidateData;
    /**
     * Turned on once a SubTabsModuleData is added; realAddModuleData then ignores every later
     * module.
     */
    public boolean containsSubTabs = false;

    /**
     * Returns false without adding when the entry is a duplicate. For example, a second
     * LiveRoomData with uid 7 in module 3 is refused, while uid 7 in module 4 is kept. Any other
     * kind of object is always added.
     */
    @Override
    public boolean add(Object object) {
        if (object instanceof LiveRoomData) {
            if (hasSameLiveRoom((LiveRoomData) object, true)) {
                return false;
            }
        } else if (object instanceof SelectProductItemData) {
            SelectProductItemData selectProductItemData = (SelectProductItemData) object;
            if (selectProductSet.contains(selectProductItemData.productSeq + selectProductItemData.skuSeq + selectProductItemData.type)) {
                return false;
            }
            selectProductSet.add(selectProductItemData.productSeq + selectProductItemData.skuSeq + selectProductItemData.type);
        }
        return super.add(object);
    }

    /**
     * Looks up, or creates, the uid set of the room's module. With add true, a new uid is recorded
     * so the next identical one is caught. A room with no module data is never treated as a
     * duplicate.
     */
    private boolean hasSameLiveRoom(LiveRoomData data, boolean add) {
        if (data.getModuleData() != null) {
            int moduleId = data.getModuleData().getId();
            HashSet<Long> allLiveRoomIds = liveRoomMap.get(moduleId);
            if (allLiveRoomIds == null) {
                allLiveRoomIds = new HashSet<>();
                liveRoomMap.put(moduleId, allLiveRoomIds);
            }
            if (allLiveRoomIds.contains(data.getUid())) {
                return true;
            }

            if (!add) {
                return false;
            }
            allLiveRoomIds.add(data.getUid());
        }

        return false;
    }

    /**
     * Resets the dedup sets, the recorded modules and both flags along with the entries, so a
     * confirmation arriving later finds no modules to replay.
     */
    @Override
    public void clear() {
        liveRoomMap.clear();
        selectProductSet.clear();
        moduleDatas.clear();
        hasValidateData = false;
        containsSubTabs = false;
        super.clear();
    }

    /**
     * 在数据模块列表中添加一个数据模块
     *
     * @param moduleData 数据模块
     */
    public void addModule(ModuleData moduleData) {
        addModule(moduleData, true);
    }

    private int tabId;

    /**
     * 在数据模块列表中添加一个数据模块
     *
     * @param moduleData  数据模块
     * @param needConfirm 如果当前模块的数据需要审核，是否需要对模块是否需要显示进行确认
     */
    private void addModule(ModuleData moduleData, boolean needConfirm) {
        // The tab id is copied now, so a later setTabId affects only modules added after it.
        moduleData.setTabId(tabId);

        // Recorded before any filtering, so a held-back module can be shown on a later rebuild.
        moduleDatas.add(moduleData);

        if (moduleData.isValidate) {
            hasValidateData = true;
        }

        // A module needing confirmation is not shown now; addNeedConfirmData may trigger a rebuild
        // that includes it.
        if (moduleData.isValidate && needConfirm) {
            addNeedConfirmData(moduleData);
        } else {
            realAddModuleData(moduleData);
        }
    }

    /**
     * The order matters: first the title row, then the item back-links to their module, then the
     * module's own entries via addToList, and finally type-specific trimming of the tail just
     * added.
     */
    private void realAddModuleData(ModuleData moduleData) {
        if (moduleData == null || containsSubTabs) {
            return;
        }

        // This also guards the rebuild path: a module still flagged is skipped until its
        // confirmation clears the flag.
        if (moduleData.isValidate) {//需要审核的数据没有经过确认，不能添加
            return;
        }

        if (shouldShowTitle(moduleData)) {
            add(new TitleModuleData(moduleData.getName(), moduleData.clickable, moduleData.actionType, moduleData.actionValue, moduleData.style, moduleData.subTitle)
                    .setBackground(moduleData.titleBackgroundImage, moduleData.titleBackgroundColor));
        }

        // Items get their module before addToList runs, because add() keys live-room dedup on
        // getModuleData().
        if (moduleData instanceof ListModuleData) {
            List list = ((ListModuleData) moduleData).data;
            if (!FP.isEmpty(list)) {
                for (Object obj : list) {
                    if (obj instanceof ItemData) {
                        ((ItemData) obj).setModuleData(moduleData);
                    }
                }
            }
        }

        // A module whose type HomeModuleRegistry does not match adds no entries and gets no
        // per-type trim, though a title added above still stays.
        if (HomeModuleRegistry.matchesModuleType(moduleData)) {
            moduleData.addToList(this);
            if (moduleData instanceof LiveRoomModuleData) {
                addLiveRoomModule((LiveRoomModuleData) moduleData);
            } else if (moduleData instanceof SelectProductModuleData) {
                addSelectProductModule((SelectProductModuleData) moduleData);
            } else if (moduleData instanceof VideoBannerModuleData) {
                addVideoBannerModule((VideoBannerModuleData) moduleData);
            }

            // The sub-tabs module's own entries are kept; only modules after it are dropped.
            if (moduleData instanceof SubTabsModuleData) {//之后的模块不再添加到首页列表
                containsSubTabs = true;
            }
        }
    }

    /**
     * Needs a non-zero show flag, a non-blank name and a style that TitleModuleData supports;
     * failing any one means no title row.
     */
    private boolean shouldShowTitle(ModuleData data) {
        return data.getShowName() != 0
                && !NumberParser.isBlank(data.getName())
                && TitleModuleData.isSupportStyle(data.style);
    }

    /**
     * 添加直播间模块后，如果该模块的直播间个数是奇数，去掉最后一个
     */
    private void addLiveRoomModule(LiveRoomModuleData data) {
        // Counts the uids recorded for this module, using an empty default when there are none.
        // With an odd count such as 5, the last entry, if it is a live room, is removed and its
        // uid forgotten, leaving 4.
        if (liveRoomMap.get(data.id, new HashSet<Long>()).size() % 2 != 0) {
            Object object = get(size() - 1);
            if (object instanceof LiveRoomData) {
                LiveRoomData liveRoomData = (LiveRoomData) get(size() - 1);
                HashSet<Long> longHashSet = liveRoomMap.get(data.id);
                if (null != longHashSet) {
                    longHashSet.remove(liveRoomData.getUid());
                }
                remove(liveRoomData);
            }
        }
    }

    private void addVideoBannerModule(VideoBannerModuleData data) {
        // A banner module with fewer than 2 items is dropped when it is the list's last entry.
        if (data.data.size() < 2 && (get(size() - 1) instanceof VideoBannerModuleData)) {
            remove(size() - 1);
        }
    }

    private void addSelectProductModule(SelectProductModuleData data) {
        // Uses the product count across the whole list, not this module alone. With 3 products
        // listed, the last entry is removed if it is a product, and its key is forgotten.
        if (selectProductSet.size() % 2 != 0) {
            Object object = get(size() - 1);
            if (object instanceof SelectProductItemData) {
                SelectProductItemData liveRoomData = (SelectProductItemData) get(size() - 1);
                selectProductSet.remove(liveRoomData.productSeq + liveRoomData.skuSeq + liveRoomData.type);
                remove(liveRoomData);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void addNeedConfirmData(ModuleData data) {
        LogHelper.logVerbose("HomeDataList", "requestIsLoginUserShouldShowModule data:" + data);
        if (data == null) {
            LogHelper.logInfo("HomeDataList", "requestIsLoginUserShouldShowModule error data:" + data);
            return;
        }

        HttpManager.getInstance().createService(HomeHttpApi.primaryBaseUrl, HomeHttpApi.class)
                .isLoginUserShouldShowModule(data.getId(), HomeDataRequester.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String result = response.string().toString();
                    LogHelper.logVerbose("HomeDataList", "should show module response:" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    boolean shouldShow = jsonObject.optBoolean("data", false);
                    if (shouldShow) {
                        data.isValidate = false;
                        reAddHomeData();
                    } else if (data instanceof RedPacketModuleData) {
                        HomeManager.getInstance().setRedPacketModuleHidden(true);
                    }
                }, throwable -> {
                    LogHelper.logError("HomeDataList", "should show module error", throwable);
                });
    }

    /**
     * Called after every rebuild that a confirmation triggers.
     */
    public interface OnAddRedPacketDataListener {
        void onAddSuccess();
    }

    private OnAddRedPacketDataListener mOnAddRedPacketDataListener;

    public void setOnAddRedPacketDataListener(OnAddRedPacketDataListener listener) {
        mOnAddRedPacketDataListener = listener;
    }

    /**
     * Drops the listener after clearing, so a confirmation that completes later rebuilds an empty
     * list and notifies no one.
     */
    public void destroy() {
        clear();
        mOnAddRedPacketDataListener = null;
    }

    /**
     * super.clear empties only the entries, keeping moduleDatas and the flags. The dedup sets are
     * emptied so that replayed items are not rejected as duplicates of themselves.
     */
    private void reAddHomeData() {
        super.clear();
        liveRoomMap.clear();
        selectProductSet.clear();

        for (ModuleData moduleData : moduleDatas) {
            realAddModuleData(moduleData);
        }

        if (mOnAddRedPacketDataListener != null) {
            mOnAddRedPacketDataListener.onAddSuccess();
        }
    }

    /**
     * Returns the last module recorded by addModule, whether shown or held back, or null when
     * there is none.
     */
    public ModuleData getLastModuleDate() {
        ModuleData moduleData = null;
        if (moduleDatas.size() > 0) {
            moduleData = moduleDatas.get(moduleDatas.size() - 1);
        }
        return moduleData;
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Applies only to modules added afterwards.
     */
    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
