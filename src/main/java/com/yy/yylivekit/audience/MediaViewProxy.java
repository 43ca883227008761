/*
 * Keeps the display settings and stream identity for one audience video view in observable values,
 * so callers can set them before or after the view exists. Each public setter writes its
 * ObservableValue. Observers registered in the constructor pass the new value on to the MediaView
 * when there is one, and reloadProperty reapplies all stored values after a link. The streamInfo
 * pair (stream id, stream index) drives linking. A non-null pair links an unlinked view and null
 * unlinks it, while createMediaView links a freshly built view straight from the stored pair.
 * resetStValue swaps in a new streamInfo observable, so its observer has to be registered again.
 */
package com.yy.yylivekit.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.yy.videoplayer.videoview.IVideoInfoCallback;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.VideoScale;
import com.yy.yylivekit.observables.ObservableValue;
import com.yy.yylivekit.utils.Tuple;

public class MediaViewProxy {

    /**
     * Its onStart and onEnd are called just before and just after mediaView.link in the streamInfo
     * observer; the link done in createMediaView calls neither.
     */
    public static interface LinkStreamListener {
        void onStart();
        void onEnd();
    }

    private static final String TAG = "MediaViewProxy";

    private MediaView mediaView;

    private LinkStreamListener linkStreamListener;

    private  ObservableValue<VideoScale> videoScale = new ObservableValue<>(VideoScale.ClipToBounds);
    private  ObservableValue<Boolean> isMediaOverlay = new ObservableValue<Boolean>(false);
    private  ObservableValue<Boolean> isMediaOnTop = new ObservableValue<Boolean>(false);
    /**
     * Field a is the stream id and b is the stream index, in the order passed to MediaView.link;
     * null means no stream is set.
     */
    private  ObservableValue<Tuple<Long, Integer>> streamInfo = new ObservableValue<Tuple<Long, Integer>>(null);
    private  ObservableValue<Boolean> isVrStream = new ObservableValue<Boolean>(false);
    private ObservableValue<Integer> visibility = new ObservableValue<Integer>(View.VISIBLE);
    private ObservableValue<IVideoInfoCallback> callback = new ObservableValue<IVideoInfoCallback>(null);

    /**
     * Used by getLinkStreamListener as a no-op fallback, so the link path can call the listener
     * without a null check.
     */
    private final LinkStreamListener mDefaultLinkstreamCallback = new LinkStreamListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onEnd() {

        }
    };

    /**
     * The streamInfo observer is registered on its own because resetStValue replaces that
     * observable and must re-register only it.
     */
    MediaViewProxy() {
        setupObserverValue();
        setupStObserverValue();
    }

    /**
     * Acts only when the stored id matches. For example, with (42, 1) stored, resetStValue(42)
     * leaves streamInfo at (0, 0) and unlinks the view, but resetStValue(7) changes nothing.
     */
    void resetStValue(long streamId) {
        YLKLog.i(TAG, "resetStValue called with: streamId = [" + streamId + "],st = [" + streamInfo + "]");
        if (streamInfo != null && streamInfo.get() != null && streamInfo.get().a == streamId) {
            YLKLog.i(TAG, "resetStValue ReNew st");
            // Detaches this proxy from the old observable before it is dropped, so that observable
            // no longer calls back into this proxy.
            streamInfo.removeObserver(this);

            streamInfo = new ObservableValue<Tuple<Long, Integer>>(new Tuple<>(0L, 0));

            setupStObserverValue();

            if (mediaView != null) {
                mediaView.unlink();
            }
        }
    }


    /**
     * Builds the view only once and returns the same view on later calls without linking it again.
     * A new view is linked only if a pair is stored and its index is not -1, and reloadProperty
     * then applies the stored settings to it.
     */
    View createMediaView(Context context) {
        YLKLog.i(TAG, "MediaViewProxy createMediaView");
        if (mediaView == null) {
            mediaView = new MediaView(context);
            if (streamInfo.get() != null && !mediaView.isLinkState() && streamInfo.get().b != -1) {
                mediaView.link(streamInfo.get().a, streamInfo.get().b);
                reloadProperty();
            }
        }

        return mediaView;
    }

    /**
     * Unlinks before dropping the reference, so the next createMediaView builds and links a fresh
     * view.
     */
    void destoryMediaView() {
        YLKLog.i(TAG, "MediaViewProxy destoryMediaView");
        if (mediaView != null) {
            mediaView.unlink();
        }

        mediaView = null;
    }

    public void setVideoContainVisibility(int visibility) {
        YLKLog.i(TAG, "MediaViewProxy setVideoContainVisibility:" + visibility);
        this.visibility.set(visibility);
    }

    public void setVrStream(boolean isVrStream) {
        YLKLog.i(TAG, "MediaViewProxy setVrStream:" + isVrStream);
        this.isVrStream.set(isVrStream);
    }

    public void setZOrderOnTop(boolean onTop) {
        YLKLog.i(TAG, "MediaViewProxy setZOrderOnTop:" + onTop);
        this.isMediaOnTop.set(onTop);
    }

    public void setZOrderMediaOverlay(boolean mediaOverlay) {
        YLKLog.i(TAG, "MediaViewProxy setZOrderMediaOverlay:" + mediaOverlay);
        this.isMediaOverlay.set(mediaOverlay);
    }

    public void setScale(VideoScale scale) {
        YLKLog.i(TAG, "MediaViewProxy setScale:" + scale);
        this.videoScale.set(scale);
    }

    public void setVideoInfoCallback(IVideoInfoCallback callback) {
        YLKLog.i(TAG, "MediaViewProxy setVideoInfoCallback:" + callback);
        this.callback.set(callback);
    }

    /**
     * Takes a raw Tuple that must hold (Long, Integer) so the streamInfo observer can read a and
     * b; passing null makes the observer unlink the view.
     */
    void setStObject(Tuple object) {
        YLKLog.i(TAG, "MediaViewProxy setStObject:" + object);
        streamInfo.set(object);
    }

    boolean isLinkState() {
        if (mediaView != null) {
            return mediaView.isLinkState();
        } else {
            return false;
        }
    }

    public View getVideoView() {
        return mediaView;
    }

    public boolean isFirstFrameRendered() {
        return (mediaView != null) && mediaView.isFirstFrameRendered();
    }

    public Bitmap getVideoScreenShot() {
        return mediaView == null ? null : mediaView.getVideoScreenShot();
    }

    public YVideoViewLayout getVideoLayout() {
        return mediaView == null ? null : mediaView.getVideoLayout();
    }

    public long getStreamId() {
        // Reads the id from the live view rather than from streamInfo, so it is 0 whenever no view
        // exists.
        return mediaView == null ? 0 : mediaView.streamId;
    }

    public void setLinkStreamListener(LinkStreamListener linkStreamListener) {
        this.linkStreamListener = linkStreamListener;
    }

    /**
     * Installs the no-op default lazily on first use; a later setLinkStreamListener call still
     * replaces it.
     */
    LinkStreamListener  getLinkStreamListener() {
        if (linkStreamListener == null) {
            linkStreamListener = mDefaultLinkstreamCallback;
        }

        return linkStreamListener;
    }

    /**
     * Compares only the stream id and ignores the index, so (42, 0) and (42, 1) both match 42.
     */
    boolean isSame(long streamId) {
        if (streamInfo.get() != null && streamInfo.get().a == streamId) {
            return true;
        }

        return false;
    }

    /**
     * Pushes every stored value onto the view in one go, which is needed after a link because
     * observers only pass on changes. It calls getVideoLayout() without a null check.
     */
    void reloadProperty() {
        if (mediaView != null) {
            YLKLog.i(TAG, "MediaViewProxy reloadProperty, isMediaOverlay:" + isMediaOverlay.get()
                    + ",isVrStream:" + isVrStream.get()
                    + ",isMediaOnTop:" + isMediaOnTop.get()
                    + ",visibility:" + visibility.get());
            mediaView.setZOrderOnTop(isMediaOnTop.get());
            mediaView.setZOrderMediaOverlay(isMediaOverlay.get());
            mediaView.setVrStream(isVrStream.get());
            mediaView.setScale(videoScale.get());
            mediaView.setVideoInfoCallback(callback.get());
            mediaView.getVideoLayout().setVisibility(visibility.get());
        }
    }

    /**
     * When no view exists, the observers skip the view but the value stays stored, and
     * reloadProperty applies it after the next link.
     */
    void setupObserverValue() {
        callback.addObserver(this, false, new ObservableValue.Observer<IVideoInfoCallback>() {
            @Override
            public void updated(boolean first, IVideoInfoCallback from, IVideoInfoCallback to) {
                if (mediaView != null) {
                    mediaView.setVideoInfoCallback(to);
                }
            }
        });

        videoScale.addObserver(this, false, new ObservableValue.Observer<VideoScale>() {
            @Override
            public void updated(boolean first, VideoScale from, VideoScale to) {
                if (mediaView != null) {
                    mediaView.setScale(to);
                }
            }
        });

        isMediaOnTop.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean first, Boolean from, Boolean to) {
                if (mediaView != null) {
                    mediaView.setZOrderOnTop(to);
                }
            }
        });

        isMediaOverlay.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean first, Boolean from, Boolean to) {
                if (mediaView != null) {
                    mediaView.setZOrderMediaOverlay(to);
                }
            }
        });

        isVrStream.addObserver(this, false, new ObservableValue.Observer<Boolean>() {
            @Override
            public void updated(boolean first, Boolean from, Boolean to) {
                if (mediaView != null) {
                    mediaView.setVrStream(to);
                }
            }
        });

        visibility.addObserver(this, false, new ObservableValue.Observer<Integer>() {
            @Override
            public void updated(boolean first, Integer from, Integer to) {
                if (mediaView != null) {
                    mediaView.getVideoLayout().setVisibility(to);
                }
            }
        });
    }

    /**
     * With a non-null pair it links only an unlinked view, so a new pair arriving while a stream
     * is linked does not switch streams. With null it unlinks.
     */
    void setupStObserverValue() {
        streamInfo.addMainObserver(this, false, new ObservableValue.Observer<Tuple<Long, Integer>>() {
            @Override
            public void updated(boolean first, Tuple<Long, Integer> from, Tuple<Long, Integer> to) {
                if (to != null) {
                    YLKLog.d(TAG, "updated called with: from = [" + from + "]" + to + "[" + to + "]");

                    if (mediaView != null && !mediaView.isLinkState()) {
                        getLinkStreamListener().onStart();
                        mediaView.link(to.a, to.b);
                        getLinkStreamListener().onEnd();
                        reloadProperty();
                    }
                } else {
                    if (mediaView != null) {
                        mediaView.unlink();
                    } else {
                        YLKLog.d(TAG, "updated mediaView=null");
                    }
                }
            }
        });
    }

    /**
     * Stores the pair through onlySave rather than set, and createMediaView later reads the stored
     * pair to link a new view.
     */
    void saveStreamInfo(long streamId, int streamIdx) {
        streamInfo.onlySave(new Tuple<>(streamId, streamIdx));
    }
}
