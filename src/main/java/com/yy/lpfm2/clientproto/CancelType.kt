/*
 * Gives the four cancel kinds their wire numbers, 0 to 3. ADAPTER writes each constant's value and
 * maps numbers read back through fromValue.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmStatic

public enum class CancelType(
  public override val `value`: Int,
) : WireEnum {
  /**
   * 手动
   */
  CT_MANUAL(0),
  /**
   * 过期
   */
  CT_TIMEOUT(1),
  /**
   * 主播下播
   */
  CT_LIVE_END(2),
  /**
   * 服务端撤销
   */
  CT_SERVER(3),
  ;

  /**
   * CT_MANUAL (0) is passed to EnumAdapter as the proto3 identity value.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CancelType> = object : EnumAdapter<CancelType>(
      CancelType::class, 
      Syntax.PROTO_3, 
      CT_MANUAL
    ) {
      public override fun fromValue(`value`: Int): CancelType? = CancelType.fromValue(value)
    }

    /**
     * Any number outside 0 to 3 returns null instead of throwing.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): CancelType? = when (value) {
        0 -> CT_MANUAL
        1 -> CT_TIMEOUT
        2 -> CT_LIVE_END
        3 -> CT_SERVER
        else -> null
      }
  }
}
