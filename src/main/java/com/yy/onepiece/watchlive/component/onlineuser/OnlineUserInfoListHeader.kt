/*
 * Holds the text shown in a header row of the online user list.
 */
package com.yy.onepiece.watchlive.component.onlineuser

data class OnlineUserInfoListHeader(
    var text: CharSequence
)
