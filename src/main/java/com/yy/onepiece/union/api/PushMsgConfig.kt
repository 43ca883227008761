package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

/**
 * The answer of a push-message or like request: success, code and the message to show.
 */
@ProguardKeepClass
class PushMsgConfig : AbsConfig<Any>()
