package com.cynelix.core.yyp.util

import com.cynelix.core.yyp.ProtocolInfoResolver

/** The service type (maxMsg of @YYPProtocol) of a protocol class; 0 without the annotation. */
fun Class<*>.msgId(): Int = ProtocolInfoResolver.getMaxType(this)
