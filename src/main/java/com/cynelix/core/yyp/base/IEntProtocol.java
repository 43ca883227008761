/*
 * Marker type for protocol messages; it adds nothing to ByteStringable's serialization contract.
 */
package com.cynelix.core.yyp.base;

import com.yy.common.yyp.ByteStringable;

public interface IEntProtocol extends ByteStringable {
}
