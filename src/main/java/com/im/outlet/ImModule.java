/*
 * Static entry point for the IM SDK: initializes the core once, sends it an init request
 * describing client, server, device and log path, and then keeps it informed of network changes. A
 * single-thread executor runs posted tasks in submission order. networkType holds the last
 * connected ConnectivityManager type, or -100, and is refreshed by updateNetworkType after
 * initialization and on each connectivity broadcast. The receiver compares it before and after the
 * refresh and sends a NetworkStatusRequest only on a change while the core is ready. Native
 * libraries load from a registered directory or from the default search path.
 */
package com.im.outlet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.duowan.mobile.utils.Logger;
import com.duowan.mobile.utils.PathUtils;
import com.im.base.ImLog;
import com.im.jni.ImSdk;
import com.im.mobile.ImHandler;
import com.im.protocol.sdk.request.InitRequest;
import com.im.protocol.sdk.request.NetworkStatusRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImModule {
    /**
     * Single thread, so posted runnables run one at a time in the order posted.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    private static boolean initialized = false;

    // -100 means unknown
    private static int networkType = -100;

    /**
     * Maps a library name to a directory prefix used by loadLibrary; the prefix must end with a
     * path separator because the file name is appended directly.
     */
    private static Map<String, String> libraryPaths = new HashMap<String, String>();

    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Captured before the refresh so a change can be detected; networkType is still
            // updated even when the core is not ready.
            int savedNetworkType = networkType;
            updateNetworkType(context);
            if (!ImCore.getInstance().isReady()) {
                return;
            }
            if (savedNetworkType != networkType) {
                Logger.log("ImModule", "Network type changed");
                // Report the new network type.
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    sendNetworkType(1);
                }else if(networkType == ConnectivityManager.TYPE_MOBILE){
                    sendNetworkType(2);
                }else {
                    sendNetworkType(0);
                }
            }
        }

    };
    
    public synchronized static void post(Runnable runnable) {
    	if(executor!=null)
    		executor.execute(runnable);
	}

    public synchronized static boolean initialize(Context context, String clientId, String smid,
            String serverHost, int serverPort, int userRole, String logPath, IIMToken token, boolean bSyncMessage) {
        // A repeated call keeps the first configuration and still reports success.
        if (initialized) {
            Logger.log("ImModule", "Duplicate Initialize");
            return true;
        }
        // The token delegate and core are set up before the init request is sent through the
        // core's implementation.
        ImSdk.setTokenDeleagte(token);
        ImCore.getInstance().init(context, serverHost, serverPort, bSyncMessage);
        InitRequest request = new InitRequest();
        
        request.clientId = clientId;
        request.smid = smid;
        request.userRole = userRole;
        
        // Code from getNetworkCode: 0 none, 1 Wi-Fi, 2 mobile, 127 other.
        request.networkCode = getNetworkCode(context);
        request.serverHost = serverHost;
        request.serverPort = serverPort;

        request.location = "null";

        request.syncMessage = bSyncMessage;
        request.extraFlag = false;

        String device = Build.MODEL;
        if (device != null)
            request.model = device;
        String version = Build.VERSION.RELEASE;
        if (version != null)
            request.osVersion = version;

        // if logPath == null, logPath set external storage
        boolean res = PathUtils.checkPath(logPath);
        ImLog.log("log path=%s, toEsPath=%s, res=%b", logPath, PathUtils.getRelativeLogPath(), res);
        // Without a log path, the external storage root joined with the relative log path is used;
        // if either is null, logPath is left unset on the request.
        if (logPath == null) {
            String external = Environment.getExternalStorageDirectory().getAbsolutePath();
            String l_external = PathUtils.getRelativeLogPath();
            if (external != null && l_external != null) {
                request.logPath = external + l_external;
            }
        } else {
            request.logPath = logPath;
        }

        ImCore.getInstance().getImpl().sendRequest(request);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The connectivity receiver is registered only after the init request, so network status
        // requests follow initialization.
        context.registerReceiver(networkReceiver, intentFilter);

        initialized = true;

        // Records the current network as the baseline the receiver compares against.
        updateNetworkType(context);
        return true;

    }

    public static void addHandler(ImHandler handler) {
        Logger.log("ImModule", "addHandler: %s", handler.getClass().getName());
        ImCore.getInstance().addHandler(handler);
    }

    protected synchronized static void loadLibrary(String libraryName) {
        if (libraryPaths.containsKey(libraryName)) {
            // For example, a stored prefix /data/libs/ and name foo give /data/libs/libfoo.so.
            String absoluteName = libraryPaths.get(libraryName) + "lib" + libraryName + ".so";
            Logger.log("ImModule", "ImSdk LoadLibrary absolute : " + absoluteName);
            System.load(absoluteName);
        } else {
            Logger.log("ImModule", "ImSdk LoadLibrary loal : " + libraryName);
            // Unregistered names are resolved by the system library search path.
            System.loadLibrary(libraryName);
        }
    }

    public synchronized static int getNetworkType() {
        // Maps stored ConnectivityManager types to SDK codes; -100 and any other type give 0.
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return 1; // Wifi
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 0; // Invalidate
    }

    private static byte getNetworkCode(Context context) {
        byte code = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Unlike getNetworkType, an available network of any other type yields 127 rather than 0.
        if (info != null && info.isAvailable()) {
            int type = info.getType();
            if (ConnectivityManager.TYPE_WIFI == type) {
                code = 1;// wifi
            } else if (ConnectivityManager.TYPE_MOBILE == type) {
                code = 2;// mobile
            } else {
                code = 127;// other
            }
        }
        return code;

    }

    /**
     * Update networkType from phone
     */
    private static void updateNetworkType(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                // Only a connected Wi-Fi or mobile network is kept; every other path falls through
                // to -100.
                if (null != state && (state == NetworkInfo.State.CONNECTED)) {
                    Logger.log("ImModule", "Network type is %d", networkInfo.getType());
                    // An unchanged type returns early, leaving networkType as it is.
                    if (networkType == networkInfo.getType()) {
                        Logger.log("ImModule", "Network type not changed", networkType);
                        return;
                    }
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        Logger.log("ImModule", "Network is TYPE_WIFI");
                        networkType = ConnectivityManager.TYPE_WIFI;
                        return;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        Logger.log("ImModule", "Network is TYPE_MOBILE");
                        networkType = ConnectivityManager.TYPE_MOBILE;
                        return;
                    }
                }
            }
        }
        networkType = -100;
        Logger.log("ImModule", "Network is invalidate");
    }
    
    private static void sendNetworkType(int networkType) {
        NetworkStatusRequest networkRequest = new NetworkStatusRequest(networkType);
        ImCore.getInstance().getImpl().sendRequest(networkRequest);
    }

    public static interface IIMToken {
        String getToken(String clientId);
    }
}
