/*
 * Singleton that starts and stops an RTMP server in the media video object, accepts or refuses
 * client sessions by id, and turns media messages 306 to 309 into EventHandler callbacks. Its
 * message handler is built on the main looper. The event handler field is read each time a message
 * is handled, so replacing it affects later messages only.
 */
package com.yy.yylivekit.anchor;

import android.os.Looper;
import android.os.Message;

import com.norletix.video.LiveStreamLineLib;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.mobile.YYHandler;

public class RTMPServer {

    /**
     * Package-private, so only code in this package can implement it and pass it to
     * setEventHandler.
     */
    interface EventHandler {

        void onServerStatusInfo(LiveStreamLineLib.ServerStatusInfo serverStatusInfo);

        void onClientStatusInfo(LiveStreamLineLib.ClientStatusInfo clientStatusInfo);

        void onMetaDataInfo(LiveStreamLineLib.MetaDataInfo metaDataInfo);

        void onVideoEncodedFrameInfo(LiveStreamLineLib.VideoEncodedFrameInfo VideoEncodedFrame);
    }

    // 单例
    private static class Holder {
        private static final RTMPServer instance = new RTMPServer();
    }

    public static RTMPServer instance() {
        return Holder.instance;
    }

    /**
     * The default does nothing, so messages handled before setEventHandler is called are dropped
     * instead of failing on null.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onServerStatusInfo(LiveStreamLineLib.ServerStatusInfo serverStatusInfo) {

        }

        @Override
        public void onClientStatusInfo(LiveStreamLineLib.ClientStatusInfo clientStatusInfo) {

        }

        @Override
        public void onMetaDataInfo(LiveStreamLineLib.MetaDataInfo metaDataInfo) {

        }

        @Override
        public void onVideoEncodedFrameInfo(LiveStreamLineLib.VideoEncodedFrameInfo videoEncodedFrameInfo) {

        }
    };
    private final YYHandler rtmpHandler = new YYHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each code casts msg.obj to its own payload type; any other code falls through to
            // default and is ignored.
            switch (msg.what) {
                case 306: {
                    eventHandler.onServerStatusInfo((LiveStreamLineLib.ServerStatusInfo) msg.obj);
                    break;
                }
                case 307: {
                    eventHandler.onClientStatusInfo((LiveStreamLineLib.ClientStatusInfo) msg.obj);
                    break;
                }
                case 308: {
                    eventHandler.onMetaDataInfo((LiveStreamLineLib.MetaDataInfo) msg.obj);
                    break;
                }
                case 309: {
                    eventHandler.onVideoEncodedFrameInfo((LiveStreamLineLib.VideoEncodedFrameInfo) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };
    private final IMediaVideo media = MediaProvider.instance().getMediaVideo();

    public void start() {
        // start and stop differ only in the first flag; the other two arguments are fixed at false
        // and null.
        media.invokeRtmpServer(true, false, null);
    }

    public void stop() {
        media.invokeRtmpServer(false, false, null);
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void accept(long sessionId) {
        // accept and refuse share one call and choose the action with the second argument: 0 to
        // accept, 1 to refuse.
        media.operateRtmpClient(sessionId, 0, null);
    }

    public void refuse(long sessionId) {
        media.operateRtmpClient(sessionId, 1, null);
    }

    private RTMPServer() {

    }
}
