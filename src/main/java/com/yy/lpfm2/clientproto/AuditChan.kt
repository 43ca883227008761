/*
 * Lists the audit channels as protobuf enum numbers 0 to 11 and maps numbers back to constants for
 * decoding.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 审核通道
 */
enum class AuditChan(
  override val value: Int
) : WireEnum {
  /**
   * 无定义
   */
  AUDITCHAN_NONE(0),
  /**
   * 直播
   */
  LIVE(1),
  PHOTO(2),
  TEXTAI(3),
  TEXT(4),
  TEXTALL(5),
  /**
   * 音频
   */
  AUDIO(6),
  /**
   * 视频
   */
  VIDEO(7),
  AUDIOLIVEREPORT(8),
  /**
   * IM举报
   */
  IMREPORT(9),
  /**
   * 直播举报
   */
  LIVEREPORT(10),
  /**
   * 动态
   */
  DYNAMICCONTENT(11);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AuditChan> = object : EnumAdapter<AuditChan>(AuditChan::class,
        Syntax.PROTO_3, AUDITCHAN_NONE) {
      override fun fromValue(`value`: Int): AuditChan? = AuditChan.fromValue(value)
    }

    @JvmStatic
    fun fromValue(`value`: Int): AuditChan? = when (value) {
      0 -> AUDITCHAN_NONE
      1 -> LIVE
      2 -> PHOTO
      3 -> TEXTAI
      4 -> TEXT
      5 -> TEXTALL
      6 -> AUDIO
      7 -> VIDEO
      8 -> AUDIOLIVEREPORT
      9 -> IMREPORT
      10 -> LIVEREPORT
      11 -> DYNAMICCONTENT
      else -> null
    }
  }
}
