/*
 * Declares the callbacks that observers of the assistant module implement. Most of them carry a
 * result code, a message and sometimes an error map alongside the payload. The interface is
 * annotated @Observer and extends INotify. No method here has a body, so an implementer must
 * supply every one, including the deprecated onQueryOtherUserRole overload.
 */
package com.cynelix.core.assistant;

import androidx.annotation.Nullable;

import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctResInfo;
import com.cynelix.core.assistant.bean.AssistantInfo;
import com.cynelix.core.assistant.bean.AssistantMessageConfig;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.assistant.bean.SearchUser;
import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

import java.util.List;
import java.util.Map;

@Observer
public interface IAssistantNotify extends INotify {

    void onUpdateAssistantInfo(AssistantRelateInfo assistantInfo);

    void onStoreMemUid(long exp);

    /**
     * count arrives separately from data, so it is not derived from data.size() here.
     */
    void onQueryAssistantList(int code, String msg, List<AssistantInfo> data, int count, Map<String, String> errorMap);

    void onQueryAssistantCount(int code, String msg, int count, Map<String, String> errorMap);

    void onInviteAssistant(int code, String msg, Map<String, String> errorMap);

    void onRemoveAssistant(int code, String msg, Map<String, String> errorMap);

    void onCancelInviteAssistant(int code, String msg, Map<String, String> errorMap);

    void onResponAssistantInvited(int code, String msg, boolean isAccept, long uid, long sid, Map<String, String> errorMap);

    void onQueryAssistantMessage(AssistantMessageConfig config);

    void onQueryUserByNum(int resCode, String resMsg, List<SearchUser> data, Map<String, String> errorMap);

    void onChangeServiceCallSuccess(String serviceCall);

    void onIs2Seller(AssistantRelateInfo assistantRelateInfo);

    void onQuerySellerWithDrawLimit(int resCode, String resMsg, long remainLimit, Map<String, String> errorMap);

    void onQueryUserMedalRsp(int resCode, String resMsg, List<String> medals);

    @Deprecated
    void onQueryOtherUserRole(int resCode, String resMsg, long sid, long appId, List<String> roles);

    /**
     * Delivers the role, the permission list and the protectKey map together in one callback.
     */
    void queryAcctPermissionAndRole(AcctResInfo role, List<AcctPermission> acctPermission, Map<String, Boolean> protectKey);

    /**
     * This overload of onQueryOtherUserRole replaces the roles list with three booleans. The
     * deprecated overload is still abstract, so both must be implemented.
     */
    void onQueryOtherUserRole(int resCode, String resMsg, long sid, long appId, boolean isAnchor, boolean isSuperAdmin, boolean isMainAnchor);

    void onQuerySellerRefundPolicy(long sid, List<RefundPolicyInfo> refundPolicyInfos);

    void showSellerGradeChangeDialog();

    void onQuerySalesSwitch(int rescode,String msg, long sid, boolean result);

    void onQueryUserPermission(int rescode, String msg, Map<String, Boolean> result, Map<String, String> errorMap);

    void onQueryPermissionByKey(boolean done, @Nullable Map<String, Boolean> result);

    void onEnableAssistantServant(long sellerUid, boolean isEnable);

}
