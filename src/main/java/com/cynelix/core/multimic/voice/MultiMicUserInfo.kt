/*
 * Holds one multi-mic user's profile and fills it from a protocol map whose keys are Uint32 tags
 * and whose values are all strings. fromMap calls one provide function per field. Each function
 * reads a single tag from MultiMicUserInfoKeys and converts the string: numbers go through
 * NumberParser, text falls back to an empty string, and flags are compared against "0". The
 * constructor defaults for text and flags match what the provide functions give when a key is
 * absent.
 */
package com.cynelix.core.multimic.voice

import com.yy.common.util.NumberParser
import com.yy.common.yyp.Uint32

data class MultiMicUserInfo(
        var uid :Long = 0,
        var nickname:String = "",
        var avatarOffset:Int = 0,
        var avatarUrl:String = "",
        var isXiaoer: Boolean = false,
        var buyCount:Int = 0,
        var isVip:Boolean = false,
        var blackCount:Int = 0,
        var level:Int = 0,
        var liveRoomRank: Int = 0) {

    /**
     * Overwrites all ten fields, so a key missing from the map resets its text field to "" and its
     * flag to false rather than keeping the old value.
     */
    fun fromMap(infoMap: Map<Uint32, String>) {
        this.uid = provideUid(infoMap)
        this.nickname = provideNickname(infoMap)
        this.avatarOffset = provideAvatarOffset(infoMap)
        this.avatarUrl = provideAlbatarUrl(infoMap)
        this.isXiaoer = provideIsXiaoer(infoMap)
        this.buyCount = provideBuyCount(infoMap)
        this.isVip = provideIsVip(infoMap)
        this.blackCount = provideBlackCount(infoMap)
        this.level = provideLevel(infoMap)
        this.liveRoomRank = provideLiveRoomRank(infoMap)
    }

    /**
     * Lookups match by Uint32 key, so the map must use these same numeric tags; the values are
     * strings whatever wire type the notes name.
     */
    object MultiMicUserInfoKeys {
        /**
         * 用户Id，long
         */
        val uidKey: Uint32 = Uint32(1)

        /**
         * 用户昵称，string
         */
        val nicknameKey: Uint32 = Uint32(2)

        /**
         * 用户头像偏移，int32
         */
        val avatarOffsetKey: Uint32 = Uint32(3)

        /**
         * 用户头像地址，string
         */
        val avatarUrlKey: Uint32 = Uint32(4)

        /**
         * 是否小二，bool，【应该没有BOOL标记吧，1、0】
         */
        val isXiaoerKey: Uint32 = Uint32(20)

        /**
         * 直播间购买次数，int32
         */
        val buyCountKey: Uint32 = Uint32(30)

        /**
         * 是否是会员，bool
         */

        val isVipKey: Uint32 = Uint32(40)
        /**
         * 被拉黑次数，int32
         */
        val blackCountKey: Uint32 = Uint32(50)

        /**
         * 财富等级，int32
         */
        val levelKey: Uint32 = Uint32(60)

        /**
         * 直播间排名，int32
         */
        val liveRoomRankKey: Uint32 = Uint32(70)
    }

    /**
     * Missing or malformed strings get whatever NumberParser.parseLong returns for them; the same
     * holds for the parseInt fields below.
     */
    fun provideUid(map: Map<Uint32, String>): Long {
        return NumberParser.parseLong(map[MultiMicUserInfoKeys.uidKey])
    }

    /**
     * 用户昵称，string
     */
    fun provideNickname(map: Map<Uint32, String>): String {
        return map[MultiMicUserInfoKeys.nicknameKey] ?: ""
    }

    /**
     * 用户头像偏移，int32
     */
    fun provideAvatarOffset(map: Map<Uint32, String>): Int {
        return NumberParser.parseInt(map[MultiMicUserInfoKeys.avatarOffsetKey])
    }

    /**
     * 用户头像地址，string
     */
    fun provideAlbatarUrl(map: Map<Uint32, String>): String {
        return map[MultiMicUserInfoKeys.avatarUrlKey] ?: ""
    }

    /**
     * 是否小二，bool，【应该没有BOOL标记吧，1、0】
     */
    fun provideIsXiaoer(map: Map<Uint32, String>): Boolean {
        // Elvis binds tighter than !=, so this reads as (value ?: "0") != "0": an absent value or
        // "0" gives false, while "1", "" or "true" give true.
        return map[MultiMicUserInfoKeys.isXiaoerKey] ?: "0" != "0"
    }

    /**
     * 直播间购买次数，int32
     */
    fun provideBuyCount(map: Map<Uint32, String>): Int {
        return NumberParser.parseInt(map[MultiMicUserInfoKeys.buyCountKey])
    }

    /**
     * 是否是会员，bool
     */
    fun provideIsVip(map: Map<Uint32, String>): Boolean {
        // Same rule as provideIsXiaoer: only an absent value or exactly "0" gives false.
        return map[MultiMicUserInfoKeys.isVipKey] ?: "0" != "0"
    }

    /**
     * 被拉黑次数，int32
     */
    fun provideBlackCount(map: Map<Uint32, String>): Int {
        return NumberParser.parseInt(map[MultiMicUserInfoKeys.blackCountKey])
    }

    /**
     * 财富等级，int32
     */
    fun provideLevel(map: Map<Uint32, String>): Int {
        return NumberParser.parseInt(map[MultiMicUserInfoKeys.levelKey])
    }

    /**
     * 直播间排名，int32
     */
    fun provideLiveRoomRank(map: Map<Uint32, String>): Int {
        return NumberParser.parseInt(map[MultiMicUserInfoKeys.liveRoomRankKey])
    }
}
