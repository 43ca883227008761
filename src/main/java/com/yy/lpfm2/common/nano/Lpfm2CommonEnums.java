package com.yy.lpfm2.common.nano;

/**
 * 电台业务枚举类
 */
public interface Lpfm2CommonEnums {


    /**
     * 直播状态
     */
    interface LiveStatus {
    }

    /**
     * 直播类型
     */
    interface MediaType {
    }

    /**
     * 开启直播方类型
     */
    interface PublishType {
    }

    /**
     * 流认证状态
     */
    interface StreamAuthStatus {
    }

    /**
     * 媒体认证类型
     */
    interface MediaAuthType {
    }

    /**
     * cdn开播状态
     */
    interface CdnStatus {
    }

    /**
     * 视频布局模板类型
     */
    interface LayoutTemplate {
    }

    /**
     * 流业务类型
     */

    interface StreamType {
    }

    /**
     * 流播放协议
     */
    interface StreamProtocol {
    }


    /**
     * 流播放类型
     */
    interface StreamPlayType {
    }

    /**
     * 音频编码格式
     */
    interface AudioCodec {
    }

    /**
     * 视频编码格式
     */
    interface VideoCodec {
    }

    /**
     * 视频播放清晰度
     */
    interface StreamDefinition {
    }


    /**
     * 直播终止类型
     */
    interface EndLiveType {
    }


    /**
     * 流行业违规
     */

    interface IllLevel {
    }


    /**
     * 频道属性位标控制
     */
    interface ChannelInfoField {
    }

    /**
     * @brief 频道范围控制
     */
    interface BanScope {
    }

    /**
     * @brief 角色范围控制
     */
    interface RoleScope {
    }

    /**
     * 内置权限
     */
    interface BuildInPermission {
    }

    /**
     * 内置角色
     */
    interface BuildInRole {
    }

    /**
     * 踢出类型
     */
    interface KickOutType {
    }

    /**
     * @brief 通知处罚类型
     */
    interface PunishType {
    }

    /**
     * @brief 审核类型
     */
    interface AuditType {
    }

    /**
     * @brief 邀请上麦
     */
    interface InviteType {
    }


    /**
     * @brief 直播间超级管理员通知类型
     */
    interface NotifyType {
    }


    /**
     * 审核检查结果
     */
    interface AuditCheckResult {
    }
}
