/*
 * Builds the anchor's menu as an ordered list of LiveRoomMenuFunction entries, each with a display
 * name, a functionKey and an icon. The order of the add calls is the order of the list. Nine items
 * are always added. The bulletin board, beauty, intended-user and AI-message items each depend on
 * a config switch, the user's role, an account permission or ModelManager. The keys are what
 * MobileLiveMenuController.findMenuFunction matches against.
 */
package com.yy.onepiece.mobilelive.template.component.controller

import com.cynelix.core.ai.ModelManager
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.StorageDirs
import com.cynelix.core.mobilelive.MobLiveConfig
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuFunction
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import io.reactivex.functions.Function

internal object SellerMenuFactory : Function<String, List<LiveRoomMenuFunction>> {

    /**
     * The input string is ignored. MobileLiveMenuController runs this on the io scheduler, so the
     * singletons below are read off the main thread.
     */
    override fun apply(t: String): List<LiveRoomMenuFunction> {
        val items = arrayListOf<LiveRoomMenuFunction>()

        // 通知开播
        val inviteItem = LiveRoomMenuFunction().apply {
            functionName = "通知开播"
            functionKey = "SELLER_LIVE_INVITE"
            resId = R.drawable.ic_live_push_invite
        }
        items.add(inviteItem)

        // 语音连麦
        val micItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_LINK_MIC"
            functionName = "语音连麦"
            resId = R.drawable.live_room_mic_setting
        }
        items.add(micItem)

        // 直播公告控制
        if (MobBaseConfig.getInstance().isShowLiveBulletinBoard) {
            // The bulletin board needs three things: the config switch, the current user being
            // this channel's anchor, and isOwner being set. If any one fails, the item is left
            // out.
            if (ChannelCore.getInstance().currentChannelAnchorUid == AuthCoreImpl.getInstance().userId) {
                // 主播自己，并且是主账号，才显示
                val is2Seller = AssistantCore.getInstance().is2Seller.is2Seller
                if (is2Seller.isOwner) {
                    // Further down, redPoint is -1 while the bulletin hint flag is missing or
                    // true, and 0 once false has been stored under that key.
                    val bulletinBoard = LiveRoomMenuFunction().apply {
                        functionKey = "SELLER_NOTE_BOARD"
                        functionName = "公告板"
                        resId = R.drawable.ico_bulletin_board
                        // 标记第一次使用,在公告
                        redPoint = if (CommonPreferences.getInstance().getBoolean(StorageDirs.mobLiveBulletinHintKey, true)) -1 else 0
                    }

                    items.add(bulletinBoard)
                }
            }
        }

        // 切换镜头
        val swapCameraItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_SWAP_CAMERA"
            functionName = "切换镜头"
            resId = R.drawable.ic_live_setting_switch_camera
        }
        items.add(swapCameraItem)

        // 美颜
        val beautyOn = MobLiveConfig.createRequest().beautyEnable
        if (beautyOn) {
            val beautyItem = LiveRoomMenuFunction().apply {
                functionKey = "SELLER_BE_BEAUTY"
                functionName = "美颜"
                resId = R.drawable.ic_live_preview_beauty
            }
            items.add(beautyItem)
        }

        // flash
        val flashItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_CAMERA_FLASH"
            functionName = "闪光灯"
            resId = R.drawable.ic_camera_flash
        }
        items.add(flashItem)

        // 黑名单
        val blackItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_BLACK_LIST"
            functionName = "黑名单"
            resId = R.drawable.ic_black_user
        }
        items.add(blackItem)

        // 禁言
        val disableTextItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_DISABLE_TEXT"
            functionName = "禁言"
            resId = R.drawable.ic_disable_text
        }
        items.add(disableTextItem)

        // 公屏高度
        val chatHighItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_CHAT_HIGH"
            functionName = "公屏高度"
            resId = R.drawable.ic_big_chat_message
        }
        items.add(chatHighItem)

        //反馈
        val feedbackItem = LiveRoomMenuFunction().apply {
            // The feedback key is SELLER_FEEDBACK in all three menus, so one lookup by this key
            // works whichever menu was loaded.
            functionKey = "SELLER_FEEDBACK"
            functionName = "意见反馈"
            resId = R.drawable.ic_feedback_white
        }
        items.add(feedbackItem)


        // The intended-user item appears only when the account's INTENT_USER permission is shown.
        if (AcctPermissionHelper.isPermissionShown(AcctPermissionType.INTENT_USER)) {
            //意向用户
            val intendedUserItem = LiveRoomMenuFunction().apply {
                functionKey = "SELLER_INTENDED_USER"
                functionName = "意向用户"
                resId = R.drawable.ic_intended_user_white
            }
            items.add(intendedUserItem)
        }
        // The && short-circuits, so isAllowedId is not called when the model is unavailable, and
        // the item needs both checks to pass for this channel's sid.
        if (ModelManager.getInstance().isAvailable() && ModelManager.getInstance().isAllowedId(ChannelCore.getInstance().channelInfo.sid)) {
            //AI公屏
            val aiMessageItem = LiveRoomMenuFunction().apply {
                functionKey = "SELLER_AI_MESSAGE"
                functionName = "智能公屏"
                resId = R.drawable.bg_ai_message_control
            }
            items.add(aiMessageItem)
        }


        //清晰度
        val qualityItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_LIVE_QUALITY"
            functionName = "清晰度"
            resId = R.drawable.ic_change_live_quality
        }
        items.add(qualityItem)


        // The list holds between 9 and 13 items: nine always, plus up to four conditional ones
        // (board, beauty, intended user, AI message).
        return items
    }
}
