/*
 * Holds a uid and a seller flag; the one-argument constructor sets the flag to false.
 */
package com.yy.onepiece.watchlive.component.mic.model

data class AssistantInfo(var uid: Long, var isSeller: Boolean) {
    constructor(uid: Long) : this(uid, false)
}
