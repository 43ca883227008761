/*
 * Holds fixed arrays of promotional texts, one array per use. It picks one text at random from
 * whichever array a caller passes in. Every pick shares a single Random instance.
 */
package com.yy.onepiece.marketingtools

import java.util.Random

/**
 * Pools of marketing copy texts.
 */
object MarketingCopyPool {

    val broadcastPrompts = arrayOf(
        "直播间正在抽大奖，快来参与！",
        "叮！主播放漏抽大奖啦，点击即可参与！",
        "速抢！免费抽大奖，再晚就没啦！",
        "主播把压箱底的宝贝拿出来抽奖了，快来参与！",
        "[中奖率超高！]快点进来抽大奖！",
    )

    val inviteMessages = arrayOf(
        "[有人@你]免费抽大奖啦！快帮我点一下",
        "我抽中了一个宝贝！快点进来一起抽奖！",
        "主播限时大放漏！免费抽奖！快点它！",
        "速抢！免费抽爆款好货，再晚就没啦!",
        "[大家抢疯了]帮我点一下，免费奖品一起领！",
        "老铁！快帮我点一下！免费抽大奖啦！",
        "动动手指点一下，就有机会拿大奖！快来！",
    )

    val leakMessages = arrayOf(
        "直播间正在大放漏， 速点！",
        "[值哭了]这主播放大漏了，快来抢！",
        "0元奖品就剩最后几件了，还不快领>>",
        "发福利我在行！直播间正在大放漏，还不快来~",
        "主播给你发福利啦，大奖0元拿",
    )

    val urgencyMessages = arrayOf(
        "[有人@你]免费！快来一起抢，还剩最后几件了",
        "就差你了，快帮我点一下，一起免费领奖品！",
        "0元到手！帮我点一下，你也免费领大奖！",
        "快点快点！就剩最后几件了，免费领！",
        "奖品0元得！点击即可参与~",
        "快帮我点一下，0元奖品就要被领完啦！",
        "送你一次中大奖机会！帮我助力免费领",
        "快为我助力，你也可以免费领！",
    )

    private val random = Random()

    /**
     * Picks one random string from the given pool.
     */
    fun pickRandom(array: Array<String>): String {
        // nextInt(size) returns 0 to size-1, so the index is always in range. An empty array would
        // make nextInt throw IllegalArgumentException.
        return array[random.nextInt(array.size)]
    }
}
