/*
 * Receives line-selection info for the player's current stream and sends it to the IHandler stored
 * in handlerMap under its lineFrom value. It then passes the outcome to the registered
 * StreamLineEventHandler listeners. process drops the info unless a handler exists and the player
 * is started. On completion it sets the player's line, stores a snapshot of the nested quality map
 * and notifies listeners. fetchAllVideoLine starts a refresh: mixed streams go through the
 * lineFrom 0 handler, and other streams get info built by the lineFrom 9 handler and fed back
 * through process. notifyNoVideoLine empties the snapshot and tells listeners there are no lines.
 */
package com.yy.yylivekit.audience;

import com.norletix.video.LiveStreamLineLib;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.audience.streamline.IComplete;
import com.yy.yylivekit.audience.streamline.IHandler;
import com.yy.yylivekit.audience.streamline.LineFrom0Handler;
import com.yy.yylivekit.audience.streamline.LineFrom1Handler;
import com.yy.yylivekit.audience.streamline.LineFrom2Handler;
import com.yy.yylivekit.audience.streamline.LineFrom9Handler;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: 线路processor。
 */
class StreamLineHandler {

    private static final String TAG = "StreamLineHandler";


    /**
     * Owning player. It supplies the current live info, line, quality and stream state, and it
     * receives the chosen line.
     */
    private final LivePlayer mLivePlayer;

    /**
     * 线路选择事件的回调方法集合
     */
    private List<ILivePlayer.StreamLineEventHandler> streamLineEventHandlers = new ArrayList<>();

    /**
     * Nested map copied from the sourceLineQualities of the last completed process call. It is
     * volatile and is replaced by a new map rather than changed in place, so getAllLines on
     * another thread sees either the old snapshot or the new one in full.
     */
    private volatile Map<Integer, Map<Integer, List<VideoGearInfo>>> mLineToQualitys = new HashMap<>();


    /**
     * 不同类型的IHandler的map
     */
    public final Map<Integer, IHandler> handlerMap = new HashMap<Integer, IHandler>() {
        {
            // Keys are lineFrom values from LiveStreamLineLib; process ignores any lineFrom that
            // has no entry here.
            put(0, new LineFrom0Handler());
            put(1, new LineFrom1Handler());
            put(2, new LineFrom2Handler());
            put(9, new LineFrom9Handler());
        }
    };

    /**
     * 构造器
     */
    public StreamLineHandler(LivePlayer livePlayer) {
        mLivePlayer = livePlayer;
    }

    /**
     * 添加自定义视频线路选择事件的回调处理类。
     */
    public void addStreamLineEventHandler(ILivePlayer.StreamLineEventHandler handler) {
        // The list is guarded by its own monitor. The same lock is held while listeners are
        // notified, so add or remove calls from another thread wait until a notification pass
        // ends.
        synchronized (streamLineEventHandlers) {
            YLKLog.i(TAG, "addStreamLineEventHandler() called with: handler = [" + handler + "]");
            streamLineEventHandlers.add(handler);
        }
    }


    /**
     * 删除自定义视频线路选择事件的回调处理类。
     */
    public void removeStreamLineEventHandler(ILivePlayer.StreamLineEventHandler handler) {
        synchronized (streamLineEventHandlers) {
            YLKLog.i(TAG, "removeStreamLineEventHandler() called with: handler = [" + handler + "]");
            streamLineEventHandlers.remove(handler);
        }
    }


    public LiveInfo getLiveInfo() {
        return mLivePlayer.getCurLiveInfo();
    }


    /**
     * Precondition: streamLineInfo is non-null, since its lineFrom is read first. Results come
     * only through the IComplete callback passed to handle; this method itself returns nothing.
     */
    public void process(final LiveStreamLineLib.LiveStreamLineInfo streamLineInfo) {
        //处理线路选择回调
        //处理结束后，通知给上层观察者
        IHandler handler = handlerMap.get(streamLineInfo.lineFrom);
        // Skips both unknown lineFrom values and players that are not started, so such info never
        // changes the line or reaches listeners.
        if (handler == null || !mLivePlayer.isStartState()) {
            YLKLog.i(TAG, "onLiveStreamLineInfo() handler: " + handler + ",State: " + mLivePlayer.isStartState());
            return;
        }

        handler.handle(mLivePlayer, streamLineInfo, new IComplete() {//处理线路信息【线路，质量】逻辑
            @Override
            public void onLiveStreamLineInfo(final int videoSource, final int curLine,
                                             final VideoGearInfo curVideoQuality,
                                             final Map<Integer, Map<Integer, List<VideoGearInfo>>>
                                                     sourceLineQualities) {
                YLKLog.i(TAG, "onLiveStreamLineInfo videoSource = [" + videoSource + "], curLine = ["
                        + curLine + "], curVideoQuality = [" + curVideoQuality
                        + "], sourceLineQualities = ["
                        + sourceLineQualities + "]");

                // Applied to the player first; listeners are notified only after both this step
                // and the snapshot update.
                mLivePlayer.innerSetVideoLine(curLine);

                // Copied so that later changes the handler makes to its own map do not alter the
                // stored snapshot. The copy is shallow, so the inner maps are shared.
                mLineToQualitys = new HashMap<>(sourceLineQualities);

                /**
                 * 通知用户的选择回调
                 */
                iterateStreamLineEventHandlers(new CollectionUtils.Visitor<ILivePlayer.StreamLineEventHandler>() {
                    @Override
                    public void onVisit(ILivePlayer.StreamLineEventHandler t) {
                        // Each listener gets its own top-level copy, so one listener changing the
                        // map it receives affects neither the next listener nor mLineToQualitys.
                        t.onLiveStreamLineInfo(mLivePlayer, getLiveInfo(), videoSource, curLine,
                                curVideoQuality,
                                new HashMap<>(sourceLineQualities));
                    }
                });

            }
        });
    }

    /**
     * 通知用户流线变化（无线路）
     */
    public void notifyNoVideoLine() {
        YLKLog.i(TAG, "notifyNoVideoLine() called");
        // Emptied before notifying, so getAllLines called from inside a listener returns an empty
        // map.
        mLineToQualitys = new HashMap<>();

        iterateStreamLineEventHandlers(new CollectionUtils.Visitor<ILivePlayer.StreamLineEventHandler>() {
            @Override
            public void onVisit(ILivePlayer.StreamLineEventHandler t) {
                // Read inside the visitor, so these values are fetched again for each listener.
                // Unlike process, listeners here receive an empty line map.
                int videoSource = mLivePlayer.getCurLiveInfo().source;
                int curLine = mLivePlayer.getCurLineNum();
                VideoGearInfo curVideoQuality = mLivePlayer.getCurVideoQuality();

                t.onLiveStreamLineInfo(mLivePlayer, getLiveInfo(), videoSource, curLine, curVideoQuality,
                        Collections.<Integer, Map<Integer, List<VideoGearInfo>>>emptyMap()
                );
            }
        });
    }


    /**
     * 获取所有线路
     */
    public void fetchAllVideoLine() {

        /**
         * 只有视频需要这么做
         */
        if (!mLivePlayer.hasVideo())
            return;

        //更新所有线路时，需要先判断流的有效性
        if (mLivePlayer.getCurStreamInfo() == null ||
                mLivePlayer.getCurStreamInfo().video == null) {
            // Nothing to refresh unless there is a current stream that carries video.
            return;
        }

        // Mixed streams refresh through the lineFrom 0 handler with all live infos; that result is
        // not passed to process here.
        if (mLivePlayer.getCurLiveInfo().isMix) {
            /**
             * mix 链路
             */
            handlerMap.get(0)
                    .fetchAllVideoLine(
                            mLivePlayer.getAllLiveInfo());


        } else {
            /**
             * src 链路
             */
            LiveStreamLineLib.LiveStreamLineInfo streamLineInfo = ((LineFrom9Handler) handlerMap.get(9))
                    .generateLineInfo(mLivePlayer.getCurLiveInfo(),
                    mLivePlayer.getCurLineNum());

            // The built info takes the same route as player-reported info, including the
            // started-state check and the handlerMap lookup by its own lineFrom.
            process(streamLineInfo);
        }


    }

    public Map<Integer, Map<Integer, List<VideoGearInfo>>> getAllLines() {
        // Shallow copy: callers may add or remove top-level entries without touching the snapshot,
        // but the inner maps are shared.
        return new HashMap<>(mLineToQualitys);
    }

    protected void iterateStreamLineEventHandlers(CollectionUtils.Visitor<ILivePlayer.StreamLineEventHandler>
                                                          visitor) {
        // Listeners run on the caller's thread while the list lock is held.
        synchronized (streamLineEventHandlers) {
            CollectionUtils.iterate(streamLineEventHandlers, visitor);
        }
    }
}
