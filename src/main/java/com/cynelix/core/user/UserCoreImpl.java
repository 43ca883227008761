/*
 * Serves user profiles through a three-level lookup: an in-memory map keyed by uid, then the local
 * database core, then the network via RequestUserInfoControl, and reports results as IUserNotify
 * notifications through NotificationCenter. Database answers return through the IUserDbNotify
 * handlers. These fill cache entries that are missing, notify listeners, and send a network
 * refresh when the record is absent or older than six hours. Each request carries a context string
 * made from the current millisecond time, which ties a Flowable from getUserInfo to the later
 * onRequestBasicUserInfo callback with the same id. Profile edits merge the changed fields into a
 * copy of the cached login user before sending, and a successful update rewrites both cache and
 * database. The other methods wrap HTTP and gateway queries as Rx streams that parse JSON and turn
 * a failing result into a stream error.
 */
package com.cynelix.core.user;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.user.bean.AnchorLocationBean;
import com.cynelix.core.user.bean.SellerAdditionInfo;
import com.cynelix.core.user.bean.ShopInstructionBean;
import com.cynelix.core.user.bean.TopRankInRoom;
import com.cynelix.core.user.bean.UserBeanBase;
import com.cynelix.core.user.bean.UserHttpApi;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.user.control.RequestUserInfoControl;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.callback.ResponseObserver;
import com.yy.common.http.impl.UnifiedGatewayResponse;
import com.yy.common.image.compress.ImageCompressor;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.StringUtils;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import com.yy.common.yyp.Uint64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * <p> 使用业务模块的协议设计、实现、默认模块行为（拉后台数据刷新本地数据库）
 * <p> 使用IM协议需要把对应的回调解析转换成业务模块的回调、并同时处理事件
 */
public class UserCoreImpl implements IUserCore {

    /**
     * In-memory profile cache keyed by uid, wrapped as a synchronized map because it is read from
     * request methods, database callbacks and Rx subscribers; putUserInfoCache only admits uid > 0
     * and non-null values.
     */
    private Map<Long, UserInfo> userInfoCache = Collections.synchronizedMap(new HashMap<>());

    public UserCoreImpl() {
        LogHelper.logVerbose(TAG, "constructor()");
        // The controller is given this instance so it can call back into onUpdateUserInfoSuccess
        // and onUpdateUserInfoFailed.
        mRequestController = new RequestUserInfoControl(this);
        dbCore = UserDbCoreImpl.getInstance();
        // Registration must happen before any request is sent, or the @Observe handlers below
        // would miss the database and network callbacks the request triggers.
        NotificationCenter.INSTANCE.addObserver(this);
        // If a session already exists when the singleton is built, the login user's profile is
        // refreshed at once rather than waiting for the next login event.
        if (AuthCoreImpl.getInstance().isLogined()) {
            onLoginSucceed(AuthCoreImpl.getInstance().getUserId());
        }
    }

    /**
     * Called on login and from the constructor; refreshOnly true skips cache and database and goes
     * straight to the network for the login user.
     */
    @Observe(cls = IAuthNotify.class)
    public void onLoginSucceed(long uid) {
        LogHelper.logVerbose(TAG, "onLoginSucceed, request login user info");
        requestDetailUserInfo(uid, true);
    }

    private static IUserCore instance;

    /**
     * Lazy singleton; the synchronized method means concurrent first callers build only one
     * instance, and therefore register only one observer.
     */
    public static synchronized IUserCore getInstance() {
        if (instance == null) {
            instance = new UserCoreImpl();
        }
        return instance;
    }

    private RequestUserInfoControl mRequestController;
    private IUserDbCore dbCore;
    /**
     * Three states: null means not known yet or the last query failed, true or false is the last
     * server answer from queryIsPlatformNewPerson.
     */
    private Boolean platformNewPerson = null;
    /**
     * Guards queryIsPlatformNewPerson so only one HTTP call is in flight; it is cleared in both
     * the success and the error handler.
     */
    private boolean queryingNewPerson = false;

    /**
     * Null input and uid <= 0 are ignored, so a half-filled UserInfo never reaches cache or
     * database.
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        if (userInfo.userId > 0) {
            LogHelper.logVerbose(TAG, "updateUserInfo info:" + userInfo);
            putUserInfoCache(userInfo.userId, userInfo);
            // The timestamp is set after caching but on the same object, so the cached copy also
            // carries the new updateTime used by the six-hour staleness checks.
            userInfo.updateTime = new Date().getTime();
            dbCore.saveDetailUserInfo(userInfo);
        }
    }

    @Override
    public Flowable<UserInfo> getUserInfo(long uid) {
        // The emitter is created lazily per subscriber; LATEST keeps only the newest profile if
        // the subscriber is slower than the emissions.
        return Flowable.create(e -> emitUserInfo(uid, e), BackpressureStrategy.LATEST);
    }

    /**
     * A cache hit emits one item and completes synchronously; a miss starts a network request and
     * parks the emitter until the matching callback arrives.
     */
    private void emitUserInfo(long uid, FlowableEmitter emitter) throws Exception {
        UserInfo info = getCacheUserInfoByUid(uid);
        if (info != null) {
            emitter.onNext(info);
            emitter.onComplete();
        } else {
            List<Long> ids = new ArrayList<>();
            ids.add(uid);
            // refreshOnly true makes requestBasicUserInfo go to the network and return its context
            // string, which becomes the key for the parked emitter.
            String ctx = requestBasicUserInfo(ids, true);
            if (ctx != null) {
                // A null context only comes from an empty id list, which cannot happen here
                // because one uid was just added, so the emitter is always parked on a miss.
                pendingEmitters.put(ctx, emitter);
            }
        }
    }

    /**
     * Maps a request context string to the Flowable emitter waiting on it; entries are removed in
     * onRequestBasicUserInfo, so each emitter completes at most once.
     */
    private Map<String, FlowableEmitter<UserInfo>> pendingEmitters = new HashMap<>();

    @Observe(cls = IUserNotify.class)
    public void onRequestBasicUserInfo(List<Long> uidList, List<UserInfo> userInfoList, boolean isFresh, CoreError error, String requestId) {
        // Removing rather than reading makes the match one-shot; callbacks whose requestId has no
        // parked emitter, such as cache or database answers for other callers, are ignored.
        FlowableEmitter<UserInfo> emitter = pendingEmitters.remove(requestId);
        if (emitter != null) {
            // Every returned profile goes to the one emitter, then it completes, so a subscriber
            // to getUserInfo sees all profiles of that response and then completion.
            for (UserInfo info : userInfoList) {
                emitter.onNext(info);
            }
            emitter.onComplete();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public synchronized void requestDetailUserInfo(long uid, boolean refreshOnly) {
        if (uid <= 0) {
            return;
        }

        // The context is the current time in milliseconds as a decimal string; it travels with the
        // database or network request and comes back in the callback.
        String ctx = "" + System.currentTimeMillis();
        LogHelper.logVerbose(TAG, "requestDetailUserInfo " + uid + " refreshOnly " + refreshOnly + " ctx " + ctx);
        if(!refreshOnly) {
            //先拉本地缓存，没有再拉取DB的数据
            if (userInfoCache.containsKey(uid)) {
                UserInfo info = userInfoCache.get(uid);
                // A cache hit is reported synchronously, before this method returns, with the
                // fresh flag true and no error.
                NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestDetailUserInfo(uid, info, true, null);
            }else{
                dbCore.queryDetailUserInfo(uid, ctx);
            }
        } else {
            List<Long> ids = new ArrayList<>();
            ids.add(uid);

            dispatchBasicUserInfoRequest(ctx, ids);
        }
    }

    /**
     * Picks the network route: the batch call carries the context so the reply can be matched, the
     * single-uid call does not take one.
     */
    private synchronized void dispatchBasicUserInfoRequest(String ctx, List<Long> uids) {
        if(uids == null || uids.size() == 0) {
            return;
        }

        // Example: a context "1234" with uids [42] goes to the batch call because it starts with
        // "1"; a context starting with any other character and one uid takes requestUserInfo(42);
        // two or more uids always go to the batch call.
        if(ctx.startsWith("1") || uids.size() > 1) {
            mRequestController.batchRequestUserInfo(uids, ctx);
        } else {
            mRequestController.requestUserInfo(uids.get(0));
        }
    }

    /**
     * Central write path for the cache; rejects uid <= 0 and null so that getCacheUserInfoByUid
     * never returns a null stored value for a real uid.
     */
    private void putUserInfoCache(long uid,UserInfo userInfo)
    {
        //保存本地缓存信息
        if(uid > 0 && userInfo != null)
        {
            userInfoCache.put(uid, userInfo);
        }
    }

    /**
     * 根据uid获取本地缓存用户数据
     *
     * @param uid UID
     * @return 用户详细数据
     */
    @Override
    @Nullable
    public UserInfo getCacheUserInfoByUid(long uid) {
        // Pure cache read that never triggers a fetch; callers wanting a fetch use getUserInfo or
        // the request methods.
        return userInfoCache.get(uid);
    }

    @SuppressLint("UseSparseArrays")
    @Override
    public synchronized String requestBasicUserInfo(List<Long> userIdList, boolean refreshOnly) {
        if (userIdList == null || userIdList.size() == 0)
            return null;
        String ctx = "" + System.currentTimeMillis();
        LogHelper.logVerbose(TAG, "requestBasicUserInfo ctx:" + ctx + ",refreshOnly:" + refreshOnly
                +", size " + userIdList.size());
        if (!refreshOnly) {
            //先拉本地缓存，没有再拉取DB的数据
            List<UserInfo> cachedUserInfo = new ArrayList<>();
            // Collects only uids already cached; the list order follows userIdList with missing
            // uids skipped.
            for (int i = 0; i < userIdList.size(); ++i) {
                long uid = userIdList.get(i);
                if (userInfoCache.containsKey(uid)) {
                    cachedUserInfo.add(userInfoCache.get(uid));
                }
            }
            // All-or-nothing: cached data is reported only when every uid was found, otherwise the
            // whole list goes to the database. Example: ids [1,2,3] with 1 and 3 cached gives 2 of
            // 3, so the database is queried for all three.
            if (cachedUserInfo.size() == userIdList.size()) {
                NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestBasicUserInfo(userIdList, cachedUserInfo, true, null, ctx);
            } else {
                dbCore.queryBasicUserInfo(userIdList, ctx);
            }
        } else {
            dispatchBasicUserInfoRequest(ctx, userIdList);
        }
        // Returned even on the cache path, where the notification has already fired synchronously
        // with this same context.
        return ctx;
    }

    /**
     * Subject, buffered stream and subscription behind requestBasicUserInfoWithBuffer; all three
     * are touched only inside that synchronized method and its Rx callbacks.
     */
    private PublishSubject<Long> basicUserInfoSubject;
    private Observable<List<Long>> basicUserInfoFlowable;
    private Disposable basicUserInfoDisposable;

    @Override
    public synchronized void requestBasicUserInfoWithBuffer(Long... userIDs) {
        if (basicUserInfoSubject == null || basicUserInfoFlowable == null) {
            basicUserInfoSubject = PublishSubject.create();

            // serialize lets onNext be called from several threads; buffer emits one list per
            // one-second window, including an empty list when nothing arrived.
            basicUserInfoFlowable = basicUserInfoSubject.serialize().buffer(1L, TimeUnit.SECONDS)
                    .filter(new Predicate<List<Long>>() {
                        @Override
                        public boolean test(List<Long> it) throws Exception {
                            // An empty window means the stream went idle, so the subscription is
                            // disposed; the next call sees it disposed and subscribes again, so no
                            // timer runs while idle.
                            if (it.size() == 0) basicUserInfoDisposable.dispose();
                            return it.size() > 0;
                        }
                    });
        }
        // Resubscribing before the ids are pushed matters: a PublishSubject drops items sent while
        // it has no subscriber.
        if (basicUserInfoDisposable == null || basicUserInfoDisposable.isDisposed()) {
            basicUserInfoDisposable = basicUserInfoFlowable
                    .subscribe(new Consumer<List<Long>>() {
                        @Override
                        public void accept(List<Long> it) throws Exception {
                            requestBasicUserInfo(it, true);
                        }
                    });
        }
        // Example: calls with (1, 2) and then (3) within the same second yield one
        // requestBasicUserInfo([1, 2, 3], true) when the window closes.
        for (Long userID : userIDs) {
            basicUserInfoSubject.onNext(userID);
        }
    }

    @Override
    public synchronized void requestUserInfo(long uid, List<byte[]> contains, boolean refreshOnly) {
        if (uid <= 0) {
            return;
        }

        String ctx = "" + System.currentTimeMillis();
        LogHelper.logVerbose(TAG, "requestDetailUserInfo " + uid + " refreshOnly " + refreshOnly + " ctx " + ctx);
        if (!refreshOnly) {

            //先拉本地缓存，没有再拉取DB的数据
            if (userInfoCache.containsKey(uid)) {
                UserInfo info = userInfoCache.get(uid);
                NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestDetailUserInfo(uid, info, true, null);
            } else {
                // When the database reports no stored record, the method calls itself with
                // refreshOnly true, which goes to the network; the uid > 0 check has already
                // passed, so this ends after one extra level.
                if (!dbCore.queryHasDetailUserInfo(uid, ctx)) {
                    requestUserInfo(uid, contains, true);
                }
            }
        } else {
            List<Long> ids = new ArrayList<>();
            ids.add(uid);

            dispatchBasicUserInfoRequest(ctx, ids);
        }
    }

    /**
     * 请求用户是否已经关注
     */
    @Override
    public void requestIsFollowingUser(long uid) {

        if (uid <= 0) {
            return;
        }
        long curUserId = AuthCoreImpl.getInstance().getUserId();
        if (curUserId <= 0) {
            NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestIsFollowingUser(uid, false, false, null);
            return;
        }
        requestIsFollowingStatus(curUserId, uid);
    }

    /**
     * 请求粉丝数据
     */
    @Override
    public void requestFollowers(long uid, boolean refreshOnly) {
        if (uid <= 0) {
            return;
        }
        // No network request is made on this path, so a database with no followers leaves the
        // caller without any notification, because onQueryFollowers drops empty lists.
        if (!refreshOnly) {
            dbCore.queryFollowers(uid);
        }
    }

    /**
     * 请求关注数据
     */
    @Override
    public void requestFollowings(long uid, boolean refreshOnly) {
        if (uid <= 0) {
            return;
        }
        // Mirrors requestFollowers: only the database is queried, and its answer arrives in
        // onQueryFollowings.
        if (!refreshOnly) {
            dbCore.queryFollowings(uid);
        }
    }

    //------------------------------------------通知 至 上层业务模块-------------------------------------------------------------------

    @Observe(cls = IUserDbNotify.class)
    public void onQueryBasicUserInfo(String ctx, List<Long> userIdList, List<UserInfo> userInfoList, CoreError err) {
        // The database answer is trusted only when it has no error, is non-empty and holds exactly
        // one profile per requested uid; any other answer is dropped and the network is asked
        // instead.
        if (err == null && userIdList != null && userInfoList != null && userInfoList.size() > 0
                && userIdList.size() == userInfoList.size()) {
            LogHelper.logVerbose(TAG, "IUserDbClient onQueryBasicUserInfo userIdList = " + userIdList.size() + " ctx " + ctx);
            for (UserInfo info : userInfoList) {
                UserInfo tempInfo = getCacheUserInfoByUid(info.userId);
                // Existing cache entries are kept, because an entry already cached may be newer
                // than the stored row; only missing uids are filled from the database.
                if (tempInfo == null) {
                    putUserInfoCache(info.userId, info);
                }
            }
            // Listeners get the stored data at once, even if it is stale; the refresh below
            // delivers a second notification under the same context.
            NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestBasicUserInfo(userIdList, userInfoList, true, null, ctx);
            // The limit is 6 * 60 * 60 * 1000 = 21,600,000 ms, six hours. Only the first profile's
            // updateTime is checked: if it was saved seven hours ago, the whole list is fetched
            // again.
            if (new Date().getTime() - userInfoList.get(0).updateTime > (6 * 60 * 60 * 1000)) {
                LogHelper.logVerbose(TAG, "IUserDbClient update onQueryBasicUserInfo reqGetIMUInfoReq userIdList = " + userIdList.size() + " ctx " + ctx);
                dispatchBasicUserInfoRequest(ctx, userIdList);
            }
        } else {
            // A null id list cannot be re-requested, so this case ends without any notification.
            if (userIdList != null) {
                LogHelper.logVerbose(TAG, "IUserDbClient onQueryBasicUserInfo reqGetIMUInfoReq userIdList = " + userIdList.size() + " ctx " + ctx);
                dispatchBasicUserInfoRequest(ctx, userIdList);
            }
        }
    }

    /**
     * Same rules as onQueryBasicUserInfo for a single uid: use the stored profile if present, fill
     * the cache only when empty, and refresh from the network when it is older than six hours.
     */
    @Observe(cls = IUserDbNotify.class)
    public void onQueryDetailUserInfo(String ctx, long uid, UserInfo info, CoreError err) {
        if (err == null && info != null) {
            LogHelper.logVerbose(TAG, "IUserDbClient onRequestDetailUserInfo userId = " + uid + " ctx " + ctx);
            UserInfo tempInfo = getCacheUserInfoByUid(info.userId);
            if (tempInfo == null) {
                putUserInfoCache(info.userId, info);
            }
            NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestDetailUserInfo(uid, info, true, null);
            // Example: updateTime two hours ago gives 7,200,000 ms, below 21,600,000, so no
            // refresh is sent; eight hours ago exceeds it and the uid is fetched again.
            if (new Date().getTime() - info.updateTime > (6 * 60 * 60 * 1000)) {
                LogHelper.logVerbose(TAG, "IUserDbClient update onQueryDetailUserInfo reqGetIMUInfoReq userId = " + uid + " ctx " + ctx);
                List<Long> uidList = new ArrayList<>();
                uidList.add(uid);
                dispatchBasicUserInfoRequest(ctx, uidList);
            }
        } else {
            // Reached on a database error or a missing row; the same context is reused so the
            // network reply can be traced to the original request.
            LogHelper.logVerbose(TAG, "IUserDbClient onQueryDetailUserInfo reqGetIMUInfoReq userId = " + uid + " ctx " + ctx);
            List<Long> uidList = new ArrayList<>();
            uidList.add(uid);
            dispatchBasicUserInfoRequest(ctx, uidList);
        }
    }

    @Observe(cls = IUserDbNotify.class)
    public void onQueryIsFollowingUser(long uid, long otherUid, UserBeanBase base, CoreError err) {
        if (err == null) {
            // A stored relation row means following; a null row means not following. On a database
            // error listeners get no notification at all.
            boolean isFollowing = base != null;
            NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestIsFollowingUser(otherUid, isFollowing, true, null);
        }
    }

    /**
     * Empty or failed follower queries are dropped silently, so listeners only hear about
     * non-empty lists.
     */
    @Observe(cls = IUserDbNotify.class)
    public void onQueryFollowers(long uid, List<UserInfo> followerInfoList, CoreError err) {
        if (err == null && followerInfoList != null && followerInfoList.size() > 0) {
            NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestFollowers(uid, followerInfoList, true, null);
        }
    }

    /**
     * Same filter as onQueryFollowers: nothing is sent for an error, a null list or an empty list.
     */
    @Observe(cls = IUserDbNotify.class)
    public void onQueryFollowings(long uid, List<UserInfo> followingInfoList, CoreError err) {
        if (err == null && followingInfoList != null && followingInfoList.size() > 0) {
            NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestFollowings(uid, followingInfoList, true, null);
        }
    }

    /**
     * 查询是否在直播间关注了某人
     */
    private void requestIsFollowingStatus(long uid, long liveId) {
        // The query string is built from these local values and the two ids; version is fixed at 5
        // and the platform value is "android".
        String appName = "";
        String lang = "";
        int version = 5;
        String plfm = "android";
        // %d formats the two long ids in decimal, and the remaining placeholders take the strings
        // above, giving a query such as from=android&version=5 followed by lang, uid and liveId.
        String url = String.format("%s/live/followStatus?from=%s&version=%s&lang=%s&uid=%d&liveId=%d", appName, plfm, version, lang, uid, liveId);
        HttpManager.getInstance().createService(UserHttpApi.class)
                .getIsFollowing(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onResult(String response) {
                        // The body is not parsed as JSON; following is detected by the exact
                        // substring "followed":1, so a change in spacing or in the value type
                        // would read as not following.
                        boolean isFollowed = response.contains("\"followed\":1");
                        // The followed user is reported under liveId, the second argument, which
                        // matches the uid requestIsFollowingUser was asked about.
                        NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestIsFollowingUser(liveId, isFollowed, false, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is reported as not following with the fresh flag
                        // false, the same result as the logged-out case.
                        NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestIsFollowingUser(liveId, false, false, null);
                    }
                });
    }

    /**
     * Sends a profile update for the login user: the fields set in userInfo override a copy of the
     * cached profile, so fields left unset keep their current values.
     */
    @Override
    public void requestEditUser(UserInfo userInfo) {
        if (!AuthCoreImpl.getInstance().isLogined() || userInfo == null)
            return;
        UserInfo info;
        // Copying keeps the cached object unchanged until the server confirms; the cache is
        // replaced only in onUpdateUserInfoSuccess.
        if (getCacheLoginUserInfo() != null)
            info = getCacheLoginUserInfo().copyInfo();
        else
            info = new UserInfo();
        // Fields count as "set" by different rules: an empty nickname or icon URL is ignored,
        // while an empty signature or description is applied, so those two can be cleared.
        if (!StringUtils.isEmpty(userInfo.nickName)) {
            info.nickName = userInfo.nickName;
        }
        if (userInfo.signature != null) {
            info.signature = userInfo.signature;
        }
        if (userInfo.description != null) {
            info.description = userInfo.description;
        }
        // A birthday of 0 means "not changed", so 0 itself can never be sent as a new birthday
        // value.
        if (userInfo.birthday != 0) {
            info.birthday = userInfo.birthday;
        }
        if (userInfo.gender != null) {
            info.gender = userInfo.gender;
        }
        if (!StringUtils.isEmpty(userInfo.getFixIconUrl())) {
            info.iconUrl = userInfo.getFixIconUrl();
        }
        // The reply arrives through onUpdateUserInfoSuccess or onUpdateUserInfoFailed on this
        // instance.
        mRequestController.updateUserInfo(info.copyToSdkUserInfo());
    }

    /**
     * Trusts the server's version of the profile over the edited copy and stores it under the
     * login uid rather than a uid read from the response.
     */
    @Override
    public void onUpdateUserInfoSuccess(com.yy.lpfm2.clientproto.UserInfo serverInfo) {
        UserInfo info = new UserInfo(serverInfo);
        putUserInfoCache(AuthCoreImpl.getInstance().getUserId(), info);
        dbCore.saveDetailUserInfo(info);
        // With the cache just filled, this call takes the cache-hit path and synchronously sends
        // onRequestDetailUserInfo with the new profile.
        requestDetailUserInfo(AuthCoreImpl.getInstance().getUserId(), false);
        // Result code 0 with an empty message signals a successful edit to listeners.
        NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestEditUser(0, "");
    }


    @Override
    public void onUpdateUserInfoFailed(com.yy.lpfm2.clientproto.UserInfo user, int resultNo, String resultMsg) {
        // Only the server's result number is passed on; the server message is replaced by an empty
        // string.
        NotificationCenter.INSTANCE.getObserver(IUserNotify.class).onRequestEditUser(resultNo, "");
    }

    @SuppressLint("CheckResult")
    @Override
    public void reqUploadPortrait(String filePath, UserInfo userInfo) {
        // Pipeline: compress the chosen image to at most 300 * 1024 = 307,200 bytes in a
        // "compress" folder under the cache directory, upload it on an IO thread, then apply the
        // returned URL on the main thread.
        new ImageCompressor.Builder()
                .setMaxFileLength(300 * 1024)
                .setDestDir(BasicConfig.getInstance().getCacheDir().getAbsolutePath() + File.separator + "compress")
                .build()
                .compressAsync(filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap((Function<File, ObservableSource<String>>) UserCoreImpl::uploadPortraitFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updatePortraitUrl);
    }

    /**
     * Wraps the OSS upload as an Observable so it can sit inside flatMap; the emitted string is
     * passed to updatePortraitUrl as the new icon URL.
     */
    private static ObservableSource<String> uploadPortraitFile(File srcFile) throws Exception {
        return OssService.INSTANCE
                .upload(srcFile.getAbsolutePath())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toObservable();
    }

    /**
     * Only iconUrl is set, so requestEditUser keeps every other field from the cached login
     * profile; a blank URL would be ignored there.
     */
    private void updatePortraitUrl(String url) throws Exception {
        UserInfo info = new UserInfo();
        info.iconUrl = url;
        requestEditUser(info);
    }


    /**
     * 获取登录用户的UserInfo信息
     *
     * @return 用户详细数据
     */
    @Override
    @Nullable
    public UserInfo getCacheLoginUserInfo() {
        // Reads the cache only; returns null when the login user's profile was never loaded or no
        // user is logged in.
        return getCacheUserInfoByUid(AuthCoreImpl.getInstance().getUserId());
    }

    private boolean uploadingPortrait;

    @Override
    public boolean isUploadPortrait() {
        return uploadingPortrait;
    }

    /**
     * Replaces a cache entry only when the uid is already cached, so this never adds a new entry;
     * the database is not touched.
     */
    @Override
    public void modifyUserInfoCache(long uid, UserInfo userInfo) {
        if (userInfoCache != null && userInfoCache.containsKey(uid)) {
            LogHelper.logVerbose(TAG, "saveUserInfoCache uInfo = " + userInfo);
            putUserInfoCache(uid, userInfo);
        }
    }

    /**
     * Posts a form to the share endpoint and emits the shareCode from the response. otherParams
     * must not be null, because its keys are iterated.
     */
    @Override
    public io.reactivex.Single<String> getShareCode(int shareType, long uid, long ssId, String productSeq, long sellerId, Map<String, String> otherParams) {
        LogHelper.logVerbose(TAG, "getShareCode shareType" + shareType + "" + uid + " productSeq:" + productSeq + " sellerId:" + sellerId);
        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
        // The fixed fields are added first and the extra parameters after them.
        builder.add("shareType", String.valueOf(shareType))
                .add("", String.valueOf(uid))
                .add("ssid", String.valueOf(ssId))
                .add("sourceApp", "1")
                .add("productSeq", String.valueOf(productSeq))
                .add("sellerId", String.valueOf(sellerId));

        for (String k : otherParams.keySet()) {
            builder.add(k, otherParams.get(k));
        }

        okhttp3.FormBody params = builder.build();
        // singleOrError turns the one-item response into a Single; a failed flag, a missing field
        // or an HTTP error all arrive as onError on the main thread.
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.initiateSharingUrl, params)
                .map((Function<ResponseBody, String>) UserCoreImpl::parseShareCode)
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The body is read once as a string; when success is false the server's message becomes the
     * text of an IllegalArgumentException, which fails the Single.
     */
    private static String parseShareCode(ResponseBody responseBody) throws Exception {
        JSONObject object = new JSONObject(responseBody.string());
        if (!object.getBoolean("success")) {
            throw new IllegalArgumentException(object.getString("message"));
        } else {
            return object.getJSONObject("data").getString("shareCode");
        }
    }

    /**
     * Convenience overload that passes an empty map of extra parameters.
     */
    @Override
    public io.reactivex.Single<String> getShareCode(int shareType, long uid, long ssId, String productSeq, long sellerId) {
        return getShareCode(shareType, uid, ssId,productSeq, sellerId, new HashMap<>());
    }

    /**
     * Returns the raw role response for the uid without parsing; the caller must read and close
     * the ResponseBody.
     */
    @Override
    public io.reactivex.Single<ResponseBody> queryOtherUserRole(long uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.otherUserRoleUrl, params)
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses the same role endpoint as queryOtherUserRole but reduces the answer to the owner id.
     */
    @Override
    public io.reactivex.Single<Long> queryUserSellerUid(long uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.otherUserRoleUrl, params)
                .map(new Function<ResponseBody, Long>() {
                    @Override
                    public Long apply(ResponseBody responseBody) throws Exception {
                        // Example: {"success":true,"data":{"ownerId":7}} yields 7; a missing
                        // ownerId or success false yields 0; a missing data object makes
                        // getJSONObject throw, so the Single fails instead of returning 0.
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        boolean success = jsonObject.optBoolean("success", false);
                        if (success) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data == null) {
                                return 0L;
                            }

                            return data.optLong("ownerId", 0L);
                        }

                        return 0L;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the auth token with the seller and buyer ids and returns the raw body for the caller
     * to parse.
     */
    @Override
    public io.reactivex.Single<ResponseBody> queryIsMewUser(long liveOwnerId, long uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", InternationalAuthCore.getInstance().getToken());
        params.put("sellerId", liveOwnerId + "");
        params.put("buyerId", uid + "");
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.newAccountInfoUrl, params)
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }


    /**
     * Same request as queryOtherUserRole but left cold and unscheduled, so the caller chooses the
     * threads and when it runs.
     */
    @Override
    public Observable<ResponseBody> queryOtherUserRoleForObservable(long uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.otherUserRoleUrl, params);
    }

    /**
     * Builds the share-type-1 form for a live room and extracts the code after switching to the
     * main thread, so the JSON parsing in the final map runs there.
     */
    @Override
    public io.reactivex.Single<String> requestShareLiveRoomInvateCode(long liveUid, long ssId, long sellerId) {
        okhttp3.FormBody params = new okhttp3.FormBody.Builder()
                .add("shareType", String.valueOf(1))
                .add("", liveUid + "")
                .add("ssid", ssId + "")
                .add("sellerId", sellerId + "")
                .add("sourceApp", "1")
                .build();

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.initiateSharingUrl, params)
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(UserCoreImpl::parseInviteShareCode);
    }

    /**
     * Unlike parseShareCode, the success flag is not checked; an absent shareCode yields an empty
     * string, while an absent data object throws.
     */
    private static String parseInviteShareCode(ResponseBody responseBody) throws Exception {
        String json = responseBody.string();
        JSONObject jsonObject = new JSONObject(json);
        JSONObject data = jsonObject.getJSONObject("data");
        return data.optString("shareCode", "");
    }

    /**
     * May be null: see platformNewPerson for what each state means.
     */
    @Override
    public Boolean getIsPlatformNewPerson() {
        return platformNewPerson;
    }

    /**
     * Clears the cached answer so the next read shows unknown until queryIsPlatformNewPerson runs
     * again; it does not reset the in-flight flag.
     */
    @Override
    public void resetPlatformNewPerson() {
        platformNewPerson = null;
    }

    /**
     * Result is stored in platformNewPerson rather than returned, so callers poll
     * getIsPlatformNewPerson afterwards.
     */
    @Override
    public void queryIsPlatformNewPerson() {
        if (queryingNewPerson) {
            return;
        }

        queryingNewPerson = true;

        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.platformNewPersonUrl, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // trim removes surrounding whitespace before JSON parsing; a parse failure
                        // inside this consumer is routed by RxJava to the error consumer below,
                        // which clears the flag.
                        String responseString = responseBody.string().trim();
                        LogHelper.logVerbose(TAG, "queryIsPlatformNewPerson response:" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing hasNewPlatformPerson field counts as false, not as unknown.
                        platformNewPerson = data.optBoolean("hasNewPlatformPerson", false);
                        queryingNewPerson = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the answer becomes unknown again and the guard is released,
                        // so a later call can retry.
                        platformNewPerson = null;
                        queryingNewPerson = false;
                        LogHelper.logInfo(TAG, "queryIsPlatformNewPerson error:" + throwable.toString());
                    }
                });
    }

    /**
     * Asks the unified gateway which uids own a valuation store and returns a map from uid to a
     * flag.
     */
    @Override
    public io.reactivex.Single<Map<Long, Boolean>> queryIsValuationServiceOwner(List<Long> uids) {
        String path = "com.yy.onepiece.valuation.is.valuation.store.get";
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        // Joins the ids with commas and no trailing comma: [5, 8, 13] becomes "5,8,13"; an empty
        // list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < uids.size(); i++) {
            stringBuilder.append(uids.get(i).toString());
            if (i < uids.size() - 1) {
                stringBuilder.append(",");
            }
        }

        params.put("uids", stringBuilder.toString());
        return HttpManager
                .getInstance()
                .getUnifiedGatewayApi()
                .query(path, params)
                .map((Function<String, Map<Long, Boolean>>) this::parseValuationOwnerResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Parses the gateway envelope with Gson through a TypeToken so the data field is typed as a
     * map from uid to flag.
     */
    private Map parseValuationOwnerResponse(String responseBody) throws Exception {
        LogHelper.logVerbose(TAG, "queryIsValuationServiceOwner onResponse:" + responseBody);
        UnifiedGatewayResponse<Map<Long, Boolean>> mapUnifiedGatewayResponse = (UnifiedGatewayResponse)
                JsonParser.fromJson(responseBody,
                new TypeToken<UnifiedGatewayResponse<Map<Long, Boolean>>>() {
                }.getType());
        Map<Long, Boolean> dataMap = new HashMap<>();
        // A body that does not parse into an envelope fails the Single with a fixed message.
        if (mapUnifiedGatewayResponse == null) {
            throw new IllegalArgumentException("unifiedGatewayResponse null");
        }
        Object data = mapUnifiedGatewayResponse.getData();
        Map<Long, Boolean> map = (Map<Long, Boolean>) data;
        // A null data field is treated as a server error, and the envelope's message becomes the
        // exception text.
        if (map == null) {
            throw new IllegalArgumentException(mapUnifiedGatewayResponse.getMessage());
        }
        return map;
    }

    /**
     * Fetches the seller's location; the Single is not given schedulers here, so the caller
     * decides which threads it uses.
     */
    @Override
    public io.reactivex.Single<AnchorLocationBean> queryAnchorLocation(Long sellerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("sellerId", sellerId.toString());
        LogHelper.logVerbose(TAG, "queryAnchorLocation param is sellerId=" + sellerId);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.originLocationUrl, params)
                .map((Function<ResponseBody, AnchorLocationBean>) UserCoreImpl::parseAnchorLocation)
                .singleOrError();
    }

    /**
     * Reads the body once and logs it. optInt returns 0 when code is missing, so a response
     * without a code is treated as success.
     */
    private static AnchorLocationBean parseAnchorLocation(ResponseBody responseBody) throws Exception {
        String response = responseBody.string();
        LogHelper.logVerbose(TAG, "queryAnchorLocation response is " + response);
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            throw new IllegalArgumentException(message);
        }
        // The data object is re-serialized to a string so JsonParser can map it onto the bean
        // class.
        return JsonParser.fromJson(jsonObject.optJSONObject("data").toString(), AnchorLocationBean.class);
    }

    /**
     * Paged query; pageNum and pageSize are sent as given, with no range checks here.
     */
    @Override
    public io.reactivex.Single<ShopInstructionBean> queryShopInstruction(Long sellerId, int pageNum, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("sellerId", sellerId.toString());
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.shoppingGuideUrl, params)
                .map((Function<ResponseBody, ShopInstructionBean>) UserCoreImpl::parseShopInstruction)
                .singleOrError();
    }

    /**
     * Same envelope rule as parseAnchorLocation: a non-zero code fails with the server message,
     * otherwise data is mapped to the bean.
     */
    private static ShopInstructionBean parseShopInstruction(ResponseBody responseBody) throws Exception {
        String response = responseBody.string();
        LogHelper.logVerbose(TAG, "queryShopInstruction response is " + response);
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            throw new IllegalArgumentException(message);
        }
        return JsonParser.fromJson(jsonObject.optJSONObject("data").toString(), ShopInstructionBean.class);
    }

    /**
     * Like queryAnchorLocation, no schedulers are applied, so the caller must subscribe off the
     * main thread.
     */
    @Override
    public io.reactivex.Single<SellerAdditionInfo> querySellerAdditionInfo(long sellerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("sellerId", String.valueOf(sellerId));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.personalAdditionInfoUrl, params)
                .map((Function<ResponseBody, SellerAdditionInfo>) UserCoreImpl::parseSellerAdditionInfo)
                .singleOrError();
    }

    /**
     * Non-zero code fails the Single with the server message; a zero code maps data onto
     * SellerAdditionInfo.
     */
    private static SellerAdditionInfo parseSellerAdditionInfo(ResponseBody responseBody) throws Exception {
        String response = responseBody.string();
        LogHelper.logVerbose(TAG, "querySellerAdditionInfo response is " + response);
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            throw new IllegalArgumentException(message);
        }
        return JsonParser.fromJson(jsonObject.optJSONObject("data").toString(), SellerAdditionInfo.class);
    }

    /**
     * The room id is sent with the token to the top-rank endpoint; parsing follows the same
     * code-and-data envelope as the other queries.
     */
    @Override
    public io.reactivex.Single<TopRankInRoom> queryLiveRoomShopRank(long liveRoomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("", String.valueOf(liveRoomId));
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.specialTopRankUrl, params)
                .map((Function<ResponseBody, TopRankInRoom>) UserCoreImpl::parseTopRankInRoom)
                .singleOrError();
    }

    /**
     * Shares the envelope parsing of the other seller queries; only the target bean class differs.
     */
    private static TopRankInRoom parseTopRankInRoom(ResponseBody responseBody) throws Exception {
        String response = responseBody.string();
        LogHelper.logVerbose(TAG, "querySellerAdditionInfo response is " + response);
        JSONObject jsonObject = new JSONObject(response);
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            throw new IllegalArgumentException(message);
        }
        return JsonParser.fromJson(jsonObject.optJSONObject("data").toString(), TopRankInRoom.class);
    }

    /**
     * Log tag for every LogHelper call in this class.
     */
    private static final String TAG = "UserCoreImpl";
    private int batchSize = 50;

    /**
     * Synchronous call: blockingGet stalls the calling thread until the relation reply arrives, so
     * it should be called from a worker thread.
     */
    @Override
    public Map<Long, Boolean> batchQueryFollowStatus(java.util.Collection<Long> uids) {
        com.cynelix.core.subscribe.SubscribeMessages.AttentionRelationReq req = new com.cynelix.core.subscribe.SubscribeMessages.AttentionRelationReq();
        req.uid = new Uint64(AuthCoreImpl.getInstance().getUserId());
        // Each uid is wrapped in the unsigned 64-bit type the message expects; duplicate uids are
        // added as sent.
        for (Long uid : uids) {
            req.objectUids.add(new Uint64(uid));
        }
        Map<Long, Boolean> result = new HashMap<>();
        com.cynelix.core.subscribe.SubscribeMessages.AttentionRelationRsp rsp;
        // Any send or wait failure is logged and returns an empty map, so callers cannot tell "no
        // relations" from "request failed".
        try {
            rsp = com.cynelix.core.yyp.ent.EntCoreManager.getMainEntCore()
                    .send(req, com.cynelix.core.subscribe.SubscribeMessages.AttentionRelationRsp.class).blockingGet();
        } catch (Exception e) {
            LogHelper.logError(TAG, "batchQueryFollowStatus failed", e);
            return result;
        }
        // Converts the unsigned keys back to long; uids missing from the reply are absent from the
        // result rather than mapped to false.
        for (Map.Entry<Uint64, Boolean> relation : rsp.relations.entrySet()) {
            result.put(relation.getKey().longValue(), relation.getValue());
        }
        return result;
    }
}
