/*
 * Loads the native player libraries once per class, runs their class initializers, and owns one
 * TransVodProxy plus the NetStatManager that feeds it network changes. newVodProxy creates both
 * lazily and releaseVodProxy tears both down. notifyNetChange forwards network classes from the
 * NetStatManager executor thread to the proxy under the lock that also guards creation and
 * release.
 */
package com.yy.transvod.player.core;

import android.content.Context;
import android.util.Log;

import com.yy.transvod.player.PlayerOptions;
import com.yy.transvod.player.common.AVStream;
import com.yy.transvod.player.common.AVframe;
import com.yy.transvod.player.common.AudioSendStamp;
import com.yy.transvod.player.common.MixAudioExtraInfo;
import com.yy.transvod.player.common.MixVideoExtraInfo;
import com.yy.transvod.player.common.NetRequestStatusInfo;
import com.yy.transvod.player.common.VideoExtraInfo;
import com.yy.transvod.player.log.TLog;
import com.yy.transvod.player.mediacodec.NativeAV1Decoder;
import com.yy.transvod.player.mediacodec.NativeFfmpeg;
import com.yy.transvod.player.mediacodec.NativeIttiam;

public class TransVodManager {
    private static final String TAG = "TransVodManager";

    private Context mContext;
    private NetStatManager mVodNetMgr;
    private TransVodProxy mTransVodProxy;

    /**
     * Set false if any library fails; loading stops at the first failure and init then skips every
     * nativeClassInit call.
     */
    private static boolean mLoadLibSuccess = true;
    static {

        try {
            System.loadLibrary("yydec265");
            System.loadLibrary("ffmpeg-neon");
            System.loadLibrary("transvod");
        } catch (UnsatisfiedLinkError e) {
            TLog.error("TransVodManager", "LoadLibrary failed, UnsatisfiedLinkError " + e.getMessage());
            mLoadLibSuccess = false;
        }
    }

    public static boolean getLoadLibSuccess() {
        return mLoadLibSuccess;
    }

    /**
     * With no context, the NetStatManager created later never registers for broadcasts.
     */
    public TransVodManager() {
        init();
    }

    public TransVodManager(Context context, PlayerOptions vodOptions) {
        this.mContext = context;

        init();
    }

    private void init() {
        if (!mLoadLibSuccess) {
            return;
        }
        TLog.innerSetLevel(Log.INFO);

        TransVodProxy.nativeClassInit();
        AVframe.nativeClassInit();
        AVStream.nativeClassInit();
        NativeFfmpeg.nativeClassInit();
        NativeIttiam.nativeClassInit();
        NativeAV1Decoder.nativeClassInit();
        VideoExtraInfo.nativeClassInit();
        MixVideoExtraInfo.nativeClassInit();
        MixAudioExtraInfo.nativeClassInit();
        NetRequestStatusInfo.nativeClassInit();
        AudioSendStamp.nativeClassInit();
    }

    /**
     * Returns the same proxy until releaseVodProxy; later stream types and options are ignored
     * while one exists.
     */
    public TransVodProxy newVodProxy(int streamType, PlayerOptions vodOptions) {
        synchronized (this) {
            if (mTransVodProxy == null) {
                mTransVodProxy = new TransVodProxy(null, streamType, vodOptions);
            }
        }

        if (mVodNetMgr == null) {
            mVodNetMgr = new NetStatManager(mContext, this);
            mVodNetMgr.init();
        }

        return mTransVodProxy;
    }

    public synchronized void stopForRelease() {
        if (mTransVodProxy != null) {
            mTransVodProxy.stop(true);
        }
    }
    public void releaseVodProxy() {
        synchronized (this) {
            if (mTransVodProxy != null) {
                mTransVodProxy.release();
                mTransVodProxy = null;
            }
        }

        if (mVodNetMgr != null) {
            mVodNetMgr.deInit();
            mVodNetMgr = null;;
        }
    }

    /**
     * Holding the lock means a change arriving during releaseVodProxy reaches the proxy before
     * release or is dropped once it is null.
     */
    public void notifyNetChange(int networkInfo) {
        synchronized (this)
        {
            if (mTransVodProxy != null) {
                mTransVodProxy.networkChanged(networkInfo);
            }
        }
    }
}
