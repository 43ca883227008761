// Stand-in for the video player SDK's IYYThread: a worker thread with a message queue that reports to its Callback.
package com.yy.transvod.player.common;

import android.os.Message;

public interface IYYThread {

    interface Callback {
        void onStart();

        void onStop();

        void onPause();

        void onResume();

        void handleMessage(Message msg);
    }

    void setName(String name);

    void setPriority(int priority);

    void setCallback(Callback callback);

    void start();

    void stopAndrelease();

    void pause();

    void resume();

    int getStatus();

    boolean sendEmptyMessage(int what);

    boolean sendEmptyMessageDelayed(int what, long delayMillis);

    boolean sendMessage(Message msg);

    boolean sendMessageDelayed(Message msg, long delayMillis);

    boolean sendMessage(Runnable r);

    void removeMessages(int what);

    void clearMessageQueue();
}
