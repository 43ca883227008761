/*
 * Holds the link between the logged-in account and an anchor or sub-channel, together with that
 * account's role and permission info. Every role check is derived from the role code in resInfo:
 * the code "owner" makes the account an owner, and any other non-empty code counts as another
 * role. reset returns every field to its default for reuse. isSameRelateInfo compares the linked
 * uid and sid and, when either side has resInfo, that info as well.
 */
package com.cynelix.core.assistant.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cynelix.core.auth.AuthCoreImpl;

/**
 * 客服和账号的关联信息
 */
public class AssistantRelateInfo {

    public boolean is2Seller;//是否主播账号
    public boolean isCanSendOrder; //是否可以申请上传订单
    public long relateAnchorUid;//关联主播Uid
    public long relateChannelSid;//关联子频道
    private boolean isReady;

    public boolean hasInit;//是否初始化过
    private AcctResInfo resInfo;//用户的权限信息
    private boolean isChecked;

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isOwner(){
        // Null, empty or non-"owner" role codes all give false.
        return resInfo != null && !TextUtils.isEmpty(resInfo.getRoleCode()) && resInfo.getRoleCode().equals("owner");
    }
    public boolean hasOtherRole(){
        // With isOwner, this covers every non-empty role code, so hasRole is true exactly when
        // resInfo has a non-empty role code.
        return resInfo != null && !TextUtils.isEmpty(resInfo.getRoleCode()) &&  !resInfo.getRoleCode().equals("owner");
    }
    public boolean hasRole(){
        return  isOwner()||hasOtherRole();
    }

    public void setResInfo(AcctResInfo resInfo) {
        this.resInfo = resInfo;
    }

    public AcctResInfo getResInfo() {
        return resInfo;
    }

    /**
     * Linear scan that returns the first permission whose resource code matches; it returns null
     * when resInfo or its list is null or when nothing matches.
     */
    public AcctPermission findPermission(@NonNull String resourceCode){
        if (resInfo == null){
            return null;
        }
        if (resInfo.getList() == null){
            return null;
        }
        for (AcctPermission permission : resInfo.getList()){
            if (resourceCode.equals(permission.getResourceCode())){
                return permission;
            }
        }
        return null;
    }

    /**
     * 重置状态属性
     */
    public void reset(){
        is2Seller = false;
        isCanSendOrder = false;
        relateAnchorUid = 0;
        relateChannelSid = 0;
        hasInit = false;
        resInfo = null;
        isReady = false;
        isChecked = false;
    }

    public long getRelateUid(){
        // An owner is its own anchor, so the logged-in user's id is used; otherwise the stored
        // anchor uid is returned, which is 0 after reset.
        return isOwner() ? AuthCoreImpl.getInstance().getUserId() : relateAnchorUid;
    }


    public boolean isSameRelateInfo(AssistantRelateInfo t1) {
        if(t1 == null) return false;
        boolean result = t1.relateAnchorUid == this.relateAnchorUid&& t1.relateChannelSid == this.relateChannelSid;
        // When both sides lack resInfo, only uid and sid are compared; when only one side has it,
        // the result is false.
        if(resInfo != null || t1.resInfo != null){
            result = result && resInfo != null && resInfo.isSameInfo(t1.resInfo);
        }
        return result;
    }

    @Override
    public String toString() {
        return "AssistantRelateInfo{" +
                "is2Seller=" + is2Seller +
                ", isCanSendOrder=" + isCanSendOrder +
                ", relateAnchorUid=" + relateAnchorUid +
                ", relateChannelSid=" + relateChannelSid +
                ", isOwner()=" + isOwner() +
                ", hasInit="+ hasInit +
                '}';
    }
}
