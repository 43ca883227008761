/*
 * Ties the SDK's Java side to its native layer: initWithInfo or initWithConfigMap copy the app's
 * identity, start the native library through initSdk and then send the login init and extra blobs.
 * sendRequest2 serializes outgoing requests into pooled buffers and hands them to native code,
 * while onEvent routes native events by queue number to the login, session, report, service or
 * pushDispatcher. The started and initialized flags gate both directions, and poolLock keeps
 * request serialization apart from deInit's pool teardown. The native callbacks also persist LBS
 * and client config data, Base64-encoded, in a SharedPreferences file.
 */
package com.elretec.init;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.SparseArray;

import com.elretec.base.IYYAPICallback;
import com.elretec.base.NetworkMonitor;
import com.elretec.base.Request;
import com.elretec.base.PacketBuffer;
import com.elretec.jni.YYSdk;
import com.elretec.login.LoginImp;
import com.elretec.misc.ConfigFileUtil;
import com.elretec.outlet.ILogin;
import com.elretec.outlet.ISession;
import com.elretec.outlet.ISvc;
import com.elretec.outlet.Frames.MapRequest;
import com.elretec.outlet.Frames.NamePair;
import com.elretec.outlet.Frames.ProfileRequest;
import com.elretec.outlet.Frames.SlotPayload;
import com.elretec.outlet.Records.Entry2;
import com.elretec.outlet.Records.SparseBlob;
import com.elretec.qos.QosReporter;
import com.elretec.report.ReportManager;
import com.elretec.sess.SessionImpl;
import com.elretec.svc.SvcService;
import com.elretec.utils.DeviceUtil;
import com.elretec.utils.Logger;
import com.elretec.utils.SdkStats;
import com.tortemex.tracer.a_2;
import com.tortemex.tracer.shared.h;

import java.net.MalformedURLException;
import java.util.Map;

public class ProtoMgrImpl implements IYYAPICallback {

    private LoginImp login;
    private SessionImpl session;
    private SvcService service;
    private ReportManager report;
    private QosReporter pushDispatcher;
    /**
     * Static, so the context set by the latest init is shared by every instance and read by the
     * ISP and network callbacks.
     */
    private static Context appContext;
    private long appId;
    private byte[] appName;
    private byte[] appVer;
    private byte[] logPath;
    private long startTime;
    /**
     * Merged from each init's pkg.blobs, copied into every system info request and bound by
     * reference into initInfo.
     */
    private SparseArray<byte[]> extras = new SparseArray();
    private byte[] libPath;
    private boolean traceEnabled = true;
    private boolean debugMode = false;
    private NetworkMonitor netMonitor = null;
    private SdkStats statsHolder = null;
    /**
     * Set by either init call and cleared by deInit; sendRequest2 returns 255 while it is false.
     */
    private boolean started;
    /**
     * True only after native init reports success; cleared under poolLock in deInit.
     */
    private boolean initialized = false;
    /**
     * Guards initialized against request serialization, so deInit cannot clear the buffer pool
     * while sendRequest2 still holds a pooled buffer.
     */
    private final Object poolLock = new Object();
    private YYSdk sdk;
    /**
     * Copied from pkg.flags, which also sets the log level, and sent as the extra field of the
     * system info.
     */
    private int channelType;
    private int localSockPort;
    private static String sdkBuildTag = "2019062101";
    /**
     * Holds the same array and extras references as the fields, filled by bindInitInfo.
     */
    private Entry2 initInfo = new Entry2();
    /**
     * Opened in initSdk; every cache getter and setter below needs initSdk to have run first.
     */
    private SharedPreferences lbsPrefs;

    public void deInit() {
        // Cleared first, even when not initialized, so sendRequest2 rejects new requests from here
        // on.
        started = false;
        if (!initialized) {
            Logger.log("YYSDK", "deInit error, ProtoSDKMgrImpl is not initialized!!");
            return;
        }
        // Taking poolLock waits out any serialization in progress; afterwards sendRequest2
        // rechecks initialized and returns 255 instead of touching the pool cleared below.
        synchronized (poolLock) {
            initialized = false;
        }
        YYSdk.DeInitSDK();
        BufferPools.clearPool();
        if (netMonitor != null) {
            netMonitor.unregisterReceiver();
        }
        // Dropping the components makes a later init build fresh ones through the lazy getters.
        synchronized (this) {
            Logger.log("YYSDK", "ProtoMgrImpl jni deInit");
            this.login = null;
            this.session = null;
            this.report = null;
            this.service = null;
            this.sdk = null;
            netMonitor = null;
        }
        Logger.log("YYSDK", "protoMgrImp deinit success");
    }

    public ILogin getLogin() {
        // Created on first use under this object's lock and kept until deInit.
        synchronized (this) {
            if (login == null) {
                login = new LoginImp(this);
            }
            return login;
        }
    }

    public ISession getSession() {
        if (session == null) {
            session = new SessionImpl(this);
        }
        return session;
    }

    public ReportManager getReport() {
        if (report == null) {
            report = new ReportManager(this);
        }
        return report;
    }

    public ISvc getService() {
        if (service == null) {
            service = new SvcService(this);
        }
        return service;
    }

    @Override
    public byte[] getToken(final boolean isOnline, final long appId, final boolean reCreate) {
        if (login == null) {
            login = new LoginImp(this);
        }
        return login.emptyBytes(isOnline, appId, reCreate);
    }

    @Override
    public byte[] getAntiRes(byte[] callback, final int isOnline) {
        return "".getBytes();
    }

    @Override
    public int getISPType() {
        return NetworkMonitor.getIspType(ProtoMgrImpl.appContext);
    }

    @Override
    public void updateNetInfo() {
        NetworkMonitor.updateNetInfo(ProtoMgrImpl.appContext);
    }

    /**
     * Builds the system info handed to native init from the cached app fields; any Throwable
     * yields null, so initSdk can retry.
     */
    public ProfileRequest buildSysInfo(final SlotPayload configInfo) {
        String suffix = "";
        int limit = 0;
        ProfileRequest p = new ProfileRequest((byte) 0, (byte) 0);
        try {
            p.deadline = this.appId;
            p.thumbnail = this.getAppName();
            p.icon = this.getAppVer();
            // The default is the external storage path with the device key appended without a
            // separator, cached in the field for later calls; if either part is null the path
            // stays null.
            if (this.logPath == null) {
                final String logRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                final String account = DeviceUtil.getDeviceKey();
                if (logRootPath != null && account != null) {
                    this.logPath = (logRootPath + account).getBytes();
                }
            }
            p.preview = this.logPath;
            p.timestamp = this.getStartTime();
            final SparseArray<byte[]> sparseExtras = this.getExtras();
            for (int i = 0; i < sparseExtras.size(); ++i) {
                final int key = sparseExtras.keyAt(i);
                p.extras.put(key, sparseExtras.get(key));
            }
            p.level = 0;
            // Bit 0x2 wins over 0x1: flag 3 takes the secondary key and value, flag 1 takes the
            // primary key with "|AP" appended. The value must parse as an int; if parsing fails, a
            // suffix already set is kept and limit stays 0.
            if (configInfo != null && configInfo.flag != 0) {
                try {
                    if ((configInfo.flag & 0x2) == 0x2) {
                        suffix = new String(configInfo.secondaryKey);
                        limit = Integer.parseInt(new String(configInfo.secondaryValue));
                    } else if ((configInfo.flag & 0x1) == 0x1) {
                        suffix = new String(configInfo.primaryKey) + "|AP";
                        limit = Integer.parseInt(new String(configInfo.primaryValue));
                    }
                } catch (Throwable e) {
                    Logger.log("YYSDK", "systemInit test env failed!!! :" + e.getLocalizedMessage());
                }
            }
            p.suffix = suffix;
            p.limit = limit;
            p.alias = this.getSdkVersion();
        } catch (Throwable e2) {
            p = null;
            Logger.log("YYSDK", "systemInit failed!!! :" + e2.getLocalizedMessage());
        } finally {
            if (p != null) {
                Logger.log("YYSDK", "systemInit  appId= " + p.deadline + " appName= " + new String(p.thumbnail) + " appVer=" + new String(p.icon) + " sdkVer=" + this.getSdkVersion() + " logFilePath= " + (p.preview != null ? new String(p.preview) : "null") + " netStatus=" + p.level + " testip= " + p.suffix + " testport=" + p.limit);
            }
        }
        return p;
    }

    @TargetApi(9)
    @Override
    public void cacheLbsIp(final int appId, final byte[] ipList) {
        final String key = "" + appId;
        final String value = Base64.encodeToString(ipList, 0);
        if (Build.VERSION.SDK_INT >= 9) {
            Logger.log("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
            lbsPrefs.edit().putString(key, value).apply();
        } else {
            Logger.log("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
            lbsPrefs.edit().putString(key, value).commit();
        }
    }

    @Override
    public byte[] getLbsIp(final int appId) {
        Logger.log("YYSDK", "getLbsIp appId=" + appId);
        final String key = "" + appId;
        return Base64.decode(lbsPrefs.getString(key, ""), 0);
    }

    @Override
    @TargetApi(9)
    public void cacheDynDefLbs(final byte[] lbsData) {
        final String value = Base64.encodeToString(lbsData, 0);
        if (Build.VERSION.SDK_INT >= 9) {
            Logger.log("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
            lbsPrefs.edit().putString("lbsDynDefaultLbs", value).apply();
        } else {
            Logger.log("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
            lbsPrefs.edit().putString("lbsDynDefaultLbs", value).commit();
        }
    }

    @Override
    public byte[] getDynDefLbs() {
        final byte[] dynDefLbs = Base64.decode(lbsPrefs.getString("lbsDynDefaultLbs", ""), 0);
        Logger.log("YYSDK", "getDynDefLbs data size=" + dynDefLbs.length);
        return dynDefLbs;
    }

    @TargetApi(9)
    @Override
    public void cacheCliConfig(final byte[] cliCfg) {
        final String value = Base64.encodeToString(cliCfg, 0);
        if (Build.VERSION.SDK_INT >= 9) {
            Logger.log("YYSDK", "build version " + Build.VERSION.SDK_INT + " apply");
            lbsPrefs.edit().putString("clientConfig", value).apply();
        } else {
            Logger.log("YYSDK", "build version " + Build.VERSION.SDK_INT + " commit");
            lbsPrefs.edit().putString("clientConfig", value).commit();
        }
    }

    @Override
    public byte[] getCliConfig() {
        return Base64.decode(lbsPrefs.getString("clientConfig", ""), 0);
    }

    /**
     * Needs started to be true; resolves the native library directory, builds the components and
     * starts native code with the serialized system info, returning true only when native init
     * reports success.
     */
    private boolean initSdk(Context context, final SlotPayload configInfo) {
        if (!started) {
            Logger.log("YYSDK", "ProtoMgrImpl::initsdk: sdk has been not started");
            return false;
        }
        // Used only when pkg carried no lib path; if the lookup throws, an empty path is passed
        // on.
        if (libPath == null) {
            String lib_path = "";
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_SHARED_LIBRARY_FILES);
                lib_path = applicationInfo.nativeLibraryDir;
            } catch (Exception e) {
                Logger.log("YYSDK", "ProtoMgrImpl::initsdk: get libpath failed!");
            }
            libPath = lib_path.getBytes();
        }
        lbsPrefs = context.getSharedPreferences("lbscache", 0);
        login = (LoginImp) getLogin();
        session = (SessionImpl) getSession();
        report = getReport();
        service = (SvcService) getService();
        sdk = new YYSdk(this);

        if (sdk != null) {
            // The pool must exist before PacketBuffer draws from it.
            BufferPools.ensurePool();
            ProfileRequest info = null;
            // up to three attempts to collect the system info
            for (int i = 0; info == null && i < 3; ++i) {
                info = buildSysInfo(configInfo);
            }
            if (info == null) {
                Logger.log("YYSDK", "ProtoMgrImpl::initsdk: init sysinfo failed");
                initialized = false;
            } else {
                info.extra = channelType;
                // Serialized into a 4096-byte pooled buffer, which is freed as soon as serialize
                // returns.
                PacketBuffer headbuf = new PacketBuffer(4096, BufferPools.getPool());
                byte[] sysInfoData = info.serialize(headbuf);
                headbuf.freeBuffer();
                sdk.init(libPath, sysInfoData);
            }
        }
        // When system info failed, native init was skipped and the outcome rests on isInit alone.
        if (!sdk.isInit()) {
            Logger.log("YYSDK", "ProtoMgrImpl::initsdk: init jni failed");
            return false;
        }
        initialized = true;
        // Read only after native init has succeeded.
        localSockPort = YYSdk.getLocalSockPort();
        Logger.log("YYSDK", "ProtoMgrImpl::initsdk: init successfully");
        return true;
    }

    /**
     * Order: the login's systemInit first, then the external config is read again, then the extra
     * blobs go out through the login.
     */
    private void sendInitRequest(Entry2 entry, SparseBlob blobs) {
        login = (LoginImp) getLogin();
        getSession();

        login.systemInit();

        loadConfigSafe();

        sendBlobs(blobs);
    }

    /** The extra blobs, copied key by key into one MapRequest. */
    private void sendBlobs(SparseBlob blobs) {
        if (blobs != null) {
            MapRequest reqSys = new MapRequest();
            reqSys.payload = blobs.data;
            if (blobs.blobs.size() > 0) {
                for (int i = 0; i < blobs.blobs.size(); ++i) {
                    int k = blobs.blobs.keyAt(i);
                    reqSys.putBlob(k, blobs.blobs.get(k));
                }
            }
            getLogin().sendRequest(reqSys);
        }
    }

    /**
     * Same steps as sendInitRequest, but the debug config comes from the map instead of the
     * external file.
     */
    private void sendInitRequestWithMap(Entry2 entry, SparseBlob blobs, final Map<Byte, NamePair> map) {
        login = (LoginImp) getLogin();
        getSession();

        login.systemInit();

        buildConfigOrNull(map);

        sendBlobs(blobs);
    }

    /**
     * Copies references, not arrays, so it must run after the setters; later setter calls replace
     * the fields but leave initInfo pointing at the old arrays until this runs again.
     */
    private void bindInitInfo() {
        initInfo.first = this.appName;
        initInfo.second = this.appVer;
        initInfo.third = this.logPath;
        initInfo.offset = this.startTime;
        initInfo.blobs = this.extras;
    }

    synchronized public void initWithInfo(Context context, Entry2 pkg, SparseBlob blob) {

        // Set before the initialized check, so a repeat call after success only sets started and
        // returns.
        this.started = true;

        if (this.initialized) {
            Logger.log("YYSDK", "ProtoMgrImp::init: with appinfo, system has been inited");
            return;
        }

        // The setters ignore null or empty arrays, so values from an earlier call survive, and
        // extras merge rather than replace.
        setAppId(pkg.id);
        setAppName(pkg.first);
        setAppVer(pkg.second);
        this.copyExtras(pkg.blobs);
        setStartTime(pkg.offset);
        setLogPath(pkg.third);
        setLibPath(pkg.payload);
        bindInitInfo();
        traceEnabled = pkg.enabled;
        debugMode = pkg.dirty;
        ProtoMgrImpl.appContext = context;

        Logger.setLevel(pkg.flags);
        channelType = pkg.flags;
        // Native init uses the config from the external file. On failure started stays true while
        // initialized stays false, so sendRequest2 returns 255.
        if (!initSdk(context, loadConfigSafe())) {
            Logger.log("YYSDK", "ProtoMgrImp::init: with appinfo, init sdk failed");
            return;
        }
        sendInitRequest(initInfo, blob);

        // Registered once here and unregistered in deInit.
        if (netMonitor == null) {
            netMonitor = new NetworkMonitor(ProtoMgrImpl.appContext);
            netMonitor.registerReceiver();
        }

        this.initTracer(pkg.first);
        this.onAppName(pkg.first);
        Logger.log("YYSDK", "ProtoMgrImp::init: with appinfo, successfully: appname:" + new String(pkg.first) + ", appVer:" + new String(pkg.second));
    }

    /**
     * Same flow as initWithInfo with the debug config taken from map; traceEnabled and debugMode
     * are left unchanged.
     */
    synchronized public void initWithConfigMap(Context context, Entry2 pkg, SparseBlob blob, final Map<Byte, NamePair> map) {

        this.started = true;

        if (this.initialized) {
            Logger.log("YYSDK", "ProtoMgrImp::init: with appinfo, system has been inited");
            return;
        }

        setAppId(pkg.id);
        setAppName(pkg.first);
        setAppVer(pkg.second);
        this.copyExtras(pkg.blobs);
        setStartTime(pkg.offset);
        setLogPath(pkg.third);
        setLibPath(pkg.payload);
        bindInitInfo();
        ProtoMgrImpl.appContext = context;

        Logger.setLevel(pkg.flags);
        channelType = pkg.flags;
        if (!initSdk(context, buildConfigOrNull(map))) {
            Logger.log("YYSDK", "ProtoMgrImp::init: with appinfo, init sdk failed");
            return;
        }
        sendInitRequestWithMap(initInfo, blob, map);

        if (netMonitor == null) {
            netMonitor = new NetworkMonitor(ProtoMgrImpl.appContext);
            netMonitor.registerReceiver();
        }

        this.initTracer(pkg.first);
        this.onAppName(pkg.first);
        Logger.log("YYSDK", "ProtoMgrImp::init: with appinfo, successfully: appname:" + new String(pkg.first) + ", appVer:" + new String(pkg.second));
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Returns 255 when not started or not initialized, and -1 for a null request, module 10001 or
     * request type -1. It returns 2 when serialization throws, and otherwise the native
     * sendRequest result.
     */
    public int sendRequest2(final Request req) {
        if (!started) {
            return 255;
        }
        if (req == null || req.getModType() == 10001 || req.getReqType() == -1) {
            return -1;
        }
        if (req.getModType() == 0 && req.getReqType() == 101) {
            Logger.log("YYSDK", "=====sendRequest TransmitDataViaSignalTunel");
        }
        // Checked once without the lock as a fast path and again under poolLock, since deInit may
        // clear it in between.
        if (initialized) {
            byte[] body;
            synchronized (poolLock) {
                if (!initialized) {
                    return 255;
                }
                PacketBuffer headbuf = null;
                try {
                    headbuf = new PacketBuffer(4096, BufferPools.getPool());
                    body = req.serialize(headbuf);
                } catch (Exception e) {
                    Logger.log("yysdk", "=====exception e=" + e.toString() + " reqType=" + req.getReqType() + " modtype=" + req.getModType());
                    return 2;
                } finally {
                    // Runs on both success and exception, so the pooled buffer goes back every
                    // time.
                    if (headbuf != null) {
                        headbuf.freeBuffer();
                    }
                }
            }
            // The native send runs outside poolLock, using only the serialized bytes.
            return YYSdk.sendRequest(req.getModType(), req.getReqType(), body);
        } else {
            return 255;
        }
    }

    @Override
    public void onEvent(final int queue, final int type, final byte[] payload) {

        if (queue == 10001) {
            return;
        }
        if (login != null && queue == 0) {
            login.dispatch(queue, type, payload);
        } else if (session != null && queue == 1) {
            session.handleEvent(queue, type, payload);
        } else if (report != null && queue == 3) {
            report.forwardToDispatcher(queue, type, payload);
        } else if (service != null && queue == 4) {
            service.dispatchIncoming(queue, type, payload);
        } else if (pushDispatcher != null && queue == 7) {
            pushDispatcher.dispatchToHandler(queue, type, payload);
        }
    }

    public byte[] getAppName() {
        return this.appName;
    }

    void setAppId(long val) {
        this.appId = val;
    }

    /**
     * Stores a copy, so later changes to the caller's array don't leak in; null or empty input
     * keeps the previous value.
     */
    void setAppName(byte[] val) {
        if (val != null && val.length > 0) {
            byte[] bytes = new byte[val.length];
            System.arraycopy(val, 0, bytes, 0, val.length);
            this.appName = bytes;
        }
    }

    void setStartTime(long val) {
        this.startTime = val;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Same copy rule as setAppName: null or empty input keeps the previous path.
     */
    void setLogPath(byte[] val) {
        if (val != null && val.length > 0) {
            byte[] bytes = new byte[val.length];
            System.arraycopy(val, 0, bytes, 0, val.length);
            this.logPath = bytes;
        }
    }

    public byte[] getLogPath() {
        return this.logPath;
    }

    /**
     * Same copy rule as setAppName; a kept non-null value makes initSdk skip its native library
     * lookup.
     */
    void setLibPath(byte[] val) {
        if (val != null && val.length > 0) {
            byte[] bytes = new byte[val.length];
            System.arraycopy(val, 0, bytes, 0, val.length);
            this.libPath = bytes;
        }
    }

    public byte[] getAppVer() {
        return this.appVer;
    }

    /**
     * Same copy rule as setAppName.
     */
    void setAppVer(byte[] val) {
        if (val != null && val.length > 0) {
            byte[] bytes = new byte[val.length];
            System.arraycopy(val, 0, bytes, 0, val.length);
            this.appVer = bytes;
        }
    }

    public SparseArray<byte[]> getExtras() {
        return this.extras;
    }

    /**
     * Merges into extras: existing keys are overwritten, other keys kept and null values skipped;
     * val itself must not be null. The value arrays are stored without copying.
     */
    private void copyExtras(SparseArray<byte[]> val) {

        for (int i = 0; i < val.size(); i++) {
            int k = val.keyAt(i);
            if (val.get(k) == null) {
                continue;
            }
            this.extras.put(k, val.get(k));
        }
    }

    public boolean isTraceEnabled() {
        return traceEnabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Any Throwable while building the map-based config is logged and turned into null, which
     * buildSysInfo treats as no debug config.
     */
    private SlotPayload buildConfigOrNull(final Map<Byte, NamePair> map) {
        SlotPayload apInfo = null;
        try {
            apInfo = buildConfigReq(map);
        } catch (Throwable e) {
            Logger.log("YYSDK", "set ConfigDbgAPReq error " + e.getLocalizedMessage());
            apInfo = null;
        }
        return apInfo;
    }

    /**
     * Map key 1 fills slot 1 and key 2 fills slot 2, with key and value strings turned into bytes;
     * other keys are ignored, and a null map returns null.
     */
    private SlotPayload buildConfigReq(final Map<Byte, NamePair> map) {
        if (map == null) {
            Logger.log("YYSDK", "send set ConfigDbgAPReq mode 0");
            return null;
        }

        SlotPayload apPayload = new SlotPayload();
        NamePair p = map.get((byte) 1);
        if (p != null) {
            apPayload.setPair((byte) 1, p.key.getBytes(), p.value.getBytes());
        }

        p = map.get((byte) 2);
        if (p != null) {
            apPayload.setPair((byte) 2, p.key.getBytes(), p.value.getBytes());
        }

        Logger.log("YYSDK", "send set ConfigDbgAPReq mode " + apPayload.flag + " signal ip " + new String(apPayload.primaryKey) + "signal port " + new String(apPayload.primaryValue) + " svc ip " + new String(apPayload.secondaryKey) + ", svc port " + new String(apPayload.secondaryValue));
        return apPayload;
    }

    /**
     * Any Throwable while reading or parsing the external config is logged and turned into null,
     * including a null file text, which throws in loadConfig.
     */
    private SlotPayload loadConfigSafe() {
        SlotPayload apInfo = null;
        try {
            apInfo = loadConfig();
        } catch (Throwable e) {
            Logger.log("YYSDK", "load ConfigDbgAPReq error " + e.getLocalizedMessage());
            apInfo = null;
        }
        return apInfo;
    }

    // each line of the config: name,value1,value2
    private SlotPayload loadConfig() {
        final String conf = ConfigFileUtil.readExternalConfig();
        // An empty file text means there is no debug config.
        if (conf.equals("")) {
            return null;
        }
        final SlotPayload pay = new SlotPayload();
        final String[] configItems = conf.split("\n");
        for (final String item : configItems) {
            final String[] items = item.split(",");
            // A single line with fewer than three fields discards the whole config, including a
            // blank line in the middle of the text.
            if (items.length < 3) {
                Logger.log("YYSDK", "read Config error");
                return null;
            }
            // A name containing "ap" fills slot 2 from fields 1 and 2, so a later matching line
            // overwrites an earlier one. A name containing "debug" whose field 1 contains "1" sets
            // the flag. Both checks use contains, so "ap,host,80" sets slot 2, "debug,1,x" sets
            // the flag, and a line named "apdebug" can do both.
            if (items[0].contains("ap")) {
                pay.setPair((byte) 2, items[1].getBytes(), items[2].getBytes());
            }
            if (items[0].contains("debug") && items[1].contains("1")) {
                pay.setFlag(true);
            }
        }

        Logger.log("YYSDK", "send ConfigDbgAPReq mode " + pay.flag + " signal ip " + new String(pay.primaryKey) + "signal port " + new String(pay.primaryValue) + " svc ip " + new String(pay.secondaryKey) + "svc port " + new String(pay.secondaryValue));
        return pay;
    }

    /**
     * Passes the app name, or a fixed default when it is null, into the tracer options; a
     * MalformedURLException is printed and init carries on.
     */
    private void initTracer(final byte[] appName) {
        String str = "android_opentracing_sdk";
        if (appName != null) {
            str = new String(appName);
        }
        try {
            final h options = new h.a().a(str).a();
            a_2.a(appContext, options);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void onAppName(byte[] name) {
    }

    /**
     * Sent as the alias field of the system info and shown in its log line.
     */
    public String getSdkVersion() {
        return "1.10.2";
    }
}
