/*
 * Runs a dedicated looper thread that sends a base-only token, holding the web token from AuthSDK,
 * to the media video layer. The constructor starts the thread at once, but the handler exists only
 * after onLooperPrepared runs on that thread. A request made before then is remembered and
 * replayed once the looper is ready. Both methods are synchronized on the thread object, so the
 * handler check and the replay flag cannot interleave.
 */
package com.yy.yylivekit.anchor.avptoken;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.JsonObject;
import com.yy.MediaProvider;
import com.yy.udbauth.AuthSDK;
import com.yy.yylivekit.log.YLKLog;

public class AvpTokenUpdateThread extends HandlerThread implements Handler.Callback {

    private static final String TAG = "AvpTokenUpdateThread";
    private Handler avpHandler;
    private static final int UPDATE_TOKEN = 100;
    /**
     * Set when a request arrives before the handler exists; only the latest retry count is kept,
     * so several early requests collapse into one update.
     */
    private boolean updateTokenOnLooperPrepared;
    private int mRetryCount;

    AvpTokenUpdateThread() {
        super(TAG);
        start();
    }

    @Override
    protected synchronized void onLooperPrepared() {
        super.onLooperPrepared();
        avpHandler = new Handler(getLooper(), this);
        if (updateTokenOnLooperPrepared) {
            YLKLog.i(TAG, "onLooperPrepared: ");
            updateAvpToken(mRetryCount);
            updateTokenOnLooperPrepared = false;
        }
    }

    /**
     * Package-private; the retry count travels in arg1 and is used only for logging.
     */
    synchronized void updateAvpToken(int retryCount) {
        if (avpHandler == null) {
            YLKLog.i(TAG, "updateAvpToken: avpHandler = null, retryCount:%d", retryCount);
            mRetryCount = retryCount;
            updateTokenOnLooperPrepared = true;
        } else {
            YLKLog.i(TAG, "updateAvpToken: avpHandler != null, retryCount:%d", retryCount);
            Message message = Message.obtain();
            message.what = UPDATE_TOKEN;
            message.arg1 = retryCount;
            avpHandler.sendMessage(message);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == UPDATE_TOKEN) {

            // A null token drops the request without retrying; the message is still reported as
            // handled.
            String webToken = AuthSDK.getWebToken();

            if (webToken == null) {
                YLKLog.i(TAG, "updateAvpToken execute failed, token is null , retryCount: %d", msg.arg1);
                return true;
            }

            YLKLog.i(TAG, "updateAvpToken executed begin");

            JsonObject tokenJson = new JsonObject();
            JsonObject base = new JsonObject();

            tokenJson.add("base", base);

            base.addProperty("auth", webToken);

            MediaProvider.instance().getMediaVideo().liveUpdateToken(tokenJson.toString().getBytes());

            YLKLog.i(TAG, "updateAvpToken executed end, retryCount: %d", msg.arg1);
        }
        return true;
    }
}
