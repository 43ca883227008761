/*
 * Declares a void seller query, getters that return its data synchronously, and account-permission
 * lookups that IAssistantCore also declares and reaches through is2Seller.
 */
package com.cynelix.core.assistant;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;

import java.util.List;

public interface IChannel2SellerApi {
    //查询主播是否频道内主播
    void queryIs2Seller();

    //获取是否频道内主播
    AssistantRelateInfo getIs2Seller();

    //当前频道内主播所拥有勋章
    String getUserMedals();

    List<Long> getmChannel2SellerList();

    boolean isChannelManager();

    void queryAcctPermission();


    AcctPermission getAcctPermission(@NonNull AcctPermissionType permissionType);

    AcctPermission getAcctPermissionSynchronize(@NonNull AcctPermissionType permissionType, IAcctPermissonCallBack callBack, LifecycleOwner lifecycleOwner);
}
