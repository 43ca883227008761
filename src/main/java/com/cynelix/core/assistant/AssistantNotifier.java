/*
 * Turns assistant-related results into events: every callback here wraps its arguments in a new
 * RxEvent tagged with a fixed numeric id and passes it to RxEventCenter.registerObserver, doing no
 * other work. The class is a process-wide singleton reached through getInstance and keeps no state
 * of its own. Several callbacks send the same argument shape (code, message, extend), so the
 * numeric id is the only thing that tells those events apart. Changing an id or the order of
 * arguments changes what any receiver of that event gets.
 */
package com.cynelix.core.assistant;

import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctResInfo;
import com.cynelix.core.assistant.bean.AssistantInfo;
import com.cynelix.core.assistant.bean.AssistantMessageConfig;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.assistant.bean.RefundPolicyInfo;
import com.cynelix.core.assistant.bean.SearchUser;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;
import java.util.Map;

public final class AssistantNotifier implements IAssistantNotify {

    protected AssistantNotifier() {
    }

    /**
     * Holder idiom: the JVM creates the instance only when Holder is first loaded, which is the
     * first getInstance call, and class initialization makes that creation happen once even across
     * threads.
     */
    private static class Holder {
        private static AssistantNotifier instance = new AssistantNotifier();
    }

    /**
     * Returns the one shared instance; callers should not construct their own.
     */
    public static AssistantNotifier getInstance() {
        return AssistantNotifier.Holder.instance;
    }

    @Override
    public void onInviteAssistant(int code, String message, Map<String, String> extend) {
        // Same payload shape as cancel-invite and remove-assistant; only the id differs.
        RxEventCenter.registerObserver(new RxEvent(1964851046L, code, message, extend));
    }

    @Override
    public void onCancelInviteAssistant(int code, String message, Map<String, String> extend) {
        RxEventCenter.registerObserver(new RxEvent(1953268224L, code, message, extend));
    }

    @Override
    public void onResponAssistantInvited(int code, String message, boolean agree, long fromUid, long confirmTime, Map<String, String> extend) {
        // Payload order is code, message, agree, fromUid, confirmTime, extend, matching the
        // parameter order.
        RxEventCenter.registerObserver(new RxEvent(1805813020L, code, message, agree, fromUid, confirmTime, extend));
    }

    @Override
    public void onQueryUserPermission(int code, String message, Map<String, Boolean> permission, Map<String, String> extend) {
        RxEventCenter.registerObserver(new RxEvent(924039094L, code, message, permission, extend));
    }

    @Override
    public void queryAcctPermissionAndRole(AcctResInfo resInfo, List<AcctPermission> permissions, Map<String, Boolean> permissionKeys) {
        // Unlike most callbacks this one sends no code or message, only the resource info,
        // permission list and key map.
        RxEventCenter.registerObserver(new RxEvent(-407476420L, resInfo, permissions, permissionKeys));
    }

    @Override
    public void onQueryUserByNum(int code, String message, List<SearchUser> result, Map<String, String> extend) {
        RxEventCenter.registerObserver(new RxEvent(-2094610828L, code, message, result, extend));
    }

    @Override
    public void onQueryAssistantList(int code, String message, List<AssistantInfo> result, int teamNum, Map<String, String> extend) {
        // teamNum is placed between the assistant list and extend in the payload.
        RxEventCenter.registerObserver(new RxEvent(914200860L, code, message, result, teamNum, extend));
    }

    @Override
    public void onRemoveAssistant(int code, String message, Map<String, String> extend) {
        RxEventCenter.registerObserver(new RxEvent(-341833759L, code, message, extend));
    }

    @Override
    public void onQueryAssistantCount(int code, String message, int count, Map<String, String> extend) {
        RxEventCenter.registerObserver(new RxEvent(1251188402L, code, message, count, extend));
    }

    @Override
    public void onIs2Seller(AssistantRelateInfo info) {
        // Sends the relation info object itself rather than a copy of its fields.
        RxEventCenter.registerObserver(new RxEvent(1393243567L, info));
    }

    @Override
    public void onUpdateAssistantInfo(AssistantRelateInfo info) {
        RxEventCenter.registerObserver(new RxEvent(-1509606997L, info));
    }

    @Override
    public void onQueryAssistantMessage(AssistantMessageConfig config) {
        RxEventCenter.registerObserver(new RxEvent(2055458967L, config));
    }

    @Override
    public void onQuerySellerWithDrawLimit(int code, String message, long weekAmount, Map<String, String> extend) {
        RxEventCenter.registerObserver(new RxEvent(-977305216L, code, message, weekAmount, extend));
    }

    @Override
    public void onQuerySellerRefundPolicy(long sellerId, List<RefundPolicyInfo> refundPolicyInfos) {
        RxEventCenter.registerObserver(new RxEvent(174922421L, sellerId, refundPolicyInfos));
    }

    @Override
    public void onQueryPermissionByKey(boolean hasPermission, Map<String, Boolean> keys) {
        RxEventCenter.registerObserver(new RxEvent(257147701L, hasPermission, keys));
    }

    @Override
    public void onQuerySalesSwitch(int code, String message, long uid, boolean isOpen) {
        RxEventCenter.registerObserver(new RxEvent(127250522L, code, message, uid, isOpen));
    }

    /**
     * @param anchorUid 主播uid
     * @param salesUid  销售uid
     * @param roleList  客服岗位列表AssistantPermission
     */
    @Override
    public void onQueryOtherUserRole(int code, String message, long anchorUid, long salesUid, List<String> roleList) {
        // This overload sends the role list; the flag-based overload below uses a different id, so
        // receivers can tell the two apart.
        RxEventCenter.registerObserver(new RxEvent(2024603204L, code, message, anchorUid, salesUid, roleList));
    }

    /**
     * @param anchorUid 主播uid
     * @param salesUid  销售uid
     */
    @Override
    public void onQueryOtherUserRole(int code, String message, long anchorUid, long salesUid, boolean isAssistant, boolean isManager, boolean isOwner) {
        // Sends the three role flags in the order assistant, manager, owner after the two uids.
        RxEventCenter.registerObserver(new RxEvent(1373636020L, code, message, anchorUid, salesUid, isAssistant, isManager, isOwner));
    }

    @Override
    public void onQueryUserMedalRsp(int code, String message, List<String> medalList) {
        RxEventCenter.registerObserver(new RxEvent(-490977494L, code, message, medalList));
    }

    @Override
    public void onChangeServiceCallSuccess(String nickName) {
        RxEventCenter.registerObserver(new RxEvent(-1682421198L, nickName));
    }

    @Override
    public void onEnableAssistantServant(long sellerId, boolean enable) {
        RxEventCenter.registerObserver(new RxEvent(-1005471856L, sellerId, enable));
    }

    @Override
    public void showSellerGradeChangeDialog() {
        // Sends an event that carries only its id and no payload.
        RxEventCenter.registerObserver(new RxEvent(1857658420L));
    }

    @Override
    public void onStoreMemUid(long uid) {
        RxEventCenter.registerObserver(new RxEvent(1563191325L, uid));
    }
}
