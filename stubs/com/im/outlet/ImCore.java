// Stand-in for the older IM SDK's core: keeps its server and requests and hands handlers to the app's dispatcher; its native library is not in this build, so it is never ready and sends nothing.
package com.im.outlet;

import android.content.Context;

import com.im.base.IImImplBase;
import com.im.mobile.ImHandler;
import com.im.protobase.IWatcher;
import com.im.protobase.Request;
import com.yy.im.ImMessageDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ImCore {
    private static final ImCore INSTANCE = new ImCore();

    private String serverHost;
    private int serverPort;
    private final List<Request> requests = new ArrayList<>();
    private final List<IWatcher> watchers = new ArrayList<>();

    private final IImImplBase impl = new IImImplBase() {
        @Override
        public void onEvent(int uri, int seqNum, byte[] data) {
            for (IWatcher watcher : new ArrayList<>(watchers)) {
                watcher.onEvent(uri, data);
            }
        }

        @Override
        public void watch(IWatcher watcher) {
            watchers.add(watcher);
        }

        @Override
        public void revoke(IWatcher watcher) {
            watchers.remove(watcher);
        }

        @Override
        public int sendRequest(Request request) {
            synchronized (requests) {
                requests.add(request);
            }
            return -1;
        }
    };

    public static ImCore getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String serverHost, int serverPort, boolean syncMessage) {
        this.serverHost = serverHost;
        this.serverPort = serverPort;
    }

    public boolean isReady() {
        return false;
    }

    public IImImplBase getImpl() {
        return impl;
    }

    public void addHandler(ImHandler handler) {
        ImMessageDispatcher.getInstance().addHandler(handler);
    }
}
