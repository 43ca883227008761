/*
 * Tracks the native channel connection state and passes changes to registered listeners.
 * initService registers this object for native notifications, and handleNotify takes tag 100 and
 * unmarshalls an old state, a new state and a string. The change is then dispatched through
 * HummerDispatch.runOutAction to a copy of the listener set, with native codes mapped to
 * Disconnected, Connecting or Connected. getState instead asks the native side directly with a
 * fresh request id and maps the code the same way. The listener set is static, so every instance
 * shares it.
 */
package com.syroren.im._internals;

import androidx.annotation.NonNull;

import com.syroren.im._internals.bridge.helper.HummerDispatch;
import com.syroren.im._internals.bridge.helper.HummerNative;
import com.syroren.im._internals.bridge.helper.HummerNotification;
import com.syroren.im._internals.bridge.marshall.Marshallable;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.HMRContext;
import com.syroren.im._internals.utility.RequestIdBuilder;
import com.syroren.im._internals.utility.ServiceProvider;
import com.syroren.im.model.RequestId;
import com.syroren.im.service.ChannelStateService;

import java.util.HashSet;
import java.util.Set;

public class ChannelStateServiceImpl implements HummerNative.NotificationListener, ServiceProvider.Service, ChannelStateService {
    private final static String TAG = "ChannelStateServiceImpl";

    /**
     * Static and guarded by synchronizing on the set itself, so adds, removes and dispatch do not
     * overlap.
     */
    private final static Set<ChannelStateListener> mChannelStateListener = new HashSet<>();

    @Override
    public void handleNotify(int tag, byte[] data) {
        // 100: native channel state change notification
        if (tag == 100) {
            try {
                handleHummerStateChanged(data);
            } catch (Exception e) {
                Log.e(TAG, "handleNotify | type: " + tag + ", err: " + e.getMessage());
            }
        }
    }

    @Override
    public void initService() {
        HummerNative.registerNotificationListener(this);
    }

    @Override
    public void openService(@NonNull HMRCompletion completion) {
        // Opening needs no work, so the completion succeeds at once.
        CompletionUtils.dispatchSuccess(completion);
    }

    @Override
    public void closeService() {
    }

    @Override
    public int serviceSort() {
        return 0;
    }

    @Override
    public ChannelState getState() {
        // The start time is taken before the native call and passed with the operation name to
        // reportReturnCode afterwards.
        long currentTime = HMRContext.getCurrentTime();

        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        int nativeState = HummerNative.getState(requestId.getId());
        ChannelState state = getConvertState(nativeState);


        HMRContext.reportReturnCode("HMRGetChannelState", currentTime);

        return state;
    }

    @Override
    public void addChannelStateListener(@NonNull ChannelStateListener listener) {
        HMRContext.reportReturnCode("HMRAddChannelStateListener", HMRContext.getCurrentTime());

        // The annotation is not enforced, so a null listener is ignored, though the call has
        // already been reported.
        if (null != listener) {
            synchronized (mChannelStateListener) {
                mChannelStateListener.add(listener);
            }
        }
    }

    @Override
    public void removeChannelStateListener(@NonNull ChannelStateListener listener) {
        HMRContext.reportReturnCode("HMRRemoveChannelStateListener", HMRContext.getCurrentTime());

        if (null != listener) {
            synchronized (mChannelStateListener) {
                mChannelStateListener.remove(listener);
            }
        }
    }

    private void handleHummerStateChanged(byte[] data) {
        NotifyHummerStateChanged n = new NotifyHummerStateChanged();
        n.unmarshall(data);
        // The notification is kept as Object in the marshaller, so it is cast back to its known
        // type here.
        HummerNotification.HummerStateChanged notify = (HummerNotification.HummerStateChanged)n.get();

        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor() {
            @Override
            public void visit() {
                // Listeners run while the set is locked. They are called from a copy, so a listener
                // may add or remove listeners from inside its callback.
                synchronized (mChannelStateListener) {
                    for (ChannelStateListener listener : new HashSet<>(mChannelStateListener)) {
                        // Both codes are mapped once per listener, for example old 2 and new 4
                        // reach each listener as Connecting and Connected.
                        listener.onUpdateChannelState(getConvertState(notify.getOldState()), getConvertState(notify.getNewState()));
                    }
                }
            }
        });
    }

    // Maps the native state code to the public channel state
    static private ChannelState getConvertState(int nativeState) {
        // Codes 0 and 1 map to Disconnected, 2 and 3 to Connecting, 4 to Connected, and any other
        // value, negatives included, falls back to Disconnected.
        switch (nativeState) {
            case 0:
            case 1:
                return ChannelState.Disconnected;
            case 2:
            case 3:
                return ChannelState.Connecting;
            case 4:
                return ChannelState.Connected;

            default:
                return ChannelState.Disconnected;
        }
    }

    private class NotifyHummerStateChanged extends Marshallable {
        private Object notification;

        public Object get() {
            return notification;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            // Two ints and then a string are popped in that order, so the order must match the
            // layout the native side writes.
            notification = new HummerNotification.HummerStateChanged(popInt(), popInt(), popString16UTF8());
        }
    }
}
