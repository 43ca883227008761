/*
 * Sends all three sign overloads down one byte-array path: subclasses supply computeSignature, and
 * the raw result is encoded into Data with the format given at construction.
 */
package com.yy.janus.sdk.signing

import com.yy.janus.sdk.Data
import com.yy.janus.sdk.DataFormat
import com.yy.janus.sdk.Signer
import com.yy.janus.sdk.encodeToData

abstract class AbstractSigner(private val format: DataFormat) : Signer {

    final override fun sign(source: ByteArray): Data {
        return source.computeSignature().wrapSignature()
    }

    final override fun sign(source: String): Data {
        // Strings are read as UTF-8 text, not in the signature format.
        return DataFormat.UTF8.decode(source).computeSignature().wrapSignature()
    }

    final override fun sign(source: Data): Data {
        return source.data.computeSignature().wrapSignature()
    }

    private fun ByteArray.wrapSignature(): Data = this.encodeToData(format)

    protected abstract fun ByteArray.computeSignature(): ByteArray
}
