/*
 * Holds a single user id, fixed at construction, as its own type.
 */
package com.yy.onepiece.im.bean.assistant

/**
 * @description:  当前uid
 */
class CurrentUid(currUid: Long) {
    val uid = currUid
}
