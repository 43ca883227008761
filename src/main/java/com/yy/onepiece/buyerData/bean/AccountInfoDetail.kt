/*
 * Plain holder for one account's ids, current and old nicknames, signature and avatar; every
 * property is mutable.
 */
package com.yy.onepiece.buyerData.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class AccountInfoDetail(
    var yyUid: String,
    var imid: String,
    var passport: String,
    var nickname: String,
    var oldNickname: String,
    var sign: String,
    var avator: String
)
