/*
 * Holds seller share invite fields, all nullable, and implements Serializable so that instances
 * can be passed in serialized form.
 */
package com.yy.onepiece.games.redpacket.bean

import java.io.Serializable

data class ShareInviteInfoResponse(val sellerId: Long?,
                                   val sellerAvatar: String?,
                                   val sellerNickname: String?,
                                   val copyWriting: String?): Serializable
