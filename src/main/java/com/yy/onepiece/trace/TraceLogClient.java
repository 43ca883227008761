/*
 * A process-wide singleton that forwards trace logs to TraceLogService through a bound Messenger.
 * bindTraceService must run first, because sends happen only after onServiceConnected stores the
 * service Messenger and only while the trace callback reports the function enabled; otherwise they
 * are dropped silently. Each log goes out as what 0 with level, tag and text in a Bundle.
 * registerLogFlush sends what 1 with a reply Messenger, and a later what 2 reply carries a finish
 * flag that is handed once to the stored IKLogFlush.
 */
package com.yy.onepiece.trace;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.yy.common.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.klog.api.IKLogFlush;

public class TraceLogClient {


    /**
     * Written by the connection callbacks and read from any calling thread; readers copy it to a
     * local before the null check so it can't become null between the check and the send.
     */
    private volatile Messenger serviceMessenger; //对方service进程端的messenger
    private ServiceConnection serviceConnection;
    private Messenger replyMessenger;
    private IKLogFlush logFlush;

    private TraceLogClient() {
    }

    public static TraceLogClient getInstance() {
        return TraceLogClient.InstanceHolder.instance;
    }

    /**
     * Clearing serviceMessenger here turns later sends into no-ops immediately; the service is
     * stopped even when no binding exists.
     */
    public void stopTraceService(Application application) {
        Intent intent = new Intent(application, TraceLogService.class);
        if (serviceConnection != null) {
            application.unbindService(serviceConnection);
            serviceConnection = null;
            serviceMessenger = null;
        }
        application.stopService(intent);
    }

    public void bindTraceService(Application application) {
        Intent intent = new Intent(application, TraceLogService.class);
        // Unbinds the previous connection before replacing it, so rebinding doesn't leave the old
        // binding active.
        if (serviceConnection != null) {
            application.unbindService(serviceConnection);
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                serviceMessenger = new Messenger(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                serviceMessenger = null;
            }
        };
        // The Messenger arrives asynchronously in onServiceConnected, so traces sent right after
        // this call are dropped.
        application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void sendMessage(int what, String tag, String msg) {
        Messenger messenger = serviceMessenger;
        if (messenger != null && TraceApi.INSTANCE.getCallback().isFunctionEnable()) {
            Message message = Message.obtain();
            // Logs always use what 0; the level travels in the Bundle instead, e.g. Log.DEBUG for
            // business events and Log.VERBOSE for errors.
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("level", what);
            bundle.putString("tag", tag);
            bundle.putString("msg", msg);
            message.setData(bundle);
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                // A failed send only prints the stack trace, and that log line is lost.
                e.printStackTrace();
            }
        }
    }

    public void traceBusiness(String msg) {
        sendMessage(Log.DEBUG, "trace_business", msg);
    }

    /**
     * Sends {event: properties} after stripping the package prefix from $screen_name; a JSON
     * failure is itself sent as an error trace.
     */
    public void traceEvent(String event, JSONObject properties) {
        try {
            trimScreenName(properties);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(event, properties);
            sendMessage(Log.DEBUG, "trace_event", jsonObject.toString());
        } catch (JSONException e) {
            traceError(e);
        }
    }

    @Deprecated
    public void traceViewScreen(View view, Bundle bundle, boolean isShow) {
        if (isShow) {
            try {
                JSONObject screenProps = new JSONObject();
                screenProps.put("$screen_name", view.getClass().getCanonicalName());
                screenProps.put("$bundle", bundle);
                traceEvent("$AppViewScreen", screenProps);
            } catch (Exception e) {
                traceError(e);
            }
        }
    }

    /**
     * Rewrites $screen_name only when it starts with the package name; e.g. with package a.b,
     * a.b.ui.Home becomes .ui.Home. replace removes every occurrence, not just the prefix. Null
     * properties or a failed package lookup leaves the object unchanged.
     */
    private static void trimScreenName(JSONObject properties) {

        if (properties != null) {
            String screenName = properties.optString("$screen_name");

            String packageName = null;

            try {
                packageName = AppUtils.getContext().getPackageName();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(screenName)
                    && !TextUtils.isEmpty(packageName)
                    && screenName.startsWith(packageName)) {
                try {
                    properties.putOpt("$screen_name", screenName.replace(packageName, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Requires both the global switch and the HTTP trace switch; sendMessage checks the global
     * switch again.
     */
    public void traceHttp(String msg) {
        if (TraceApi.INSTANCE.getCallback().isFunctionEnable() && TraceApi.INSTANCE.getCallback().getHttpTraceOption().getSwitch_trace()) {
            sendMessage(Log.DEBUG, "trace_http", msg);
        }
    }

    public void traceYyp(String msg) {
        if (TraceApi.INSTANCE.getCallback().isFunctionEnable() && TraceApi.INSTANCE.getCallback().getYYPTraceOption().getSwitch_trace()) {
            sendMessage(Log.DEBUG, "trace_yyp", msg);
        }
    }

    /**
     * Sends the full stack trace text at VERBOSE level under the trace_log tag.
     */
    public void traceError(Throwable throwable) {
        sendMessage(Log.VERBOSE, "trace_log", Log.getStackTraceString(throwable));
    }

    /**
     * The callback is stored only when the service is connected and enabled; otherwise it is
     * neither kept nor called. A new registration replaces any pending one.
     */
    public void registerLogFlush(IKLogFlush callback) {
        Messenger messenger = serviceMessenger;
        if (messenger != null && TraceApi.INSTANCE.getCallback().isFunctionEnable()) {
            logFlush = callback;
            Message message = Message.obtain();
            message.what = 1;
            // Created once and reused; the Handler binds to the looper of the first calling
            // thread, so that thread needs a Looper.
            if (replyMessenger == null) {
                replyMessenger = new Messenger(new TraceLogClient.ReplyHandler());
            }
            message.replyTo = replyMessenger;
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The instance is created once, on the first getInstance call, by class initialization.
     */
    private static final class InstanceHolder {
        private static final TraceLogClient instance = new TraceLogClient();
    }

    private static class ReplyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Reacts only to what 2, and clears the callback after calling it so a repeated reply
            // doesn't invoke it twice.
            if (msg.what == 2) {
                boolean result = msg.getData().getBoolean("finish");
                if (TraceLogClient.getInstance().logFlush != null) {
                    TraceLogClient.getInstance().logFlush.callback(result);
                    TraceLogClient.getInstance().logFlush = null;
                }
            }
        }
    }


}
