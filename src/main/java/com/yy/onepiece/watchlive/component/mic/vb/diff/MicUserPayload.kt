/*
 * Five constants that name which part of a mic user entry changed.
 */
package com.yy.onepiece.watchlive.component.mic.vb.diff

/**
 * 麦位上用户信息列表数据更新负载
 *
 */
enum class MicUserPayload {
    UpdateUserInfo,
    UpdateMicTime,
    UpdateSubscribeState,
    UpdateSpeakerState,
    UpdateEditStatus
}
