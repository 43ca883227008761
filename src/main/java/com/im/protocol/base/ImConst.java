/*
 * Groups protocol constants into nested interfaces, so each set is reached through its own
 * qualified name, such as ImConst.ImConstGroupPropsMask. Most of the nested interfaces declare no
 * members. Only ImConstImportChannelRolesMask and ImConstGroupPropsMask hold values, and each of
 * those values is a single-bit Short mask.
 */
package com.im.protocol.base;

public interface ImConst {
    interface ImConstAppType {
    }

    interface ImConstMsgExtendKey {
    }

    interface ImConstGroupActivityType {
    }

    interface ImConstLogModuleName {
    }

    interface ImConstNetStatus {
    }

    interface ImConstImChatMsgPorperty {
    }

    interface ImRevertMsgRescode {
    }

    interface ImConstPlatformType {
    }

    interface ImConstClientType {
    }

    interface ImConstInvitationType {
    }

    interface ImConstBanReason {
    }

    interface ImConstAuthResult {
    }

    interface ImConstRejectUserJoinGrpOrFldType {
    }

    interface ImConstChannelAddBuddyResType {
    }

    interface ImConstAppGroupType {
    }

    interface ImConstGroupUserRole {
    }

    /**
     * Each mask is 1 shifted left by its index, so ROLE_BIT_3 is 8. Masks can be combined with
     * bitwise OR and tested with AND. They are boxed Short, so unbox them before doing arithmetic.
     */
    interface ImConstImportChannelRolesMask {
        Short ROLE_BIT_0 = (short) (1 << 0);
        Short ROLE_BIT_1 = (short) (1 << 1);
        Short ROLE_BIT_2 = (short) (1 << 2);
        Short ROLE_BIT_3 = (short) (1 << 3);
    }

    /**
     * The values run from PROPS_BIT_0 = 1 up to PROPS_BIT_10 = 1024, which still fits in a signed
     * short. An index of 15 or more would not fit.
     */
    interface ImConstGroupPropsMask {
        Short PROPS_BIT_0 = (short) (1 << 0);
        Short PROPS_BIT_1 = (short) (1 << 1);
        Short PROPS_BIT_2 = (short) (1 << 2);
        Short PROPS_BIT_3 = (short) (1 << 3);
        Short PROPS_BIT_4 = (short) (1 << 4);
        Short PROPS_BIT_5 = (short) (1 << 5);
        Short PROPS_BIT_6 = (short) (1 << 6);
        Short PROPS_BIT_7 = (short) (1 << 7);
        Short PROPS_BIT_8 = (short) (1 << 8);
        Short PROPS_BIT_9 = (short) (1 << 9);
        Short PROPS_BIT_10 = (short) (1 << 10);
    }

    interface ImConstTopicMode {

    }

    interface ImConstAuthMode {

    }

    interface ImConstChatProperty {
    }

    interface ImConstMsgNotifyKey {
    }

    interface ImConstSendImChatMsgResCode {
    }

    interface ImConstChatTextType {
    }

    interface ImConstGinfo {
    }

    interface ImConstAddBuddyRes {
    }

    interface ImConstAddBuddyTactics {
    }

    interface ImConstResCode {
    }

    interface ImConstMsgRcvMode {
    }

    interface ImConstAddToGrpOrFolderType {
    }

    interface ImConstOnlineStatus {
    }

    interface ImConstLoginStatus {
    }

    interface ImConstSex {
    }

    interface ImConstCheckOps {
    }

    interface ImConstLoginAPType {
    }

    interface ImConstISPType {
    }

}
