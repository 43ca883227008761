/*
 * Payload keys naming which part of a chat row to refresh.
 */
package com.yy.onepiece.im.diff;

public enum ChatPayload {
    UpdateState,
    UpdateUsrInfo
}
