/*
 * Sets the signature encoding of AbstractSigner to Base64.
 */
package com.yy.janus.sdk.signing

import com.yy.janus.sdk.DataFormat

abstract class Base64Signer : AbstractSigner(DataFormat.BASE64)
