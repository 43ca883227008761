/*
 * Bridges the Java API to a native engine. Outbound calls such as login, logout, token refresh,
 * P2P sends and online-status fetches store a completion in a static map keyed by RequestId, then
 * call HummerNative. Replies come back later through handleNotify as a numeric type plus a byte
 * payload. handleNotify decodes the payload with one of the inner Notify* marshallers, then either
 * removes and dispatches the completion for the decoded request id, or sends the event to the
 * registered listener sets through HummerDispatch. Native init is repeated on each init call until
 * one attempt succeeds.
 */
package com.syroren.im._internals.bridge.helper;

import com.syroren.im.Error;
import com.syroren.im.ErrorEnum;
import com.syroren.im.HMR;
import com.syroren.im._internals.bridge.marshall.Marshallable;
import com.syroren.im._internals.log.HummerLog;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.HMRCompletionArg;
import com.syroren.im._internals.utility.HMRContext;
import com.syroren.im._internals.utility.RequestIdBuilder;
import com.syroren.im.model.RequestId;
import com.syroren.im.model.auth.TokenProvider;
import com.syroren.im.model.id.User;
import com.syroren.im.model.message.BaseMessage;
import com.syroren.im.model.message.P2PMessageOptions;
import com.syroren.im.model.message.TextMessage;
import com.syroren.im.model.option.HummerOptions;
import com.syroren.im.model.user.UserOnlineStatus;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class HummerEngine implements HummerNative.NotificationListener
{
    private static final String TAG = "HummerEngine";

    /**
     * Created lazily by getInstance. All other state is static, so it is shared by every caller
     * whatever instance they hold.
     */
    private static HummerEngine INSTANCE;

    /**
     * Static, and set only after HummerNative.init returns a non-negative value, so a failed init
     * leaves it false and the next init call tries again.
     */
    private static boolean mIsInited = false;

    // 依赖于外部动态token的接口
    private static TokenProvider mTokenProvider = null;

    // token无效的监听
    private static final CopyOnWriteArraySet<HMR.TokenInvalidListener> mTokenInvalidListeners =
            new CopyOnWriteArraySet<>();

    /**
     * Receivers of connection, kick, token-will-expire and P2P text events. Iteration and every
     * add or remove synchronize on the set itself, so registration waits while a delivery loop
     * holds the lock.
     */
    private static final CopyOnWriteArraySet<HMR.HummerListener> mHummerListeners =
            new CopyOnWriteArraySet<>();

    /**
     * Called synchronously from handleHummerKicked on the notifying thread, before listeners get
     * their queued offline callback.
     */
    private static final CopyOnWriteArraySet<KickOutHandler> mKickOutHandler = new CopyOnWriteArraySet<>();

    /**
     * Pending login completions keyed by request id: login adds, and notification type 103 removes
     * the entry whose id matches the decoded request id. Lookups build a fresh RequestId from the
     * long id, so RequestId equality must follow the id value for any of these maps to match.
     */
    private static Map<RequestId, HMRCompletion> mLoginCompletions = new ConcurrentHashMap<>();

    /**
     * Filled by logout and drained by notification type 105 in the same way.
     */
    private static Map<RequestId, HMRCompletion> mLogoutCompletions = new ConcurrentHashMap<>();

    /**
     * Shared by refreshToken and both refreshToken1 overloads. Types 104 and 106 both look up
     * here, so either reply type can complete a request made by any of the three.
     */
    private static Map<RequestId, HMRCompletion> mRefreshTokenCompletions = new ConcurrentHashMap<>();

    /**
     * Pending sendP2PMessage completions, drained by type 160.
     */
    private static final Map<RequestId, HMRCompletion> HUMMER_ENGINE_COMPLETIONS =
            new ConcurrentHashMap<>();

    /**
     * Pending fetchUserOnlineStatus completions, drained by type 161 with the decoded status set
     * as the result.
     */
    private static final Map<RequestId, HMRCompletionArg<Set<UserOnlineStatus>>>
            FETCH_USER_ONLINE_STATUS_COMPLETIONS = new ConcurrentHashMap<>();

    // sdk init配置
    private static HummerOptions hummerOptions = new HummerOptions();


    /**
     * Registers this object with HummerNative as its notification listener. Because getInstance
     * builds only one instance, this registration happens once.
     */
    private HummerEngine()
    {
        HummerNative.registerNotificationListener(this);
    }

    /**
     * Synchronized on the class so two first callers cannot build two instances and register two
     * listeners.
     */
    public synchronized static HummerEngine getInstance()
    {
        if (INSTANCE == null)
        {
            INSTANCE = new HummerEngine();
        }

        return INSTANCE;
    }

    public void init(long appId)
    {
        // A null delegate flag means the value from hummerOptions is used.
        init(appId, null);
    }

    public void init(long appId, Boolean isDelegateMode)
    {
        // The lock on the singleton plus the static flag mean native init succeeds at most once.
        // The first appId that succeeds wins, and later ids are ignored.
        synchronized (this)
        {
            if (!mIsInited)
            {
                // The logger is installed and console output switched off on every attempt, before
                // the native call.
                Log.setLogger(HummerLog.instance());
                HummerLog.instance().enableConsoleLogger(false);
                // Passes the app id, an empty string and the delegate flag. A null flag falls back
                // to hummerOptions, e.g. init(42, null) uses hummerOptions.getIsDelegateMode().
                long ret = HummerNative.init(appId, "",
                        isDelegateMode == null ? hummerOptions.getIsDelegateMode() : isDelegateMode);
                Log.i(TAG, "createRtcEngine | init end");
                // A negative return means failure; returning without setting the flag lets a later
                // call retry.
                if (ret < 0)
                {
                    Log.e(TAG, "createRtcEngine | init failed");
                    return;
                }

                mIsInited = true;
            }
        }
    }

    /**
     * Forwards a per-request result code to native reporting; the send and fetch reply handlers
     * call it after dispatching.
     */
    public void reportReturnCode(String func, long requestId, int code)
    {
        HummerNative.reportReturnCode(func, requestId, code);
    }

    /**
     * Entry point for all native notifications. The type selects a decoder and handler, and
     * unknown types are ignored. Any exception raised while decoding or handling on this thread is
     * caught and logged with the type, so a bad payload does not propagate back to the caller.
     * Work queued through HummerDispatch runs outside this try block.
     */
    @Override
    public void handleNotify(int notificationType, byte[] data)
    {
        try
        {
            switch (notificationType)
            {
                case 186:
                {
                    handleOnP2PMessageReceived(data);
                }
                break;

                case 100:
                {
                    handleHummerStateChanged(data);
                }
                break;

                case 101:
                {
                    // Type 101 decodes an int code and a string description, then runs kick
                    // handling.
                    NotifyHummerKicked notify = new NotifyHummerKicked();
                    notify.unmarshall(data);
                    HummerNotification.HummerKicked notification =
                            (HummerNotification.HummerKicked) notify.get();
                    handleHummerKicked(notification.getCode(), notification.getDescription());
                }
                break;
                case 102:
                {
                    // Type 102 decodes with the kick decoder (an int then a string) and treats the
                    // result as token expiry.
                    NotifyHummerKicked notify = new NotifyHummerKicked();
                    notify.unmarshall(data);
                    HummerNotification.HummerKicked notification =
                            (HummerNotification.HummerKicked) notify.get();
                    handleTokenExpired(new Error(notification.getCode(), notification.getDescription()));
                }
                break;
                case 103:
                {
                    // Decoding is skipped entirely when nothing is pending. Otherwise the
                    // completion for the decoded request id is removed and given the code and
                    // description.
                    if (!mLoginCompletions.isEmpty())
                    {
                        NotifyHummerLogin notify = new NotifyHummerLogin();
                        notify.unmarshall(data);
                        HummerNotification.HummerLogin notification = (HummerNotification.HummerLogin) notify.get();
                        RequestId requestId = new RequestId(notification.getRequestId());
                        HMRCompletion completion = mLoginCompletions.remove(requestId);
                        HummerDispatch.dispatchCompletion(completion, notification.getCode(),
                                notification.getDesc());
                    }
                }
                break;
                case 105:
                {
                    // Same pattern as login, against the logout map.
                    if (!mLogoutCompletions.isEmpty())
                    {
                        NotifyHummerLogout notify = new NotifyHummerLogout();
                        notify.unmarshall(data);
                        HummerNotification.HummerLogout notification =
                                (HummerNotification.HummerLogout) notify.get();
                        RequestId requestId = new RequestId(notification.getRequestId());
                        HMRCompletion completion = mLogoutCompletions.remove(requestId);
                        HummerDispatch.dispatchCompletion(completion, notification.getCode(),
                                notification.getDesc());
                    }
                }
                break;
                case 104:
                {
                    handleRefreshTokenCallback(data);
                }
                break;
                case 106:
                {
                    handleRefreshToken1Callback(data);
                }
                break;
                case 160:
                {
                    handleOnSendP2PMessage(data);
                }
                break;
                case 107: {
                    handleTokenWillExpired(data);
                }
                break;
                case 161: {
                    handleFetchUserOnlineStatus(data);
                }
                break;
                default:
                break;
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "handleNotify | type: " + notificationType + ", err: " + e.getMessage());
        }
    }

    /**
     * Listeners hear only about errors whose code equals EXPIRED_TOKEN_EXCEPTION; any other code
     * is just logged. Each listener gets onHummerTokenInvalid with EXPIRED and the description,
     * then onHummerPreviousTokenExpired, in that order, inside the dispatched action.
     */
    private void notifyPreviousTokenExpired(Error error) {
        Log.i(TAG, "notifyPreviousTokenExpired, errCode: " + error.code);
        if (error.code == ErrorEnum.EXPIRED_TOKEN_EXCEPTION.getCode()) {
            HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor() {
                @Override
                public void visit() {
                    synchronized (mTokenInvalidListeners) {
                        for (HMR.TokenInvalidListener listener : mTokenInvalidListeners) {
                            // 如果是过期token, 则单独多notify一次
                            listener.onHummerTokenInvalid(HMR.TokenInvalidCode.EXPIRED, error.desc);
                            listener.onHummerPreviousTokenExpired();
                        }
                    }
                }
            });
        }
    }

    private void handleHummerStateChanged(byte[] data)
    {
        // Decoding happens on the notifying thread; only the listener loop is queued.
        NotifyHummerStateChanged notify = new NotifyHummerStateChanged();
        notify.unmarshall(data);
        HummerNotification.HummerStateChanged notification =
                (HummerNotification.HummerStateChanged) notify.get();
        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor()
        {
            @Override
            public void visit()
            {
                synchronized (mHummerListeners)
                {
                    for (HMR.HummerListener listener : mHummerListeners)
                    {
                        // Old and new states are used as enum ordinals, e.g. 0 maps to the first
                        // ConnectionState constant. A value outside the enum's range throws inside
                        // the queued action.
                        listener.onConnectionStateChanged(HMR.ConnectionState.values()[notification.getOldState()],
                                HMR.ConnectionState.values()[notification.getNewState()],
                                notification.getReason());
                    }
                }
            }
        });
    }

    /**
     * Tries to recover without telling listeners first. With a provider set, it asks for a fresh
     * token for the current user id and submits it through refreshToken1. Listeners are notified
     * only when there is no provider, the provider returns null or empty bytes, or the refresh
     * fails.
     */
    private void handleTokenExpired(Error error)
    {
        // Read once into a local so a concurrent setTokenProvider cannot change the provider
        // between the null check and the call.
        TokenProvider tokenProvider = mTokenProvider;
        if (tokenProvider != null)
        {
            byte[] newToken = tokenProvider.getToken(HMR.getMe().getId());
            if (newToken != null && newToken.length > 0)
            {
                // The byte token is turned into a String with the platform default charset before
                // the String overload is called.
                refreshToken1(new String(newToken), new HMR.Completion()
                {
                    @Override
                    public void onSuccess()
                    {
                        Log.i(TAG, "refreshToken1 succeed by tokenProvider!");
                    }

                    @Override
                    public void onFailed(Error error)
                    {
                        // The refresh failure's own error, not the original expiry error, decides
                        // whether listeners are told, so only a failure carrying the expired-token
                        // code reaches them.
                        notifyPreviousTokenExpired(error);
                    }
                });
            }
            else
            {
                Log.e(TAG, "getToken is invalid by tokenProvider!");
                notifyPreviousTokenExpired(error);
            }
        }
        else
        {
            notifyPreviousTokenExpired(error);
        }
    }

    /**
     * Handles the type 104 reply. Its body matches the type 106 handler, since both drain the
     * shared refresh map.
     */
    private void handleRefreshTokenCallback(byte[] data)
    {
        if (!mRefreshTokenCompletions.isEmpty())
        {
            NotifyHummerRefreshToken notify = new NotifyHummerRefreshToken();
            notify.unmarshall(data);
            HummerNotification.HummerRefreshToken notification =
                    (HummerNotification.HummerRefreshToken) notify.get();
            RequestId requestId = new RequestId(notification.getRequestId());
            HMRCompletion completion = mRefreshTokenCompletions.remove(requestId);
            HummerDispatch.dispatchCompletion(completion, notification.getCode(), notification.getDesc());
        }
    }

    private void handleRefreshToken1Callback(byte[] data)
    {
        if (!mRefreshTokenCompletions.isEmpty())
        {
            NotifyHummerRefreshToken notify = new NotifyHummerRefreshToken();
            notify.unmarshall(data);
            HummerNotification.HummerRefreshToken notification = (HummerNotification.HummerRefreshToken) notify.get();
            RequestId requestId = new RequestId(notification.getRequestId());
            HMRCompletion completion = mRefreshTokenCompletions.remove(requestId);
            HummerDispatch.dispatchCompletion(completion, notification.getCode(), notification.getDesc());
        }
    }

    /**
     * The payload is not decoded; this notification only triggers onHummerTokenWillExpired on each
     * listener.
     */
    private void handleTokenWillExpired(byte[] data)
    {
        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor()
        {
            @Override
            public void visit()
            {
                synchronized (mHummerListeners)
                {
                    for (HMR.HummerListener listener : mHummerListeners)
                    {
                        listener.onHummerTokenWillExpired();
                    }
                }
            }
        });
    }

    /**
     * There is no emptiness check here. The payload is decoded and the code reported under
     * HMRSendP2PMessage even when the send registered no completion.
     */
    private void handleOnSendP2PMessage(byte[] data)
    {
        HummerNotification.NotifyBaseCallback notify = new HummerNotification.NotifyBaseCallback();
        notify.unmarshall(data);
        HummerNotification.BaseCallback notification = notify.get();
        RequestId requestId = new RequestId(notification.getRequestId());
        HMRCompletion completion = HUMMER_ENGINE_COMPLETIONS.remove(requestId);
        HummerDispatch.dispatchCompletion(completion, notification.getCode(), notification.getDesc());
        reportReturnCode("HMRSendP2PMessage", notification.getRequestId(), notification.getCode());
    }

    /**
     * Same shape as the send reply, but it passes the decoded status set as the completion's
     * argument and reports under HMRFetchUserOnlineStatus.
     */
    private void handleFetchUserOnlineStatus(byte[] data)
    {
        HummerNotification.NotifyOnFetchUserOnlineStatus notify =
                new HummerNotification.NotifyOnFetchUserOnlineStatus();
        notify.unmarshall(data);
        HummerNotification.OnFetchUserOnlineStatus notification = notify.get();
        RequestId requestId = new RequestId(notification.getRequestId());
        HMRCompletionArg<Set<UserOnlineStatus>> completionArg =
                FETCH_USER_ONLINE_STATUS_COMPLETIONS.remove(requestId);
        HummerDispatch.dispatchCompletion(completionArg, notification.getStatus(),
                notification.getCode(), notification.getDesc());
        reportReturnCode("HMRFetchUserOnlineStatus", notification.getRequestId(), notification.getCode());
    }

    private void handleOnP2PMessageReceived(byte[] data)
    {
        HummerNotification.NotifyOnP2PMessageReceived notify = new HummerNotification.NotifyOnP2PMessageReceived();
        notify.unmarshall(data);
        HummerNotification.OnP2PMessageReceived notification = notify.get();
        // A payload without a message is logged and dropped before anything is queued.
        if (notification.getBaseMessage() == null)
        {
            Log.e(TAG, "handleOnP2PMessageReceived | message is null");
            return;
        }

        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor()
        {
            @Override
            public void visit()
            {
                synchronized (mHummerListeners)
                {
                    for (HMR.HummerListener listener : mHummerListeners)
                    {
                        // Only TextMessage instances reach listeners; other message types are
                        // decoded and then dropped.
                        if (notification.getBaseMessage() instanceof TextMessage)
                        {
                            listener.onP2PTextMessageReceived(notification.getUser(), (TextMessage) notification.getBaseMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Called for native log lines. Unlike the other handlers it decodes inside the action given to
     * runLogDirectAction, so the captured byte array is read when that action runs.
     */
    public void handleLogCallback(final byte[] data)
    {
        HummerDispatch.runLogDirectAction(new HummerDispatch.RunOutActionVisitor()
        {
            @Override
            public void visit()
            {
                NotifyHummerLogCallback logCallback = new NotifyHummerLogCallback();
                logCallback.unmarshall(data);
                HummerNotification.HummerLogCallback callback =
                        (HummerNotification.HummerLogCallback) logCallback.get();
                HummerLog.instance().logCallback(callback.getLevel(), callback.getLog());
            }
        });
    }

    /**
     * Kick handlers are invoked directly under their set's lock and receive the code and reason as
     * an Error. Listeners get onForceoutOffline afterwards through the dispatcher.
     */
    private void handleHummerKicked(final int code, final String reason)
    {
        synchronized (mKickOutHandler)
        {
            for (KickOutHandler handler : mKickOutHandler)
            {
                handler.onHummerKickedResult(new Error(code, reason));
            }
        }

        HummerDispatch.runOutAction(new HummerDispatch.RunOutActionVisitor()
        {
            @Override
            public void visit()
            {
                synchronized (mHummerListeners)
                {
                    for (HMR.HummerListener listener : mHummerListeners)
                    {
                        listener.onForceoutOffline(code, reason);
                    }
                }
            }
        });
    }

    /**
     * Refuses to start while the SDK is closing or closed, or when requestId is not the current
     * HMRContext's request. In that case it dispatches a BAD_USER_ERROR failure and returns 0
     * without calling native code. Otherwise the completion is stored before the native call so a
     * prompt type 103 reply can find it, and the native result is returned.
     */
    public static long login(RequestId requestId, long appId, String uid, byte[] context,
            HMR.Completion completion)
    {
        // Built before the check so the rejection path has a completion to fail.
        HMRCompletion hmrCompletion = new HMRCompletion(requestId, completion);
        if (HMR.getState() == HMR.State.Closing || HMR.getState() == HMR.State.Closed
                || !HMRContext.isCurrentContext(requestId))
        {
            // A null contextId is logged as 0.
            Log.i(TAG, Trace.method("login2")
                    .msg("Terminal by logout")
                    .info("state", HMR.getState())
                    .info("currentContext", HMRContext.contextId == null ? 0L : HMRContext.contextId.getId())
                    .info("requestId", requestId.getId()));
            CompletionUtils.dispatchFailure(hmrCompletion,
                new Error(ErrorEnum.BAD_USER_ERROR, "Terminal by logout"));
            return 0;
        }

        mLoginCompletions.put(requestId, hmrCompletion);
        return HummerNative.login(requestId.getId(), appId, uid, context , hummerOptions);
    }

    /**
     * Unlike login there is no state check. The completion is stored before the native call even
     * when the callback is null.
     */
    public static long logout(RequestId requestId, HMR.Completion completion)
    {
        HMRCompletion hmrCompletion = new HMRCompletion(requestId, completion);
        mLogoutCompletions.put(requestId, hmrCompletion);
        return HummerNative.logout(requestId.getId());
    }

    public static String getSdkVersion()
    {
        return HummerNative.getSdkVersion();
    }

    public static String makeUUID()
    {
        return HummerNative.makeUUID();
    }

    public static long getSyncTs()
    {
        return HummerNative.getSyncTs();
    }

    /**
     * A fresh request id is generated only to tag the native query. The returned int indexes
     * ConnectionState.values(), so it must lie between 0 and values().length - 1.
     */
    public static HMR.ConnectionState getConnectionState()
    {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        int state = HummerNative.getState(requestId.getId());
        return HMR.ConnectionState.values()[state];
    }

    /**
     * The id is generated here. A null completion is not stored, so the reply for this request
     * finds no entry.
     */
    public static long refreshToken(String token, HMR.Completion completion)
    {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        if (completion != null)
        {
            HMRCompletion hmrCompletion = new HMRCompletion(requestId, completion);
            mRefreshTokenCompletions.put(requestId, hmrCompletion);
        }

        return HummerNative.refreshToken(requestId.getId(), token, hummerOptions);
    }

    public static long refreshToken1(String token, HMR.Completion completion)
    {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        if (completion != null)
        {
            HMRCompletion hmrCompletion = new HMRCompletion(requestId, completion);
            mRefreshTokenCompletions.put(requestId, hmrCompletion);
        }

        return HummerNative.refreshToken1(requestId.getId(), token, hummerOptions);
    }

    /**
     * The byte-array variant passes the token to native without converting it.
     */
    public static long refreshToken1(byte[] token, HMR.Completion completion)
    {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        if (completion != null) {
            HMRCompletion hmrCompletion = new HMRCompletion(requestId, completion);
            mRefreshTokenCompletions.put(requestId, hmrCompletion);
        }
        return HummerNative.refreshToken1(requestId.getId(), token, hummerOptions);
    }

    public static TextMessage createTextMessage(String text)
    {
        return HummerNative.nativeCreateTextMessage(text);
    }

    /**
     * A null user or one with a negative id fails at once with INVALID_PARAMETER and sends
     * nothing; id 0 passes. The completion wrapper is built even for a null callback so the
     * failure path can use it, but it is stored for the type 160 reply only when completion is
     * non-null. The send itself is an event handed to HummerNative.sdkProcess.
     */
    public static void sendP2PMessage(User user, BaseMessage message, P2PMessageOptions options, final HMR.Completion completion)
    {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        HMRCompletion hmrCompletion = new HMRCompletion(requestId, completion);
        if (user == null || user.getId() < 0)
        {
            CompletionUtils.dispatchFailure(hmrCompletion,
                new Error(ErrorEnum.INVALID_PARAMETER, "Invalid Uid"));
            return;
        }

        if (completion != null)
        {
            HUMMER_ENGINE_COMPLETIONS.put(requestId, hmrCompletion);
        }
        HummerNative.sdkProcess(new HummerEvent.EventSentP2PMessage(requestId.getId(), user, options, message));
    }

    /**
     * Every user is checked before sending. The first null or negative id met in iteration order
     * fails the whole request with INVALID_PARAMETER and nothing is sent, e.g. a set holding ids 5
     * and -1 fails at -1. An empty set passes and is sent.
     */
    public static void fetchUserOnlineStatus(final Set<User> users,
        HMR.CompletionArg<Set<UserOnlineStatus>> completion)
    {
        RequestId requestId = new RequestId(RequestIdBuilder.generateRequestId());
        HMRCompletionArg<Set<UserOnlineStatus>> completionArg =
                new HMRCompletionArg<>(requestId, completion);

        for (User uid : users)
        {
            if (uid == null || uid.getId() < 0)
            {
                CompletionUtils.dispatchFailure(completionArg,
                        new Error(ErrorEnum.INVALID_PARAMETER, "Invalid Uid"));
                return;
            }
        }

        if (completion != null)
        {
            FETCH_USER_ONLINE_STATUS_COMPLETIONS.put(requestId, completionArg);
        }
        HummerNative.sdkProcess(new HummerEvent.EventFetchUserOnlineStatus(requestId.getId(), users));
    }

    /**
     * Plain static assignment without a lock; handleTokenExpired reads it once per expiry. Setting
     * null makes expiry go straight to listeners.
     */
    public static void setTokenProvider(TokenProvider tokenProvider)
    {
        mTokenProvider = tokenProvider;
    }

    /**
     * Null listeners are ignored, and the set drops duplicates, so adding the same listener twice
     * still delivers each event to it once.
     */
    public static void addTokenInvalidListener(HMR.TokenInvalidListener listener)
    {
        if (listener == null)
        {
            return;
        }

        synchronized (mTokenInvalidListeners)
        {
            mTokenInvalidListeners.add(listener);
        }
    }

    public static void removeTokenInvalidListener(HMR.TokenInvalidListener listener)
    {
        if (listener == null)
        {
            return;
        }

        synchronized (mTokenInvalidListeners)
        {
            mTokenInvalidListeners.remove(listener);
        }
    }

    /**
     * Same null and duplicate handling as the token listener set, under this set's own lock.
     */
    public static void addHummerListener(HMR.HummerListener listener)
    {
        if (listener == null)
        {
            return;
        }

        synchronized (mHummerListeners)
        {
            mHummerListeners.add(listener);
        }
    }

    public static void removeHummerListener(HMR.HummerListener listener)
    {
        if (listener == null)
        {
            return;
        }

        synchronized (mHummerListeners)
        {
            mHummerListeners.remove(listener);
        }
    }

    /**
     * Same rules for kick handlers.
     */
    public static void addKickOutHandler(KickOutHandler handler)
    {
        if (handler == null)
        {
            return;
        }

        synchronized (mKickOutHandler)
        {
            mKickOutHandler.add(handler);
        }
    }

    public static void removeKickOutHandler(KickOutHandler handler)
    {
        if (handler == null)
        {
            return;
        }

        synchronized (mKickOutHandler)
        {
            mKickOutHandler.remove(handler);
        }
    }

    /**
     * Stored as given, null included. The fetch strategy is pushed to native only when both the
     * options and their strategy are non-null, so passing a null strategy leaves the native one
     * unchanged.
     */
    public static void setHummerOptions(HummerOptions options)
    {
        hummerOptions = options;
        if (options != null && options.getFetchStrategy() != null)
        {
            HummerNative.setFetchStrategy(options.getFetchStrategy());
        }
    }

    /**
     * Base for the payload decoders. Each subclass calls the base unmarshall and then pops fields
     * into a HummerNotification object. get returns that object as Object, so callers cast it to
     * the expected type. These are inner classes, so each needs an engine instance, which
     * handleNotify supplies.
     */
    @SuppressWarnings("unused")
    private class NotifyBase extends Marshallable
    {
        Object notification;

        public Object get()
        {
            return notification;
        }
    }

    @SuppressWarnings("unused")
    private class NotifyHummerStateChanged extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // Java evaluates constructor arguments left to right, so the pops read the payload in
            // the written order: two ints, then a UTF-8 string. Reordering the arguments changes
            // which bytes each field receives.
            notification = new HummerNotification.HummerStateChanged(
                popInt(), popInt(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyHummerKicked extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // An int followed by a string; token expiry payloads are read with this same layout.
            notification = new HummerNotification.HummerKicked(
                    popInt(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyHummerLogin extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // Two 64-bit values, an int and a string; handleNotify reads the request id, code and
            // description from the result.
            notification = new HummerNotification.HummerLogin(
                    popInt64(), popInt64(), popInt(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyHummerRefreshToken extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // A 64-bit value, an int and a string, the same layout the logout decoder uses.
            notification = new HummerNotification.HummerRefreshToken(
                popInt64(), popInt(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyHummerLogout extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            notification = new HummerNotification.HummerLogout(
                    popInt64(), popInt(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyHummerLogCallback extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // An int then a string, which handleLogCallback passes to HummerLog as level and text.
            notification = new HummerNotification.HummerLogCallback(
                    popInt(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyReportInit extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            notification = new HummerNotification.ReportInit(
                    popString16UTF8(), popString16UTF8(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyReportArea extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            notification = new HummerNotification.ReportArea(
                    popInt());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyReportMetricsReturnCode extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            notification = new HummerNotification.ReportMetricsReturnCode(
                    popInt(), popString16UTF8(), popInt64(), popString16UTF8());
        }
    }

    @SuppressWarnings("unused")
    private class NotifyReport extends NotifyBase
    {
        @Override
        public void unmarshall(byte[] data)
        {
            super.unmarshall(data);
            // Report decoders follow the same pattern; this one pops a string, then a map with
            // String keys and values.
            notification = new HummerNotification.Report(
                    popString16UTF8(), popMap(String.class, String.class));
        }
    }

    /**
     * Hook for kick events. It is called before public listeners and on the thread that delivered
     * the notification.
     */
    public interface KickOutHandler
    {
        void onHummerKickedResult(Error error);
    }
}
