/*
 * Runs risk-control challenges on Android, one at a time. A challenge string comes from the host
 * or from a unicast push; it is parsed, queued in pendingChallenges and shown in H5Activity. The
 * activity sends its outcome to verifyReceiver, which answers the caller's IVerifyResult, reports,
 * drops the entry and dispatches the next one. Entries are keyed by methods plus purpose, and
 * challengeTimes stops a key from being queued again within timeoutMillis. getInstance must run
 * before init, and init must run before any challenge, since it sets the context, sender and
 * reporter.
 */
package com.platform.riskcontrol.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.platform.riskcontrol.sdk.core.model.ChallengeJsonInfo;
import com.platform.riskcontrol.sdk.core.model.RiskInfo;
import com.platform.riskcontrol.sdk.core.common.IRLogDelegate;
import com.platform.riskcontrol.sdk.core.common.IResult;
import com.platform.riskcontrol.sdk.core.common.RiskLogger;
import com.platform.riskcontrol.sdk.core.common.constants.RetryConfig;
import com.platform.riskcontrol.sdk.core.net.NetworkReceiver;
import com.platform.riskcontrol.sdk.core.net.ServiceDataSender;
import com.platform.riskcontrol.sdk.core.protocol.ChallengeInfoResponse;
import com.platform.riskcontrol.sdk.core.protocol.UnicastAckRequest;
import com.platform.riskcontrol.sdk.core.protocol.UnicastResponse;
import com.platform.riskcontrol.sdk.core.report.DefaultRiskReporter;
import com.platform.riskcontrol.sdk.core.report.IRiskBaseReporter;
import com.platform.riskcontrol.sdk.core.report.IRiskReport;
import com.platform.riskcontrol.sdk.core.report.RiskReportHelper;
import com.platform.riskcontrol.sdk.core.report.RiskReportSender;
import com.platform.riskcontrol.sdk.core.ui.H5Activity;
import com.yy.platform.baseservice.IChannelListener;
import com.yy.platform.baseservice.YYServiceCore;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskImpl implements IRisk {
    /**
     * Created lazily by getInstance; volatile so that the double-checked lock there publishes a
     * fully built object.
     */
    private static volatile IRisk instance;
    protected NetworkReceiver receiver;
    public Context appContext;
    public String logTag = "RiskImpl";
    public RiskConfig config;
    private ServiceDataSender netClient;
    public IRLogDelegate logDelegate;
    /**
     * challenge_info信息队列
     */
    private Vector<RiskInfo> pendingChallenges = new Vector<>();
    private Handler mainHandler;
    /**
     * Maps a risk key to the System.currentTimeMillis() of its last queueing. The entry is removed
     * when the activity answers or the challenge is dropped, which lets the same key be queued
     * again right away.
     */
    private ConcurrentHashMap<String, Long> challengeTimes = new ConcurrentHashMap<>();

    /**
     * 60 * 1000 = 60000 ms. A key queued again more than this long after its stored time is
     * accepted even if the first attempt never answered.
     */
    private static long timeoutMillis = 60 * 1000;
    private IRiskReport riskReport;

    /**
     * Stays empty until initReporter gets an id from a configured reporter; it is sent in every
     * report and in getDefaultExt.
     */
    private String hidoDeviceId = "";

    /**
     * Runs on the main looper. It clears the key's timestamp and finds the pending entry with the
     * same risk key. It passes verifyCode and the response code to that entry's callback, reports
     * the H5 metrics and removes the entry. It then dispatches the new head of the queue, so
     * queued challenges are shown one after another.
     */
    private ResultReceiver verifyReceiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            //处理H5数据
            int responeCode = resultData.getInt(RetryConfig.ParamKeys.responseCode);
            String responeMsg = resultData.getString(RetryConfig.ParamKeys.responseMsg);
            String verifyCode = resultData.getString(RetryConfig.ParamKeys.verifyCode);
            String riskKey = resultData.getString(RetryConfig.ParamKeys.riskKey);

            // Clearing the timestamp first means a new challenge with the same key is accepted at
            // once rather than refused with -4.
            if (riskKey != null) {
                if (challengeTimes != null) {
                    challengeTimes.remove(riskKey);
                }
            }
            // With no match, for example when riskKey is missing, only an error is logged; the
            // queue still advances below.
            RiskInfo riskInfo = findPendingChallenge(riskKey, pendingChallenges);

            if (riskInfo != null) {
                IVerifyResult<String> result = riskInfo.result;
                RiskLogger.info(logTag, "onReceiveResult----verifycode:%s---responeCode:%d", verifyCode, responeCode);
                result.onVerifyResult(verifyCode, responeCode);

                //信息上报
                int h5VerifyFailCount = resultData.getInt(RetryConfig.ParamKeys.h5VerifyFailCount);
                int h5UpdateCount = resultData.getInt(RetryConfig.ParamKeys.h5UpdateCount);
                long challengeTime = resultData.getLong(RetryConfig.ParamKeys.challengeTime);
                String h5PageLoadTime = resultData.getString(RetryConfig.ParamKeys.h5PageLoadTime);
                String h5PageLoadResult = resultData.getString(RetryConfig.ParamKeys.h5PageLoadStatus);
                String h5RuntimeError = resultData.getString(RetryConfig.ParamKeys.h5RuntimeError);
                String h5SyntaxError = resultData.getString(RetryConfig.ParamKeys.h5SyntaxError);
                String h5CrashError = resultData.getString(RetryConfig.ParamKeys.h5CrashError);

                // RiskInfo keeps only the raw text, so it is parsed again here, and the app id is
                // added so the report carries it.
                ChallengeJsonInfo challengeJsonInfo = parseChallenge(riskInfo.challengeInfo, riskInfo.result);
                if (challengeJsonInfo != null && config != null) {
                    challengeJsonInfo.appId = config.getAppId();
                }
                RiskReportSender.report(challengeJsonInfo, responeCode, "", h5VerifyFailCount, h5UpdateCount, challengeTime, resultCode, hidoDeviceId, h5PageLoadTime, h5PageLoadResult, h5RuntimeError, h5SyntaxError, h5CrashError, riskReport);
                // Removed only after the callback and the report, so the entry taken from the head
                // below is the next one waiting.
                pendingChallenges.remove(riskInfo);
            } else {
                RiskLogger.error(logTag, "onReceiveResult ---- riskInfo = null" + "---riskKey:" + riskKey);
            }

            if (pendingChallenges.size() > 0) {
                RiskInfo info = pendingChallenges.get(0);
                if (info != null) {
                    ChallengeJsonInfo challengeJsonInfo = parseChallenge(info.challengeInfo, info.result);
                    dispatchChallenge(appContext, challengeJsonInfo, verifyReceiver);
                }
            }

        }
    };

    /**
     * Does nothing unless getInstance has already created the singleton. Under the class lock it
     * stores the config and takes its context, which must be non-null because its main looper is
     * read. It then creates the sender and registers the network receiver, the reporter and the
     * unicast listener; each call registers a new receiver and listener.
     */
    @Override
    public void init(RiskConfig riskConfig) {
        if (instance == null) {
            return;
        }
        // 设置application context
        synchronized (RiskImpl.class) {
            config = riskConfig;
            appContext = config.getContext();
            netClient = new ServiceDataSender();
            mainHandler = new Handler(appContext.getMainLooper());

            //初始化LogAbility
            initLogDelegate(riskConfig);

            // Uses appContext, so it must follow the assignment above.
            registerNetworkReceiver();
            initReporter(riskConfig);
            //注册单播监听
            registerUnicastListener();
        }
    }

    /**
     * The unlocked check avoids locking once the instance exists; the locked check stops two
     * threads from each creating one.
     */
    public static IRisk getInstance() {
        if (instance == null) {
            synchronized (RiskImpl.class) {
                if (instance == null) {
                    instance = new RiskImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Registers a NetworkReceiver on the app context for connectivity changes, after querying the
     * network type once.
     */
    private void registerNetworkReceiver() {
        receiver = new NetworkReceiver(appContext);
        receiver.getNetworkType();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(receiver, filter);
    }

    /**
     * @param config new配置变量
     */
    private void initReporter(RiskConfig config) {
        // reporter may be null; then hidoDeviceId stays empty and DefaultRiskReporter is given
        // null.
        IRiskBaseReporter reporter = config.getReporter();
        if (reporter != null) {
            hidoDeviceId = reporter.getHidoDeviceId(appContext);
        }
        riskReport = new DefaultRiskReporter(reporter);
        // These static payload fields are shared by all reports; for example, release "13" gives
        // mobileOs "Android13". clientVersion is left unchanged when extraInfo is null.
        RiskReportHelper.ReportPayload.termType = 2;
        RiskReportHelper.ReportPayload.mobileOs = "Android" + Build.VERSION.RELEASE;
        if (this.config.getExtraInfo() != null) {
            RiskReportHelper.ReportPayload.clientVersion = this.config.getExtraInfo();
        }
    }

    /**
     * 设置日志代理
     */
    private void initLogDelegate(RiskConfig config) {
        //添加业务方log到SDK Log中去
        logDelegate = config.getLogDelegate();
        // The delegate is handed to RiskLogger; with none, only a message is logged.
        if (logDelegate != null) {
            RiskLogger.error(logTag, "iRLogDelegate != null");
            RiskLogger.addDelegate(logDelegate);
        } else {
            RiskLogger.error(logTag, "iRLogDelegate == null");
        }
    }

    private void registerUnicastListener() {
        //添加单播监听的服务
        YYServiceCore.getInstance().registUnicastListener(new IChannelListener.IServiceUnicastNotify() {
            @Override
            public void onUnicast(long uid, String serviceId, String bizType, String bizId, byte[] nofity) {
                // Only pushes whose serviceId is "riskmp" and bizType is "challenge" are handled;
                // all others are ignored.
                boolean isRiskMp = serviceId.equals("riskmp") && bizType.equals("challenge");
                if (isRiskMp) {
                    try {


                        //设置回调
                        IVerifyResult<String> verifyResult = new IVerifyResult<String>() {
                            @Override
                            public void onVerifyResult(String verifyCode, int resultCode) {
                                logResult(verifyCode, resultCode);
                            }

                            public void logResult(String verifyCode, int resultCode) {
                                RiskLogger.info(logTag, "PushRisk----onVerifyResult:" + verifyCode + "\u951b\u5b91ode:" + resultCode);
                            }
                        };
                        // The payload is decoded as UTF-8. The ack is sent before the challenge is
                        // shown, so it goes out even if the challenge is later refused or dropped.
                        String js = new String(nofity, "UTF-8");
                        UnicastResponse response = new UnicastResponse(js, verifyResult);
                        sendUnicastAck(response);

                        String challengeInfo = response.challengeExtension;
                        showVerifyViewWithInfoString(challengeInfo, verifyResult);

                    } catch (UnsupportedEncodingException e) {
                        RiskLogger.error(logTag, "PushRisk----UnsupportedEncodingException:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Acks a push with its app id, uid and trace id; success and failure are only logged.
     */
    private void sendUnicastAck(UnicastResponse response) {
        UnicastAckRequest ackRequest = new UnicastAckRequest(response.appId, response.uid, response.traceId);
        netClient.sendData(ackRequest.getProtocol(), config.isDebug(), new IResult<String>() {
            @Override
            public void onSuccess(String result) {
                logSuccess(result);
            }

            public void logSuccess(String result) {
                RiskLogger.info(logTag, "sendServiceUnicastACK----success");
            }

            @Override
            public void onFail(int responseCode, String result) {
                RiskLogger.info(logTag, "sendServiceUnicastACK----fail");
            }
        });

    }

    /**
     * 展示信息界面
     */
    @Override
    public void showVerifyViewWithInfoString(String challengeInfo, IVerifyResult<String> result) {
        // A null or empty challenge string is answered with -3 at once and is never queued.
        if (challengeInfo == null || challengeInfo.equals("")) {
            result.onVerifyResult("", -3);
            return;
        }
        // A non-empty queue means a challenge is on screen, so the new one only joins the queue
        // and waits for verifyReceiver to dispatch it. With an empty queue it is queued and shown
        // now.
        if (pendingChallenges.size() > 0) {
            RiskLogger.info(logTag, "showVerifyViewWithInfoString----addInfoToList:" + challengeInfo);
            queueChallenge(challengeInfo, result);
        } else {
            RiskLogger.info(logTag, "showVerifyViewWithInfoString----addInfoToListAndSend:" + challengeInfo);
            challengeAndSend(appContext, challengeInfo, verifyReceiver, result);
        }
    }

    @Override
    public Map<String, String> getDefaultExt() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("riskSDKVer", "2.0.6.8");
            jsonObject.putOpt("hdid", hidoDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
            RiskLogger.error(logTag, "getDefaultExt error:" + e.getMessage());
        }

        String riskmpExt = jsonObject.toString();
        Map<String, String> extInfo = new HashMap<>();
        extInfo.put("riskmp_ext", riskmpExt);
        RiskLogger.info(logTag, "riskmp_ext:" + riskmpExt);
        return extInfo;
    }

    @Override
    public RiskConfig getRiskConfig() {
        return config;
    }

    /**
     * Linear search that returns the first entry whose key equals the given one, or null. Keys are
     * built by string concatenation in queueChallenge, so they are never null.
     */
    private RiskInfo findPendingChallenge(String key, Vector<RiskInfo> pendingChallenges) {
        for (RiskInfo info : pendingChallenges) {
            if (info.key.equals(key)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns only the challengeJsonInfo parsed by ChallengeInfoResponse, which callers check for
     * null.
     */
    private ChallengeJsonInfo parseChallenge(String challengeInfo, IVerifyResult<String> challengeCallback) {
        ChallengeInfoResponse challengeInfoResponse = new ChallengeInfoResponse(challengeInfo, challengeCallback);
        return challengeInfoResponse.challengeJsonInfo;
    }

    /**
     * 入列
     */
    private ChallengeJsonInfo queueChallenge(String challengeInfo, IVerifyResult<String> result) {
        ChallengeJsonInfo challengeJsonInfo = parseChallenge(challengeInfo, result);
        RiskLogger.info(logTag, "challengeJsonInfo:" + challengeJsonInfo);
        // A null challenge has had its -3 from ChallengeInfoResponse already.
        if (challengeJsonInfo == null || result == null) {
            return null;
        }
        // The key is methods + purpose; for example, methods "sms" and purpose "login" give
        // "smslogin". The activity echoes this key back so that verifyReceiver can find the entry.
        String riskKey = challengeJsonInfo.methods + challengeJsonInfo.purpose;
        RiskInfo riskInfo = new RiskInfo();
        riskInfo.key = challengeJsonInfo.methods + challengeJsonInfo.purpose;
        riskInfo.challengeInfo = challengeInfo;
        riskInfo.result = result;
        // On a key's first sighting the time is stamped and the entry is queued.
        if (!challengeTimes.containsKey(riskKey)) {
            challengeTimes.put(riskKey, System.currentTimeMillis());
            pendingChallenges.add(riskInfo);
        } else {
            long time = challengeTimes.get(riskKey);
            long nowTime = System.currentTimeMillis();
            // For example, stamped at 0 ms, a repeat at 30000 ms differs by 30000, which is not
            // over 60000, so it is refused with -4. A repeat at 61000 ms is restamped and queued
            // again.
            if (nowTime - time > timeoutMillis) {
                //现在的时间和上次发起时间差已经大于1分钟  要重新发起
                challengeTimes.put(riskKey, nowTime);
                pendingChallenges.add(riskInfo);
            } else {
                result.onVerifyResult("", -4);
                //上报 method这个已经挑战过了
                if (challengeJsonInfo != null && config != null) {
                    challengeJsonInfo.appId = config.getAppId();
                }
                // The refusal is reported with code -4, a fixed message, zero counts and
                // "beforeload" as the page status; the entry is not queued.
                RiskReportSender.report(challengeJsonInfo, -4,
                        "this metods already challenged!", 0, 0, 0, -2, hidoDeviceId, "0",
                        "beforeload", "", "", "", riskReport);

                return challengeJsonInfo;
            }

        }
        return challengeJsonInfo;


    }


    /**
     * Chooses the screen. Type "h5" opens with the dialog activity name; otherwise h5Mode "native"
     * opens with the native name. Anything else is dropped, the same as an empty h5ModeVal. type,
     * and h5Mode when reached, must be non-null.
     */
    public void dispatchChallenge(Context context, ChallengeJsonInfo challengeJsonInfo, ResultReceiver result) {
        // An empty or null h5ModeVal shows nothing; the entry is answered with -3 and dropped.
        if (challengeJsonInfo.h5ModeVal == null || TextUtils.isEmpty(challengeJsonInfo.h5ModeVal)) {
            dropChallenge(context, challengeJsonInfo, result);
            return;
        }
        //打开h5challenge
        if (challengeJsonInfo.type.equals("h5")) {
            if (context == null) {
                RiskLogger.error(logTag, "sendChallenge-----sAppContext == null");
            }
            startH5Activity(context, RetryConfig.ActivityNames.riskDialogActivity,
                    result, challengeJsonInfo.reqState,
                    challengeJsonInfo.h5ModeVal, challengeJsonInfo.methods,
                    challengeJsonInfo.purpose,
                    challengeJsonInfo.uiHeight);
            //打开nativechallenge
        } else if (challengeJsonInfo.h5Mode.equals("native")) {
            startH5Activity(context, RetryConfig.ActivityNames.nativeActivity, result, challengeJsonInfo.reqState,
                    challengeJsonInfo.h5ModeVal, challengeJsonInfo.methods,
                    challengeJsonInfo.purpose,
                    challengeJsonInfo.uiHeight);
        } else {
            dropChallenge(context, challengeJsonInfo, result);
        }
    }

    /**
     * Clears the key's timestamp, removes the matching queued entry and answers its callback with
     * -3. It then dispatches the new head, if that head parses, so the queue keeps moving.
     */
    private void dropChallenge(Context context, ChallengeJsonInfo challengeJsonInfo, ResultReceiver receiver) {
        String riskKey = challengeJsonInfo.methods + challengeJsonInfo.purpose;
        challengeTimes.remove(riskKey);
        RiskInfo riskInfo = findPendingChallenge(riskKey, pendingChallenges);
        if (riskInfo != null) {
            pendingChallenges.remove(riskInfo);
            if (riskInfo.result != null) {
                riskInfo.result.onVerifyResult("", -3);
            }
        }
        if (pendingChallenges.size() > 0) {
            RiskInfo info = pendingChallenges.get(0);
            if (info != null) {
                ChallengeJsonInfo next = parseChallenge(info.challengeInfo, info.result);
                if (next != null) {
                    dispatchChallenge(context, next, receiver);
                }
            }
        }
    }

    /**
     * Queues the challenge and dispatches whatever queueChallenge returns; a null return, from a
     * failed parse or a null callback, is skipped.
     */
    public void challengeAndSend(Context context, String challengeInfo, ResultReceiver receiver, IVerifyResult<String> result) {
        ChallengeJsonInfo challengeJsonInfo = queueChallenge(challengeInfo, result);
        if (challengeJsonInfo != null) {
            dispatchChallenge(context, challengeJsonInfo, receiver);
        }
    }

    /**
     * Starts H5Activity with the ResultReceiver and risk key in the intent, so the activity can
     * report back to verifyReceiver. FLAG_ACTIVITY_NEW_TASK is required when the context is not an
     * Activity, as with the application context.
     */
    private void startH5Activity(Context context, String ClassName, ResultReceiver resultReceiver, String reqState, String h5ModeVal, String methods, String purpose, int uiHeight) {
        //拿到h5 加载方式 创建新的activity去处理h5内容
        String riskKey = methods + purpose;
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(RetryConfig.ParamKeys.resultReceiver, resultReceiver);
        intent.putExtra(RetryConfig.ParamKeys.reqState, reqState);
        intent.putExtra(RetryConfig.ParamKeys.function, h5ModeVal);
        intent.putExtra(RetryConfig.ParamKeys.riskKey, riskKey);
        intent.putExtra(RetryConfig.ParamKeys.height,uiHeight);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
