/*
 * Account is an immutable snapshot of a signed-in user's profile and login source, made only
 * through its nested Builder. A Builder can start empty or from an existing Account, so a caller
 * can copy an account and change a few fields before build(). Account reads every builder field
 * once, when it is constructed, so later changes to the Builder do not reach Accounts already
 * built. Equality and hashing use a fixed subset of the fields, while toString prints nearly all
 * of them.
 */
package tv.athena.auth.api

import android.net.Uri
import tv.athena.thirdparty.api.ThirdPartyProduct

/**
 * The constructor is private, so Builder.build() is the only way to create an instance.
 */
class Account private constructor(builder: Builder) {

    val userId = builder.userId

    val name = builder.name

    val isNewUser = builder.isNewUser

    val headUrl = builder.headUrl

    val thirdPartyProduct = builder.thirdPartyProduct

    /**
     * 是否自动登录
     */
    val isAutoLogin = builder.isAutoLogin

    /**
     * 第三方信息
     */
    val thirdInfo = builder.thirdInfo

    /**
     * 第三方渠道
     */
    val channel = builder.channel

    /**
     * 透传参数
     */
    val bizParam = builder.bizParam

    /**
     * Its builder property has a private setter, so it can only be set through Builder.credit().
     */
    val credit = builder.credit

    /**
     * 自定义扩展用
     */
    val ext = builder.ext

    /**
     * 手机号掩码
     */
    var mobileMask = builder.mobileMask

    /**
     * 第三方平台给的的用户登陆凭证
     * eg：微信
     */
    val thirdPartyAccessToken = builder.thirdPartyAccessToken

    val gender = builder.gender

    /**
     * 是否有用户id
     */
    fun hasUserId(): Boolean {
        // Zero is the Builder's default, so it means no user id was ever set.
        return userId != 0L
    }

    fun isValidThirdPartyInfo(): Boolean {
        // Returns false only when both the product is NONE and the channel is empty; for example,
        // product NONE with channel "x" still counts as valid.
        return !(thirdPartyProduct == ThirdPartyProduct.NONE && channel.isEmpty())
    }

    /**
     * Only userId, name, isNewUser, headUrl, thirdPartyProduct and isAutoLogin are compared, so
     * two accounts that differ only in token, channel, ext, gender and similar fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Account

        if (userId != other.userId) return false
        if (name != other.name) return false
        if (isNewUser != other.isNewUser) return false
        if (headUrl != other.headUrl) return false
        if (thirdPartyProduct != other.thirdPartyProduct) return false
        if (isAutoLogin != other.isAutoLogin) return false
        return true
    }

    /**
     * Hashes exactly the six fields used by equals, so equal accounts always get the same hash.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isNewUser.hashCode()
        result = 31 * result + headUrl.hashCode()
        result = 31 * result + thirdPartyProduct.hashCode()
        result = 31 * result + isAutoLogin.hashCode()
        return result
    }

    override fun toString(): String {
        return "Account(userId=$userId, name='$name', isNewUser=$isNewUser, headUrl=$headUrl, thirdPartyProduct=$thirdPartyProduct, autoLogin=$isAutoLogin, thirdInfo='$thirdInfo', channel='$channel', " +
                "bizParam='$bizParam', ext='$ext', mobileMask='$mobileMask'" +
                "thirdPartyAccessToken='$thirdPartyAccessToken', gender=$gender)"
    }

    companion object

    /**
     * With a source account, each property starts from that account's value; without one, it
     * starts at 0, "", false, Uri.EMPTY or ThirdPartyProduct.NONE.
     */
    class Builder(account: Account? = null) {
        var userId: Long = account?.userId ?: 0L

        var name: String = account?.name ?: ""

        var isNewUser: Boolean = account?.isNewUser ?: false

        var headUrl: Uri = account?.headUrl ?: Uri.EMPTY

        var thirdPartyProduct: ThirdPartyProduct = account?.thirdPartyProduct ?: ThirdPartyProduct.NONE

        var isAutoLogin: Boolean = account?.isAutoLogin ?: false

        var thirdPartyAccessToken: String = account?.thirdPartyAccessToken ?: ""

        var gender: Int = account?.gender ?: 0

        var thirdInfo: String = account?.thirdInfo ?: ""

        var channel: String = account?.channel ?: ""

        var bizParam: String = account?.bizParam ?: ""
        /**
         * The private setter leaves credit() as the only way to change this value after the
         * Builder is created; mobileMask below works the same way.
         */
        var credit: String = account?.credit ?: ""
            private set

        var ext: String = account?.ext ?: ""

        var mobileMask: String = account?.mobileMask ?: ""
            private set

        /**
         * 设置用户id
         */
        fun userId(userId: Long): Builder {
            this.userId = userId
            return this
        }

        /**
         * 设置用户名
         */
        fun name(name: String): Builder {
            this.name = name
            return this
        }

        /**
         * 设置是否新用户
         */
        fun isNewUser(isNewUser: Boolean): Builder {
            this.isNewUser = isNewUser
            return this
        }

        /**
         * 设置用户头像地址
         */
        fun headUrl(headUrl: Uri): Builder {
            this.headUrl = headUrl
            return this
        }

        /**
         * 设置第三方渠道
         */
        fun thirdPartyProduct(thirdPartyProduct: ThirdPartyProduct): Builder {
            this.thirdPartyProduct = thirdPartyProduct
            return this
        }

        /**
         * 设置是否自动登录
         */
        fun autoLogin(autoLogin: Boolean): Builder {
            isAutoLogin = autoLogin
            return this
        }

        /**
         * 第三方渠道返回给三方后的token
         */
        fun thirdPartyAccessToken(thirdPartyAccessToken: String): Builder {
            this.thirdPartyAccessToken = thirdPartyAccessToken
            return this
        }

        fun channel(mChannel: String): Builder {
            channel = mChannel
            return this
        }

        fun bizParam(bizParam: String): Builder {
            this.bizParam = bizParam
            return this
        }

        fun credit(credit: String): Builder {
            this.credit = credit
            return this
        }

        fun ext(ext: String): Builder {
            this.ext = ext
            return this
        }

        fun gender(gender: Int): Builder {
            this.gender = gender
            return this
        }

        /**
         * 设置第三方信息
         */
        fun thirdInfo(thirdInfo: String): Builder {
            this.thirdInfo = thirdInfo
            return this
        }

        fun mobileMask(mask: String): Builder {
            this.mobileMask = mask
            return this
        }

        /**
         * Each call makes a new Account from the current builder values, so one Builder can
         * produce several different accounts.
         */
        fun build(): Account {
            return Account(this)
        }
    }
}
