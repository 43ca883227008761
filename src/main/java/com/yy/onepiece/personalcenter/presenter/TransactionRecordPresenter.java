/*
 * Drives a seller's transaction record screen. It asks TradeCore for pages of records and for
 * range summaries, then merges the replies into one list that mixes range headers (TranDataBean)
 * with record rows (TranRecordItem). Requests go out from attachView, pullDown, pullUp,
 * refreshCurrentDay and loadRange, and replies arrive in onRecordListLoaded and
 * onTranDetailNotify. Headers are cached in groupsByKey under joinLongs(start, end), so a header
 * row in the list is the same object that onTranDetailNotify later fills with amounts. The refresh
 * type sent to getRecordList (1 for pull-down, 2 for pull-up, 4 for reload) comes back in
 * onRecordListLoaded and decides whether the shown range follows the newest row.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.trade.ITradeNotify;
import com.cynelix.core.trade.TradeCore;
import com.cynelix.core.trade.TradeProtocol;
import com.cynelix.core.util.DateFormatter;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.bean.ITranData;
import com.yy.onepiece.personalcenter.bean.TranDataBean;
import com.yy.onepiece.personalcenter.bean.TranRecordItem;
import com.yy.onepiece.personalcenter.presenterview.ITransactionRecordActivity;
import com.yy.onepiece.ui.widget.picker.MultiPickerControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TransactionRecordPresenter extends BasePresenter<ITransactionRecordActivity> {
    /**
     * Next page to request. Each request sends the current value and then increments it, so after
     * a reset to 1 the request sends 1 and the field becomes 2.
     */
    int pageIndex = 1;
    public boolean hasMore = true;
    private ArrayList<ITranData> records = new ArrayList<ITranData>();
    /**
     * Keys already present in records, both header keys and row keys, used to drop duplicates that
     * arrive in later pages.
     */
    private HashMap<String, ITranData> recordKeys = new HashMap<>();
    /**
     * Header cache by range key. It is emptied along with the list, so summaries fetched before a
     * reload are requested again.
     */
    private HashMap<String, TranDataBean> groupsByKey = new HashMap<String, TranDataBean>();
    /**
     * Header whose range is shown at the top of the screen; it is changed only through
     * setCurrentRange and attachView.
     */
    private TranDataBean currentRange;
    /**
     * Starts true. It is switched off by loadRange, by a pull-down reply that has rows, and by
     * showDateRange when the newest row lies on a different day than the requested start.
     */
    public boolean autoLoadEnabled = true;

    @Override
    public void attachView(ITransactionRecordActivity iTransactionRecordActivity) {
        super.attachView(iTransactionRecordActivity);
        // monthRange of today's day value gives a pair: arr[0] becomes the header's dealTime
        // (start) and arr[1] its sortTime (end), matching showDateRange's parameters.
        long[] arr = MultiPickerControl.monthRange(DateFormatter.getDayValue(System.currentTimeMillis()));
        this.currentRange = getOrCreateGroup(TranDataBean.joinLongs(arr[0], arr[1]));
        currentRange.setDealTime(arr[0]);
        currentRange.setSortTime(arr[1]);
        this.showDateRange(this.currentRange.getDealTime(), this.currentRange.getSortTime());
        // The first page is requested with the range end as anchor and refresh type 4.
        loadRecords(OrderPortocol.TranRecordType.ALL, this.currentRange.getSortTime());
    }
    
    public ArrayList<ITranData> getRecords() {
        return records;
    }

    public ITranData getRecord(int position) {
        // Returns null instead of throwing for an out-of-range position, so callers can probe the
        // first row of an empty list.
        if (position < 0 || this.records.size() <= position) {
            return null;
        }
        return this.records.get(position);
    }

    public void pullDown(OrderPortocol.TranRecordType type) {
        hasMore = true;
        pageIndex = 1;
        if (records.size() > 0) {
            // Anchored at the first row's search time with refresh type 1. Rows are not cleared,
            // so records that come back again are dropped by the key check in onRecordListLoaded.
            TradeCore.getInstance().getRecordList(records.get(0).getSearchTime(), type, OrderPortocol.TranRecordUserType.SELLER, 1, pageIndex++, 20);
        } else if(this.currentRange != null) {
            // With no rows yet, the current header's end time is the anchor.
            TradeCore.getInstance().getRecordList(this.currentRange.getSortTime(),type, OrderPortocol.TranRecordUserType.SELLER, 1, pageIndex++, 20);
        }
        else {
            LogHelper.logDebug("rendy", "TransactionRecordPresenter.pullDown");
        }
    }


    public void pullUp(OrderPortocol.TranRecordType type) {
        // Once a reply reports no more data, further pull-ups send nothing until pullDown or a
        // reload sets hasMore back to true.
        if (hasMore) {
            if (records.size() > 0) {
                // Refresh type 2 with the post-incremented page number; the anchor is again the
                // first row's search time.
                TradeCore.getInstance().getRecordList(records.get(0).getSearchTime(), type, OrderPortocol.TranRecordUserType.SELLER, 2, pageIndex++, 20);
            } else {
                LogHelper.logDebug("rendy", "TransactionRecordPresenter.pullUp");
            }
        }
    }

    public void refreshCurrentDay(OrderPortocol.TranRecordType type) {
        if(this.currentRange != null) {
            // Reloads from scratch: loadRecords clears the list before asking again from the
            // current header's search time.
            this.loadRecords(type, this.currentRange.getSearchTime());
        }
    }
    /**
     *
     * @param type
     * @param currentTime 设定一个开始后请求的时间
     */
    private void loadRecords(OrderPortocol.TranRecordType type, long currentTime) {
        // Clearing before the request empties the rows and both key maps, so the reply rebuilds
        // headers and rows from nothing.
        clearRecords();
        hasMore = true;
        pageIndex = 1;
        TradeCore.getInstance().getRecordList(currentTime, type, OrderPortocol.TranRecordUserType.SELLER, 4, pageIndex++, 20);
    }
    /**
     * 查询模式
     * @param startDateValue
     * @param endDateValue
     */
    public void loadRange(long startDateValue, long endDateValue, OrderPortocol.TranRecordType type) {
        this.autoLoadEnabled = false;
        this.showDateRange(startDateValue, endDateValue);
        this.clearRecords();
        hasMore = true;
        pageIndex = 1;
        // The end date is the request anchor; the start date only chooses which header
        // showDateRange looks up.
        TradeCore.getInstance().getRecordList(endDateValue, type, OrderPortocol.TranRecordUserType.SELLER, 4, pageIndex++, 20);
    }

    /**
     *
     * @param dealTime 交易的时间起点
     * @param sortTime 交易的时间终点
     */
    public void showDateRange(long dealTime, long sortTime) {
        //从缓存查
        TranDataBean item = getOrCreateGroup(TranDataBean.joinLongs( dealTime, sortTime));
        // A selected header already holds its summary from onTranDetailNotify, so it becomes
        // current from the cache without a new request.
        if(item.isSelected()) {
            this.setCurrentRange(item);
        }
        else {
            if (this.autoLoadEnabled) {
                ITranData data = this.getRecord(0);
                if (data != null) {
                    // If the newest row's search time falls on a different day than dealTime,
                    // autoLoadEnabled is switched off. When the list is empty, getRecord returns
                    // null and the flag stays as it was.
                    if (!DateFormatter.isSameDay(data.getSearchTime(), dealTime)) {
                        this.autoLoadEnabled = false;
                    }
                }
            }
            // The reply arrives in onTranDetailNotify, which marks the header selected and makes
            // it current.
            TradeCore.getInstance().getTranDetail(dealTime, sortTime);
        }
    }
    /**
     * Returns the cached header for key, or creates and caches a new one, so repeated calls for
     * one range share one object.
     */
    private TranDataBean getOrCreateGroup(String key) {
        TranDataBean item = this.groupsByKey.get(key);
        if(item == null) {
            item =new TranDataBean(key);
            this.groupsByKey.put(key, item);
        }
        return item;
    }
    private void setCurrentRange(TranDataBean range) {
        this.currentRange = range;
        this.getView2().refreshHead(range);
    }
    /**
     * Rows, header cache and duplicate keys are emptied together. A recordKeys entry left behind
     * would make the next reply skip that header or row.
     */
    private void clearRecords(){
        this.records.clear();
        this.getView2().notifyDataChanged();
        this.groupsByKey.clear();
        this.recordKeys.clear();
    }

    /*************************************************************************************
     *************************************************************************************
     ************************************consume core event*******************************
     *************************************************************************************
     ************************************************************************************/

    @Observe(cls = ITradeNotify.class)
    public void onRecordListLoaded(int resultCode, long currentRequestTimestamp, List<TranRecordInfo> recordList, Boolean hasMore, int currentRefreshType) {
        this.getView2().hideState();
        // Any code other than 1 is treated as an error, and hasMore and the list stay as they
        // were.
        if(resultCode != 1) {
            this.getView2().showError();
            return;
        }
        this.hasMore = hasMore;
        // A null list counts as empty. A non-null empty list skips the loop and reaches showEmpty
        // at the end instead.
        if (recordList == null) {
            this.getView2().showEmpty();
            return;
        }
        for(int i = 0; i < recordList.size(); ++i) {
            TranRecordInfo info = recordList.get(i);
            // Each record goes under the range that monthRange returns for the day of its
            // dealTime.
            long[] arr = MultiPickerControl.monthRange(DateFormatter.getDayValue(info.dealTime));

            //组分类
            String groupKey = TranDataBean.joinLongs(arr[0], arr[1]);
            // A header is added once per range: two records whose days map to the same range share
            // one header, which the second record finds by this key.
            if(!recordKeys.containsKey(groupKey)) {
                TranDataBean group = getOrCreateGroup(groupKey);
                group.setDealTime(arr[0]);
                group.setSortTime(arr[1]);
                recordKeys.put(group.getKey(), group);
                records.add(group);
                this.getView2().notifyDataChanged();
            }
            //子项
            TranRecordItem item = new TranRecordItem();
            item.setTranRecord(info);
            // Rows already present from an earlier page or pull are skipped by key, so overlapping
            // pages do not duplicate rows.
            if(!recordKeys.containsKey(item.getKey())) {
                this.recordKeys.put(item.getKey(), item);
                this.records.add(item);
                this.getView2().notifyDataChanged();
            }
            // New entries are appended at the end, so the list is re-sorted after each record to
            // keep comparator order.
            Collections.sort(records, this.recordComparator);
            this.getView2().notifyDataChanged();
        }
        // After a pull-down reply, the header follows the range of the newest row, and
        // autoLoadEnabled is turned off first.
        if(currentRefreshType == 1) {
            ITranData data = this.getRecord(0);
            if (data != null) {
                this.autoLoadEnabled = false;
                long[] arr = MultiPickerControl.monthRange(DateFormatter.getDayValue(data.getSearchTime()));
                this.showDateRange(arr[0], arr[1]);
            }
        }
        this.getView2().showEmpty();
    }

    @Observe(cls = ITradeNotify.class)
    public void onTranDetailNotify(TradeProtocol.TranDetailRes tranDetail) {
        // The range is taken from the reply, not the request, so the header that gets filled is
        // the one matching startTime and endTime.
        long dealTime = tranDetail.startTime.longValue();
        long sortTime = tranDetail.endTime.longValue();
        //交易的聚合数据具体封装到group中
        String groupKey = TranDataBean.joinLongs(dealTime, sortTime);
        String text = DateFormatter.getDateFormat("").format(new Date(dealTime));
        // When the list already holds a header for this range, getOrCreateGroup returns that same
        // object, so the fields set below also show in that row.
        TranDataBean group =  getOrCreateGroup(groupKey);
        group.setShortDateText(text);
        group.setDealTime(dealTime);
        group.setSortTime(sortTime);

        // Amounts are passed through PriceUtils.formatYuan: payAmount as title, refundAmount as
        // subtitle, serviceCharge as detail.
        group.setTitle(PriceUtils.formatYuan(tranDetail.payAmount.longValue()));
        group.setSubtitle(PriceUtils.formatYuan(tranDetail.refundAmount.longValue()));
        group.setDetail(PriceUtils.formatYuan(tranDetail.serviceCharge.longValue()));
        // Marking the header selected records that its summary is loaded, so a later showDateRange
        // for this range uses the cache.
        group.setSelected(true);
        this.setCurrentRange(group);
    }
    /**
     * Orders entries by compare time, largest first. On a tie, a row sorts ahead of a TranDataBean
     * header, so the header comes after rows with the same time.
     */
    private Comparator<ITranData> recordComparator = new Comparator<ITranData>() {
        @Override
        public int compare(ITranData o1, ITranData o2) {
            if (o1.getCompareTime() > o2.getCompareTime()) {
                return -1;
            } else if (o1.getCompareTime() < o2.getCompareTime()) {
                return 1;
            } else {
                if (o1 instanceof TranDataBean) {
                    return 1;
                } else if (o2 instanceof TranDataBean) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    };
}
