/*
 * Keeps a uid-to-seat table for a multi-video layout and mirrors it onto a MultiMediaView that can
 * be created and destroyed independently of the table. The createSeatIfNotExists overloads record
 * or update a user's stream and seat, unlinking a live binding whose stream or seat changes, and
 * addSeatItemToMap evicts any other user already in that seat. link and unlink bind an item's
 * stream to its seat on the view and track the result in the item's status. View properties set
 * before the view exists are held in observable values and pushed by reloadProperty when
 * createMediaView builds it. destroyMediaView unlinks every item but keeps the table, so the next
 * createMediaView can relink it.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.videoplayer.videoview.VideoPosition;
import com.yy.videoplayer.videoview.YMultiVideoViewParams;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.observables.ObservableValue;
import com.bratevik.utils.FP;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiMediaViewProxy {
    private final static String TAG = "MultiMediaViewProxy";
    /**
     * Seat count, taken from the number of draw positions at construction and replaced by the
     * params' total video count on update; it also sizes the view params when the view is built.
     */
    Integer maxCount;
    VideoPosition[] mVideoPositions;
    VideoPosition mBgVideoPosition;
    Bitmap mBitmap;
    /**
     * Null until createMediaView and again after destroyMediaView; every method that touches the
     * view checks it and falls back to a no-op or a default return value.
     */
    MultiMediaView mMultiMediaView;
    /**
     * Params built in createMediaView from the cached positions and background;
     * updateMultiVideoViewParams does not replace this reference.
     */
    YMultiVideoViewParams mYMultiVideoViewParams;
    final Map<Long, SeatItem> mUidToSeatMap; //key为yyUid, value为SeatItem
    /**
     * Each of these four cached properties is forwarded to the view by its observer when set, and
     * re-applied by reloadProperty on a newly created view, so values set while no view exists are
     * not lost.
     */
    private ObservableValue<Boolean> forceCreate = new ObservableValue<>(false);
    private ObservableValue<Boolean> isMediaOverlay = new ObservableValue<>(false);
    private ObservableValue<Boolean> isMediaOnTop = new ObservableValue<>(false);
    private ObservableValue<IVideoInfoCallback> callback = new ObservableValue<>(null);

    MultiMediaViewProxy(VideoPosition[] videoPositions, VideoPosition bgVideoPosition, Bitmap background) {
        mVideoPositions = videoPositions;
        mBgVideoPosition = bgVideoPosition;
        mBitmap = background;

        // The map's initial capacity matches the seat count, e.g. 4 positions give 4 seats.
        maxCount = FP.size(videoPositions);
        mUidToSeatMap = new ConcurrentHashMap<>(maxCount);
        // Observers are registered here so that later setters reach the view.
        setupObserverValue();
    }

    View createMediaView(Context context) {
        YLKLog.i(TAG, "MultiMediaViewProxy createMediaView");
        // The view is built only once; a repeated call reuses it and only re-runs the linking
        // below.
        if (mMultiMediaView == null) {
            mMultiMediaView = new MultiMediaView(context);
            mYMultiVideoViewParams = new YMultiVideoViewParams(maxCount);
            mYMultiVideoViewParams.mDrawPosition = mVideoPositions;
            mYMultiVideoViewParams.backgroudPosition = mBgVideoPosition;
            mYMultiVideoViewParams.background = mBitmap;
            mMultiMediaView.enterMultiVideoViewMode(mYMultiVideoViewParams, mVideoPositions);
            // A new view starts without the cached z-order, overlay, callback and force-create
            // settings, so they are copied in here.
            reloadProperty();
        }
        //绑定已建好的连接
        for (Map.Entry<Long, SeatItem> entry : mUidToSeatMap.entrySet()) {
            SeatItem seatItem = entry.getValue();
            // Items that are already linked are not idle, so link returns without rebinding them;
            // only idle items get bound to the view.
            if (seatItem != null) {
                link(seatItem);
            }
        }
        return mMultiMediaView;
    }

    public void updateMultiVideoViewParams(YMultiVideoViewParams yMultiVideoViewParams) {
        YLKLog.i(TAG, "updateMultiVideoViewParams params = " + yMultiVideoViewParams);
        // A null argument leaves the cached fields untouched but is still passed on to the view
        // below.
        if (null != yMultiVideoViewParams) {
            mBitmap = yMultiVideoViewParams.background;
            mVideoPositions = yMultiVideoViewParams.mDrawPosition;
            mBgVideoPosition = yMultiVideoViewParams.backgroudPosition;
            // maxCount follows the new total, so getTotalSeat reports the updated layout.
            maxCount = yMultiVideoViewParams.mTotalVideoCnt;
        }
        if (mMultiMediaView != null) {
            mMultiMediaView.updateMultiVideoViewParams(yMultiVideoViewParams);
        }
    }

    void destroyMediaView() {
        YLKLog.i(TAG, "MultiMediaViewProxy destroyMediaView");
        //解绑 解绑需要保持当前的映射关系
        for (Map.Entry<Long, SeatItem> entry : mUidToSeatMap.entrySet()) {
            // Unlinking has to happen while the view still exists: unlink resets an item to idle
            // only when the view returns 0, and once mMultiMediaView is null it returns 4 without
            // touching the item.
            SeatItem seatItem = entry.getValue();
            if (seatItem != null) {
                unlink(seatItem);
            }
        }
        if (mMultiMediaView != null) {
            mMultiMediaView.leaveMultiVideoViewMode();
        }
        // Clearing the reference makes later link and unlink calls return without touching a view,
        // and lets createMediaView build a fresh one.
        mMultiMediaView = null;
    }

    public int getTotalSeat() {
        return maxCount;
    }

    public Bitmap getVideoScreenShot() {
        //平铺方式的截图使用getVideoScreenShot
        if (mMultiMediaView != null) {
            return mMultiMediaView.getMuliVideoScreenShot();
        } else {
            return null;
        }
    }

    public Bitmap getVideoScreenShot(int position) {
        //自定义模式的截图使用getVideoScreenShot(int position) position为传入的VideoPosition数组里面的索引,
        // 比如数组下标为1的VideoPosition对应传入position=1
        YLKLog.i(TAG, "getVideoScreenShot， index = " + position + "，mMultiMediaView = " + mMultiMediaView);
        if (mMultiMediaView != null) {
            return mMultiMediaView.getVideoScreenshotExt(position);
        }
        return null;
    }

    public View getVideoView() {
        return mMultiMediaView;
    }

    public void setForceCreat(boolean isForce) {
        YLKLog.i(TAG, "setForceCreat() called with: isForce = [" + isForce + "]");
        forceCreate.set(isForce);
    }

    public void setZOrderOnTop(boolean isMediaOnTop) {
        YLKLog.i(TAG, "setZOrderOnTop() called with: onTop = [" + isMediaOnTop + "]");
        this.isMediaOnTop.set(isMediaOnTop);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        YLKLog.i(TAG, "setZOrderMediaOverlay() called with: isMediaOverlay = [" + isMediaOverlay + "]");
        this.isMediaOverlay.set(isMediaOverlay);
    }

    public void setVideoInfoCallback(IVideoInfoCallback callback) {
        YLKLog.i(TAG, "setVideoInfoCallback() called with: callback = [" + callback + "]");
        this.callback.set(callback);
    }

    public Map<Long, Long> getStreamIds() {
        Map<Long, Long> streamIds = new HashMap<>();
        for (Map.Entry<Long, SeatItem> next : mUidToSeatMap.entrySet()) {
            // Maps each uid to its item's stream id; items created only through the seat overload
            // report 0, because their streamId is never set.
            streamIds.put(next.getKey(), next.getValue().streamId);
        }
        return streamIds;
    }

    public void release() {
        // Only the view is released; the seat table and the mMultiMediaView reference stay as they
        // are.
        if (mMultiMediaView != null) {
            mMultiMediaView.release();
        }
    }

    /**
     * Pushes all four cached properties in one pass; does nothing while there is no view.
     */
    void reloadProperty() {
        YLKLog.i(TAG, "MultiMediaViewProxy reloadProperty");
        if (mMultiMediaView != null) {
            mMultiMediaView.setZOrderOnTop(isMediaOnTop.get());
            mMultiMediaView.setZOrderMediaOverlay(isMediaOverlay.get());
            mMultiMediaView.setVideoInfoCallback(callback.get());
            mMultiMediaView.setForceCreate(forceCreate.get());
        }
    }

    /**
     * One user's binding: which stream plays in which seat, plus whether the view currently has it
     * linked.
     */
    static class SeatItem {
        static final int DEFAULT_SEAT = -20200420; //未设置座位时的默认值
        static final int STATUS_IDEL = 0;
        static final int STATUS_LINK = 1;

        long userId;
        long streamId;
        int seatIdx = DEFAULT_SEAT;
        /**
         * STATUS_IDEL (0) by default; it becomes STATUS_LINK only when the view's link call
         * returns 0, and goes back to idle only when unlink returns 0.
         */
        int status;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SeatItem seatItem = (SeatItem) o;

            if (userId != seatItem.userId) return false;
            if (streamId != seatItem.streamId) return false;
            return seatIdx == seatItem.seatIdx;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination over the same three fields that equals uses,
            // folding each long's high and low halves together with XOR.
            int result = (int) (userId ^ (userId >>> 32));
            result = 31 * result + (int) (streamId ^ (streamId >>> 32));
            result = 31 * result + seatIdx;
            return result;
        }

        @Override
        public String toString() {
            return "SeatItem{" +
                    "userId=" + userId +
                    ", streamId=" + streamId +
                    ", seatIdx=" + seatIdx +
                    ", status=" + status +
                    '}';
        }
    }

    SeatItem createSeatIfNotExists(final Long uid, final Long streamID) {
        YLKLog.i(TAG, "createSeatIfNotExists() called with: uid = [" + uid + "], streamID = [" + streamID + "]");
        // Locks the map so that the lookup, the possible unlink and the insert form one step
        // against the other overload.
        synchronized (mUidToSeatMap) {
            SeatItem seatItem = findByUid(uid);
            if (null != seatItem) {//更新逻辑
                // Only a real change rebinds: both ids must be non-zero and different. Example: an
                // item linked on stream 100 that receives stream 200 is unlinked from its seat
                // while still on 100, then streamId becomes 200; linking it again is left to the
                // caller.
                if (seatItem.streamId != 0 && streamID != 0 && seatItem.streamId != streamID) {
                    if (seatItem.status == SeatItem.STATUS_LINK) {
                        YLKLog.i(TAG, "createSeatIfNotExists had linked:" + uid + ",streamID:" + streamID + ", will unlink!!");
                        unlink(seatItem);
                    }
                }
                // A stream id of 0 is still stored, overwriting the previous id without unlinking
                // it.
                seatItem.streamId = streamID;
            } else {
                // The instance initializer sets user and stream; seatIdx keeps DEFAULT_SEAT until
                // the seat overload assigns one.
                seatItem = new SeatItem() {
                    {
                        userId = uid;
                        streamId = streamID;
                    }
                };
            }
            YLKLog.i(TAG, "createSeatIfNotExists uid:" + uid + ",streamID:" + streamID + " >> " + seatItem);
            // Also evicts any other user who holds this item's seat.
            addSeatItemToMap(uid, seatItem);
            return seatItem;
        }
    }

    SeatItem createSeatIfNotExists(final Long uid, final Integer seatNo) {
        YLKLog.i(TAG, "createSeatIfNotExists() called with: uid = [" + uid + "], seatNo = [" + seatNo + "]");
        synchronized (mUidToSeatMap) {
            SeatItem seatItem = findByUid(uid);
            if (null != seatItem) {
                // A seat move on an item that has a stream unlinks the old seat binding, e.g.
                // stream 100 linked at seat 1 and moving to seat 3 is unlinked from seat 1 first;
                // an item without a stream has nothing bound and is only updated.
                if (seatItem.streamId != 0 && seatItem.seatIdx != seatNo) {
                    if (seatItem.status == SeatItem.STATUS_LINK) {
                        YLKLog.i(TAG, "createSeatIfNotExists updateseat had linked:" + uid + ",streamID:" + seatItem.streamId + ", will unlink!!");
                        unlink(seatItem);
                    }

                }
                seatItem.seatIdx = seatNo;
            } else {
                // New items get the seat but keep streamId 0 until the stream overload supplies
                // one.
                seatItem = new SeatItem() {
                    {
                        userId = uid;
                        seatIdx = seatNo;
                    }
                };
            }
            YLKLog.i(TAG, "createSeatIfNotExists updateseat uid:" + uid + ",seat:" + seatNo + " >> " + seatItem);
            addSeatItemToMap(uid, seatItem);
            return seatItem;
        }
    }

    /**
     * Linear scan that returns the first item whose seat matches; passing DEFAULT_SEAT matches any
     * item that has no seat yet.
     */
    synchronized SeatItem findBySeatId(int seatId) {
        for (Map.Entry<Long, SeatItem> next : mUidToSeatMap.entrySet()) {
            SeatItem seatItem = next.getValue();
            if (seatItem.seatIdx == seatId) {
                return seatItem;
            }
        }
        return null;
    }

    synchronized SeatItem findByUid(Long uid) {
        SeatItem seatItem = mUidToSeatMap.get(uid);
        YLKLog.i(TAG, "MultiMediaView findByUid:" + uid + ",caches:" + mUidToSeatMap);
        return seatItem;
    }

    /**
     * Removes only the table entry; any binding on the view is left in place.
     */
    SeatItem removeByUid(Long uid) {
        return mUidToSeatMap.remove(uid);
    }

    /**
     * Compares stream ids by value after unboxing; when nothing matches it returns a fresh default
     * SeatItem (stream 0, no seat, idle) rather than null, so callers cannot test for null to
     * detect a miss.
     */
    SeatItem findByStreaId(Long streamId) {
        for (SeatItem next : mUidToSeatMap.values()) {
            if (next.streamId == streamId) {
                return next;
            }
        }
        return new SeatItem();
    }

    int link(SeatItem seatItem) {
        // 没有视图时返回3, 已处于连接状态时返回4
        int ret = 4;
        if (mMultiMediaView == null) {
            ret = 3;
        }

        YLKLog.i(TAG, "MultiLivePlayer >wanner -link- SeatItem:" + seatItem);
        if (mMultiMediaView != null && seatItem.status == SeatItem.STATUS_IDEL) {
            ret = mMultiMediaView.link(seatItem.streamId, seatItem.seatIdx);
        }
        // Any non-zero code, including 3 and 4 from above, leaves the status unchanged.
        if (ret == 0) {
            seatItem.status = SeatItem.STATUS_LINK;
        }
        YLKLog.i(TAG, "MultiLivePlayer >-link- SeatItem:" + seatItem + ",ret:" + ret);
        return ret;
    }

    int unlink(SeatItem seatItem) {
        YLKLog.i(TAG, "MultiLivePlayer >wanner =unlink= SeatItem:" + seatItem);
        int ret;
        if (mMultiMediaView != null) {
            ret = mMultiMediaView.unlink(seatItem.streamId, seatItem.seatIdx);
        } else {
            // Without a view nothing is unbound and the status is not reset.
            ret = 4;
        }
        if (ret == 0) {
            seatItem.status = SeatItem.STATUS_IDEL;
        }
        YLKLog.i(TAG, "MultiLivePlayer >=unlink= SeatItem:" + seatItem + ",ret:" + ret);
        return ret;
    }

    boolean isExists(Long streamId) {
        boolean isExists = false;
        if (mMultiMediaView != null) {
            // Without a view the result is always false.
            isExists |= mMultiMediaView.isExists(streamId);
        }
        return isExists;
    }

    void setupObserverValue() {
        // Each observer forwards the new value only while a view exists; otherwise the value waits
        // in its ObservableValue for reloadProperty.
        forceCreate.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean init, Boolean oldValue, Boolean newValue) {
                if (mMultiMediaView != null) {
                    mMultiMediaView.setForceCreate(newValue);
                }
            }
        });

        callback.addObserver(this, false, new ObservableValue.Observer<IVideoInfoCallback>() {
            @Override
            public void updated(boolean init, IVideoInfoCallback oldValue, IVideoInfoCallback newValue) {
                if (mMultiMediaView != null) {
                    mMultiMediaView.setVideoInfoCallback(newValue);
                }
            }
        });

        isMediaOnTop.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean init, Boolean oldValue, Boolean newValue) {
                if (mMultiMediaView != null) {
                    mMultiMediaView.setZOrderOnTop(newValue);
                }
            }
        });

        isMediaOverlay.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean init, Boolean oldValue, Boolean newValue) {
                if (mMultiMediaView != null) {
                    mMultiMediaView.setZOrderMediaOverlay(newValue);
                }
            }
        });
    }
    /**
     * Called from inside the synchronized blocks of both createSeatIfNotExists overloads.
     */
    private void addSeatItemToMap(long newUid, SeatItem newSeatItem) {
        try {
            YLKLog.i(TAG, "addSeatItem called with: uid: %d, seatItem: %s, uidSeatMap: %s", newUid, newSeatItem, mUidToSeatMap);
            // Items without a seat skip the clash check. Example: uid 1 holds seat 2 and uid 5 now
            // asks for seat 2, so uid 1's entry is removed and its binding unlinked before uid 5
            // is stored.
            if (newSeatItem.seatIdx != SeatItem.DEFAULT_SEAT) {
                Iterator<SeatItem> it = mUidToSeatMap.values().iterator();
                while (it.hasNext()) {
                    SeatItem oldSeatItem = it.next();
                    // The identity check skips the very item being re-added for its own uid.
                    if (oldSeatItem != newSeatItem && newSeatItem.seatIdx == oldSeatItem.seatIdx) {
                        YLKLog.e(TAG, "addSeatItemToMap error, seat %d already has %s, remove and unbind",
                                newSeatItem.seatIdx, newSeatItem);
                        // ConcurrentHashMap iterators support remove; the evicted item is no
                        // longer in the table, so createMediaView will not relink it.
                        it.remove();
                        unlink(oldSeatItem);
                    }
                }
            }
            // put replaces any previous item stored for the same uid.
            mUidToSeatMap.put(newUid, newSeatItem);
        } catch (Exception e) {
            // Errors are logged and swallowed; if one occurs before the put, the uid is not
            // stored, yet the caller still receives the item.
            YLKLog.e(TAG, "addSeatItemToMap exception", e);
        }
    }

}
