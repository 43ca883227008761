package com.yy.lpfm2.common.nano;

/**
 * 返回码枚举类
 */
public interface Lpfm2CommonResponseCode {


    /**
     * 用户回包码
     */
    interface UserExpCode {
    }

    /**
     * 直播管理回包码
     */
    interface LivePublishExpCode {
    }

    /**
     * 通用回包码
     */
    interface CommonRetCode {
    }

    /**
     * 流管理回包码
     */
    interface StreamManageExpCode {
    }


    /**
     * 频道信息验证回包码
     */
    interface ChannelExpCode {
    }

}
