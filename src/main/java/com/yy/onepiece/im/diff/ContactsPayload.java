/*
 * Payload keys naming which part of a contact row has changed.
 */
package com.yy.onepiece.im.diff;

public enum ContactsPayload {
    UpdateUserInfo,
    UpdateUserTag,
    UpdateMsg,
    UpdateOnlineState,
    UpdateCount;
}
