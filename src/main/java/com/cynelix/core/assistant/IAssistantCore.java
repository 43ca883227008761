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

import io.reactivex.g;

import java.util.List;

import org.json.JSONArray;

/**
 * Operations for assistants, store members, roles and permissions. The void methods return
 * nothing, so their results can only reach callers by another route. The others return a stream.
 */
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

    /**
     * The number is passed as a String, not as a numeric id.
     */
    void queryUserByNum(String num);

    /**
     * 主播修改服务继电话
     */
    io.reactivex.e<ApiResponse> setServiceCall(String serviceCall);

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

    /**
     * Overload that takes an explicit sid. The form below takes none.
     */
    io.reactivex.e<ShopBaseInfo> queryShopInfo(long sid);

    io.reactivex.e<ShopBaseInfo> queryShopInfo();

    void querySalesSwitch(long sid);

    io.reactivex.e<ActFundProtectRet> isProtect();

    io.reactivex.e<CommonRet> updateProtect(boolean enable, String id);

    io.reactivex.e<StoreMemList> queryStoreMember();

    io.reactivex.e<StoreMemInfoRet> queryStoreMemberByUid(long uid);

    io.reactivex.e<StoreMemInfoRet> queryStoreMemberByInviteRecordId(long recordId, long status);

    io.reactivex.e<StoreMemInviteRet> queryInviteRecord(long uid);

    io.reactivex.e<InviteRecord> queryInvite(long status);

    io.reactivex.e<CommonRet> updateStoreMember(long id, String emp_c, String role_c, boolean locked);

    io.reactivex.e<CommonRet> closeStoreMember(long id);

    io.reactivex.e<CommonRet> openStoreMember(long id);

    io.reactivex.e<CommonRet> deleteStoreMember(long id);

    /**
     * Varargs: callers may pass zero, one or several keys.
     */
    void queryPermissionByKey(String... key);

    void queryAcctPermission();

    void queryUserPermission();

    io.reactivex.e<StorePermissionList> queryProtectPermission();

    io.reactivex.e<StorePermissionList> queryAllStorePermission();

    io.reactivex.e<CommonRet> acceptStoreMemberInvite(long id);

    io.reactivex.e<CommonRet> rejectStoreMemberInvite(long id);

    io.reactivex.e<CommonRet> sponsorStoreMemberInvite(String sub_role_id, String sub_id_type, long sub_user_id);

    /**
     * Returns a value directly and takes no callback, unlike the Synchronize variant below.
     */
    AcctPermission getAcctPermission(AcctPermissionType permissionType);

    /**
     * permissionType must not be null. This variant also takes a callback and a LifecycleOwner.
     */
    AcctPermission getAcctPermissionSynchronize(@NonNull AcctPermissionType permissionType, IAcctPermissonCallBack callBack, LifecycleOwner lifecycleOwner);

    io.reactivex.e<CommonRet> saveProtectPermission(JSONArray json);

    io.reactivex.e<RoleList> queryRole();

    io.reactivex.e<RoleRet> queryRoleByCode(String id);

    io.reactivex.e<StorePermissionList> queryRolePermission(String id);


    g<SelfSupportAssistant> querySelfSupportAssistant(long uid);

    /**
     * Counterpart of saveServantBySeller. Both are keyed by sellerUid.
     */
    long getLastServantBySeller(long sellerUid);

    void saveServantBySeller(long sellerUid, long uid);

    /**
     * forceUpdate is passed by the caller to request a fresh query.
     */
    g<Long> queryAssistantServant(long sellerUid, long uid, boolean forceUpdate);

    g<Boolean> queryEnableAssistantServant(long sellerUid);

    g<Boolean> enableAssistantServant(long sellerUid, boolean isEnable);


    io.reactivex.e<ApiResponse> saveShopInfo(List<ShopMediaInfo> mediaList);


    //发送短信验证码
    io.reactivex.e<CommonMsgRet> sendVerifyCode();

    //验证短信验证码
    io.reactivex.e<CommonMsgRet> verifyCode(String code);

    io.reactivex.e<CommonRet> addRole(String roleCode, String roleDesc, JSONArray rolePermissions);

    /**
     * The role is named by deleteRoleCode. rename and rollFrom are passed as plain strings, and
     * the permissions as a JSONArray.
     */
    io.reactivex.e<CommonRet> modifyRole(String deleteRoleCode, String rename, String rollFrom, JSONArray rolePermissions);

    io.reactivex.e<CommonRet> deleteRole(String deleteRoleCode);

    /**
     * 获取客服角色查询
     */
    io.reactivex.e<List<TransferServatBean>> getTransferServatnInfoObservable();


    /**
     * Emits a Pair of a Boolean and a Long for the given seller.
     */
    g<Pair<Boolean, Long>> queryHaveAssistantServant(long sellerUid);
}
