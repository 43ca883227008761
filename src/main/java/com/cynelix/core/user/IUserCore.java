package com.cynelix.core.user;

import androidx.annotation.Nullable;

import com.cynelix.core.user.bean.AnchorLocationBean;
import com.cynelix.core.user.bean.SellerAdditionInfo;
import com.cynelix.core.user.bean.ShopInstructionBean;
import com.cynelix.core.user.bean.TopRankInRoom;
import com.cynelix.core.user.bean.UserInfo;

import io.reactivex.Flowable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Most lookups here return a stream. The void request methods hand their results to listeners, and
 * IUserNotify has a callback for each of them.
 */
public interface IUserCore {

    /**
     * 根据用户ID获取用户信息
     *
     * @param userId 用户ID
     */
    Flowable<UserInfo> getUserInfo(long userId);

    /**
     * 从缓存中读取本地的登录的用户信息
     *
     * @return 用户信息
     */
    @Nullable
    UserInfo getCacheLoginUserInfo();

    /**
     * 从缓存中读取用户信息
     *
     * @param uid 用户id
     * @return 用户信息
     */
    @Nullable
    UserInfo getCacheUserInfoByUid(long uid);

    /**
     * 重置是否是平台新人
     */
    void resetPlatformNewPerson();

    /**
     * 查询用户角色
     *
     * @param uid 用户ID
     */
    io.reactivex.Single<ResponseBody> queryOtherUserRole(long uid);

    /**
     * Takes the same uid as queryOtherUserRole but gives an Observable instead, for callers that
     * need that type.
     */
    io.reactivex.Observable<ResponseBody> queryOtherUserRoleForObservable(long uid);

    /**
     * 查询卖家附加信息
     *
     * @param uid 卖家用户id
     */
    io.reactivex.Single<SellerAdditionInfo> querySellerAdditionInfo(final long uid);

    /**
     * Fire-and-forget. IUserNotify.onRequestDetailUserInfo carries the same uid and isFresh
     * values.
     */
    void requestDetailUserInfo(long targetUid, boolean isFresh);

    /**
     * @param targetUid       获取到的对象uid
     * @param optionalShowUid 可选列表
     */
    void requestUserInfo(final long targetUid, final List<byte[]> optionalShowUid, final boolean isFresh);

    /**
     * 根据用户uid取头像昵称，请先实现IUserNotify.onRequestBasicUserInfo
     *
     * @param targetUid 获取到的对象uid
     */

    void requestBasicUserInfoWithBuffer(final Long... targetUid);

    /**
     * 根据用户uid取头像昵称，请先实现IUserNotify.onRequestBasicUserInfo
     *
     * @param uidList 获取到的对象uid
     * @param isFresh 是否刷新
     */
    @Nullable
    String requestBasicUserInfo(final List<Long> uidList, boolean isFresh);

    /**
     * Takes a boxed Long, unlike the other uid lookups here that take a primitive long, so a
     * caller could pass null.
     */
    io.reactivex.Single<AnchorLocationBean> queryAnchorLocation(Long uid);

    /**
     * 查询当前用户是否为新用户
     */
    io.reactivex.Single<ResponseBody> queryIsMewUser(long orderId, long uid);

    /**
     * 上传头像
     */
    void reqUploadPortrait(String uploadType, UserInfo userInfo);

    /**
     * 是否正在上传头像
     */
    boolean isUploadPortrait();

    /**
     * 获取用户的关注者列表
     *
     * @param uid 用户ID
     * @param isFresh 是否刷新
     */
    void requestFollowers(long uid, boolean isFresh);

    /**
     * 获取用户关注列表
     *
     * @param uid 用户ID
     * @param isFresh 是否刷新
     */
    void requestFollowings(long uid, boolean isFresh);

    /**
     * 判断用户是否已关注某个人
     *
     * @param toUid 要判断用户的id
     */
    void requestIsFollowingUser(long toUid);

    /**
     * 更新用户信息
     *
     * @param userInfoInput 信息
     */
    void requestEditUser(UserInfo userInfoInput);

    /**
     * 用户信息编辑成功回调
     */
    void onUpdateUserInfoSuccess(com.yy.lpfm2.clientproto.UserInfo userInfo);

    /**
     * 用户信息编辑失败回调
     */
    void onUpdateUserInfoFailed(com.yy.lpfm2.clientproto.UserInfo userInfo, int code, String msg);

    /**
     * 获取店铺自定义说明
     */
    io.reactivex.Single<ShopInstructionBean> queryShopInstruction(Long resultUid, int page, int count);

    /**
     * 修改用户信息缓存
     */
    void modifyUserInfoCache(long resultUid, UserInfo userInfo);

    /**
     * 查询卖家uid
     */
    io.reactivex.Single<Long> queryUserSellerUid(long resultUid);

    /**
     * The map takes one Boolean per uid, keyed by the uid.
     */
    io.reactivex.Single<Map<Long, Boolean>> queryIsValuationServiceOwner(List<Long> uidList);

    /**
     * Same as the overload below, but without the extra param map.
     */
    io.reactivex.Single<String> getShareCode(int type, long liveRoomId, long shareType, String imKey, long phoneNum);

    /**
     * Overload that also takes a String map of extra parameters.
     */
    io.reactivex.Single<String> getShareCode(int type, long liveRoomId, long shareType, String imKey, long phoneNum, Map<String, String> param);

    /**
     * Looks up by live room id, not by user id.
     */
    io.reactivex.Single<TopRankInRoom> queryLiveRoomShopRank(long liveRoomId);

    /**
     * Takes room credentials (sid and roomPass) besides the room owner's uid.
     */
    io.reactivex.Single<String> requestShareLiveRoomInvateCode(long liveRoomUid, long sid, long roomPass);

    /**
     * 判断用户是否是平台新人
     *
     * @return true 是平台新人
     */
    Boolean getIsPlatformNewPerson();

    /**
     * 查询用户是否是平台新人
     */
    void queryIsPlatformNewPerson();

    /** Whether the signed-in user follows each of the uids; blocks until the server answers. */
    Map<Long, Boolean> batchQueryFollowStatus(Collection<Long> uids);
}
