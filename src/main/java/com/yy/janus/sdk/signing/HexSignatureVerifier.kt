/*
 * A recomputing signer and verifier pair that encodes signatures as hex.
 */
package com.yy.janus.sdk.signing

import com.yy.janus.sdk.DataFormat

abstract class HexSignatureVerifier : AbstractSignatureVerifier(DataFormat.HEX)
