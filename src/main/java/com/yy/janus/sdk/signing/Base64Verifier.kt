/*
 * Sets the format for decoding string signatures to Base64.
 */
package com.yy.janus.sdk.signing

import com.yy.janus.sdk.DataFormat

abstract class Base64Verifier : AbstractVerifier(DataFormat.BASE64)
