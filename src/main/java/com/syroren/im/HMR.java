package com.syroren.im;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syroren.im._internals.bridge.helper.HummerEngine;
import com.syroren.im._internals.log.HummerLog;
import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.DispatchQueue;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.HMRContext;
import com.syroren.im._internals.utility.RequestIdBuilder;
import com.syroren.im._internals.utility.ServiceProvider;
import com.syroren.im.model.RequestId;
import com.syroren.im.model.auth.TokenProvider;
import com.syroren.im.model.completion.OnFailure;
import com.syroren.im.model.completion.OnSuccess;
import com.syroren.im.model.id.Identifiable;
import com.syroren.im.model.id.User;
import com.syroren.im.model.message.BaseMessage;
import com.syroren.im.model.message.P2PMessageOptions;
import com.syroren.im.model.message.TextMessage;
import com.syroren.im.model.option.HummerOptions;
import com.syroren.im.model.user.UserOnlineStatus;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * HMR hummer SDK entry point.
 * <p>
 * This class only has static methods. Most calls fail when the SDK has not been initialized
 * or when the call is not allowed in the current {@link State}.
 * <pre>
 *  //Calling order
 *  {@link #addStateListener(StateListener)}
 *  {@link #init(Context, long)}  //Init
 *  {@link #addHummerListener(HummerListener)}  //Add listener
 *  {@link #addTokenInvalidListener(TokenInvalidListener)}
 *  {@link #open(long, String, String, Completion)} or {@link #open(long, String, byte[], Completion)} //Login
 *  {@link #refreshToken1(String, Completion)} //Refresh the token when it expires
 *  {@link #close(Completion)} //Logout
 *  {@link #removeTokenInvalidListener(TokenInvalidListener)}
 *  {@link #removeStateListener(StateListener)}
 *  {@link #removeHummerListener(HummerListener)}
 * </pre>
 */
public final class HMR {

    private static final String TAG = "HMR";
    /**
     * A single shared handler, so the add in doOpen and the remove in close refer to the same
     * object. A kick-out only clears the user and region and moves to Closed. It does not log out
     * or close services.
     */
    private static final HummerEngine.KickOutHandler KICK_OUT_HANDLER = new HummerEngine.KickOutHandler() {
        @Override
        public void onHummerKickedResult(Error error) {
            hummerStateToClosed();
        }
    };

    /**
     * Only init moves the state out of Unavailable. No other path sets it back.
     */
    private static State state = State.Unavailable;

    private static TokenProvider mTokenProvider = null;
    private static final CopyOnWriteArraySet<StateListener> mStateListeners = new CopyOnWriteArraySet<>();

    /**
     * Non-null from the start of a successful open check until close, an open failure or a
     * kick-out. It is already set while the state is Opening, before login has finished.
     */
    private static User me = null;

    private HMR() {
    }

    private static boolean isInitialized() {
        // Initialized means either an app id was stored or the state has left Unavailable. init
        // stores the app id before moving the state to Closed, so a second init is always
        // rejected.
        return HMRContext.appId != null || state != State.Unavailable;
    }

    /**
     * HMR initialization with a token provider.
     *
     * @param context Application context (must not be null)
     * @param appId      app id
     * @param provider  token provider, may be null
     */
    @Deprecated
    public static void init(@NonNull Context context, long appId,
                            @Nullable TokenProvider provider) {
        // The timestamp is taken before the duplicate check. A rejected init reports nothing.
        long now = HMRContext.getCurrentTime();
        if (isInitialized()) {
            Log.e(TAG, Trace.method("init").info("Hummer already been initialized!",""));
            return;
        }

        HMRContext.appId = appId;
        // Only the application context is kept, and only weakly, so an Activity passed in is not
        // retained.
        HMRContext.appContext = new WeakReference<>(context.getApplicationContext());
        // The second argument is true only when no provider is given.
        HummerEngine.getInstance().init(appId, provider == null);
        mTokenProvider = provider;
        HummerEngine.setTokenProvider(provider);

        // Services are loaded before the state becomes Closed, so listeners told of Closed see
        // loaded services.
        ServiceProvider.loadServicesIfNeeded("com.syroren.im");
        // Leaving Unavailable here is what makes isInitialized true even if appId is later
        // cleared.
        setHummerState(State.Closed);
        HMRContext.reportReturnCode("HMRInitWithTokenProvider", now);
    }

    /**
     * HMR initialization.
     *
     * @param context Application context (must not be null)
     * @param appId      app id
     */
    public static void init(@NonNull Context context, long appId) {
        Log.i(TAG, "[start] init appId: " + appId);
        long now = HMRContext.getCurrentTime();
        if (isInitialized()) {
            Log.e(TAG, Trace.method("init").info("Hummer already been initialized!",""));
            return;
        }

        HMRContext.appId = appId;
        HMRContext.appContext = new WeakReference<>(context.getApplicationContext());
        HummerEngine.getInstance().init(appId);

        ServiceProvider.loadServicesIfNeeded("com.syroren.im");
        // Listeners registered before init receive the move from Unavailable to Closed.
        setHummerState(State.Closed);
        HMRContext.reportReturnCode("HMRInit", now);
        Log.i(TAG, "[end] init appId: " + appId);
    }

    /**
     * HummerOptions set
     *
     * @param hummerOptions options to apply, ignored when null
     */
    public static void setHummerOptions(@NonNull HummerOptions hummerOptions) {
        Log.i(TAG, Trace.method("setHummerOptions").msg(hummerOptions));
        // Null options are ignored.
        if (hummerOptions == null) {
            return;
        }
        HummerEngine.setHummerOptions(hummerOptions);
    }

    /**
     * HMR registration, using the token of the provider passed to init.
     * <p>
     * 此方法已废弃
     *
     * @param uid         current user id
     * @param region      region, may be an empty string
     * @param extras      not used
     * @param completion  registration response result
     */
    @Deprecated
    public static void open(long uid, @NonNull String region, @Nullable Set<String> extras, @Nullable Completion completion) {
        // The token is empty when there is no provider or when the provider returns null or zero
        // bytes.
        String token = "";
        if(mTokenProvider != null){
            byte[] tokenBytes = mTokenProvider.getToken(uid);
            // The bytes are decoded and later re-encoded with the platform default charset before
            // reaching doOpen.
            token = tokenBytes == null || tokenBytes.length <= 0 ? "" : new String(tokenBytes);
        }

        doOpen(uid, region, token.getBytes(), completion, "HMROpen");
    }

    /**
     * HMR registration.
     *
     * This method is deprecated
     *
     * @param uid              current user id
     * @param region           region, may be an empty string
     * @param extras           not used
     * @param provider         {@link TokenProvider}, may be null
     * @param completion       registration response result
     */
    @Deprecated
    public static void open(long uid, @NonNull String region, @Nullable Set<String> extras,
                            @Nullable TokenProvider provider, @Nullable Completion completion) {
        HummerEngine.setTokenProvider(provider);

        String token = "";
        if(provider != null){
            byte[] tokenBytes = provider.getToken(uid);
            token = tokenBytes == null || tokenBytes.length <= 0 ? "" : new String(tokenBytes);
        }

        doOpen(uid, region, token.getBytes(), completion, "HMROpenWithTokenProvider");
    }

    /**
     * HMR registration.
     *
     * This method is deprecated
     *
     * @param uid         current user id
     * @param region      region, may be an empty string
     * @param extras      not used
     * @param token       token string
     * @param completion  registration response result
     */
    @Deprecated
    public static void open(long uid, @NonNull String region, @Nullable Set<String> extras,
                            @NonNull String token, @Nullable Completion completion) {
        // This deprecated overload reports under the same name as the non-deprecated String
        // overload.
        doOpen(uid, region, token.getBytes(), completion, "HMROpenWithToken");
    }

    /**
     * HMR registration.
     *
     * @param uid         current user id
     * @param region      region, may be an empty string
     * @param token       token string
     * @param completion  registration response result
     */
    public static void open(long uid, @NonNull String region, @NonNull String token,
                            @Nullable Completion completion) {
        Log.i(TAG, "HMROpenWithToken open uid: " + uid + ", region: " + region);
        doOpen(uid, region, token.getBytes(), completion, "HMROpenWithToken");
    }

    /**
     * Resetting through hummerStateToClosed clears me, so a later open can pass the me == null
     * check again. The state is Closed before the failure reaches the caller.
     */
    static private void doOpenFailed(HMRCompletion completion, String funcName, long now, Error error) {
        hummerStateToClosed();
        HMRContext.reportReturnCode(funcName, now, error);
        CompletionUtils.dispatchFailure(completion, error);
    }

    /**
     * HMR registration.
     *
     * @param uid         current user id
     * @param region      region, may be an empty string
     * @param token       token bytes
     * @param completion  registration response result
     */
    public static void open(long uid, @NonNull String region, @NonNull byte[] token,
                            @Nullable Completion completion) {
        Log.i(TAG, "HMROpenWithByteToken open uid: " + uid + ", region: " + region + ", token size: " + token.length);
        doOpen(uid, region, token, completion, "HMROpenWithByteToken");
    }

    private static void doOpen(final long uid, final String region, final byte[] token, Completion completion, final String funcName) {
        // The start time is taken before queuing, so the reported duration includes time spent
        // waiting on the work queue.
        final long now = HMRContext.getCurrentTime();
        final HMRCompletion hmrCompletion = new HMRCompletion(
                new RequestId(RequestIdBuilder.generateRequestId()),
                completion);
        Log.i(TAG, Trace.method("open").msg("open sdk").info("uid", uid).info("rid", hmrCompletion.getRequestId().getId()));

        HMRContext.work.async(new Runnable() {
            @Override
            public void run() {
                // This check runs inside the queued task. An uninitialized failure therefore
                // arrives asynchronously, and no return code is reported for open.
                if (!isInitialized()) {
                    CompletionUtils.dispatchFailure(hmrCompletion,
                            new Error(ErrorEnum.UNINITIALIZED_EXCEPTION,
                                    "The Hummer SDK has not been initialized, please call 'HMR.init' firstly"));
                    return ;
                }

                // Zero is accepted as a uid; only negative values are rejected.
                if (uid < 0) {
                    CompletionUtils.dispatchFailure(hmrCompletion,
                            new Error(ErrorEnum.INVALID_PARAMETER, "Invalid Uid"));
                    return ;
                }

                // Open goes ahead only when no user is set and the state is Closed. Opening,
                // Opened and Closing are all rejected here. Because me is set just below, before
                // any async work, a second open that reaches this check later sees me non-null and
                // fails.
                if (me == null && HMR.getState() == State.Closed) {
                    HummerEngine.addKickOutHandler(KICK_OUT_HANDLER);
                    // The kick-out handler is registered before Opening is announced, so a
                    // kick-out during login also resets to Closed.
                    setHummerState(State.Opening);
                    me = new User(uid);
                    // Region and context id are stored before login. close clears both.
                    // hummerStateToClosed clears only the region.
                    HMRContext.region = region;
                    HMRContext.contextId = hmrCompletion.getRequestId();
                    Log.i(TAG, Trace.method("open").msg("open sdk, do it"));
                    // Services are opened first. Login runs only after they succeed. A failure at
                    // either stage ends in doOpenFailed with the same request id.
                    ServiceProvider.openServices(new HMRCompletion(hmrCompletion.getRequestId()).onSuccess(new OnSuccess() {
                        @Override
                        public void onSuccess() {
                            Completion openCompletion = new Completion() {
                                @Override
                                public void onSuccess() {
                                    // The state becomes Opened before the caller's success is
                                    // dispatched, so the completion already observes Opened.
                                    setHummerState(State.Opened);
                                    HMRContext.reportReturnCode(funcName, now);
                                    // dispatchSuccess receives the wrapper that carries this
                                    // request's id.
                                    CompletionUtils.dispatchSuccess(hmrCompletion);
                                }

                                @Override
                                public void onFailed(Error error) {
                                    doOpenFailed(hmrCompletion, funcName, now, error);
                                }
                            };
                            HummerEngine.login(hmrCompletion.getRequestId(),
                                    uid, region, token, openCompletion);
                        }
                    }).onFailure(new OnFailure() {
                        @Override
                        public void onFailure(Error error) {
                            doOpenFailed(hmrCompletion, funcName, now, error);
                        }
                    }));
                } else {
                    String errMsg = "[P]Duplicate call login, please logout first";
                    // Closing gets its own message because it is rejected by the same check as an
                    // existing login.
                    if(HMR.getState() == State.Closing) {
                        errMsg = "[P]Please wait close finished";
                    }
                    // A rejected duplicate open leaves the current session and state untouched.
                    CompletionUtils.dispatchFailure(hmrCompletion,
                            new Error(ErrorEnum.BAD_USER_ERROR, errMsg));
                }
            }
        });
    }

    /**
     * HMR logout. The state moves to Closing and then to Closed when the logout finishes,
     * whether it succeeds or fails.
     *
     * @param completion closure result
     */
    public static void close(@Nullable Completion completion) {
        final long now = HMRContext.getCurrentTime();
        final HMRCompletion hmrCompletion = new HMRCompletion(
                new RequestId(RequestIdBuilder.generateRequestId()),
                completion);
        Log.i(TAG, Trace.method("close").msg("user close").info("rid", hmrCompletion.getRequestId().getId()));

        HMRContext.work.async(new Runnable() {
            @Override
            public void run() {
                if (!isInitialized()) {
                    CompletionUtils.dispatchFailure(hmrCompletion,
                            new Error(ErrorEnum.UNINITIALIZED_EXCEPTION,
                                    "The Hummer SDK has not been initialized, please call 'HMR.init' firstly"));
                    HMRContext.reportReturnCode("HMRClose", now, ErrorEnum.UNINITIALIZED_EXCEPTION.getCode());
                    return ;
                }

                // close does not check the current state. Calling it while Closed or Opening still
                // moves through Closing to Closed and notifies listeners both times.
                setHummerState(State.Closing);
                // The user is cleared at once, so getMe returns null while the state is Closing.
                me = null;
                HMRContext.region = null;
                HMRContext.contextId = null;
                // The kick-out handler is removed before logout starts. From here on, a kick-out
                // no longer changes the state; only the logout result does.
                HummerEngine.removeKickOutHandler(KICK_OUT_HANDLER);
                // Services are closed before logout is requested, whatever the later logout
                // result.
                ServiceProvider.closeServices();
                HummerEngine.logout(hmrCompletion.getRequestId(), new Completion() {
                    @Override
                    public void onSuccess() {
                        // Both outcomes end in Closed. A failed logout still leaves the SDK ready
                        // for a new open.
                        setHummerState(State.Closed);
                        HMRContext.reportReturnCode("HMRClose", now);
                        CompletionUtils.dispatchSuccess(hmrCompletion);
                    }

                    @Override
                    public void onFailed(Error error) {
                        setHummerState(State.Closed);
                        HMRContext.reportReturnCode("HMRClose", now, error);
                        CompletionUtils.dispatchFailure(hmrCompletion, error);
                    }
                });
            }
        });
    }

    /**
     * Get a Hummer service.
     *
     * @param tClass target type
     * @param <T>    target type class
     * @return the service
     */
    public static <T> T getService(@NonNull Class<T> tClass) {
        return ServiceProvider.get(tClass);
    }

    /**
     * Query the current status of HMR.
     *
     * @return HMR status
     */
    public static State getState() {
        // Every call reports a return code, including the internal calls from doOpen.
        HMRContext.reportReturnCode("HMRGetState", HMRContext.getCurrentTime());
        return state;
    }

    /**
     * Add a state listener. The listeners are notified of the current state right away.
     *
     * @param listener state event listener
     */
    public static void addStateListener(@NonNull StateListener listener) {
        HMRContext.reportReturnCode("HMRAddStateListener", HMRContext.getCurrentTime());
        // A null listener is ignored and triggers no notification.
        if (listener != null) {
            synchronized (mStateListeners) {
                mStateListeners.add(listener);
            }

            // Passing null keeps the state and notifies every registered listener, not only the
            // new one, with old and new both equal to the current state.
            setHummerState(null);
        }
    }

    /**
     * remove state listener
     *
     * @param listener state event listener
     */
    public static void removeStateListener(@NonNull StateListener listener) {
        HMRContext.reportReturnCode("HMRRemoveStateListener", HMRContext.getCurrentTime());
        if (listener != null) {
            synchronized (mStateListeners) {
                mStateListeners.remove(listener);
            }
        }
    }

    /**
     * 设置状态并通知
     *
     * @param newState new state, or null to only notify the current state
     */
    static private void setHummerState(@Nullable State newState) {
        // With a null argument the old and new states passed to listeners are identical.
        final State oldState = HMR.state;
        if (newState != null) {
            // The field is written before listeners run, so getState inside a listener returns the
            // new state.
            HMR.state = newState;
        }

        notifyUpdateHummerState(oldState, HMR.state);
    }

    /**
     * state event
     *
     * @param oldS old state
     * @param s    new state
     */
    static private void notifyUpdateHummerState(final State oldS, final State s) {
        // All listeners receive the same old and new pair. Holding the set's lock during the loop
        // keeps add and remove waiting until every listener has been called.
        DispatchQueue.main.sync(new Runnable() {
            @Override
            public void run() {
                synchronized (mStateListeners) {
                    Iterator<StateListener> iterator = mStateListeners.iterator();
                    while (iterator.hasNext()) {
                        StateListener listener = iterator.next();
                        listener.onUpdateHummerState(oldS, s);
                    }
                }
            }
        });
    }

    /**
     * Add a token invalidation listener
     *
     * @param listener new listener
     */
    public static void addTokenInvalidListener(@NonNull TokenInvalidListener listener) {
        long now = HMRContext.getCurrentTime();
        HummerEngine.addTokenInvalidListener(listener);
        HMRContext.reportReturnCode("HMRAddTokenInvalidListener", now);
    }


    /**
     * remove token is invalid state listener
     *
     * @param listener don't need listener
     */
    public static void removeTokenInvalidListener(@NonNull TokenInvalidListener listener) {
        long now = HMRContext.getCurrentTime();
        HummerEngine.removeTokenInvalidListener(listener);
        HMRContext.reportReturnCode("HMRRemoveTokenInvalidListener", now);
    }

    /**
     * Add an 'Hummer' event listener for connection status, token status and P2P messages.
     *
     * @param listener HMRListener
     */
    public static void addHummerListener(@NonNull HummerListener listener) {
        long now = HMRContext.getCurrentTime();
        HummerEngine.addHummerListener(listener);
        HMRContext.reportReturnCode("HMRAddHummerListener", now);
    }

    /**
     * Remove an 'Hummer' event listener.
     *
     * @param listener HMRListener
     */
    public static void removeHummerListener(@NonNull HummerListener listener) {
        long now = HMRContext.getCurrentTime();
        HummerEngine.removeHummerListener(listener);
        HMRContext.reportReturnCode("HMRRemoveHummerListener", now);
    }

    public static ConnectionState getConnectionState() {
        long now = HMRContext.getCurrentTime();
        ConnectionState currentState = HummerEngine.getConnectionState();
        HMRContext.reportReturnCode("HMRGetConnectionState", now);
        return currentState;
    }

    /**
     * @return SDK's current version
     */
    public static String getVersion() {
        long now = HMRContext.getCurrentTime();
        String version = HummerEngine.getSdkVersion();
        HMRContext.reportReturnCode("HMRGetVersion", now);
        return version;
    }

    /**
     * Return the user logged in with HMR, or null if no user is logged in.
     *
     * @return Current HMR account registered user
     */
    public static User getMe() {
        return me;
    }

    /**
     * Determine if the passed in id is the logged in user.
     *
     * @param id Compared parameter
     * @return Is the user the same user registered with HMR
     */
    public static boolean isMe(Identifiable id) {
        return Identifiable.equals(me, id);
    }


    /**
     *   method is deprecated, use refreshToken1()
     * Refresh the token after it expires. On failure the state moves to Closed.
     *
     * @param token 刷新的token串(原始数据)
     * @deprecated
     */
    @Deprecated
    public static void refreshToken(@NonNull String token) {
        // This overload has no initialization check and no caller callback. A failure is visible
        // only as a move to Closed.
        long now = HMRContext.getCurrentTime();
        HummerEngine.refreshToken(token, new Completion() {
            @Override
            public void onSuccess() {
                HMRContext.reportReturnCode("HMRRefreshToken", now);
            }

            @Override
            public void onFailed(Error error) {
                hummerStateToClosed();
                HMRContext.reportReturnCode("HMRRefreshToken", now, error);
            }
        });
    }

    /**
     * 此方法已废弃，请使用refreshToken1
     * Refresh the token after it expires. On failure the state moves to Closed.
     *
     * @param token 刷新的token串(原始数据)
     * @deprecated
     */
    @Deprecated
    public static void refreshToken(@NonNull String token, @Nullable final Completion completion) {
        Log.i(TAG, "HMRRefreshTokenWithCompletion" + "refreshToken: " + token.length());
        final long now = HMRContext.getCurrentTime();
        final HMRCompletion hmrCompletion = new HMRCompletion(
                new RequestId(RequestIdBuilder.generateRequestId()),
                completion);

        // This check runs on the calling thread, unlike open and close, which check on the work
        // queue. The wrapped completion is used only for this failure. Engine results call the
        // caller's completion directly.
        if (!isInitialized()) {
            CompletionUtils.dispatchFailure(hmrCompletion,
                    new Error(ErrorEnum.UNINITIALIZED_EXCEPTION,
                            "The Hummer SDK has not been initialized, please call 'HMR.init' firstly"));
            return ;
        }

        HummerEngine.refreshToken(token, new Completion() {
            @Override
            public void onSuccess() {
                HMRContext.reportReturnCode("HMRRefreshTokenWithCompletion", now);
                if(completion != null){
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailed(Error error) {
                // Only the deprecated refresh calls move the state to Closed on failure.
                // refreshToken1 leaves the state unchanged.
                hummerStateToClosed();
                HMRContext.reportReturnCode("HMRRefreshTokenWithCompletion", now, error);
                if(completion != null){
                    completion.onFailed(error);
                }
            }
        });
    }

    /**
     * Refresh the token after it expires.
     *
     * @param token 刷新的token串(原始数据)
     */
    public static void refreshToken1(@NonNull String token, @Nullable final Completion completion) {
        Log.i(TAG, "HMRRefreshToken1" + "refreshToken: " + token.length());
        final long now = HMRContext.getCurrentTime();
        final HMRCompletion hmrCompletion = new HMRCompletion(
                new RequestId(RequestIdBuilder.generateRequestId()),
                completion);

        if (!isInitialized()) {
            CompletionUtils.dispatchFailure(hmrCompletion,
                    new Error(ErrorEnum.UNINITIALIZED_EXCEPTION,
                            "The Hummer SDK has not been initialized, please call 'HMR.init' firstly"));
            return ;
        }

        // On failure the state is not touched, so the session stays as it was.
        HummerEngine.refreshToken1(token, new Completion() {
            @Override
            public void onSuccess() {
                HMRContext.reportReturnCode("HMRRefreshToken1", now);
                if(completion != null){
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailed(Error error) {
                // Failures are reported with their error but never change the session state.
                HMRContext.reportReturnCode("HMRRefreshToken1", now, error);
                if(completion != null){
                    completion.onFailed(error);
                }
            }
        });
    }

    /**
     * Refresh the token after it expires.
     *
     * @param token 刷新的token串(原始数据)
     */
    public static void refreshToken1(@NonNull byte[] token, @Nullable final Completion completion) {
        Log.i(TAG, "HMRRefreshByteToken1" + "refreshToken: " + token.length);
        final long now = HMRContext.getCurrentTime();
        final HMRCompletion hmrCompletion = new HMRCompletion(
                new RequestId(RequestIdBuilder.generateRequestId()),
                completion);

        if (!isInitialized()) {
            CompletionUtils.dispatchFailure(hmrCompletion,
                    new Error(ErrorEnum.UNINITIALIZED_EXCEPTION,
                            "The Hummer SDK has not been initialized, please call 'HMR.init' firstly"));
            return ;
        }

        HummerEngine.refreshToken1(token, new Completion() {
            @Override
            public void onSuccess() {
                HMRContext.reportReturnCode("HMRRefreshByteToken1", now);
                if(completion != null){
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailed(Error error) {
                HMRContext.reportReturnCode("HMRRefreshByteToken1", now, error);
                if(completion != null){
                    completion.onFailed(error);
                }
            }
        });
    }

    /**
     * Set logfile path
     *
     * @param filePath logfile path
     * @return true/false
     */
    public static boolean setLoggerFilePath(@NonNull String filePath) {
        long now = HMRContext.getCurrentTime();
        // Both null and the empty string are rejected here.
        if(TextUtils.isEmpty(filePath)){
            Log.e(TAG, Trace.method("setLoggerFilePath").msg("path must be not null").info("path", filePath));
            HMRContext.reportReturnCode("HMRSetLoggerFilePath", now, ErrorEnum.INVALID_PARAMETER.getCode());
            return false;
        }
        Log.i(TAG, "setLoggerFilePath: " + filePath);
        HummerLog.instance().setLogFilePath(filePath);
        HMRContext.reportReturnCode("HMRSetLoggerFilePath", now);
        return true;
    }

    /**
     * Set log level
     *
     * @param level logLevel
     * @return true/false
     */
    public static boolean setLogLevel(HMR.HMRLogLevel level) {
        long now = HMRContext.getCurrentTime();
        if (level == null) {
            Log.e(TAG, Trace.method("setLogLevel").msg("level must be not null"));
            HMRContext.reportReturnCode("HMRSetLogLevel", now, ErrorEnum.INVALID_PARAMETER.getCode());
            return false;
        }

        Log.i(TAG, Trace.method("setLogLevel").info("level", level.getLevel()));

        HummerLog.instance().setLogLevel(level.getLevel());
        HMRContext.reportReturnCode("HMRSetLogLevel", now);
        return true;
    }

    /**
     * Begin uploading logs manually
     *
     * @param logfileId logfileId
     */
    public static boolean uploadLogsManually(String logfileId) {
        long now = HMRContext.getCurrentTime();
        // Always returns true; the upload outcome is not reflected.
        HummerLog.instance().uploadLog(logfileId);
        HMRContext.reportReturnCode("HMRUploadLogsManually", now);
        return true;
    }

    /**
     * Setting catch log information manually
     *
     * @param logCallback logCallback
     */
    public static boolean setLogCallback(HMRLogCallback logCallback) {
        long now = HMRContext.getCurrentTime();

        HummerLog.instance().setLogCallback(logCallback);
        HMRContext.reportReturnCode("HMRSetLogCallback", now);
        return true;
    }

    /**
     * Create a P2P text message
     * @param messageText Text that needs to be sent
     * @return textMessage
     */
    public static TextMessage createTextMessage(String messageText) {

        return HummerEngine.createTextMessage(messageText);
    }

    /**
     * Send P2P message
     * @param target Send message target
     * @param message P2P message body
     * @param p2pMessageTarget (P2PMessageOptions) message options
     * @param receipt (optional) send result callback
     */
    public static void sendP2PMessage(@NonNull User target,
                                      @NonNull BaseMessage message,
                                      P2PMessageOptions p2pMessageTarget,
                                      Completion receipt) {

        HummerEngine.sendP2PMessage(target, message, p2pMessageTarget, receipt);
    }

    /**
     * Get online status of user
     * @param users  users that need to fetch
     * @param arg callback
     */
    public static void fetchUserOnlineStatus(@NonNull Set<User> users,
                                             CompletionArg<Set<UserOnlineStatus>> arg) {

        HummerEngine.fetchUserOnlineStatus(users, arg);
    }

    /**
     * Used for kick-out, open failure and deprecated refresh failure. Unlike close, it does not
     * log out, close services or clear the context id.
     */
    static private void hummerStateToClosed() {
        me = null;
        HMRContext.region = null;
        setHummerState(State.Closed);
    }

    /**
     * hmr state is some of the following model.
     */
    public enum State {
        Unavailable, Opening, Opened, Closing, Closed
    }

    /**
     * Listener for hmr state updates.
     */
    public interface StateListener {

        /**
         * hmr status update
         *
         * @param oldState hmr old status
         * @param newState hmr new status
         */
        void onUpdateHummerState(State oldState, State newState);
    }

    /**
     * Reason code of a token invalidation.
     */
    public enum TokenInvalidCode {
        /**
         * Session expiration
         */
        EXPIRED(2003);

        private int code;

        TokenInvalidCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * Token expiration related notifications
     */
    public interface TokenInvalidListener {

        /**
         * Previous Token expired, this callback means that the previous Token is unavailable, and the Token needs to be updated
         *
         */
        void onHummerPreviousTokenExpired();

        /**
         * Token became invalid.
         *
         * @param code      invalid token code
         * @param description Description of this token invalidation
         *
         * @deprecated {@link #onHummerPreviousTokenExpired()}
         */
        @Deprecated
        void onHummerTokenInvalid(TokenInvalidCode code, String description);
    }

    public interface HummerListener {

        /**
         * Receive a P2P text message
         *
         * @param sender  message sender
         * @param message text message
         */
        void onP2PTextMessageReceived(User sender, TextMessage message);


        /**
         * Connection status change
         *
         * @param oldState         connection status before the change
         * @param newState         changed connection status
         * @param description      state description
         */
        void onConnectionStateChanged(ConnectionState oldState, ConnectionState newState, String description);

        /**
         * The user was forced offline
         *
         * @param code   offline status
         * @param description offline description
         */
        void onForceoutOffline(int code, String description);

        /**
         * token is about to expire
         *
         */
        void onHummerTokenWillExpired();

    }


    /**
     * The changed state of the Hummer connection
     */
    public enum ConnectionState {
        Unavailable,
        Disconnected,
        Connecting,
        Reconnecting,
        Connected
    }


    /**
     * Encapsulate log levels
     */
    public enum HMRLogLevel {
        HMR_LOG_LEVEL_VERBOSE(0),
        HMR_LOG_LEVEL_DEBUG(1),
        HMR_LOG_LEVEL_INFO(2),
        HMR_LOG_LEVEL_WARNING(3),
        HMR_LOG_LEVEL_ERROR(4),
        /**
         * RELEASE does not follow the 0 to 4 sequence. Use toLevel rather than ordinal() to
         * convert raw values.
         */
        HMR_LOG_LEVEL_RELEASE(10);

        private int level;

        HMRLogLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Maps a raw level to its constant. An unmatched value falls back to VERBOSE. For example,
         * 10 gives RELEASE, while 5 gives VERBOSE.
         */
        public static HMRLogLevel toLevel(int level) {
            for (HMRLogLevel hmrLogLevel : HMRLogLevel.values()) {
                if (hmrLogLevel.getLevel() == level) {
                    return hmrLogLevel;
                }
            }

            // VERBOSE is also the result for negative or out-of-range input.
            return HMR_LOG_LEVEL_VERBOSE;
        }
    }

    /**
     * hmr log intercept listener.
     */
    public interface HMRLogCallback {
        /**
         * Receives each log line.
         *
         * @param level log level.
         * @param logs logs string.
         */
        void onHmrLogWithLevel(HMRLogLevel level, String logs);
    }

    /**
     * Common response logic.
     */
    public interface Completion {
        /**
         * Successful callback
         */
        void onSuccess();

        /**
         * Failed callback
         *
         * @param error information
         */
        void onFailed(Error error);
    }

    /**
     * Common response logic.
     */
    public interface CompletionArg<Argument> {
        /**
         * Successful callback
         *
         * @param arg response parameter
         */
        void onSuccess(Argument arg);

        /**
         * Failed callback
         *
         * @param error information
         */
        void onFailed(Error error);
    }

    /**
     * Common response logic.
     */
    public interface CompletionArgs<Argument1, Argument2> {
        /**
         * Successful callback
         *
         * @param arg1 first response parameter
         * @param arg2 second response parameter
         */
        void onSuccess(Argument1 arg1, Argument2 arg2);

        void onFailed(Error error);
    }
}
