// Stand-in for the signalling SDK's entry: its modules keep the requests they are handed and send nothing; events reach the watchers only through onEvent.
package com.bratevik.outlet;

import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoMarshallable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProtoManager {
    private static final ProtoManager INSTANCE = new ProtoManager();
    private final Module svc = new Module();

    public static ProtoManager instance() {
        return INSTANCE;
    }

    public Module getSvc() {
        return svc;
    }

    /** One module of the SDK: its watchers and the requests handed to it. */
    public static class Module {
        private final List<IWatcher> watchers = new CopyOnWriteArrayList<IWatcher>();
        private final List<ProtoMarshallable> requests = new ArrayList<ProtoMarshallable>();

        public void watch(IWatcher watcher) {
            if (watcher != null && !watchers.contains(watcher)) watchers.add(watcher);
        }

        public void revoke(IWatcher watcher) {
            watchers.remove(watcher);
        }

        /** Keeps the request; nothing is sent. */
        public synchronized int sendRequest(ProtoMarshallable request) {
            requests.add(request);
            return 0;
        }

        public synchronized List<ProtoMarshallable> sentRequests() {
            return new ArrayList<ProtoMarshallable>(requests);
        }

        /** An event of this module, as the native layer hands it on. */
        public void onEvent(ProtoEvent event) {
            for (IWatcher w : watchers) {
                w.onEvent(event);
            }
        }
    }
}
