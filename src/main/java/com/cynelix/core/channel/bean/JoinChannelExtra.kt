/*
 * Lists keys for extra join values; RecommendToken is the only entry.
 */
package com.cynelix.core.channel.bean

enum class JoinChannelExtra {
    RecommendToken
}
