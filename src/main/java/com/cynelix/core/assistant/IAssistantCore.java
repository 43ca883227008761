/*
 * Declares the assistant and store-management operations of the core: assistant invitations and
 * lists, shop info, store members, roles and permissions, and the seller's assistant servant. The
 * void methods hand nothing back to the caller directly, and several of them share names with
 * callbacks in IAssistantNotify. The rest return an io.reactivex Observable or Single that the
 * caller subscribes to. is2Seller exposes an IChannel2SellerApi, whose account-permission methods
 * this interface also declares with matching signatures.
 */
package com.cynelix.core.assistant;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.ApiResponse;
import com.cynelix.core.assistant.bean.CommonMsgRet;
import com.cynelix.core.assistant.bean.CommonRet;
import com.cynelix.core.assistant.bean.SelfSupportAssistant;
import com.cynelix.core.assistant.bean.ShopBaseInfo;
import com.cynelix.core.assistant.bean.ShopMediaInfo;
import com.cynelix.core.assistant.bean.TransferServatBean;
import com.cynelix.core.assistant.bean.storemem.ActFundProtectRet;
import com.cynelix.core.assistant.bean.storemem.InviteRecord;
import com.cynelix.core.assistant.bean.storemem.RoleList;
import com.cynelix.core.assistant.bean.storemem.RoleRet;
import com.cynelix.core.assistant.bean.storemem.StoreMemInfoRet;
import com.cynelix.core.assistant.bean.storemem.StoreMemInviteRet;
import com.cynelix.core.assistant.bean.storemem.StoreMemList;
import com.cynelix.core.assistant.bean.storemem.StorePermissionList;

import io.reactivex.Single;

import java.util.List;

import org.json.JSONArray;

public interface IAssistantCore {

    /**
     * 查询客服列表
     */
    void queryAssistantList();

    /**
     * 查询客服数量
     */
    void queryAssistantCount();

    /**
     * 邀请某人成为客服
     *
     * @param uid 被邀请的人的uid
     */
    void inviteAssistant(long uid, long sid);

    /**
     * 撤销邀请
     */
    void cancelInviteAssistant(long uid, long sid);

    /**
     * 删除客服
     */
    void removeAssistant(long uid);

    /**
     * 查询客服值班信息
     */
    void queryAssistantMessage(long id);

    /**
     * 同意被邀请、撤销邀请
     */
    void responseAssistantInvited(long uid, long sid, boolean isAccept);

    void queryUserByNum(String num);

    /**
     * 主播修改服务继电话
     */
    io.reactivex.Observable<ApiResponse> setServiceCall(String serviceCall);

    void querySellerWithDrawLimit();

    /**
     * 当前值班勋章
     */
    void queryUserMedal();

    /**
     * 查询客服proxy
     */
    IChannel2SellerApi is2Seller();

    /**
     * 获取用户在频道的角色信息
     */
    void queryOtherUserRole(long uid);

    io.reactivex.Observable<ShopBaseInfo> queryShopInfo(long sid);

    io.reactivex.Observable<ShopBaseInfo> queryShopInfo();

    void querySalesSwitch(long sid);

    /**
     * isProtect returns an Observable rather than a boolean, so the caller must subscribe to read
     * it. updateProtect takes the enable flag and an id.
     */
    io.reactivex.Observable<ActFundProtectRet> isProtect();

    io.reactivex.Observable<CommonRet> updateProtect(boolean enable, String id);

    io.reactivex.Observable<StoreMemList> queryStoreMember();

    io.reactivex.Observable<StoreMemInfoRet> queryStoreMemberByUid(long uid);

    io.reactivex.Observable<StoreMemInfoRet> queryStoreMemberByInviteRecordId(long recordId, long status);

    io.reactivex.Observable<StoreMemInviteRet> queryInviteRecord(long uid);

    io.reactivex.Observable<InviteRecord> queryInvite(long status);

    /**
     * emp_c and role_c are passed as Strings alongside the locked flag. closeStoreMember,
     * openStoreMember and deleteStoreMember below take only the member id.
     */
    io.reactivex.Observable<CommonRet> updateStoreMember(long id, String emp_c, String role_c, boolean locked);

    io.reactivex.Observable<CommonRet> closeStoreMember(long id);

    io.reactivex.Observable<CommonRet> openStoreMember(long id);

    io.reactivex.Observable<CommonRet> deleteStoreMember(long id);

    /**
     * This is varargs, so it can be called with one key, several keys or none; with none, key is
     * an empty array.
     */
    void queryPermissionByKey(String... key);

    void queryAcctPermission();

    void queryUserPermission();

    io.reactivex.Observable<StorePermissionList> queryProtectPermission();

    io.reactivex.Observable<StorePermissionList> queryAllStorePermission();

    io.reactivex.Observable<CommonRet> acceptStoreMemberInvite(long id);

    io.reactivex.Observable<CommonRet> rejectStoreMemberInvite(long id);

    io.reactivex.Observable<CommonRet> sponsorStoreMemberInvite(String sub_role_id, String sub_id_type, long sub_user_id);

    AcctPermission getAcctPermission(AcctPermissionType permissionType);

    AcctPermission getAcctPermissionSynchronize(@NonNull AcctPermissionType permissionType, IAcctPermissonCallBack callBack, LifecycleOwner lifecycleOwner);

    io.reactivex.Observable<CommonRet> saveProtectPermission(JSONArray json);

    io.reactivex.Observable<RoleList> queryRole();

    io.reactivex.Observable<RoleRet> queryRoleByCode(String id);

    io.reactivex.Observable<StorePermissionList> queryRolePermission(String id);


    Single<SelfSupportAssistant> querySelfSupportAssistant(long uid);

    /**
     * Paired with saveServantBySeller by sellerUid. It returns a plain long synchronously, unlike
     * the Single-based servant queries below.
     */
    long getLastServantBySeller(long sellerUid);

    void saveServantBySeller(long sellerUid, long uid);

    Single<Long> queryAssistantServant(long sellerUid, long uid, boolean forceUpdate);

    Single<Boolean> queryEnableAssistantServant(long sellerUid);

    Single<Boolean> enableAssistantServant(long sellerUid, boolean isEnable);


    io.reactivex.Observable<ApiResponse> saveShopInfo(List<ShopMediaInfo> mediaList);


    //发送短信验证码
    io.reactivex.Observable<CommonMsgRet> sendVerifyCode();

    //验证短信验证码
    io.reactivex.Observable<CommonMsgRet> verifyCode(String code);

    /**
     * rolePermissions is an org.json JSONArray, as in saveProtectPermission, so callers build the
     * permission list as JSON before calling.
     */
    io.reactivex.Observable<CommonRet> addRole(String roleCode, String roleDesc, JSONArray rolePermissions);

    io.reactivex.Observable<CommonRet> modifyRole(String deleteRoleCode, String rename, String rollFrom, JSONArray rolePermissions);

    io.reactivex.Observable<CommonRet> deleteRole(String deleteRoleCode);

    /**
     * 获取客服角色查询
     */
    io.reactivex.Observable<List<TransferServatBean>> getTransferServatnInfoObservable();


    /**
     * The android.util Pair packs both results into one emission, with the Boolean as first and
     * the Long as second.
     */
    Single<Pair<Boolean, Long>> queryHaveAssistantServant(long sellerUid);
}
