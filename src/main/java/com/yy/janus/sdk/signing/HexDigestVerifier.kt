/*
 * A recomputing verifier whose signatures are encoded as hex.
 */
package com.yy.janus.sdk.signing

import com.yy.janus.sdk.DataFormat

abstract class HexDigestVerifier : AbstractSignatureVerifier(DataFormat.HEX)
