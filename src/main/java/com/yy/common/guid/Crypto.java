/*
 * Declares a two-way byte-array transform: encode paired with decode.
 */
package com.yy.common.guid;

/**
 * 加密接口
 */
public interface Crypto {
	public byte[] encode(byte[] input);
	public byte[] decode(byte[] input);
}
