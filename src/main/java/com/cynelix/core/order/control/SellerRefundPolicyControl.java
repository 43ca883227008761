/*
 * Keeps the refund policies offered for the logged-in seller, starting from one built-in default
 * entry. The list is requested from the server at construction when logged in, and on each login
 * change to a non-zero uid. A non-empty reply with a positive seller uid replaces the list, and
 * logout empties it. Readers of an empty list get a fresh default instead.
 */
package com.cynelix.core.order.control;

import com.cynelix.core.assistant.AssistantMessages;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.yyp.retry.BackoffRetryPolicy;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.annotation.Observe;

import java.util.ArrayList;
import java.util.List;

public class SellerRefundPolicyControl {
    private List<RefundPolicyInfo> refundPolicies;
    private long sellerUid;

    public SellerRefundPolicyControl() {
        refundPolicies = createDefaultPolicies();
        NotificationCenter.INSTANCE.addObserver(this);

        if (AuthCoreImpl.getInstance().isLogined()) {
            requestRefundPolicy();
        }
    }

    /**
     * When non-empty, the stored list itself is returned, so callers share it and see later clears
     * and refills. When empty, a new default list is built on every call and is never stored.
     */
    public List<RefundPolicyInfo> getRefundPolicies() {
        if (refundPolicies.size() == 0) {
            List<RefundPolicyInfo> defaultList = createDefaultPolicies();
            return defaultList;
        }
        return refundPolicies;
    }

    private List<RefundPolicyInfo> createDefaultPolicies() {
        List<RefundPolicyInfo> refundPolicyInfos = new ArrayList<>();
        RefundPolicyInfo refundPolicyInfo = new RefundPolicyInfo();
        refundPolicyInfo.refundName = "7天退货";
        refundPolicyInfo.refundKey = "SEVEN_DAY_REFUND";
        refundPolicyInfo.refundCode = 100;
        refundPolicyInfo.color = "#FFF4DE";
        refundPolicyInfo.isDefault = true;
        refundPolicyInfos.add(refundPolicyInfo);
        return refundPolicyInfos;
    }

    @Observe(cls = IAuthNotify.class)
    public void onAuthChanged(long oldUid, long uid) {
        // A uid of 0 is treated as logout; any other value triggers a new query.
        if (uid == 0L) {
            LogHelper.logVerbose("SellerRefundPolicyControl", "unlogin clear");
            sellerUid = 0L;
            refundPolicies.clear();
        } else {
            requestRefundPolicy();
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onRefundPolicyQueried(long sellerUid, List<RefundPolicyInfo> refundPolicyInfos) {
        LogHelper.logVerbose("SellerRefundPolicyControl", "onQuerySellerRefundPolicy " + sellerUid + ", " + refundPolicyInfos);
        // A null or empty reply, or a seller uid of 0 or less, leaves the current list untouched,
        // whether default or previous.
        if (refundPolicyInfos != null && refundPolicyInfos.size() > 0 && sellerUid > 0) {
            this.sellerUid = sellerUid;
            for (int i = 0; i < refundPolicyInfos.size(); i++) {
                // Every entry from the server gets the default entry's background color, replacing
                // whatever it carried.
                refundPolicyInfos.get(i).color = "#FFF4DE";
            }
            // Refilled in place instead of reassigned, so lists already handed out by
            // getRefundPolicies stay current.
            refundPolicies.clear();
            refundPolicies.addAll(refundPolicyInfos);
        }
    }

    public void requestRefundPolicy() {
        LogHelper.logVerbose("SellerRefundPolicyControl", "requestRefundPolicy");
        // Sends the query with a backoff retry policy and returns at once. The stored list changes
        // only when onRefundPolicyQueried accepts a reply.
        EntCoreManager.getMainEntCore().send(new AssistantMessages.QuerySellerRefundPolicyReq(), new BackoffRetryPolicy());
    }
}
