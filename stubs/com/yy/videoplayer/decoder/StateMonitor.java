// Stand-in for the video library's StateMonitor: keeps the views on each stream and their last render figures.
package com.yy.videoplayer.decoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StateMonitor {
    private static final StateMonitor INSTANCE = new StateMonitor();
    private static final Map<Long, Long> firstFrameTimes = new ConcurrentHashMap<>();
    private static final Map<Long, Float> renderLostRates = new ConcurrentHashMap<>();
    private final Map<Long, String> views = new ConcurrentHashMap<>();
    private final Map<Long, Integer> frameRates = new ConcurrentHashMap<>();

    public static StateMonitor instance() {
        return INSTANCE;
    }

    public void notifyAddView(long streamId, int index, VideoConstant.ViewType type, String viewName) {
        views.put(streamId, viewName);
    }

    public void notifyRemoveView(long streamId) {
        views.remove(streamId);
        frameRates.remove(streamId);
    }

    public void notifyRenderFrameRate(long streamId, int frameRate) {
        frameRates.put(streamId, frameRate);
    }

    public static void notifyFirstFrameRendered(long streamId, long time) {
        firstFrameTimes.put(streamId, time);
    }

    public static void notifyRenderLostRate(long streamId, float lostRate) {
        renderLostRates.put(streamId, lostRate);
    }
}
